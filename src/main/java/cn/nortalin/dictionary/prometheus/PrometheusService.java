/*
 * Increments a Micrometer counter named dict_item_total, tagged with dictionary code and item
 * code, so each distinct pair is counted separately.
 */
package cn.nortalin.dictionary.prometheus;

import io.micrometer.core.instrument.Tag;
import io.micrometer.prometheus.PrometheusMeterRegistry;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnClass(name = "io.micrometer.prometheus.PrometheusMeterRegistry")
public class PrometheusService {
    /**
     * Optional injection: without a PrometheusMeterRegistry bean this stays null and counting is
     * skipped.
     */
    @Autowired(required = false)
    private PrometheusMeterRegistry registry;

    public void dictItemCounter(String dictCode,String itemCode){
        if(registry == null) return;
        registry.counter("dict_item_total", Arrays.asList(Tag.of("dictCode", dictCode), Tag.of("itemCode", itemCode))).increment();
    }
}
