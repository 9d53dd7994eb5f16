/*
 * Holds the code and name for a new dictionary. Both getters throw a RuntimeException when their
 * field is null, while the setters accept null and empty strings without complaint.
 */
package cn.nortalin.dictionary.web.model;

public class AddDictModel {

    private String dictCode;
    private String dictName;
    public void setDictCode(String dictCode){
        this.dictCode = dictCode;
    }
    public String getDictCode(){
        if (dictCode == null) {
            throw new RuntimeException("dictCode不能为null");
        }
        return dictCode;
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

}
