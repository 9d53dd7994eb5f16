/*
 * Builds a single-table select over the item-language table named by DictTableService. Each
 * condition is bound to a paramMap key, and Spring exposes the class as a QueryCreator component.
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
public class DictDataItemLanguageQuery implements QueryCreator {

    @Autowired
    private DictTableService dictTableService;

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // The entity definition is resolved from the table name DictTableService returns each time
        // a query is created.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(dictTableService.getDictItemLanguageTableName()),paramMap);

        // Conditions are ANDed. dictDataId and dictDataIds both target DICT_DATA_ID, as equality
        // and as an IN list. itemValue is a substring CONTAINS match.
        sqlBuilder.where()
                .and("DICT_DATA_ID", ConditionBuilder.ConditionType.EQUALS, "dictDataId")
                .and("DICT_DATA_ID", ConditionBuilder.ConditionType.IN, "dictDataIds")
                .and("item_language", ConditionBuilder.ConditionType.EQUALS, "itemLanguage")
                .and("item_value", ConditionBuilder.ConditionType.CONTAINS, "itemValue")
                .and("dict_item_id",ConditionBuilder.ConditionType.EQUALS,"dictItemId")
        ;

        return sqlBuilder.build();
    }

}
