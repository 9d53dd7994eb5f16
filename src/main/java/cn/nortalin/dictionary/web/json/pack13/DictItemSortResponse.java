/*
 * Response holder with one Boolean result. The field is null unless the constructor or setter sets
 * it.
 */
package cn.nortalin.dictionary.web.json.pack13;

/**
 * Tells whether the operation went through.
 */
public class DictItemSortResponse {

    private Boolean result;

    public DictItemSortResponse() {
    }

    public DictItemSortResponse(Boolean result) {
        this.result = result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public Boolean getResult() {
        return this.result;
    }
}
