/*
 * Notifies a listener with the status view when it starts and finishes.
 */
package com.dorrenia.libcommon.view

import android.view.View

/**
 * 状态视图开始与结束时的回调
 */
interface StatusCallback {
    fun onStatusStart(status: View)
    fun onStatusFinish(status: View)
}
