/*
 * Stores each String it receives in the given MutableState, replacing the previous phone text.
 */
package net.dorrenia.mysmartcampus.ui.order

class PhoneStateHandler(
        private val phoneState: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        phoneState.value = p1
    }
}
