/*
 * Connects CheckoutPaymentFragment to moxy with one presenter field named "presenter". The
 * instance comes from the fragment's presenterLazy, and after binding it is written back into the
 * fragment's presenter property.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CheckoutPaymentFragment$$PresentersBinder` : PresenterBinder<CheckoutPaymentFragment>() {
	public override fun getPresenterFields():MutableList<PresenterField<in CheckoutPaymentFragment>> =mutableListOf(PresenterFieldBinding())
	inner class PresenterFieldBinding : PresenterField<CheckoutPaymentFragment>("presenter",null,CheckoutPaymentPresenter::class.java){
		public override fun providePresenter(delegateView:CheckoutPaymentFragment):MvpPresenter<*> =delegateView.presenterLazy.value
		public override fun bind(delegateView:CheckoutPaymentFragment,presenter:MvpPresenter<*>){
			delegateView.presenter=(presenter as CheckoutPaymentPresenter)
		}
	}
}
