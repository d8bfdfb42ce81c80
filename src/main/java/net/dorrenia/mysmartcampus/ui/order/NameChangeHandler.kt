/*
 * Wraps a String callback as a function object that passes each value straight through.
 */
package net.dorrenia.mysmartcampus.ui.order

class NameChangeHandler(private val onNameChanged: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onNameChanged(it)
    }
}
