/*
 * Exception carrying an Int paired with an optional String, which is read back only through
 * getErrorPair; its own message stays null.
 */
package by.dorrinix.catalog.core.api.second

data class CreateEvlaDorError(private val errorPair: Pair<Int, String?>) : Exception() {
    fun getErrorPair() = errorPair
}
