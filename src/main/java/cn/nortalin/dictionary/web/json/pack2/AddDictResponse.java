/*
 * Carries a single dictDataId string, set by the constructor or the setter. Unlike many getters in
 * sibling classes, this getter returns null when unset.
 */
package cn.nortalin.dictionary.web.json.pack2;

public class AddDictResponse {

    private String dictDataId;

    public AddDictResponse() {
    }

    public AddDictResponse(String dictDataId) {
        this.dictDataId = dictDataId;
    }

    public void setDictDataId(String dictDataId) {
        this.dictDataId = dictDataId;
    }

    public String getDictDataId() {
        return this.dictDataId;
    }
}
