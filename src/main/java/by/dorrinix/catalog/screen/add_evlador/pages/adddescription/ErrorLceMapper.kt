package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.backend.entity.geo.Towns
import by.dorrinix.catalog.core.backend.model.Lce

/**
 * The lambda, which wraps the error into the Lce error container.
 */
object ErrorLceMapper: Function1<Throwable, Lce<Towns>> {
    public override fun invoke(towns: Throwable): Lce<Towns> {
        // The error becomes a normal item, so subscribers receive it instead of a stream failure.
        return Lce.error(towns)
    }
}
