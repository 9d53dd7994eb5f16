/*
 * Response holder for a newly added item's identifier. The field is null until the constructor or
 * setter supplies it.
 */
package cn.nortalin.dictionary.web.json.pack8;

/**
 * The identifier of the item just added.
 */
public class AddDictItemResponse {

    private String dictItemId;

    public AddDictItemResponse() {
    }

    public AddDictItemResponse(String dictItemId) {
        this.dictItemId = dictItemId;
    }

    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }

    public String getDictItemId() {
        return this.dictItemId;
    }
}
