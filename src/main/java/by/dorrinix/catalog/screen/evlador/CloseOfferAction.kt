package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.second.ChangeOfferStatus

private class CloseOfferAction(
        private val presenter: EvlaDorPresenter,
        private val closeReason: ChangeOfferStatus.CloseReason
) : (String) -> Any? {
    /**
     * currentOffer is read when this is invoked, not when it is constructed, and may be null.
     */
    override fun invoke(accessToken: String): Any? {
        return presenter.evlaDorModel.closeEvlaDor(
                accessToken,
                presenter.currentOffer,
                closeReason
        )
    }
}
