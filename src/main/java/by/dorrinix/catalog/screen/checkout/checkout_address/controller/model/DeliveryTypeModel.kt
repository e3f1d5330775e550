/*
 * Wraps a holder that binds only the delivery_address_container view; the outer class has no
 * binding logic.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder

open class DeliveryTypeModel {

    class DeliveryTypeHolder : BaseEpoxyHolder() {
        @BindView(R.id.delivery_address_container)
        lateinit var deliveryAddressContainer: View
    }
}
