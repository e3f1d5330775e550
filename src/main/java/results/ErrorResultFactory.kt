package results

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.core.network.Lce
import by.dorrinix.core.network.NetworkResult

/**
 * Turns a stream's failure into an error result, so the stream goes on with a value instead of
 * ending. The class argument only names the result's value type. A null value (or error) fails like a
 * null-checked Kotlin parameter, with name in the message.
 */
object ErrorResultFactory {

    fun <T> create(value: Any?, name: String, error: Throwable?, type: Class<in T>): NetworkResult<T> {
        if (value == null || error == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        }
        return NetworkResult.Error(error)
    }

    /** The same failure as an [Lce] error, for the streams that carry Lce states. */
    fun <T> createLce(value: Any?, name: String, error: Throwable?, type: Class<in T>): Lce<T> {
        if (value == null || error == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $name")
        }
        return Lce.Error(error, type)
    }

    fun <T> createError(value: Any?, name: String, error: Throwable?, type: Class<in T>): NetworkResult<T> =
        create(value, name, error, type)

    fun <T> errorOf(value: Any?, name: String, error: Throwable?, type: Class<in T>): NetworkResult<T> =
        create(value, name, error, type)

    fun <T> errorResult(value: Any?, name: String, error: Throwable?, type: Class<in T>): NetworkResult<T> =
        create(value, name, error, type)

    fun <T> toErrorResult(value: Any?, name: String, error: Throwable?, type: Class<in T>): NetworkResult<T> =
        create(value, name, error, type)

    /** Replaces every match of the regular expression [pattern] in [input] with [replacement]. */
    fun replace(pattern: String, input: CharSequence, replacement: String): String =
        Regex(pattern).replace(input, replacement)

    /** Lays the list out as a vertical list. */
    fun setupRecycler(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
