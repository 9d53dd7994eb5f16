/*
 * Builds the four dictionary table names by appending fixed suffixes to a configurable prefix.
 */
package cn.nortalin.dictionary.domain.service.impl;

import cn.nortalin.dictionary.domain.service.DictTableService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DictTableServiceImpl implements DictTableService {

    /**
     * Defaults to empty when commons.dict.dictPrefix is unset, which gives names such as
     * _dict_data; a prefix of sys gives sys_dict_data.
     */
    @Value("${commons.dict.dictPrefix:}")
    private String dictPrefix;

    @Override
    public String getDictTableName() {
        return getDictPrefix() + "_dict_data";
    }

    @Override
    public String getDictItemTableName() {
        return getDictPrefix() + "_dict_data_item";
    }

    @Override
    public String getDictItemLanguageTableName() {
        return getDictPrefix() + "_dict_item_language";
    }

    @Override
    public String getComplexDictTreeTableName() {
        return getDictPrefix() + "_dict_complex_tree";
    }

    public String getDictPrefix() {
        return dictPrefix;
    }

    /**
     * Setting the prefix changes every table name returned afterwards.
     */
    public void setDictPrefix(String dictPrefix) {
        this.dictPrefix = dictPrefix;
    }
}
