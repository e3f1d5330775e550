/*
 * Tells Moxy which fragment property holds the presenter and how to create it. The single
 * PresenterField takes the DI-provided instance, fills in three fragment arguments, and bind
 * stores the presenter in the fragment's presenter property.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus
import extensions.getExtra
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AdminTellenixPromoteFragment$$PresentersBinder` : PresenterBinder<AdminTellenixPromoteFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AdminTellenixPromoteFragment>> {
        val presenters: MutableList<PresenterField<in AdminTellenixPromoteFragment>> = ArrayList(1)
        presenters.add(PresenterFieldBinder())
        return presenters
    }

    inner class PresenterFieldBinder : PresenterField<AdminTellenixPromoteFragment>(
        "presenter",
        null,
        AdminTellenixPromotePresenter::class.java
    ) {
        override fun bind(instance: AdminTellenixPromoteFragment, presenter: MvpPresenter<*>) {
            instance.presenter = presenter as AdminTellenixPromotePresenter
        }

        /**
         * The arguments are copied only when Moxy asks for a new presenter, so a presenter kept
         * across recreation keeps its earlier values. A missing argument leaves its property null,
         * and a null status makes the presenter show the create state.
         */
        override fun providePresenter(instance: AdminTellenixPromoteFragment) =
            instance.presenterLazy.value.apply {
                // The status is read as a TelleNixCardStatus through getExtra; LOYALTY_PERCENT and
                // CASHBACK are read as plain strings.
                cardStatus = instance.arguments?.getExtra(AdminTellenixPromoteFragment.IS_CARD_IN_PENDING_STATE, TelleNixCardStatus::class.java)
                loyaltyPercent = instance.arguments?.getString("LOYALTY_PERCENT")
                cashback = instance.arguments?.getString("CASHBACK")
            }
    }
}
