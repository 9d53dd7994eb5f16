package cn.nortalin.dictionary.domain.entity.valueobject;

import com.goldgov.nortalin.base.core.util.TreeNodeUtils;

import lombok.Data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a complex tree. rawId is the item code and rawData maps each dictionary code on the
 * path to its item code.
 */
@Data
public class DictTreeNode implements TreeNodeUtils.TreeNode<DictTreeNode> {
    private String id;
    private String pid;
    private String title;
    private Integer order;
    private String rawId;
    private String rawPid;
    private String icon;
    private String type;
    private Boolean disabled = false;
    private Boolean isLeaf = false;
    private Map<String, String> rawData = new LinkedHashMap<>();
    private List<DictTreeNode> children = new ArrayList<>();

    public DictTreeNode(String id, String pid, String title, Integer order) {
        this.id = id;
        this.pid = pid;
        this.title = title;
        this.order = order;
    }

    public void addDataItem(String dictCode, String itemCode) {
        rawData.put(dictCode, itemCode);
    }
}
