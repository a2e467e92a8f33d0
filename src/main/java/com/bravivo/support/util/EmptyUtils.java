/*
 * Null-or-empty test for strings and collections; anything else, including an empty Map or array,
 * counts as not empty.
 */
package com.bravivo.support.util;

import java.util.Collection;

public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        return obj == null
                || (obj instanceof CharSequence && ((CharSequence) obj).length() == 0)
                || (obj instanceof Collection && ((Collection) obj).isEmpty());
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
