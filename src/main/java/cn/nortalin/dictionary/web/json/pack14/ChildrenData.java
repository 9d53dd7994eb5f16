/*
 * Represents one child node of the tree returned as SingTreeResponse: identity, title, parent id,
 * display flags, depth, an attached DataData payload and a list of child nodes of this same type,
 * so nodes nest to any depth. The constructor and setters store values without checks. The getters
 * for id, title, selected, expand, leaf, level, children and disabled throw a RuntimeException
 * when their field is null, while pid and data may be read back as null.
 */
package cn.nortalin.dictionary.web.json.pack14;

import java.util.List;

/**
 * @Description: 单数据树数据子节点
 */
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
     * Recursive field: each child is another ChildrenData, and the list reference is kept as
     * passed, so changes made to the caller's list afterwards show up in this node.
     */
    private List<ChildrenData> children;
    private Boolean disabled;

    /** default constructor */
    public ChildrenData() {
    }

/** full constructor */
    public ChildrenData(String id,String title,String pid,Boolean selected,Boolean expand,Boolean leaf,Integer level,DataData data,List<ChildrenData> children,Boolean disabled) {
        // Stores all ten arguments in declaration order without validation; null for a required
        // field is accepted here and surfaces only at that field's getter.
        this.id = id;
        this.title = title;
        this.pid = pid;
        this.selected = selected;
        this.expand = expand;
        this.leaf = leaf;
        this.level = level;
        this.data = data;
        this.children = children;
        this.disabled = disabled;
    }

    /** 
    * { required - 数据项标识 }
    **/
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        if(id == null)
            throw new RuntimeException("id不能为null");
        return id;
    }
    /** 
    * { required - 检索值名称 }
    **/
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        if(title == null)
            throw new RuntimeException("title不能为null");
        return title;
    }
    /** 
    * { 父数据项标识 }
    **/
    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getPid() {
        return pid;
    }
    /** 
    * { required - 是否选中 }
    **/
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
    public Boolean getSelected() {
        if(selected == null)
            throw new RuntimeException("selected不能为null");
        return selected;
    }
    /** 
    * { required - 是否展开 }
    **/
    public void setExpand(Boolean expand) {
        this.expand = expand;
    }
    public Boolean getExpand() {
        if(expand == null)
            throw new RuntimeException("expand不能为null");
        return expand;
    }
    /** 
    * { required - 是否叶子节点 }
    **/
    public void setLeaf(Boolean leaf) {
        this.leaf = leaf;
    }
    public Boolean getLeaf() {
        if(leaf == null)
            throw new RuntimeException("leaf不能为null");
        return leaf;
    }
    /** 
    * { required - 节点深度 }
    **/
    public void setLevel(Integer level) {
        this.level = level;
    }
    public Integer getLevel() {
        if(level == null)
            throw new RuntimeException("level不能为null");
        return level;
    }
    /** 
    * { 数据项明细 }
    **/
    public void setData(DataData data) {
        this.data = data;
    }
    public DataData getData() {
        return data;
    }
    /** 
    * { required - 子节点list }
    **/
    public void setChildren(List<ChildrenData> children) {
        this.children = children;
    }
    /**
     * Unlike SingTreeResponse.getChildren, this getter rejects null, so a node with no children
     * must carry an empty list rather than null before its children are read.
     */
    public List<ChildrenData> getChildren() {
        if(children == null)
            throw new RuntimeException("children不能为null");
        return children;
    }
    /** 
    * { required - 树节点是否禁用 }
    **/
    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }
    public Boolean getDisabled() {
        if(disabled == null)
            throw new RuntimeException("disabled不能为null");
        return disabled;
    }

}
