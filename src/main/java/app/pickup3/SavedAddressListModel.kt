/*
 * Epoxy model that shows a nested, scrollable list of saved addresses. Its holder creates a
 * SavedAddressListController once per inflated view and plugs that controller's adapter into the
 * inner RecyclerView. Each bind then pushes the current listener and address list into that
 * controller. When scrollToSelected is set, bind also moves the inner list toward the first
 * selected address.
 */
package app.pickup3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController
import by.dorrinix.catalog.ui.view.recyclerview.SmoothLayoutManager
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

abstract class SavedAddressListModel : EpoxyModelWithHolder<SavedAddressListModel.SavedAddressListHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var addressList: List<DeliveryDataModel>

    @EpoxyAttribute
    @JvmField
    var scrollToSelected: Boolean = false

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var listener: SavedAddressListController.AddressListener

    override fun getDefaultLayout() = R.layout.view_saved_address_list

    override fun bind(holder: SavedAddressListHolder) {

        // Both calls are skipped while the controller is still null, which is the case only before
        // bindView has run on this holder.
        holder.addressListController?.initListener(listener)
        holder.addressListController?.initAddresses(addressList)

        if (scrollToSelected) {
            // indexOfFirst returns -1 when no address is selected, and takeIf drops it. Otherwise
            // the target is the index plus one, e.g. a selected address at index 2 scrolls to
            // position 3.
            addressList.indexOfFirst { it.isSelected }.takeIf { it > -1 }?.let {
                holder.addressList.scrollToPosition(it + 1)
            }
        }
    }

    class SavedAddressListHolder : ViewHolderModel() {
        val addressList: RecyclerView by bind(R.id.address_list)

        var addressListController: SavedAddressListController? = null

        /**
         * Runs once per inflated view, so the controller and layout manager belong to the holder
         * and are reused across binds.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            this.addressListController = SavedAddressListController()
            this.addressList.layoutManager = SmoothLayoutManager(context())
            this.addressList.adapter = addressListController?.adapter
        }
    }
}
