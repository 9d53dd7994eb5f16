/*
 * Binds properties under the "commons.dict" prefix to a metric flag and a nested CacheProperties,
 * for example commons.dict.cache.expired-seconds, and fixes the name of the dictionary cache.
 */
package cn.nortalin.dictionary.cache;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.ObjectUtils;

@ConfigurationProperties(prefix = "commons.dict")
@Configuration
public class DictCacheConfiguration {

    /**
     * The name of the one cache that holds every dictionary and item-list entry, both in
     * DictCacheService and in the application service.
     */
    public static final String CacheName = "dict";

    private boolean metric = true;
    
    private CacheProperties cache;

    public CacheProperties getCache() {
        // Creates default settings lazily when nothing was bound, so callers of getCache never get
        // null.
        if(ObjectUtils.isEmpty(cache)) {
            this.cache = new CacheProperties();
        }
        return cache;
    }

    public void setCache(CacheProperties cache) {
        this.cache = cache;
    }

    public boolean isMetric() {
        return metric;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }
}
