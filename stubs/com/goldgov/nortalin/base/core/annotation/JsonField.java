/*
 * Replacement for the framework's JsonField, which no registry serves: written from this project's
 * callers (see README). Marks an entity property stored as JSON text.
 */
package com.goldgov.nortalin.base.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
}
