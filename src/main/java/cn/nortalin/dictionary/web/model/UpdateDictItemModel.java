/*
 * Holds the editable fields of an existing dictionary item, which is addressed by dictItemId. Only
 * dictItemId and itemName are guarded; their getters throw a RuntimeException on null. The
 * initials, abbreviations and canSelect are returned as stored, null included. There is no
 * dictionary id, code, parent or state field.
 */
package cn.nortalin.dictionary.web.model;

/**
 * 更新项目Model
 */
public class UpdateDictItemModel{

    private String dictItemId;
    private String itemName;
    private String itemInitials;
    private String itemAbbreviation;
    private String extAbbreviation1;
    private Integer canSelect;
    private String extAbbreviation2;

    public void setDictItemId(String dictItemId){
        this.dictItemId = dictItemId;
    }
    public String getDictItemId(){
    if(dictItemId == null){
            throw new RuntimeException("dictItemId不能为null");
        }
        return dictItemId;
    }
    public void setItemName(String itemName){
        this.itemName = itemName;
    }
    /**
     * itemName must be non-null here, so a caller cannot leave the name untouched by omitting it.
     * An empty string still passes.
     */
    public String getItemName(){
    if(itemName == null){
            throw new RuntimeException("itemName不能为null");
        }
        return itemName;
    }
    public void setItemInitials(String itemInitials){
        this.itemInitials = itemInitials;
    }
    public String getItemInitials(){
        return itemInitials;
    }
    public void setItemAbbreviation(String itemAbbreviation){
        this.itemAbbreviation = itemAbbreviation;
    }
    public String getItemAbbreviation(){
        return itemAbbreviation;
    }
    public void setExtAbbreviation1(String extAbbreviation1){
        this.extAbbreviation1 = extAbbreviation1;
    }
    public String getExtAbbreviation1(){
        return extAbbreviation1;
    }
    public void setCanSelect(Integer canSelect){
        this.canSelect = canSelect;
    }
    /**
     * Null is returned as it is; unboxing it into an int throws NullPointerException.
     */
    public Integer getCanSelect(){
        return canSelect;
    }
    public void setExtAbbreviation2(String extAbbreviation2){
        this.extAbbreviation2 = extAbbreviation2;
    }
    public String getExtAbbreviation2(){
        return extAbbreviation2;
    }
}
