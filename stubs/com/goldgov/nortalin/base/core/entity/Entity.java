/*
 * Replacement for the framework's Entity, which no registry serves: written from this project's
 * callers (see README). Base of the entities a BaseManager reads.
 */
package com.goldgov.nortalin.base.core.entity;

import java.io.Serializable;

public abstract class Entity<E> implements Serializable {
}
