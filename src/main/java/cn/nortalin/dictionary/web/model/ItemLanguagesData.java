/*
 * Holds one item's value in one language, tied to both the item id and its dictionary id. All four
 * getters throw a RuntimeException when their field is null, so each entry must be fully populated
 * before it is read.
 */
package cn.nortalin.dictionary.web.model;

/**
 * 设置不同的语言
 */
public class ItemLanguagesData{

    private String itemLanguage;
    private String itemValue;
    /**
     * Each entry carries its own item and dictionary ids, so entries in one list are not forced to
     * share them.
     */
    private String dictItemId;
    private String dictDataId;

    public void setItemLanguage(String itemLanguage){
        this.itemLanguage = itemLanguage;
    }
    public String getItemLanguage(){
    if(itemLanguage == null){
            throw new RuntimeException("itemLanguage不能为null");
        }
        return itemLanguage;
    }
    public void setItemValue(String itemValue){
        this.itemValue = itemValue;
    }
    public String getItemValue(){
    if(itemValue == null){
            throw new RuntimeException("itemValue不能为null");
        }
        return itemValue;
    }
    public void setDictItemId(String dictItemId){
        this.dictItemId = dictItemId;
    }
    public String getDictItemId(){
    if(dictItemId == null){
            throw new RuntimeException("dictItemId不能为null");
        }
        return dictItemId;
    }
    public void setDictDataId(String dictDataId){
        this.dictDataId = dictDataId;
    }
    public String getDictDataId(){
    if(dictDataId == null){
            throw new RuntimeException("dictDataId不能为null");
        }
        return dictDataId;
    }
}
