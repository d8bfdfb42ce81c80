/*
 * Stores each String it receives in the given MutableState, replacing the previous detail text.
 */
package net.dorrenia.mysmartcampus.ui.order

class DetailStateHandler(
        private val detailState: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        detailState.value = p1
    }
}
