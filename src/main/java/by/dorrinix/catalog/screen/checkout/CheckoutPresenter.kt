/*
 * Keeps a payment connection open while the checkout view is attached and starts the flow once.
 * Each attach either adds this presenter to the subscribers of a connection in state 2 or connects
 * with the user id and access token. Destruction disconnects and resets the payment cache.
 */
package by.dorrinix.catalog.screen.checkout

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.payment.centrifuge.CentrifugeClient
import by.dorrinix.catalog.core.payment.centrifuge.SubscriptionListener
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import paymentcache.PaymentCache
import moxy.InjectViewState

@InjectViewState
class CheckoutPresenter(
    private val accountModel: AccountModel,
    private val centrifuge: CentrifugeClient,
    private val dataStore: PaymentCache
): BaseMvpPresenter<CheckoutMvpView>(), SubscriptionListener {

    override fun attachView(view: CheckoutMvpView?) {
        super.attachView(view)

        centrifuge.connection.let { connection ->
            // State 2: reuse the existing connection and only register this listener
            if (connection != null && connection.state == 2) {
                centrifuge.subscribers.add(this)

                return
            }

            // The user id may be null here and is passed through unchanged.
            centrifuge.connect(accountModel.user()?.id, accountModel.accessTokenOrError(), this)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showInitialStep()
    }

    override fun onDestroy() {
        super.onDestroy()

        centrifuge.disconnect(this)

        // Clearing the cards and resetting loaded makes the cache read as not loaded for later
        // use.
        dataStore.cards.clear()
        dataStore.loaded = false
    }
}
