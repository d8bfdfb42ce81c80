// Stand-in for JetpackMvvm's screen helper: the screen height in pixels.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
