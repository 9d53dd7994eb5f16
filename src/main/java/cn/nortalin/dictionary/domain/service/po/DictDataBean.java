/*
 * Holds one dictionary header record as entries in its ValueMap base, with typed getters and
 * setters over string keys. Each key is the camelCase form of a column of the prefixed dict_data
 * table that the flyway migrations create. For example, DICT_DATA_ID "dictDataId" maps to
 * dict_data_id, and GROUP_ID maps to the group_id column added by a later migration.
 */
package cn.nortalin.dictionary.domain.service.po;

import com.goldgov.nortalin.service.ValueMap;

import java.util.Map;

public class DictDataBean extends ValueMap {
    public DictDataBean() {
    }

    /**
     * Copies every entry of the given ValueMap; a null argument leaves the bean empty instead of
     * failing.
     */
    public DictDataBean(ValueMap valueMap) {
        if(valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * This constructor has no null check of its own and hands the map straight to the base
     * constructor.
     */
    public DictDataBean(Map map) {
        super(map);
    }

    /**
     * The key constants are public so other code can address an entry without the typed accessor.
     * Changing a constant changes which entry its getter and setter share.
     */
    public static final java.lang.String DICT_DATA_ID = "dictDataId";

    public void setDictDataId(java.lang.String dictDataId) {
        super.setValue(DictDataBean.DICT_DATA_ID, dictDataId);
    }

    public java.lang.String getDictDataId() {
        return super.getValueAsString(DictDataBean.DICT_DATA_ID);
    }

    public static final java.lang.String DICT_NAME = "dictName";

    public void setDictName(java.lang.String dictName) {
        super.setValue(DictDataBean.DICT_NAME, dictName);
    }

    public java.lang.String getDictName() {
        return super.getValueAsString(DictDataBean.DICT_NAME);
    }

    public static final java.lang.String DICT_CODE = "dictCode";

    public void setDictCode(java.lang.String dictCode) {
        super.setValue(DictDataBean.DICT_CODE, dictCode);
    }

    public java.lang.String getDictCode() {
        return super.getValueAsString(DictDataBean.DICT_CODE);
    }

    public static final java.lang.String OPEN_LEVEL = "openLevel";

    /**
     * Integer fields such as openLevel and itemTotal are written as Integer and read back through
     * getValueAsInteger, not the string accessor.
     */
    public void setOpenLevel(java.lang.Integer openLevel) {
        super.setValue(DictDataBean.OPEN_LEVEL, openLevel);
    }

    public java.lang.Integer getOpenLevel() {
        return super.getValueAsInteger(DictDataBean.OPEN_LEVEL);
    }

    public static final java.lang.String ITEM_TOTAL = "itemTotal";

    public void setItemTotal(java.lang.Integer itemTotal) {
        super.setValue(DictDataBean.ITEM_TOTAL, itemTotal);
    }

    public java.lang.Integer getItemTotal() {
        return super.getValueAsInteger(DictDataBean.ITEM_TOTAL);
    }

    public static final java.lang.String TENANT_ID = "tenantId";

    public void setTenantId(java.lang.String tenantId) {
        super.setValue(DictDataBean.TENANT_ID, tenantId);
    }

    public java.lang.String getTenantId() {
        return super.getValueAsString(DictDataBean.TENANT_ID);
    }

    public static final java.lang.String GROUP_ID = "groupId";

    public void setGroupId(java.lang.String groupId) {
        super.setValue(DictDataBean.GROUP_ID, groupId);
    }

    public java.lang.String getGroupId() {
        return super.getValueAsString(DictDataBean.GROUP_ID);
    }
}
