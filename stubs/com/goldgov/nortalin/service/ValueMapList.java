/*
 * Replacement for the framework's ValueMapList, which no registry serves: written from this
 * project's callers (see README).
 */
package com.goldgov.nortalin.service;

import java.util.ArrayList;

public class ValueMapList extends ArrayList<ValueMap> {
}
