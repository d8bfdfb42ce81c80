// Stand-in for JetpackMvvm's view helpers: a click listener that ignores repeats, and an after-text-changed callback.
package me.hgj.jetpackmvvm.ext.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    // This click time belongs to one listener; JetpackMvvm's clickNoRepeat shares one time across
    // all views.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            action(it)
        }
    }
}

fun EditText.afterTextChange(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = afterTextChanged(s.toString())
    })
}
