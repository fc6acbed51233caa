/*
 * Stand-in for the platform library's MessageAccessor, written from its callers in this project:
 * the text for a code from classpath messages*.properties, else the default text.
 */
package org.hzero.core.message;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

public class MessageAccessor {

    private static final ResourceBundleMessageSource MESSAGE_SOURCE = new ResourceBundleMessageSource();

    static {
        MESSAGE_SOURCE.setBasename("messages");
        MESSAGE_SOURCE.setDefaultEncoding("UTF-8");
    }

    public static Message getMessage(String code, String defaultDesc, Locale locale) {
        return new Message(MESSAGE_SOURCE.getMessage(code, null, defaultDesc, locale));
    }
}
