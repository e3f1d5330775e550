/*
 * Presenter that, on the first view attach, calls showProgress so the guest checkout shows its
 * current step.
 */
package by.dorrinix.catalog.screen.checkout_guest

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class CheckoutGuestPresenter : BaseMvpPresenter<CheckoutGuestView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showProgress()
    }
}
