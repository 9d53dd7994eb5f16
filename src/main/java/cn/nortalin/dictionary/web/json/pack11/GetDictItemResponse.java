/*
 * Holds one dictionary item's fields (its identifier, parent, code, name, short forms, flags,
 * order and owning data class) as a mutable holder filled either by the full constructor or by
 * setters. Nothing is checked on the way in. Instead, the getters for dictItemId, itemCode and
 * dictDataId throw a RuntimeException naming the field while it is still null, so those three must
 * be set before anyone reads them. All other getters return whatever was stored, null included.
 */
package cn.nortalin.dictionary.web.json.pack11;

public class GetDictItemResponse {

    private String dictItemId;
    private String parentId;
    private String itemCode;
    private String itemName;
    private String itemInitials;
    private String itemAbbreviation;
    /**
     * canSelect, state and orderNum are boxed Integers, so they stay null until set, and a caller
     * unboxing one to int would get a NullPointerException.
     */
    private Integer canSelect;
    private Integer state;
    private Integer orderNum;
    private String dictDataId;
    private String extAbbreviation1;
    private String extAbbreviation2;

    /** default constructor */
    public GetDictItemResponse() {
    }

/** full constructor */
    public GetDictItemResponse(String dictItemId,String parentId,String itemCode,String itemName,String itemInitials,String itemAbbreviation,Integer canSelect,Integer state,Integer orderNum,String dictDataId,String extAbbreviation1,String extAbbreviation2) {
        // Arguments are stored as given, in parameter order, with no null check, so passing null
        // for a required field only fails later, at its getter.
        this.dictItemId = dictItemId;
        this.parentId = parentId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemInitials = itemInitials;
        this.itemAbbreviation = itemAbbreviation;
        this.canSelect = canSelect;
        this.state = state;
        this.orderNum = orderNum;
        this.dictDataId = dictDataId;
        this.extAbbreviation1 = extAbbreviation1;
        this.extAbbreviation2 = extAbbreviation2;
    }

    /** 
    * { required - 数据项标识 }
    **/
    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }
    public String getDictItemId() {
        // Validation is deferred to the read: a null here raises an unchecked RuntimeException
        // rather than returning null, and the setter above accepts null without complaint.
        if(dictItemId == null)
            throw new RuntimeException("dictItemId不能为null");
        return dictItemId;
    }
    /** 
    * { 父数据项标识 }
    **/
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public String getParentId() {
        return parentId;
    }
    /** 
    * { required - 检索值 }
    **/
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
    public String getItemCode() {
        // Same read-time check as getDictItemId; an empty string passes, and only null is
        // rejected.
        if(itemCode == null)
            throw new RuntimeException("itemCode不能为null");
        return itemCode;
    }
    /** 
    * { 检索值名称 }
    **/
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    public String getItemName() {
        return itemName;
    }
    /** 
    * { 首字母简拼 }
    **/
    public void setItemInitials(String itemInitials) {
        this.itemInitials = itemInitials;
    }
    public String getItemInitials() {
        return itemInitials;
    }
    /** 
    * { 检索值缩写 }
    **/
    public void setItemAbbreviation(String itemAbbreviation) {
        this.itemAbbreviation = itemAbbreviation;
    }
    public String getItemAbbreviation() {
        return itemAbbreviation;
    }
    /** 
    * { 是否可选择 }
    **/
    public void setCanSelect(Integer canSelect) {
        this.canSelect = canSelect;
    }
    public Integer getCanSelect() {
        return canSelect;
    }
    /** 
    * { 是否启用 }
    **/
    public void setState(Integer state) {
        this.state = state;
    }
    public Integer getState() {
        return state;
    }
    /** 
    * { 排序号 }
    **/
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }
    public Integer getOrderNum() {
        return orderNum;
    }
    /** 
    * { required - 数据字典数据类标识 }
    **/
    public void setDictDataId(String dictDataId) {
        this.dictDataId = dictDataId;
    }
    public String getDictDataId() {
        // Third and last required field; the exception message embeds the field name, so the
        // failing getter can be identified from the error alone.
        if(dictDataId == null)
            throw new RuntimeException("dictDataId不能为null");
        return dictDataId;
    }
    /** 
    * { 扩展缩写1 }
    **/
    public void setExtAbbreviation1(String extAbbreviation1) {
        this.extAbbreviation1 = extAbbreviation1;
    }
    public String getExtAbbreviation1() {
        return extAbbreviation1;
    }
    /** 
    * { 扩展缩写2 }
    **/
    public void setExtAbbreviation2(String extAbbreviation2) {
        this.extAbbreviation2 = extAbbreviation2;
    }
    public String getExtAbbreviation2() {
        return extAbbreviation2;
    }

}
