/*
 * Footer state in which isError picks error over progress and message is optional error text.
 */
package by.dorrinix.catalog.ui.epoxy

class ErrorOrProgress(
        var isError: Boolean,
        val message: String? = null
)
