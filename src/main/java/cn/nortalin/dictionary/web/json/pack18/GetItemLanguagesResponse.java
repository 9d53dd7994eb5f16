/*
 * Holds five strings that link a dictionary item and its dictionary to a language and the item's
 * value in it. Each getter throws a RuntimeException while its field is null. Fill all five
 * through the constructor or the setters before reading any of them.
 */
package cn.nortalin.dictionary.web.json.pack18;

public class GetItemLanguagesResponse {

    private String dictItemId;
    private String dictDataId;
    private String itemLanguage;
    private String itemValue;
    private String languageId;

    /**
     * Leaves every field null, so each getter throws until the matching setter runs.
     */
    public GetItemLanguagesResponse() {
    }

    public GetItemLanguagesResponse(String dictItemId, String dictDataId, String itemLanguage, String itemValue, String languageId) {
        this.dictItemId = dictItemId;
        this.dictDataId = dictDataId;
        this.itemLanguage = itemLanguage;
        this.itemValue = itemValue;
        this.languageId = languageId;
    }

    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }

    public String getDictItemId() {
        // Throws rather than returning null. The other four getters apply the same check.
        if(this.dictItemId == null) throw new RuntimeException("dictItemId不能为null");
        return this.dictItemId;
    }

    public void setDictDataId(String dictDataId) {
        this.dictDataId = dictDataId;
    }

    public String getDictDataId() {
        if(this.dictDataId == null) throw new RuntimeException("dictDataId不能为null");
        return this.dictDataId;
    }

    public void setItemLanguage(String itemLanguage) {
        this.itemLanguage = itemLanguage;
    }

    public String getItemLanguage() {
        if(this.itemLanguage == null) throw new RuntimeException("itemLanguage不能为null");
        return this.itemLanguage;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemValue() {
        if(this.itemValue == null) throw new RuntimeException("itemValue不能为null");
        return this.itemValue;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguageId() {
        if(this.languageId == null) throw new RuntimeException("languageId不能为null");
        return this.languageId;
    }
}
