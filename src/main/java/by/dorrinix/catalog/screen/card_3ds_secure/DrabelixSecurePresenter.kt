/*
 * On first view attach, the presenter asks the view to load urlSecure. It then subscribes a
 * DrabelixSecureStatusConsumer holding this presenter to EventBus.publisher, and that subscription
 * is disposed on DESTROY.
 */
package by.dorrinix.catalog.screen.card_3ds_secure

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import eventbus.EventBus
import moxy.InjectViewState

@InjectViewState
internal class DrabelixSecurePresenter : BaseMvpPresenter<DrabelixSecureView>() {

    lateinit var urlSecure: String

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.loadUrl(urlSecure)
        val disposable =
            EventBus.publisher.subscribe(DrabelixSecureStatusConsumer(this))
        addDisposableForEvent(disposable, Lifecycle.DESTROY)
    }
}
