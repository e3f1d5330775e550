/*
 * Throwable exposing the passed list, uncopied, as errors; a null list stays null.
 */
package api.errors

class MultipleErrorsException(errors: ArrayList<Throwable>?) : Throwable() {
    val errors: List<Throwable>? = errors
}
