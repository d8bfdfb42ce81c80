/*
 * Stores each new email string in shared state, with no error flag to reset.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

/**
 * 电子邮件已改变
 */
class EmailChanged(
    private val email : MutableState<String>
) : (String) -> Unit{
    override fun invoke(it: String) {
        email.value = it
    }
}
