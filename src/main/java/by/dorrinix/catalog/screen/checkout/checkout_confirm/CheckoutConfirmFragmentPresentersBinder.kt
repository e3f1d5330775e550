/*
 * Moxy binder that gives CheckoutConfirmFragment its presenter: it declares one presenter field,
 * supplies new instances from the fragment's Koin-backed presenterLazy, copies the CREDIT_CARD
 * argument into them and assigns the bound presenter to the fragment's field.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import u7.CreditCardEntity

@Suppress("DEPRECATION")
class `CheckoutConfirmFragment$$PresentersBinder` : PresenterBinder<CheckoutConfirmFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CheckoutConfirmFragment>> =
      mutableListOf(PresenterFieldBinder())

  inner class PresenterFieldBinder : PresenterField<CheckoutConfirmFragment>("presenter", null, CheckoutConfirmPresenter::class.java) {
    override fun bind(
      delegate: CheckoutConfirmFragment,
      presenter: MvpPresenter<*>
    ) {
      delegate.presenter = presenter as CheckoutConfirmPresenter
    }

    override fun providePresenter(delegate: CheckoutConfirmFragment): MvpPresenter<*> =
        delegate.presenterLazy.value.apply {
      // Without the argument, the presenter keeps whatever creditCard it already holds.
      delegate.arguments?.getParcelable<CreditCardEntity>("CREDIT_CARD")?.let {
          creditCard = it
      }
    }
  }
}
