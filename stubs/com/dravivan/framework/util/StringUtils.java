/* Stand-in for the maker's framework jar, which no registry serves: only the members called here. */
package com.dravivan.framework.util;

public class StringUtils {

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
