/*
 * Replacement for the framework's ApiField, which no registry serves: an annotation only
 * (see README).
 */
package com.goldgov.nortalin.web.swagger;

public @interface ApiField {

    String name();

    String value();

    String paramType();
}
