/*
 * Shows a save button for an Epoxy list whose label and click action depend on createAddressType.
 * bind picks one of four labels and sets a click handler that reports an edit or a save to
 * SaveUserDataListener.
 */
package app.userdata

import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

abstract class SaveUserDataModel :
    EpoxyModelWithHolder<SaveUserDataModel.SaveUserDataHolder>() {

    /**
     * Not hashed, so swapping the listener does not make Epoxy rebind; the click handler reads
     * this model's listener at tap time, and with no listener a tap does nothing.
     */
    @EpoxyAttribute(hash = false)
    @JvmField var listener: SaveUserDataListener? = null

    /**
     * Part of the hash, so a new type makes Epoxy rebind and refresh the button label.
     */
    @EpoxyAttribute
    @JvmField var createAddressType: AddressScreenType? = null

    override fun getDefaultLayout() = R.layout.view_save_user_data

    /**
     * A null or unlisted createAddressType falls back to the generic save label.
     */
    override fun bind(holder: SaveUserDataHolder) {
        when (createAddressType) {
            AddressScreenType.EDIT_ADDRESS ->
                holder.saveButton.text = holder.context.getString(R.string.edit_user_data)

            AddressScreenType.CREATE_FIRST_ADDRESS ->
                holder.saveButton.text = holder.context.getString(R.string.save_user_first_data)

            AddressScreenType.CREATE_FIRST_PRIME ->
                holder.saveButton.text = holder.context.getString(R.string.save_user_prime_address)

            else -> holder.saveButton.text = holder.context.getString(R.string.save_user_data)
        }

        // createAddressType is read at click time, not at bind time. Only EDIT_ADDRESS calls
        // onEditClicked; every other value, including null, calls onSaveClicked.
        holder.saveButton.setOnClickListener {
            if (createAddressType == AddressScreenType.EDIT_ADDRESS) {
                listener?.onEditClicked()
            }
            else {
                listener?.onSaveClicked()
            }
        }
    }

    /**
     * Each tap calls at most one of these.
     */
    interface SaveUserDataListener {
        fun onSaveClicked()
        fun onEditClicked()
    }

    class SaveUserDataHolder : ViewHolderModel() {
        internal val saveButton : Button by viewById(R.id.save_data)
    }
}
