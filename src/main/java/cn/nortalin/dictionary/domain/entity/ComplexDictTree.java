/*
 * Describes a dictionary tree by its code, two titles, a root flag, the dictionary codes its nodes
 * draw on and the nodes themselves; Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package cn.nortalin.dictionary.domain.entity;

import cn.nortalin.dictionary.domain.entity.valueobject.DictTreeItem;

import com.goldgov.nortalin.base.core.annotation.JsonField;
import com.goldgov.nortalin.base.core.entity.Entity;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class ComplexDictTree extends Entity<ComplexDictTree> {

    private String complexTreeId;
    String tenantId;

    private String treeCode;

    private String enTitle;

    private String zhTitle;

    /**
     * Starts at 0 rather than null.
     */
    private Integer showRoot = 0;

    //树形节点引用的字典Code
    @JsonField
    private List<String> refDictCodes = new ArrayList<>();

    //树形-节点
    @JsonField
    private List<DictTreeItem> treeItems = new ArrayList<>();



}
