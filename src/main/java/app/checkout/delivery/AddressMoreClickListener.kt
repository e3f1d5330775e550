package app.checkout.delivery

import android.view.View
import android.widget.PopupMenu
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import util.ViewUtils

/**
 * The address row's more button: opens the address menu anchored on it. Its item clicks go to
 * AddressMenuItemListener with the same row, address and listener.
 */
class AddressMoreClickListener(
    private val owner: DeliveryAddressView,
    private val model: DeliveryDataModel,
    private val listener: DeliveryAddressListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewUtils.getContext(owner).apply {
            PopupMenu(this, owner.moreButton).apply {
                inflate(R.menu.address_more_menu)
                setOnMenuItemClickListener(AddressMenuItemListener(owner, model, listener))
                show()
            }
        }
    }
}
