/*
 * Holds one dictionary item as it appears in a list: its own id, the id of its dictionary, a
 * parent id, code, names, abbreviations, selectable flag and state. Fields are filled by the
 * twelve-argument constructor or by setters, none of which validate. Five getters (dictItemId,
 * dictDataId, itemCode, state and stateName) throw a RuntimeException when their field is null.
 * The rest return whatever was stored, null included.
 */
package cn.nortalin.dictionary.web.json.pack7;

/**
 * 查询出字典下面的项目
 */
public class GetDictItemListResponse{

    private String dictItemId;
    private String dictDataId;
    private String parentId;
    private String itemCode;
    private String itemName;
    private String itemAbbreviation;
    private Integer canSelect;
    private Integer state;
    private String stateName;
    private String itemInitials;
    private String extAbbreviation1;
    private String extAbbreviation2;

    public GetDictItemListResponse() {
    }

    /**
     * Arguments are assigned in declaration order with no checks, so swapping two String arguments
     * compiles silently. Nulls passed here are only rejected later, by the guarded getters.
     */
    public GetDictItemListResponse(String dictItemId, String dictDataId, String parentId, String itemCode, String itemName, String itemAbbreviation, Integer canSelect, Integer state, String stateName, String itemInitials, String extAbbreviation1, String extAbbreviation2) {
        this.dictItemId = dictItemId;
        this.dictDataId = dictDataId;
        this.parentId = parentId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemAbbreviation = itemAbbreviation;
        this.canSelect = canSelect;
        this.state = state;
        this.stateName = stateName;
        this.itemInitials = itemInitials;
        this.extAbbreviation1 = extAbbreviation1;
        this.extAbbreviation2 = extAbbreviation2;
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
    public void setParentId(String parentId){
        this.parentId = parentId;
    }
    /**
     * parentId has no null guard, so a null value is passed straight to the caller.
     */
    public String getParentId(){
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
        return itemName;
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
     * Returns the boxed value unchanged; unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getCanSelect(){
        return canSelect;
    }
    public void setState(Integer state){
        this.state = state;
    }
    /**
     * Unlike canSelect, a null state is rejected here with a RuntimeException rather than
     * returned.
     */
    public Integer getState(){
    if(state == null){
            throw new RuntimeException("state不能为null");
        }
        return state;
    }
    public void setStateName(String stateName){
        this.stateName = stateName;
    }
    /**
     * stateName is stored separately from state, and nothing here keeps the two consistent. A null
     * name throws even when state is set.
     */
    public String getStateName(){
    if(stateName == null){
            throw new RuntimeException("stateName不能为null");
        }
        return stateName;
    }
    public void setItemInitials(String itemInitials){
        this.itemInitials = itemInitials;
    }
    public String getItemInitials(){
        return itemInitials;
    }
    public void setExtAbbreviation1(String extAbbreviation1){
        this.extAbbreviation1 = extAbbreviation1;
    }
    /**
     * Both extension abbreviations are optional and are returned unchecked, null included.
     */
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
