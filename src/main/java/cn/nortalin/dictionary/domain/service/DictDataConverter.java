/*
 * Converts statically between the DictData entity and its DictDataBean row by copying same-named
 * properties with Spring's BeanUtils.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictData;
import cn.nortalin.dictionary.domain.service.po.DictDataBean;

import org.springframework.beans.BeanUtils;

public final class DictDataConverter {

    private DictDataConverter() {
    }

    public static DictData valueOf(DictDataBean bean) {
        // A missing row yields no entity, so callers can pass a lookup result straight through.
        if (bean == null) {
            return null;
        }
        DictData dictData = new DictData();
        // Only properties that match by name and compatible type are copied.
        BeanUtils.copyProperties(bean, dictData);
        return dictData;
    }

    public static DictDataBean toPO(DictData dictData) {
        DictDataBean bean = new DictDataBean();
        BeanUtils.copyProperties(dictData, bean);
        return bean;
    }
}
