/*
 * A tree node with an id, title, parent id, three flags, a level, an optional DataData payload and
 * a list of child nodes of the same type, so nodes can nest to any depth. Both constructors store
 * what they are given, and setters can change any field later. The getters for id, title,
 * selected, expand, leaf and level throw a RuntimeException when their field is null. The getters
 * for pid, data and children return null without complaint.
 */
package cn.nortalin.dictionary.web.json.pack16;

import java.util.List;

public class ChildrenData {
    private String id;
    private String title;
    private String pid;
    private Boolean selected;
    private Boolean expand;
    private Boolean leaf;
    private Integer level;
    private DataData data;
    /**
     * Nested nodes are ChildrenData too. The list is stored by reference, so later changes to the
     * caller's list show up here.
     */
    private List<ChildrenData> children;

    /**
     * Leaves every field null, so each checked getter throws until its setter has run.
     */
    public ChildrenData() {
    }

    public ChildrenData(String id, String title, String pid, Boolean selected, Boolean expand, Boolean leaf, Integer level, DataData data, List<ChildrenData> children) {
        this.id = id;
        this.title = title;
        this.pid = pid;
        this.selected = selected;
        this.expand = expand;
        this.leaf = leaf;
        this.level = level;
        this.data = data;
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        // Throws instead of returning null. The message says id must not be null.
        if(this.id == null) throw new RuntimeException("id不能为null");
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        if(this.title == null) throw new RuntimeException("title不能为null");
        return this.title;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        // Unlike id, pid has no null check and may come back null.
        return this.pid;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        if(this.selected == null) throw new RuntimeException("selected不能为null");
        return this.selected;
    }

    public void setExpand(Boolean expand) {
        this.expand = expand;
    }

    public Boolean getExpand() {
        if(this.expand == null) throw new RuntimeException("expand不能为null");
        return this.expand;
    }

    public void setLeaf(Boolean leaf) {
        this.leaf = leaf;
    }

    public Boolean getLeaf() {
        if(this.leaf == null) throw new RuntimeException("leaf不能为null");
        return this.leaf;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLevel() {
        if(this.level == null) throw new RuntimeException("level不能为null");
        return this.level;
    }

    public void setData(DataData data) {
        this.data = data;
    }

    public DataData getData() {
        return this.data;
    }

    public void setChildren(List<ChildrenData> children) {
        this.children = children;
    }

    public List<ChildrenData> getChildren() {
        return this.children;
    }
}
