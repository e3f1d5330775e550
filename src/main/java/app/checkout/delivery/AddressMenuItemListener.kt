/*
 * Shows the actions of an address's overflow menu. Picking delete opens a confirmation dialog
 * whose positive button passes the model's userAddress to onAddressDelete. Picking edit passes it
 * straight to onAddressEdit. ClickHandler case 0 creates this listener when the more button is
 * tapped.
 */
package app.checkout.delivery

import android.content.DialogInterface
import android.view.MenuItem
import android.widget.PopupMenu
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.ui.custom_dialog.CustomDialog
import util.ViewUtils

class AddressMenuItemListener(
    val owner: DeliveryAddressView,
    val model: DeliveryDataModel,
    val addressClickListener: DeliveryAddressListener

) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // Deletion waits for the dialog's positive button; the negative button only closes the
            // dialog, so nothing is deleted then.
            R.id.delete -> ViewUtils.getContext(owner).apply {
                with(CustomDialog.Builder(this)) {
                    setTitle(R.string.delivery_address_delete_dialog_title)
                    setPositiveButton(R.string.delivery_address_delete_dialog_positive,
                            DialogInterface.OnClickListener { _, _ ->
                                addressClickListener.onAddressDelete(model.userAddress)
                            })
                    setNegativeButton(R.string.delivery_address_delete_dialog_negative)
                    build().show()
                }
            }

            R.id.edit -> {
                addressClickListener.onAddressEdit(model.userAddress)
            }
        }

        // Returns true for every item, ids other than delete and edit included, so each click
        // counts as handled.
        return true
    }

}
