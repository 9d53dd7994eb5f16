/*
 * Response holder with one Boolean result. The field is null unless it is set through the
 * constructor or setter.
 */
package cn.nortalin.dictionary.web.json.pack9;

/**
 * Tells whether the operation went through.
 */
public class DeleteDictItemResponse {

    private Boolean result;

    public DeleteDictItemResponse() {
    }

    public DeleteDictItemResponse(Boolean result) {
        this.result = result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return this.result;
    }
}
