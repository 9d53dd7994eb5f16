/*
 * Replacement for the framework's ModelOperate, which no registry serves: an annotation only
 * (see README).
 */
package com.goldgov.nortalin.web.annotation;

public @interface ModelOperate {

    String name();
}
