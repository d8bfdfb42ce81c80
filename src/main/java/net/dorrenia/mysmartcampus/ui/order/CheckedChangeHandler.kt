/*
 * Wraps a Boolean callback as a function object that passes each value straight through.
 */
package net.dorrenia.mysmartcampus.ui.order

class CheckedChangeHandler(private val onCheckedChange: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onCheckedChange(it)
    }
}
