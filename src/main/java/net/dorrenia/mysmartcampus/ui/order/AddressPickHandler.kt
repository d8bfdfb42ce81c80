/*
 * Wraps a no-argument callback as a function object that only forwards the call.
 */
package net.dorrenia.mysmartcampus.ui.order

class AddressPickHandler(private val onAddressPick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAddressPick()
    }
}
