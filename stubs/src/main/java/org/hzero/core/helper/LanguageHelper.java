/*
 * Stand-in for the platform library's LanguageHelper, written from its callers in this project:
 * the locale of the current call.
 */
package org.hzero.core.helper;

import java.util.Locale;

import org.springframework.context.i18n.LocaleContextHolder;

public class LanguageHelper {

    public static Locale locale() {
        return LocaleContextHolder.getLocale();
    }
}
