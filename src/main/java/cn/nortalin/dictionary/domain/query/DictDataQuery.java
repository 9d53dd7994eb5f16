/*
 * Builds a single-table select over the dictionary table named by DictTableService, with
 * AND-combined filters taken from paramMap keys. Ordering is picked through *Sort keys.
 * Dictionaries can be matched by id, code, name substring, open level, item total, tenant or
 * group.
 */
package cn.nortalin.dictionary.domain.query;

import cn.nortalin.dictionary.domain.service.DictTableService;

import com.goldgov.nortalin.dao.definition.BeanDefDepository;
import com.goldgov.nortalin.dao.query.QueryCreator;
import com.goldgov.nortalin.dao.query.QuerySupport;
import com.goldgov.nortalin.dao.sqlbuilder.ConditionBuilder;
import com.goldgov.nortalin.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DictDataQuery implements QueryCreator {

    @Autowired
    private DictTableService dictTableService;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // The entity definition is looked up from the table name on every createQuery call.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(dictTableService.getDictTableName()),paramMap);

        // dictName uses CONTAINS, so a value like "cit" matches any name containing it.
        // DICT_DATA_ID and DICT_CODE each take a single value or an IN list under separate keys.
        // TENANT_ID can be filtered but has no sort key.
        sqlBuilder.where()
                .and("DICT_DATA_ID", ConditionBuilder.ConditionType.EQUALS, "dictDataId")
                .and("DICT_DATA_ID", ConditionBuilder.ConditionType.IN, "dictDataIds")
                .and("DICT_NAME", ConditionBuilder.ConditionType.CONTAINS, "dictName")
                .and("DICT_CODE", ConditionBuilder.ConditionType.EQUALS, "dictCode")
                .and("DICT_CODE", ConditionBuilder.ConditionType.IN, "dictCodes")
                .and("OPEN_LEVEL", ConditionBuilder.ConditionType.EQUALS, "openLevel")
                .and("ITEM_TOTAL", ConditionBuilder.ConditionType.EQUALS, "itemTotal")
                .and("TENANT_ID", ConditionBuilder.ConditionType.EQUALS, "tenantId")
                .and("GROUP_ID", ConditionBuilder.ConditionType.EQUALS, "groupId")
                .orderByDynamic().mapping("DICT_DATA_ID","dictDataIdSort")
                .mapping("DICT_NAME","dictNameSort")
                .mapping("DICT_CODE","dictCodeSort")
                .mapping("OPEN_LEVEL","openLevelSort")
                .mapping("ITEM_TOTAL","itemTotalSort")
                .mapping("GROUP_ID","groupIdSort");

        return sqlBuilder.build();
    }
}
