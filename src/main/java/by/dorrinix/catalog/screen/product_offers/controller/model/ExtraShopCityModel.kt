/*
 * Declares a view holder whose only view is a text view injected from the layout's text id.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

class ExtraShopCityModel {

    class ExtraShopCityHolder : BaseEpoxyHolder() {
        @BindView(R.id.text)
        lateinit var text: TextView
    }
}
