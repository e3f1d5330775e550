/*
 * Combines the merge and town-update results; for example, true and false gives false.
 */
package by.dorrinix.catalog.core.usecase

import io.reactivex.functions.BiFunction

object ZipMergeCartAndPutTown : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(
        result1: Boolean,
        result2: Boolean
    ) = result1 && result2
}
