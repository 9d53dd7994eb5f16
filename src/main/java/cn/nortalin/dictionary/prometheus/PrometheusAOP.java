/*
 * Counts dictionary item lookups for Prometheus by intercepting two DictDataApplicationService
 * methods after they return. When metrics are enabled in DictCacheConfiguration, the first two
 * call arguments are passed on as dictionary code and item code to PrometheusService, which
 * increments a tagged counter.
 */
package cn.nortalin.dictionary.prometheus;

import cn.nortalin.dictionary.cache.DictCacheConfiguration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

@Aspect
@Component
@ConditionalOnClass(name = "io.micrometer.prometheus.PrometheusMeterRegistry")
public class PrometheusAOP {

    private static final Logger log = LoggerFactory.getLogger(PrometheusAOP.class);

    @Autowired
    private PrometheusService prometheusService;
    @Autowired
    private DictCacheConfiguration dictCacheConfiguration;

    /**
     * Both pointcuts match only three-argument public methods, so args[0] and args[1] exist
     * whenever the advice runs.
     */
    @Pointcut("execution(public * cn.nortalin.dictionary.application.DictDataApplicationService.getDictItem(*,*,*))")
    public void getDictItem() {};

    @Pointcut("execution(public * cn.nortalin.dictionary.application.DictDataApplicationService.getDictDataItemList(*, *, *))")
    public void getDictItemList() {};

    public void beforeTest(JoinPoint joinPoint) {
        if(!dictCacheConfiguration.isMetric()) return;
        Object[] objects = joinPoint.getArgs();
        prometheusService.dictItemCounter((String) objects[0], (String)objects[1]);
    }

    /**
     * Runs only when the intercepted call returns normally, so lookups that throw are not counted.
     */
    @AfterReturning(pointcut = "getDictItem()||getDictItemList()")
    public void doAfterReturning(JoinPoint joinPoint) throws Throwable {
        if(!dictCacheConfiguration.isMetric()) return;
        Object[] args = joinPoint.getArgs();

        // ObjectUtils.isEmpty is true for null and for an empty string, so calls without an item
        // code add nothing; the casts assume both arguments are Strings.
        if(!ObjectUtils.isEmpty(args[1])){
            prometheusService.dictItemCounter((String) args[0], (String)args[1]);
        }
    }

}
