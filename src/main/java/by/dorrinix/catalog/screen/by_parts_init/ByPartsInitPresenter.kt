/*
 * Holds the URL set by the activity and asks the view to load it on first attach, so `url` must be
 * set first.
 */
package by.dorrinix.catalog.screen.by_parts_init

import by.dorrinix.catalog.core.payment.centrifuge.SubscriptionListener
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class ByPartsInitPresenter : BaseMvpPresenter<ByPartsInitView>(), SubscriptionListener {

    lateinit var url: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.loadUrl(url)
    }
}
