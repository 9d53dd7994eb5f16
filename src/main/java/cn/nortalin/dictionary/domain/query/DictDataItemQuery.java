/*
 * Builds a select of dictionary items left-joined to their language rows on dictItemId, returning
 * item fields plus the language fields. Filters come from paramMap keys and are all combined with
 * AND. An optional parentIdIsNull key restricts results to items with an empty PARENT_ID. Sorting
 * is chosen through *Sort keys mapped only to item columns, so language columns and TENANT_ID
 * cannot be sorted on.
 */
package cn.nortalin.dictionary.domain.query;

import cn.nortalin.dictionary.domain.service.DictTableService;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;
import com.goldgov.nortalin.dao.definition.BeanEntityDef;
import com.goldgov.nortalin.dao.query.QueryCreator;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.ConditionBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.SelectBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.SelectConditionBuilder;
import com.goldgov.nortalin.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DictDataItemQuery implements QueryCreator {
    @Autowired
    private DictTableService dictTableService;
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef dictItem = beanDefDepository.getEntityDef(dictTableService.getDictItemTableName());
        BeanEntityDef itemLang = beanDefDepository.getEntityDef(dictTableService.getDictItemLanguageTableName());
        SelectBuilder sqlBuilder = new SelectBuilder(paramMap);
        // dictDataId and dictItemId are left out of the language fields because the item table
        // supplies its own columns of the same names, so the result holds each only once.
        sqlBuilder.bindFields("lang", BeanDefUtils.excludeField(itemLang.getFieldList(),new String[]{"dictDataId","dictItemId"}));
        sqlBuilder.bindFields("item",dictItem.getFieldList());
        // The left join keeps items that have no language row, with null language fields. Nothing
        // here restricts the language, so an item with three language rows comes back three times.
        sqlBuilder.from("item",dictItem).leftJoinOn("lang",itemLang,"dictItemId");
        // Several keys share one column. itemCode is exact, itemCodelike is a substring match and
        // itemCodes is an IN list. dictItemId/dictItemIds and dictDataId/dictDataIds pair equality
        // with IN the same way. Name, abbreviation and initials filters all use CONTAINS.
        SelectConditionBuilder where = sqlBuilder.where();
        where.and("item.DICT_ITEM_ID", ConditionBuilder.ConditionType.EQUALS, "dictItemId")
                .and("item.DICT_ITEM_ID", ConditionBuilder.ConditionType.IN, "dictItemIds")
                .and("item.PARENT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                .and("item.DICT_DATA_ID", ConditionBuilder.ConditionType.EQUALS, "dictDataId")
                .and("item.DICT_DATA_ID", ConditionBuilder.ConditionType.IN, "dictDataIds")
                .and("item.ITEM_NAME", ConditionBuilder.ConditionType.CONTAINS, "itemName")
                .and("item.ITEM_CODE", ConditionBuilder.ConditionType.EQUALS, "itemCode")
                .and("item.ITEM_CODE", ConditionBuilder.ConditionType.CONTAINS, "itemCodelike")
                .and("item.ITEM_CODE", ConditionBuilder.ConditionType.IN, "itemCodes")
                .and("item.ITEM_ABBREVIATION", ConditionBuilder.ConditionType.CONTAINS, "itemAbbreviation")
                .and("item.ITEM_INITIALS", ConditionBuilder.ConditionType.CONTAINS, "itemInitials")
                .and("item.EXT_ABBREVIATION_1", ConditionBuilder.ConditionType.CONTAINS, "extAbbreviation1")
                .and("item.EXT_ABBREVIATION_2", ConditionBuilder.ConditionType.CONTAINS, "extAbbreviation2")
                .and("item.CAN_SELECT", ConditionBuilder.ConditionType.EQUALS, "canSelect")
                .and("item.STATE", ConditionBuilder.ConditionType.EQUALS, "state")
                .and("item.TENANT_ID", ConditionBuilder.ConditionType.EQUALS, "tenantId")
                .and("item.ORDER_NUM", ConditionBuilder.ConditionType.EQUALS, "orderNum");
        // Only the key's presence is checked, not its value. parentIdIsNull=false still adds the
        // IS_EMPTY condition on PARENT_ID.
        if(paramMap.containsKey("parentIdIsNull")){
            where.and("item.PARENT_ID", ConditionBuilder.ConditionType.IS_EMPTY);
        }

        where.orderByDynamic()
                .mapping("item.DICT_ITEM_ID", "dictItemIdSort")
                .mapping("item.PARENT_ID", "parentIdSort")
                .mapping("item.DICT_DATA_ID", "dictDataIdSort")
                .mapping("item.ITEM_NAME", "itemNameSort")
                .mapping("item.ITEM_CODE", "itemCodeSort")
                .mapping("item.ITEM_ABBREVIATION", "itemAbbreviationSort")
                .mapping("item.ITEM_INITIALS", "itemInitialsSort")
                .mapping("item.EXT_ABBREVIATION_1", "extAbbreviation1Sort")
                .mapping("item.EXT_ABBREVIATION_2", "extAbbreviation2Sort")
                .mapping("item.CAN_SELECT", "canSelectSort")
                .mapping("item.STATE", "stateSort")
                .mapping("item.ORDER_NUM", "orderNumSort");
        return sqlBuilder.build();
    }
}
