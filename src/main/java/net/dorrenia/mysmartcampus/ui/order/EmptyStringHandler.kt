/*
 * Acts as a shared String callback that ignores every value it gets.
 */
package net.dorrenia.mysmartcampus.ui.order

object EmptyStringHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
