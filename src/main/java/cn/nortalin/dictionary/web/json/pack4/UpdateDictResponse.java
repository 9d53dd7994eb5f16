/*
 * Response holder with two string fields. The all-arguments constructor takes the name first and
 * the identifier second, and because both are strings a swapped call still compiles.
 */
package cn.nortalin.dictionary.web.json.pack4;

/**
 * Carries a dictionary's name and identifier back after an update.
 */
public class UpdateDictResponse {

    private String dictName;
    private String dictDataId;

    public UpdateDictResponse() {
    }

    public UpdateDictResponse(String dictName, String dictDataId) {
        this.dictName = dictName;
        this.dictDataId = dictDataId;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictName() {
        return this.dictName;
    }

    public void setDictDataId(String dictDataId) {
        this.dictDataId = dictDataId;
    }

    public String getDictDataId() {
        return this.dictDataId;
    }
}
