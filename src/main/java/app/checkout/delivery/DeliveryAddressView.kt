/*
 * Base view holder for a delivery address card: it looks up the card's views by id, sizes the card
 * against the screen width, and fills the address line from a DeliveryDataModel's userAddress.
 */
package app.checkout.delivery

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import util.ViewUtils
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.payment.feature.base.context
import extensions.roundToPx
import ui.util.gone
import ui.util.show

abstract class DeliveryAddressView : ViewHolderModel() {

    val addressLayout by viewById<View>(R.id.address_layout)

    val moreButton by viewById<ImageView>(R.id.button_more)

    val price by viewById<TextView>(R.id.price)

    val address by viewById<TextView>(R.id.address)

    /**
     * Width is screen width minus a 16dp margin and a side margin of 8dp for pickup or 28dp
     * otherwise, scaled by system display density; e.g. at density 2 on a 1080px screen a
     * non-pickup card is about 1080 - 32 - 56 = 992px wide, with 4dp left padding.
     */
    fun adjustWidth(isPickup: Boolean) {
        val width = ViewUtils.getScreenWidth(context())
        val margin = (Resources.getSystem().displayMetrics.density * 16).roundToPx()
        val sideMargin = ((if (isPickup) 8F else 28F) * Resources.getSystem().displayMetrics.density).roundToPx()
        val layoutParams = itemView.layoutParams
        layoutParams.width = width - margin - sideMargin
        itemView.layoutParams = layoutParams
        if (isPickup) {
            itemView.setPadding(0, 0, 0, 0)
        } else {
            itemView.setPadding((4
                    * Resources.getSystem().displayMetrics.density).roundToPx(), 0, 0, 0)
        }
    }

    fun bindAddress(deliveryAddress: DeliveryDataModel) {
        val item = deliveryAddress.userAddress
        // A null or empty address hides the line even when a city is set; otherwise they join as
        // "city, address".
        if (item.address?.isNotEmpty() == true) {
            val stringBuilder = StringBuilder()
            if (item.city != null)
                stringBuilder.append(item.city).append(", ")

            stringBuilder.append(item.address)
            address.setText(stringBuilder.toString())
            address.show()
        } else {
            address.gone()
        }
    }
}
