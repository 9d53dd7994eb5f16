/*
 * Response holder for a single Boolean result, which stays null until the constructor or setter
 * supplies it.
 */
package cn.nortalin.dictionary.web.json.pack12;

/**
 * Tells whether the operation went through.
 */
public class ChangeDictItemStateResponse {

    private Boolean result;

    public ChangeDictItemStateResponse() {
    }

    public ChangeDictItemStateResponse(Boolean result) {
        this.result = result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return this.result;
    }
}
