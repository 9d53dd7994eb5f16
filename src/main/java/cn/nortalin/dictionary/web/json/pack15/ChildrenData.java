/*
 * Represents one node of the tree returned as MultipleTreeResponse. It has the same identity,
 * title, parent, flags, depth, DataData payload and recursive child list as the single tree's
 * nodes, plus disabledCheck and checked for per-node check state. The setters and constructor
 * store values unchecked. The getters for id, title, selected, expand, leaf and level throw a
 * RuntimeException on null, while children, disabled, disabledCheck, checked, pid and data are
 * returned as stored, null included.
 */
package cn.nortalin.dictionary.web.json.pack15;

import java.util.List;

/**
 * @Description: 多数据树数据子节点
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
    private List<ChildrenData> children;
    /**
     * disabled, disabledCheck and checked are boxed Booleans with no read-time check, so each can
     * be null, which is distinct from false; a caller unboxing one to boolean would get a
     * NullPointerException.
     */
    private Boolean disabled;
    private Boolean disabledCheck;
    private Boolean checked;

    /** default constructor */
    public ChildrenData() {
    }

/** full constructor */
    public ChildrenData(String id,String title,String pid,Boolean selected,Boolean expand,Boolean leaf,Integer level,DataData data,List<ChildrenData> children,Boolean disabled,Boolean disabledCheck,Boolean checked) {
        // Twelve arguments, assigned in declaration order; the two extra trailing ones distinguish
        // this constructor from the single tree's ten-argument form.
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
        this.disabledCheck = disabledCheck;
        this.checked = checked;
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
    * { 是否展开 }
    **/
    public void setExpand(Boolean expand) {
        this.expand = expand;
    }
    public Boolean getExpand() {
        // The getter throws on null, so expand must be set before it is read even though the note
        // above does not mark it required.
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
    * { 子节点list }
    **/
    public void setChildren(List<ChildrenData> children) {
        this.children = children;
    }
    public List<ChildrenData> getChildren() {
        // Unlike the single tree's node, this getter accepts null, so a leaf may carry either null
        // or an empty list, and callers walking the tree must check for both.
        return children;
    }
    /** 
    * { 树节点是否禁用 }
    **/
    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }
    public Boolean getDisabled() {
        return disabled;
    }
    /** 
    * { 是否禁用选中 }
    **/
    public void setDisabledCheck(Boolean disabledCheck) {
        this.disabledCheck = disabledCheck;
    }
    public Boolean getDisabledCheck() {
        return disabledCheck;
    }
    /** 
    * { 树节点是否选中 }
    **/
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
    public Boolean getChecked() {
        return checked;
    }

}
