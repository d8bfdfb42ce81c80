/*
 * Treats a device as a tablet when its screen layout size is LARGE or XLARGE; a null context
 * counts as a phone.
 */
package com.dorrenia.libcommon.util

import android.content.Context
import android.content.res.Configuration

object utils {


    /**
     * 手机或平板判断
     * @param context Context?
     * @return Boolean false是手机 true是平板
     */
    fun isPad(context: Context?): Boolean {
      if (context == null) return false
      return (context.resources.configuration.screenLayout
          and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
