/*
 * Wraps any throwable in an Lce.Error tagged with the ResolveUrlEvent class, so a failed
 * resolution can travel as a value.
 */
package by.dorrinix.catalog.screen.streams.list

import by.dorrinix.core.network.Lce
import resolveurl.ResolveUrlEvent

object DetailsErrorMapper : (Throwable) -> Lce<ResolveUrlEvent> {
    override fun invoke(it: Throwable): Lce<ResolveUrlEvent> {
        return Lce.Error(it, ResolveUrlEvent::class.java)
    }
}
