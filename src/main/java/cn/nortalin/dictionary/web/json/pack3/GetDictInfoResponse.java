/*
 * Describes one dictionary by its id, name and code, plus two numbers named open level and item
 * total. The getters for the three strings throw a RuntimeException while their field is null. The
 * two Integer getters return null freely. Fill the strings through the constructor or the setters
 * before reading them.
 */
package cn.nortalin.dictionary.web.json.pack3;

public class GetDictInfoResponse {

    private String dictDataId;
    private String dictName;
    private String dictCode;
    private Integer openLevel;
    private Integer itemTotal;

    public GetDictInfoResponse() {
    }

    public GetDictInfoResponse(String dictDataId, String dictName, String dictCode, Integer openLevel, Integer itemTotal) {
        this.dictDataId = dictDataId;
        this.dictName = dictName;
        this.dictCode = dictCode;
        this.openLevel = openLevel;
        this.itemTotal = itemTotal;
    }

    public void setDictDataId(String dictDataId) {
        this.dictDataId = dictDataId;
    }

    public String getDictDataId() {
        if(this.dictDataId == null) throw new RuntimeException("dictDataId不能为null");
        return this.dictDataId;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictName() {
        if(this.dictName == null) throw new RuntimeException("dictName不能为null");
        return this.dictName;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictCode() {
        if(this.dictCode == null) throw new RuntimeException("dictCode不能为null");
        return this.dictCode;
    }

    public void setOpenLevel(Integer openLevel) {
        this.openLevel = openLevel;
    }

    /**
     * There is no null check here or in getItemTotal. Callers that unbox these values to int get a
     * NullPointerException when they are unset.
     */
    public Integer getOpenLevel() {
        return this.openLevel;
    }

    public void setItemTotal(Integer itemTotal) {
        this.itemTotal = itemTotal;
    }

    public Integer getItemTotal() {
        return this.itemTotal;
    }
}
