/*
 * Carries one data dictionary's summary row: its id, code, name, open level and item count. Values
 * come in through the all-argument constructor or the setters, and neither checks anything. The
 * getters for dictDataId and dictCode throw a RuntimeException if the field is null, so a missing
 * id or code only surfaces when it is read.
 */
package cn.nortalin.dictionary.web.json.pack6;

/**
 * 查询出所有的数据字典
 */
public class GetDataDictListResponse{

    private String dictDataId;
    private String dictCode;
    private String dictName;
    private Integer openLevel;
    private Integer itemTotal;

    /**
     * Leaves every field null, so the id and code must be set before their getters are called.
     */
    public GetDataDictListResponse() {
    }

    public GetDataDictListResponse(String dictDataId, String dictCode, String dictName, Integer openLevel, Integer itemTotal) {
        this.dictDataId = dictDataId;
        this.dictCode = dictCode;
        this.dictName = dictName;
        this.openLevel = openLevel;
        this.itemTotal = itemTotal;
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
    public void setDictCode(String dictCode){
        this.dictCode = dictCode;
    }
    public String getDictCode(){
    if(dictCode == null){
            throw new RuntimeException("dictCode不能为null");
        }
        return dictCode;
    }
    public void setDictName(String dictName){
        this.dictName = dictName;
    }
    public String getDictName(){
        return dictName;
    }
    public void setOpenLevel(Integer openLevel){
        this.openLevel = openLevel;
    }
    public Integer getOpenLevel(){
        return openLevel;
    }
    public void setItemTotal(Integer itemTotal){
        this.itemTotal = itemTotal;
    }
    public Integer getItemTotal(){
        return itemTotal;
    }
}
