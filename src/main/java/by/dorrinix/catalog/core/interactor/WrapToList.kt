package by.dorrinix.catalog.core.interactor

/**
 * Wraps a single value in a one-element list; the intent builders use it for a back stack that
 * holds just one screen.
 */
fun <T> T.wrapToList(): List<T> = listOf(this)
