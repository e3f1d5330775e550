/*
 * Calls upEvlaDor on the presenter's model with the incoming string and the EvlaDor bound at
 * construction, and returns its result.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

class UpEvlaDorFunction(private val presenter: SelviVexPresenter, private val evlaDor: EvlaDor) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return presenter.evlaDorModel.upEvlaDor(data as String, evlaDor)
    }

}
