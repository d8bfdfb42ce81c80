/*
 * Wraps a lambda as a LiveData Observer that passes each changed value to it, with equality and
 * hashing taken from the wrapped lambda.
 */
package net.dorrenia.mysmartcampus.ui.order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal; hashCode
     * uses the same delegate so the two stay consistent.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.functionDelegate
    } else false

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
