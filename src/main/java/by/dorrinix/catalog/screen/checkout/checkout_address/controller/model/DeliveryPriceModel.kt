/*
 * Wraps a holder that binds one text view, first_line, by resource id; the outer class itself has
 * no binding code.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

open class DeliveryPriceModel {

    class DeliveryPriceHolder : BaseEpoxyHolder() {
        @BindView(R.id.first_line)
        lateinit var firstLine: TextView
    }

}
