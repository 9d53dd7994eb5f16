/*
 * Converts between the DictDataItemLanguage entity and its DictDataItemLanguageBean row by copying
 * same-named properties with Spring's BeanUtils. A null row maps to a null entity.
 */
package cn.nortalin.dictionary.domain.service;

import cn.nortalin.dictionary.domain.entity.DictDataItemLanguage;
import cn.nortalin.dictionary.domain.service.po.DictDataItemLanguageBean;

import java.util.Objects;

import org.springframework.beans.BeanUtils;

public final class DictDataItemLanguageConverter {

    private DictDataItemLanguageConverter() {
    }

    public static DictDataItemLanguage valueOf(DictDataItemLanguageBean bean) {
        if (bean == null) {
            return null;
        }
        DictDataItemLanguage dictDataItemLanguage = new DictDataItemLanguage();
        // Properties without a same-named, type-compatible counterpart are left unset on the
        // entity.
        BeanUtils.copyProperties(bean, dictDataItemLanguage);
        return dictDataItemLanguage;
    }

    /**
     * Null properties are left out of the bean.
     */
    public static DictDataItemLanguageBean toPOIgnoreNull(DictDataItemLanguage dictDataItemLanguage) {
        DictDataItemLanguageBean bean = new DictDataItemLanguageBean();
        BeanUtils.copyProperties(dictDataItemLanguage, bean);
        bean.values().removeIf(Objects::isNull);
        return bean;
    }
}
