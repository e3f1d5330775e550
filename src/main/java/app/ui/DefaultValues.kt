/*
 * Holds the integer default 0; initializing the object also constructs a b_2.
 */
package app.ui

object DefaultValues {
    const val defaultValue = 0

    init {
        com.jakewharton.rxrelay2.b_2<Any>()
    }
}
