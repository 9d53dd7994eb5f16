package cn.nortalin.dictionary.web.json.pack14;

/**
 * Payload attached to a tree node; itemCode is the item's code. No field is checked, so every
 * getter may return null.
 */
public class DataData {
    private Integer groupType;
    private String content;
    private String itemCode;

    public DataData() {
    }

    public DataData(Integer groupType, String content, String itemCode) {
        this.groupType = groupType;
        this.content = content;
        this.itemCode = itemCode;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Integer getGroupType() {
        return this.groupType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemCode() {
        return this.itemCode;
    }
}
