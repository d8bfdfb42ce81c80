/*
 * Wraps a String callback as a function object that passes each value straight through.
 */
package net.dorrenia.mysmartcampus.ui.order

class PhoneChangeHandler(private val onPhoneChanged: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onPhoneChanged(it)
    }
}
