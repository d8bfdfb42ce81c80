/*
 * A centered XPopup dialog that inflates common_dialog_loading and shows msg as its title.
 */
package com.dorrenia.libcommon.ui.dialog

import android.content.Context
import android.widget.TextView
import com.dorrenia.libcommon.R
import com.lxj.xpopup.core.CenterPopupView

class LoadingDialog(context: Context, val msg: String) : CenterPopupView(context) {

    val titileTv: TextView by lazy { findViewById<TextView>(R.id.titileTv) }

    override fun getImplLayoutId(): Int = R.layout.common_dialog_loading

    override fun onCreate() {
        // An empty msg leaves whatever text the layout itself defines.
        if(msg.isNotEmpty()){
            titileTv.text = msg
        }
    }
}
