/*
 * Binds one Moxy presenter field to the fragment. When Moxy asks for a presenter, it takes the
 * instance from the fragment's Koin provider, seeds it from the fragment arguments and assigns it
 * to the fragment's presenter property.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import price.util.PriceUtils

class `TellenixCardTransationFragment$$PresentersBinder` : PresenterBinder<TellenixCardTransationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TellenixCardTransationFragment>> {
        val presenterBinder = mutableListOf<PresenterField<in TellenixCardTransationFragment>>(
            PresenterFieldBinding()
        )
        return presenterBinder
    }

    inner class PresenterFieldBinding : PresenterField<TellenixCardTransationFragment>(
        "presenter",
        null,
        TellenixCardTransationPresenter::class.java
    ) {
        override fun bind(target: TellenixCardTransationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TellenixCardTransationPresenter
        }

        /**
         * The fill amount is formatted and set only when the argument is present; otherwise the
         * presenter keeps its current amount.
         */
        override fun providePresenter(delegateTarget: TellenixCardTransationFragment): MvpPresenter<*> {
            val ppp = delegateTarget.presenterProvider.value
            delegateTarget.arguments?.getString("fill_amount")?.let {
                ppp.amount = PriceUtils.formatOptionalPrice(it)
            }
            // With no arguments, the tellenix percent defaults to off.
            ppp.useTellenixPercent = delegateTarget.arguments?.getBoolean("from_profile", false) ?: false
            return ppp
        }
    }
}
