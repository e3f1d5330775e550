/*
 * Binds an offer id to the presenter's model, so calling it with an analytics key logs a gallery
 * opening.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

class GalleryOpenLogger internal constructor(private val presenter: SelviVexPresenter,
                                             private val evlaDorId: Long?) : (String) -> Any {
    override fun invoke(analyticsKey: String): Any {
        return presenter.evlaDorModel.logGalleryOpen(analyticsKey, evlaDorId)
    }
}
