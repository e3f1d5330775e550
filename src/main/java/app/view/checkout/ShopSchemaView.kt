/*
 * Moxy view for a shop schema: by default commands aren't kept for later views, but showSchema and
 * showMessage each keep only their latest call and replay it when a view attaches.
 */
package app.view.checkout

import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopSchemaView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSchema(sections: List<SchemaSection>, lines: List<Pair<String, String>>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(message: String)
}
