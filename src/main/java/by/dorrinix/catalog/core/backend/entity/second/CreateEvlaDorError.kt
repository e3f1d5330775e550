/*
 * An Exception that carries an integer and a string as errorPair.
 */
package by.dorrinix.catalog.core.backend.entity.second

import kotlin.Pair

data class CreateEvlaDorError(
    val errorPair: Pair<Int, String>
) : Exception()
