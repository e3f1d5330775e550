/*
 * Epoxy model for a saved address that cannot be used for courier delivery. It always shows the
 * not-supported price text and the address, and it wires the more button to
 * AddressMoreClickListener. The message and the bottom button label are chosen from the address
 * flags. The bottom button is wired to AddressActionClickListener with ACTION_DELETE.
 */
package app.pickup3

import android.widget.Button
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import app.checkout.delivery.AddressMoreClickListener
import app.checkout.delivery.DeliveryAddressListener
import app.checkout.delivery.DeliveryAddressView

abstract class SavedNotValidAddressModel : EpoxyModelWithHolder<SavedNotValidAddressModel.SavedNotValidAddressHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var deliveryDataModel: DeliveryDataModel

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var addressClickListener: DeliveryAddressListener

    @EpoxyAttribute
    @JvmField
    var singleAddress: Boolean = false

    override fun getDefaultLayout() = R.layout.view_saved_not_valid_address

    override fun bind(holder: SavedNotValidAddressHolder) {

        holder.moreButton.setOnClickListener(AddressMoreClickListener(holder, deliveryDataModel, addressClickListener))
        holder.adjustWidth(singleAddress)
        holder.price.text = holder.context().getString(R.string.delivery_address_not_supported_courier)

        holder.bindAddress(deliveryDataModel)

        // The local names are crossed: isOldAddressType holds deliveryDataModel.isPrime, while
        // isMigratedAddress holds deliveryDataModel.isOldAddressType.
        val isOldAddressType = deliveryDataModel.isPrime
        val userAddress = deliveryDataModel.userAddress
        val isMigratedAddress = deliveryDataModel.isOldAddressType

        // The migrated flag is checked first. Otherwise the coordinates text is set only when the
        // coordinates are null and isPrime is true. If neither holds, the message keeps whatever
        // text it already had.
        if (isMigratedAddress) {
            holder.oldAddressMessage.setText(R.string.delivery_address_migration_message)
        } else if (userAddress.coordinates == null && isOldAddressType) {
            holder.oldAddressMessage.setText(R.string.delivery_address_coordinates_unavailable)
        }

        // The button label follows the same two cases, in the same order, as the message above.
        if (isMigratedAddress) {
            holder.oldAddressButton.setText(R.string.delivery_address_check_old_address)
        } else if (userAddress.coordinates == null && isOldAddressType) {
            holder.oldAddressButton.setText(R.string.delivery_address_menu_edit)
        }

        // The click reaches onAddressDelete whatever label the button shows.
        holder.oldAddressButton.setOnClickListener(AddressActionClickListener(addressClickListener, deliveryDataModel, AddressActionClickListener.ACTION_DELETE))

    }

    class SavedNotValidAddressHolder : DeliveryAddressView() {
        val oldAddressMessage: TextView by bind(R.id.old_address_message)

        val oldAddressButton: Button by bind(R.id.button_cart)
    }
}
