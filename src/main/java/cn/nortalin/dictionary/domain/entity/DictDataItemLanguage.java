/*
 * Holds one localized name for a dictionary item: a language tag that DictDataItem parses with
 * Spring's StringUtils.parseLocale, the text for that tag, and back-references to the owning
 * dictionary and item.
 */
package cn.nortalin.dictionary.domain.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class DictDataItemLanguage {

    private String languageId;
    private String itemLanguage;
    private String itemValue;

    /**
     * The back-references start as fresh empty objects, so they are non-null until set. They are
     * kept out of JSON because DictDataItem serializes its itemLanguages, and serializing them
     * here would recurse.
     */
    @JsonIgnore
    private DictData dictData = new DictData();
    @JsonIgnore
    private DictDataItem dictDataItem = new DictDataItem();

    public DictData getDictData() {
        return dictData;
    }

    public void setDictData(DictData dictData) {
        this.dictData = dictData;
    }

    public DictDataItem getDictDataItem() {
        return dictDataItem;
    }

    public void setDictDataItem(DictDataItem dictDataItem) {
        this.dictDataItem = dictDataItem;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getItemLanguage() {
        return itemLanguage;
    }

    public void setItemLanguage(String itemLanguage) {
        this.itemLanguage = itemLanguage;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
