/*
 * Response holder for a single Boolean result, which stays null until it is given through the
 * constructor or setter.
 */
package cn.nortalin.dictionary.web.json.pack5;

/**
 * Tells whether the operation went through.
 */
public class DeleteDictResponse {

    private Boolean result;

    public DeleteDictResponse() {
    }

    public DeleteDictResponse(Boolean result) {
        this.result = result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return this.result;
    }
}
