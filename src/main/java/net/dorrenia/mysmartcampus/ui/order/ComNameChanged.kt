/*
 * Callback that stores each new company-name string in shared state.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

/**
 * 单位名称已改变
 */
class ComNameChanged(
    private val comName : MutableState<String>,
    private val isComNameError : MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        comName.value = it
        // Any edit clears the error flag, which hides an error already shown.
        isComNameError.value = false
    }
}
