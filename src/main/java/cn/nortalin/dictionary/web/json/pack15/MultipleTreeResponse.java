/*
 * Top node of a tree whose descendants are ChildrenData objects from this package, carrying the
 * same twelve fields as those nodes, including disabledCheck and checked. Values go in unchecked
 * through the constructor or setters. Reading id, title, selected, expand, leaf or level throws a
 * RuntimeException when the field is null; the remaining getters return the stored value, null
 * included.
 */
package cn.nortalin.dictionary.web.json.pack15;

import java.util.List;

public class MultipleTreeResponse {

    private String id;
    private String title;
    private String pid;
    private Boolean selected;
    private Boolean expand;
    private Boolean leaf;
    private Integer level;
    private DataData data;
    /**
     * Elements are ChildrenData, not this class, so tree-walking code handles this top node
     * separately from all nodes below it; the list reference is kept as passed.
     */
    private List<ChildrenData> children;
    private Boolean disabled;
    private Boolean disabledCheck;
    private Boolean checked;

    /** default constructor */
    public MultipleTreeResponse() {
    }

/** full constructor */
    public MultipleTreeResponse(String id,String title,String pid,Boolean selected,Boolean expand,Boolean leaf,Integer level,DataData data,List<ChildrenData> children,Boolean disabled,Boolean disabledCheck,Boolean checked) {
        // Assigns all twelve arguments as given; a null for id, title, selected, expand, leaf or
        // level is accepted here and fails only when that getter is called.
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
        // Read-time check on expand: it must be non-null before this getter is used, even though
        // it is listed without the required marker.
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
        // May return null, so callers iterating the children need a null check before looping.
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
        // disabledCheck and checked, like disabled, are returned as stored, so null, true and
        // false are three distinct states a caller has to handle.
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
