/*
 * Static checks that return true only when an argument is present and, for strings, lists, maps
 * and SparseArrays, non-empty. Java picks the overload by static type: a single String goes to the
 * generic version, while zero, several or an array of strings use the varargs one.
 */
package net.dorrenia.mysmartcampus.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.List;
import java.util.Map;

/**
 * 功能描述 ：非空判断工具类
 */

public class NotNullUtil {
    /**
     * String类型的数据第一阶段判断
     *
     * @param objs 要判断的实例对象
     * @return true：参数数组中的每一个实例都不为空
     * false:参数数组至少有一个实例不符合规则
     */
    public static  boolean notNull(String... objs) {
        // A call with no arguments arrives as an empty array and yields false.
        if (objs == null || objs.length == 0) {
            return false;
        }
        for (int i = 0; i < objs.length; i++) {
            // TextUtils.isEmpty covers null and "", so ("a", "") fails at index 1.
            if (TextUtils.isEmpty(objs[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 泛型数据第一阶段判断
     *
     * @param obj 要判断的实例对象
     * @return true：参数对象不为空
     * false:参数对象不符合规则
     */
    public static <T> boolean notNull(T obj) {
        // instanceof is false for null, so null reaches the final branch.
        if (obj instanceof String) {
            if (TextUtils.isEmpty((String) obj)) {
                return false;
            }
        } else if (obj instanceof SparseArray) {
            if (obj == null || ((SparseArray) obj).size() == 0) {
                return false;
            }
        } else {
            // Other types, such as a Set or an array, are checked for null only, so empty ones
            // pass.
            if (obj == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * List第一阶段判断
     *
     * @param lt 要判断的实例List对象
     * @return true：参数对象不为空
     * false:参数对象不符合规则
     */
    public static <T> boolean notNull(List<T> lt) {
        // A list holding only null elements still counts as non-empty.
        return lt != null && lt.size() != 0;
    }

    /**
     * Map第一阶段判断
     *
     * @param map 要判断的实例Map对象
     * @return true：参数对象不为空
     * false:参数对象不符合规则
     */
    public static <T, E> boolean notNull(Map<T, E> map) {
        return map != null && map.size() != 0;
    }
}
