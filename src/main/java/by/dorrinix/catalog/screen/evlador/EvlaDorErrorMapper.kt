package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.Lce

/**
 * Wraps any throwable as an error result tagged with the EvlaDor type.
 */
object EvlaDorErrorMapper : (Throwable) -> Lce<EvlaDor> {
    override fun invoke(error: Throwable): Lce<EvlaDor> = Lce.Error(error, EvlaDor::class.java)
}
