/*
 * Turns a startup failure caused by a missing bean into a readable Spring Boot failure analysis,
 * but only when the missing type is DictTableService or one of its subtypes. For any other missing
 * bean type it returns null.
 */
package cn.nortalin.dictionary.analyzer;

import cn.nortalin.dictionary.domain.service.DictTableService;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.diagnostics.FailureAnalysis;
import org.springframework.boot.diagnostics.analyzer.AbstractInjectionFailureAnalyzer;

public class MissingDictTableServiceFailureAnalyzer extends AbstractInjectionFailureAnalyzer<NoSuchBeanDefinitionException> {

    @Override
    protected FailureAnalysis analyze(Throwable rootFailure, NoSuchBeanDefinitionException cause, String description)
    {
        // isAssignableFrom is true when the requested bean type is DictTableService itself or a
        // subtype of it.
        if(DictTableService.class.isAssignableFrom(cause.getBeanType())){
            return new FailureAnalysis("当前启用了数据字典模块，但上下文中缺少必要的相关实现类。",
                    "请实现" + DictTableService.class.getName()
                            + "接口，并定义为一个Spring的Bean对象，并放到可扫描到的路径中。",cause);
        }
        // A null analysis tells Spring Boot that this analyzer does not apply, so other analyzers
        // get to report the failure.
        return null;
    }
}
