package net.dorrenia.mysmartcampus.ui.order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate = function
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else false

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
