/*
 * Replacement for the framework's MessageUtils, which no registry serves: written from this
 * project's callers (see README). Looks the code up in the message sources of the context for the
 * request's locale; an unknown code comes back as itself, formatted with the args.
 */
package com.goldgov.nortalin.utils;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class MessageUtils implements ApplicationContextAware {

    private static Collection<MessageSource> messageSources = Collections.emptyList();

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        messageSources = applicationContext.getBeansOfType(MessageSource.class).values();
    }

    public static String getMessage(String code, Object... args) {
        for (MessageSource messageSource : messageSources) {
            String message = messageSource.getMessage(code, args, null, LocaleContextHolder.getLocale());
            if (message != null) {
                return message;
            }
        }
        return args == null || args.length == 0 ? code : MessageFormat.format(code, args);
    }
}
