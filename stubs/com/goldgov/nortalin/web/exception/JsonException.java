/*
 * Replacement for the framework's JsonException, which no registry serves: written from this
 * project's callers (see README). A failure that the controllers turn into the error envelope.
 */
package com.goldgov.nortalin.web.exception;

import com.goldgov.nortalin.web.json.JsonObject;

public class JsonException extends Exception {

    private final int code;

    public JsonException(int code, String message) {
        super(message);
        this.code = code;
    }

    public JsonException(String message) {
        this(JsonObject.FAIL.getCode(), message);
    }

    public Object getData() {
        return null;
    }

    public int getCode() {
        return code;
    }
}
