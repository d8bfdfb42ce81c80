/*
 * Stores each Boolean it receives in the given MutableState, so Compose observers recompose.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

class DefaultStateHandler(
        private val isDefaultState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        isDefaultState.value = p1
    }
}
