/*
 * Replacement for the framework's Manager, which no registry serves: written from this project's
 * callers (see README).
 */
package com.goldgov.nortalin.base.core.manager;

public interface Manager<K, E> {
}
