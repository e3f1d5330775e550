/*
 * Forwards a click on an address action view to the listener. The action type is fixed at
 * construction and decides between delete and edit, and the listener always gets the model's user
 * address.
 */
package app.pickup3

import android.view.View
import app.checkout.delivery.DeliveryAddressListener
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel

class AddressActionClickListener(private val clickListener: DeliveryAddressListener,
                                 private val dataModel: DeliveryDataModel,
                                 private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any actionType other than ACTION_DELETE, including unknown values, ends up calling
        // onAddressEdit.
        when (actionType) {
            ACTION_DELETE -> clickListener.onAddressDelete(dataModel.userAddress)
            ACTION_EDIT -> clickListener.onAddressEdit(dataModel.userAddress)
            else -> clickListener.onAddressEdit(dataModel.userAddress)
        }
    }

    companion object {
        const val ACTION_DELETE = 0
        const val ACTION_EDIT = 1
    }
}
