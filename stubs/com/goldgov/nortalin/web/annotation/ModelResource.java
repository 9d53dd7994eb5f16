/*
 * Replacement for the framework's ModelResource, which no registry serves: an annotation only
 * (see README).
 */
package com.goldgov.nortalin.web.annotation;

public @interface ModelResource {
}
