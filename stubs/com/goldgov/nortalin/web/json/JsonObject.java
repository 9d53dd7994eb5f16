/*
 * Replacement for the framework's JsonObject, which no registry serves: written from this
 * project's callers (see README). One envelope for success and failure: data, code and message.
 */
package com.goldgov.nortalin.web.json;

public class JsonObject {

    public static final int SUCCESS_CODE = 200;

    public static final JsonObject FAIL = new JsonObject(null, 500, "fail");

    private final Object data;

    private final int code;

    private final String message;

    public JsonObject(Object data) {
        this(data, SUCCESS_CODE, "success");
    }

    public JsonObject(Object data, int code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
