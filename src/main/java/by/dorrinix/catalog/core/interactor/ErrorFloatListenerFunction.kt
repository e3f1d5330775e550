/*
 * Error callback that reports 0 to a float listener and ignores the throwable.
 */
package by.dorrinix.catalog.core.interactor

internal class ErrorFloatListenerFunction(private val listener: Function1<Float, Unit>) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        listener.invoke(0f)
    }
}
