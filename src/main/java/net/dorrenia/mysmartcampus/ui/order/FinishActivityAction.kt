/*
 * Serves as a no-argument action that closes the given AddressEditActivity when invoked.
 */
package net.dorrenia.mysmartcampus.ui.order

class FinishActivityAction(private val activity: AddressEditActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
