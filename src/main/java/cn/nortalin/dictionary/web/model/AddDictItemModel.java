/*
 * Collects the input for adding an item to a dictionary: the target dictionary id, a parent id,
 * the item's code and name, optional initials and abbreviations, and a selectable flag. Setters
 * store any value. The getters for parentId, itemCode, itemName and dictDataId throw a
 * RuntimeException on null, so a request missing one of them fails when the value is first read,
 * not when it is built.
 */
package cn.nortalin.dictionary.web.model;

/**
 * 添加字典类型的项目
 */
public class AddDictItemModel{

    private String parentId;
    private String itemCode;
    private String itemName;
    private String itemInitials;
    private String itemAbbreviation;
    private Integer canSelect;
    private String dictDataId;
    private String extAbbreviation1;
    private String extAbbreviation2;

    public void setParentId(String parentId){
        this.parentId = parentId;
    }
    /**
     * Every new item must carry a non-null parentId. Only null is checked, so an empty string
     * passes.
     */
    public String getParentId(){
    if(parentId == null){
            throw new RuntimeException("parentId不能为null");
        }
        return parentId;
    }
    public void setItemCode(String itemCode){
        this.itemCode = itemCode;
    }
    public String getItemCode(){
    if(itemCode == null){
            throw new RuntimeException("itemCode不能为null");
        }
        return itemCode;
    }
    public void setItemName(String itemName){
        this.itemName = itemName;
    }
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
    public void setCanSelect(Integer canSelect){
        this.canSelect = canSelect;
    }
    /**
     * canSelect is optional, may come back null and is not range-checked.
     */
    public Integer getCanSelect(){
        return canSelect;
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
    public void setExtAbbreviation1(String extAbbreviation1){
        this.extAbbreviation1 = extAbbreviation1;
    }
    public String getExtAbbreviation1(){
        return extAbbreviation1;
    }
    public void setExtAbbreviation2(String extAbbreviation2){
        this.extAbbreviation2 = extAbbreviation2;
    }
    public String getExtAbbreviation2(){
        return extAbbreviation2;
    }
}
