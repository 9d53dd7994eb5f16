/*
 * Holds a group type number and a content string for a tree node. Both getters return null when
 * unset, with no null check.
 */
package cn.nortalin.dictionary.web.json.pack16;

public class DataData {
    private Integer groupType;
    private String content;

    public DataData() {
    }

    public DataData(Integer groupType, String content) {
        this.groupType = groupType;
        this.content = content;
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
}
