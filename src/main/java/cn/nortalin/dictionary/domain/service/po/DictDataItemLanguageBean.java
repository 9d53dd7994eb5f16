/*
 * Holds one language row for a dictionary item as entries in its ValueMap base. languageId
 * identifies the row, and dictItemId and dictDataId point to the item and its dictionary.
 * itemLanguage and itemValue are plain strings limited by column widths of 50 and 200. The keys
 * are camelCase forms of the prefixed dict_item_language columns that the flyway migrations
 * create.
 */
package cn.nortalin.dictionary.domain.service.po;

import com.goldgov.nortalin.service.ValueMap;

import java.util.Map;

public class DictDataItemLanguageBean extends ValueMap {

    public DictDataItemLanguageBean() {
    }

    /**
     * This is the only copy constructor. There is no ValueMap overload with a null check as in the
     * other beans, so the map goes straight to the base constructor.
     */
    public DictDataItemLanguageBean(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public static final java.lang.String LANGUAGE_ID = "languageId";

    public void setLanguageId(java.lang.String languageId) {
        super.setValue(DictDataItemLanguageBean.LANGUAGE_ID, languageId);
    }

    public java.lang.String getLanguageId() {
        return super.getValueAsString(DictDataItemLanguageBean.LANGUAGE_ID);
    }

    /**
     * Matches the DictDataItemBean key of the same name, linking this row to its item.
     */
    public static final java.lang.String DICT_ITEM_ID = "dictItemId";

    public void setDictItemId(java.lang.String dictItemId) {
        super.setValue(DictDataItemLanguageBean.DICT_ITEM_ID, dictItemId);
    }

    public java.lang.String getDictItemId() {
        return super.getValueAsString(DictDataItemLanguageBean.DICT_ITEM_ID);
    }

    public static final java.lang.String ITEM_LANGUAGE = "itemLanguage";

    public void setItemLanguage(java.lang.String itemLanguage) {
        super.setValue(DictDataItemLanguageBean.ITEM_LANGUAGE, itemLanguage);
    }

    public java.lang.String getItemLanguage() {
        return super.getValueAsString(DictDataItemLanguageBean.ITEM_LANGUAGE);
    }

    public static final java.lang.String ITEM_VALUE = "itemValue";

    public void setItemValue(java.lang.String itemValue) {
        super.setValue(DictDataItemLanguageBean.ITEM_VALUE, itemValue);
    }

    public java.lang.String getItemValue() {
        return super.getValueAsString(DictDataItemLanguageBean.ITEM_VALUE);
    }

    public static final java.lang.String DICT_DATA_ID = "dictDataId";

    public void setDictDataId(java.lang.String dictDataId) {
        super.setValue(DictDataItemLanguageBean.DICT_DATA_ID, dictDataId);
    }

    public java.lang.String getDictDataId() {
        return super.getValueAsString(DictDataItemLanguageBean.DICT_DATA_ID);
    }
}
