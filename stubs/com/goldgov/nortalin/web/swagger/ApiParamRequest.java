/*
 * Replacement for the framework's ApiParamRequest, which no registry serves: an annotation only
 * (see README).
 */
package com.goldgov.nortalin.web.swagger;

public @interface ApiParamRequest {

    ApiField[] value();
}
