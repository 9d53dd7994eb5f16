/*
 * Holds the changes for an existing dictionary: its id, a required name and an optional open
 * level. The id and name getters throw a RuntimeException on null, while openLevel may come back
 * null.
 */
package cn.nortalin.dictionary.web.model;

public class UpdateDictModel {

    private String dictDataId;
    private String dictName;
    private Integer openLevel;
    public void setDictDataId(String dictDataId){
        this.dictDataId = dictDataId;
    }
    public String getDictDataId(){
        if (dictDataId == null) {
            throw new RuntimeException("dictDataId不能为null");
        }
        return dictDataId;
    }
    public void setDictName(String dictName){
        this.dictName = dictName;
    }
    public String getDictName(){
        if (dictName == null) {
            throw new RuntimeException("dictName不能为null");
        }
        return dictName;
    }
    public void setOpenLevel(Integer openLevel){
        this.openLevel = openLevel;
    }
    /**
     * No range check is applied to openLevel.
     */
    public Integer getOpenLevel(){
        return openLevel;
    }

}
