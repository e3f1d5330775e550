/*
 * Adapts a Float callback to untyped input by converting each Number argument to Float.
 */
package by.dorrinix.catalog.core.interactor

class FloatListenerAdapter(private val listener: (Float) -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val p1f = (p1 as Number).toFloat()
        this.listener.invoke(p1f)
    }
}
