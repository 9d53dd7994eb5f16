/*
 * Holds the on/off switch and the entry lifetime in seconds for the dictionary cache, defaulting
 * to enabled and 7200 seconds.
 */
package cn.nortalin.dictionary.cache;

import org.springframework.util.ObjectUtils;

public class CacheProperties {

    private boolean enabled = true;

    private int expiredSeconds = 7200;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpiredSeconds(int expiredSeconds) {
        this.expiredSeconds = expiredSeconds;
    }

    public int getExpiredSeconds() {
        // An int is boxed for isEmpty and is never empty, so only 0 is reset to 2*60*60 = 7200; a
        // negative value is returned unchanged.
        if(ObjectUtils.isEmpty(expiredSeconds) || expiredSeconds == 0) {
            expiredSeconds = 2*60*60;
        }
        return expiredSeconds;
    }
}
