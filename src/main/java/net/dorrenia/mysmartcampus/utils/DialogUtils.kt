/*
 * Shows a confirm dialog that neither back press nor an outside tap can dismiss, so the user must
 * choose a button; null button texts fall back to 取消 and 确定.
 */
package net.dorrenia.mysmartcampus.utils

import android.content.Context
import com.lxj.xpopup.XPopup

fun showConfirm(
    context: Context,
    title: String? = "",
    content: String? = "",
    cancelBtnText: String? = "取消",
    confirmBtnText: String? = "确定",
    isHideCancel: Boolean = false,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    XPopup.Builder(context)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .asConfirm(
            title, content, cancelBtnText ?: "取消", confirmBtnText ?: "确定",
            {
                onConfirm.invoke()
            }, {
                onCancel.invoke()
            },
            isHideCancel
        )
        .show()
}
