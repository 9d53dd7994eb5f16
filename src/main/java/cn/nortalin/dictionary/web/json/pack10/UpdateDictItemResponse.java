/*
 * Carries the name and identifier of a dictionary item as a plain mutable holder; unlike the other
 * response types here, neither getter checks for null, so either field may be read back as null.
 */
package cn.nortalin.dictionary.web.json.pack10;

public class UpdateDictItemResponse {

    private String itemName;
    private String dictItemId;

    /** default constructor */
    public UpdateDictItemResponse() {
    }

/** full constructor */
    public UpdateDictItemResponse(String itemName, String dictItemId) {
        this.itemName = itemName;
        this.dictItemId = dictItemId;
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
    * { 数据项标识 }
    **/
    public void setDictItemId(String dictItemId) {
        this.dictItemId = dictItemId;
    }
    public String getDictItemId() {
        return dictItemId;
    }

}
