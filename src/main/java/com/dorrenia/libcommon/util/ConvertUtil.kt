/*
 * Converts sizes between dp, sp and pixels using the system display metrics: dp uses density and
 * sp uses scaledDensity. Each function multiplies or divides by that factor, adds 0.5 and
 * truncates to Int, which rounds to nearest for non-negative values.
 */
package com.dorrenia.libcommon.util

import android.content.res.Resources

object ConvertUtil {


    /**
     * dp转换成px
     * @receiver dp值
     * @return px值
     */
    fun Int.dp2px(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        // At density 2.0, 15 dp gives 15 * 2 + 0.5 = 30.5, truncated to 30; at density 1.5 it
        // gives 22.5 + 0.5 = 23.
        return (this * scale + 0.5f).toInt()
    }

    fun Int.px2dp(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        // Negative inputs truncate toward zero, so -3 px at density 2 gives -1.5 + 0.5 = -1.
        return (this / scale + 0.5f).toInt()
    }

    /**
     * dp转换成px
     * @receiver dp值
     * @return px值
     */
    fun Float.dp2px(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        return (this * scale + 0.5f).toInt()
    }

    /**
     * px转换成dp
     *
     * @receiver px值
     *
     * @return dp值
     */
    fun Float.px2dp(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        return (this / scale + 0.5f).toInt()
    }

    /**
     * sp转换成px
     * @receiver sp值
     * @return px值
     */
    fun Int.sp2px(): Int {
        // scaledDensity follows the user's font size setting, so the same sp value yields more
        // pixels with larger system text.
        val scale: Float = Resources.getSystem().getDisplayMetrics().scaledDensity
        return (this * scale + 0.5f).toInt()
    }

    /**
     * px转换成sp
     * @receiver px值
     * @return sp值
     */
    fun Int.px2sp(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().scaledDensity
        return (this / scale + 0.5f).toInt()
    }

    fun Float.sp2px(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().scaledDensity
        return (this * scale + 0.5f).toInt()
    }

    fun Float.px2sp(): Int {
        val scale: Float = Resources.getSystem().getDisplayMetrics().scaledDensity
        return (this / scale + 0.5f).toInt()
    }

}
