package cn.nortalin.dictionary.excel;

import lombok.Data;

/**
 * One row of the dictionary sheet: one item, with its dictionary.
 */
@Data
public class DictDataRow {
    private String dictName;
    private String dictCode;
    private String itemCode;
    private String itemName;
    private Integer orderNum;
    private String parentCode;
    private String enUS;
}
