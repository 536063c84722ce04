/*
 * Null and emptiness checks, overloaded by argument type so the static type at the call site picks
 * the rule. Arrays and collections are empty at length zero, strings when blank after trimming,
 * and Long values when null or zero.
 */
package com.jalvivio.zyp.mycar.util;

import java.util.Collection;

/**
 * 判断是否为空
 */

public class NullUtil {

    public static boolean isEmpty(Object object) {
        return object == null;
    }

    /**
     * 判断是否数组为空
     *
     * @param objectArray
     * @return 是否为空
     */
    public static boolean isEmpty(Object[] objectArray) {
        return objectArray == null || objectArray.length == 0;
    }

    /**
     * 判断集合是否为空
     *
     * @param collection
     * @return
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() <= 0;
    }

    /**
     * 判断字节数组是否为空
     *
     * @param buffer
     * @return 是否为空
     */
    public static boolean isEmpty(byte[] buffer) {
        return buffer == null || buffer.length == 0;
    }

    /**
     * 判断字符串是否为空
     *
     * @param string 传入的参数
     * @return 是否为空
     */
    public static boolean isEmpty(String string) {
        try {

            // trim strips leading and trailing characters up to the space character, so " \t"
            // counts as empty while "a " does not.
            if (string == null || string.trim().length() == 0) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isEmpty(Long apartmentId) {
        // Unboxes to compare with zero, so both null and 0L count as empty; any other id, negative
        // ones included, does not.
        return apartmentId == null || apartmentId == 0;
    }

    public static boolean isEmptys(String str) {
        try {
            // Also treats the literal text "null" as empty, but only when untrimmed: " null" stays
            // non-empty.
            if (str == null || str.trim() == null || str.trim().length() == 0 || str.equals("null")) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
