/*
 * Holds exactly one of four states (data, loading, error or empty), created only through the
 * companion factories, and answers which one it is.
 */
package by.dorrinix.catalog.core.backend.model

class Lce<T> private constructor(
        private val data: T?,
        private val loading: Boolean?,
        private val exception: Throwable?) {
    fun hasData() = data != null
    fun hasError() = exception != null
    /**
     * Empty is told apart by loading being null: the data and error factories set it to false, so
     * only empty() makes this true.
     */
    fun isEmpty() = !hasData() && !hasError() && loading == null
    fun isLoading() = loading == true
    fun data(): T? = data
    fun error(): Throwable? = exception

    companion object {
        @JvmStatic
        fun <L> data(data: L) = Lce<L>(data, false, null)

        @JvmStatic
        fun <L> loading() = Lce<L>(null, true, null)
        @JvmStatic
        fun <L> error(exception: Throwable) = Lce<L>(null, false, exception)
        fun <L> empty() = Lce<L>(null, null, null)
    }
}
