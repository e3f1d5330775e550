package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import by.dorrinix.catalog.core.backend.entity.geo.Towns
import by.dorrinix.catalog.core.backend.model.Lce

/**
 * The lambda, which wraps the loaded towns into the Lce data container.
 */
object TownsLceMapper: Function1<Towns, Lce<Towns>> {
    public override fun invoke(towns: Towns): Lce<Towns> {
        // Only successful loads pass here; errors go through ErrorLceMapper.
        return Lce.data(towns)
    }
}
