/*
 * Holds one dictionary item as entries in its ValueMap base. These cover the item's id, its parent
 * item's id, the owning dictionary's id, names and codes, and the integer fields canSelect, state
 * and orderNum. The keys are camelCase forms of the prefixed dict_data_item columns that the
 * flyway migrations create. The nested StateEnum turns the integer stored under STATE into a named
 * value.
 */
package cn.nortalin.dictionary.domain.service.po;

import com.goldgov.nortalin.service.ValueMap;

import java.util.Map;

public class DictDataItemBean extends ValueMap {

    /**
     * TENANT_ID is declared at the end of the class. Using it here is allowed because the
     * reference sits inside a method body, not in another field's initializer.
     */
    public void setTenantId(String tenantId) {
        super.setValue(TENANT_ID, tenantId);
    }

    public String getTenantId() {
        return super.getValueAsString(TENANT_ID);
    }

    /**
     * Maps the integer stored under STATE to a name: ACTIVE is 0 and DISABLED is 1.
     */
    public static enum StateEnum{

        ACTIVE(0),
        DISABLED(1);

        private Integer value;

        StateEnum(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * Calls equals on each constant's boxed value, so a null argument gives null instead of
         * throwing. For example, getState(0) gives ACTIVE, getState(1) gives DISABLED, and
         * getState(2) or getState(null) gives null, so callers must handle a null result.
         */
        public static StateEnum getState(Integer state){
            if(ACTIVE.value.equals(state)){
                return ACTIVE;
            }

            if(DISABLED.value.equals(state)){
                return DISABLED;
            }

            return null;
        }
    }

    public DictDataItemBean() {
    }

    /**
     * Copies all entries from the given ValueMap; null yields an empty bean.
     */
    public DictDataItemBean(ValueMap valueMap) {
        if(valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * Unlike the ValueMap constructor, this one has no null check and passes the map straight to
     * the base constructor.
     */
    public DictDataItemBean(Map map) {
        super(map);
    }

    public static final java.lang.String DICT_ITEM_ID = "dictItemId";

    public void setDictItemId(java.lang.String dictItemId) {
        super.setValue(DictDataItemBean.DICT_ITEM_ID, dictItemId);
    }

    public java.lang.String getDictItemId() {
        return super.getValueAsString(DictDataItemBean.DICT_ITEM_ID);
    }

    /**
     * parentId holds another item's dictItemId. The tree builders in the tree package use this
     * pair to link items into a hierarchy.
     */
    public static final java.lang.String PARENT_ID = "parentId";

    public void setParentId(java.lang.String parentId) {
        super.setValue(DictDataItemBean.PARENT_ID, parentId);
    }

    public java.lang.String getParentId() {
        return super.getValueAsString(DictDataItemBean.PARENT_ID);
    }

    /**
     * Ties the item to its dictionary header, using the same key as DictDataBean.
     */
    public static final java.lang.String DICT_DATA_ID = "dictDataId";

    public void setDictDataId(java.lang.String dictDataId) {
        super.setValue(DictDataItemBean.DICT_DATA_ID, dictDataId);
    }

    public java.lang.String getDictDataId() {
        return super.getValueAsString(DictDataItemBean.DICT_DATA_ID);
    }

    public static final java.lang.String ITEM_NAME = "itemName";

    public void setItemName(java.lang.String itemName) {
        super.setValue(DictDataItemBean.ITEM_NAME, itemName);
    }

    public java.lang.String getItemName() {
        return super.getValueAsString(DictDataItemBean.ITEM_NAME);
    }

    public static final java.lang.String ITEM_CODE = "itemCode";

    public void setItemCode(java.lang.String itemCode) {
        super.setValue(DictDataItemBean.ITEM_CODE, itemCode);
    }

    public java.lang.String getItemCode() {
        return super.getValueAsString(DictDataItemBean.ITEM_CODE);
    }

    public static final java.lang.String ITEM_ABBREVIATION = "itemAbbreviation";

    public void setItemAbbreviation(java.lang.String itemAbbreviation) {
        super.setValue(DictDataItemBean.ITEM_ABBREVIATION, itemAbbreviation);
    }

    public java.lang.String getItemAbbreviation() {
        return super.getValueAsString(DictDataItemBean.ITEM_ABBREVIATION);
    }

    public static final java.lang.String ITEM_INITIALS = "itemInitials";

    public void setItemInitials(java.lang.String itemInitials) {
        super.setValue(DictDataItemBean.ITEM_INITIALS, itemInitials);
    }

    public java.lang.String getItemInitials() {
        return super.getValueAsString(DictDataItemBean.ITEM_INITIALS);
    }

    public static final java.lang.String EXT_ABBREVIATION_1 = "extAbbreviation1";

    public void setExtAbbreviation1(java.lang.String extAbbreviation1) {
        super.setValue(DictDataItemBean.EXT_ABBREVIATION_1, extAbbreviation1);
    }

    public java.lang.String getExtAbbreviation1() {
        return super.getValueAsString(DictDataItemBean.EXT_ABBREVIATION_1);
    }

    public static final java.lang.String EXT_ABBREVIATION_2 = "extAbbreviation2";

    public void setExtAbbreviation2(java.lang.String extAbbreviation2) {
        super.setValue(DictDataItemBean.EXT_ABBREVIATION_2, extAbbreviation2);
    }

    public java.lang.String getExtAbbreviation2() {
        return super.getValueAsString(DictDataItemBean.EXT_ABBREVIATION_2);
    }

    /**
     * The tree builders compare canSelect against 1. Any other value, including null, makes their
     * predicate true.
     */
    public static final java.lang.String CAN_SELECT = "canSelect";

    public void setCanSelect(java.lang.Integer canSelect) {
        super.setValue(DictDataItemBean.CAN_SELECT, canSelect);
    }

    public java.lang.Integer getCanSelect() {
        return super.getValueAsInteger(DictDataItemBean.CAN_SELECT);
    }

    /**
     * Stored as a raw Integer; StateEnum.getState turns it into ACTIVE, DISABLED or null.
     */
    public static final java.lang.String STATE = "state";

    public void setState(java.lang.Integer state) {
        super.setValue(DictDataItemBean.STATE, state);
    }

    public java.lang.Integer getState() {
        return super.getValueAsInteger(DictDataItemBean.STATE);
    }

    public static final java.lang.String ORDER_NUM = "orderNum";

    public void setOrderNum(java.lang.Integer orderNum) {
        super.setValue(DictDataItemBean.ORDER_NUM, orderNum);
    }

    public java.lang.Integer getOrderNum() {
        return super.getValueAsInteger(DictDataItemBean.ORDER_NUM);
    }

    public static final java.lang.String TENANT_ID = "tenantId";
}
