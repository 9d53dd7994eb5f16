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
public class DictDataItemByCodeQuery implements QueryCreator {
    @Autowired
    private DictTableService dictTableService;
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        // Only item-table columns are returned. The dictionary table is joined just so rows can be
        // filtered by dictionary code and tenant.
        selectBuilder.bindFields("ddi",beanDefDepository.getEntityDef(dictTableService.getDictItemTableName()).getFieldList());//选择指定字段
        //选择表

        selectBuilder.from("dd",beanDefDepository.getEntityDef(dictTableService.getDictTableName()))
                .innerJoinOn("ddi",beanDefDepository.getEntityDef(dictTableService.getDictItemTableName()),"dictDataId");

        // dictCode and tenantId are matched on the dictionary alias. itemCode, itemName and state
        // are matched on item columns, all as exact equality.
        selectBuilder.where("dd.DICT_CODE", ConditionBuilder.ConditionType.EQUALS, "dictCode")
                .and("dd.TENANT_ID", ConditionBuilder.ConditionType.EQUALS, "tenantId")
                .and("ddi.ITEM_CODE", ConditionBuilder.ConditionType.EQUALS, "itemCode")//等于
                .and("ddi.ITEM_NAME", ConditionBuilder.ConditionType.EQUALS, "itemName")//等于
                .and("ddi.STATE", ConditionBuilder.ConditionType.EQUALS, "state");//等于



        return selectBuilder.build();
    }
}
