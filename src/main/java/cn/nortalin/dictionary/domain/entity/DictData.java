/*
 * Lombok bean for one dictionary: identifier, name, code, open level, item count, tenant and
 * group, with generated accessors.
 */
package cn.nortalin.dictionary.domain.entity;

import lombok.Data;

@Data
public class DictData {

    private String dictDataId;

    private String dictName;

    private String dictCode;

    private Integer openLevel;

    private Integer itemTotal;

    private String tenantId;

    private String groupId;
}
