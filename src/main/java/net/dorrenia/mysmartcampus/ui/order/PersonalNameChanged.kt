/*
 * Callback that stores each new personal-name string in shared state.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

/**
 * 个人名称已改变
 */
class PersonalNameChanged(
    private val personalName : MutableState<String>,
    private val isPersonalNameError : MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        personalName.value = it
        // Any edit clears the error flag, which hides an error already shown.
        isPersonalNameError.value = false
    }
}
