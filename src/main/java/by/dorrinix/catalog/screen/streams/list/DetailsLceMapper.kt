/*
 * Wraps each resolved ResolveUrlEvent in an Lce.Data tagged with its class; it is the success
 * counterpart of DetailsErrorMapper.
 */
package by.dorrinix.catalog.screen.streams.list

import by.dorrinix.core.network.Lce
import resolveurl.ResolveUrlEvent

object DetailsLceMapper : (ResolveUrlEvent) -> Lce<ResolveUrlEvent> {
    override fun invoke(it: ResolveUrlEvent): Lce<ResolveUrlEvent> {
        return Lce.Data(ResolveUrlEvent::class.java, it)
    }
}
