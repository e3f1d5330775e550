/*
 * Nests an Epoxy view holder whose otherPaymentsClick method ButterKnife calls when the
 * other_payments view is tapped.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import butterknife.OnClick

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

open class OtherPaymentsModel {

    class OtherPaymentsHolder : BaseEpoxyHolder() {

        @OnClick(R.id.other_payments)
        fun otherPaymentsClick() {
        }
    }
}
