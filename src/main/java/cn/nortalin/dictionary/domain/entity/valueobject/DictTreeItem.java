/*
 * Lombok value object for one dictionary tree node: codes, icon, config code, optional child
 * dictionary code and disabled flag, with generated accessors, equality and constructors.
 */
package cn.nortalin.dictionary.domain.entity.valueobject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DictTreeItem {
    private String dictCode;
    private String itemCode;
    private String icon;
    private String configCode;
    private String childDictCode;
    private Boolean disabled;

    /**
     * Leaves childDictCode null, for nodes that point to no child dictionary.
     */
    public DictTreeItem(String dictCode, String itemCode, String icon, String configCode, Boolean disabled) {
        this.dictCode = dictCode;
        this.itemCode = itemCode;
        this.icon = icon;
        this.configCode = configCode;
        this.disabled = disabled;
    }
}
