/*
 * Registers a reloadable Spring message source that resolves localized messages from the messages
 * bundle in the dictionary i18n classpath folder.
 */
package cn.nortalin.dictionary.i18n;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.stereotype.Component;

@Component
public class NortalinDictionaryMessageSource extends ReloadableResourceBundleMessageSource {

    public NortalinDictionaryMessageSource(){
        setBasename("classpath:cn/nortalin/dictionary/i18n/messages");
    }

}
