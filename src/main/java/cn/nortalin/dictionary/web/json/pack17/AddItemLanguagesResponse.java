/*
 * Holds five strings that tie a dictionary item and its dictionary to a language and a value in
 * that language. Every getter throws a RuntimeException while its field is null. All five must
 * therefore be set, through the five-argument constructor or the setters, before any getter is
 * called.
 */
package cn.nortalin.dictionary.web.json.pack17;

public class AddItemLanguagesResponse {

    private String dictItemId;
    private String dictDataId;
    private String itemLanguage;
    private String itemValue;
    private String languageId;

    /**
     * Leaves all five fields null. Calling any getter before its setter throws.
     */
    public AddItemLanguagesResponse() {
    }

    public AddItemLanguagesResponse(String dictItemId, String dictDataId, String itemLanguage, String itemValue, String languageId) {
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
        // Refuses to return null. The same check guards each of the other four getters.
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
