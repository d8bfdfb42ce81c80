/*
 * Stores each String it receives in the given MutableState, so Compose observers see the new name.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.compose.runtime.MutableState

class NameStateHandler(private val nameState: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        nameState.value = p1
    }
}
