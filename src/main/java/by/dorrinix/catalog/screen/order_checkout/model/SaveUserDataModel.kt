/*
 * Draws the save button of the checkout user-data form as an Epoxy model. bind picks the button
 * label from addressType and sends clicks to the listener, so listener must be set before bind
 * runs.
 */
package by.dorrinix.catalog.screen.order_checkout.model

import android.widget.Button

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.order_checkout.address.CreateAddressType
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SaveUserDataModel : EpoxyModelWithHolder<SaveUserDataModel.SaveUserDataHolder>() {

	lateinit var listener: Listener
	var addressType: CreateAddressType? = null

	override fun bind(holder: SaveUserDataHolder) {
		// A null addressType, or any value other than the two named here, falls through to the
		// generic save label.
		holder.saveButton.text = when(addressType) {
			CreateAddressType.EDIT_ADDRESS -> holder.context.getString(R.string.edit_user_data)
			CreateAddressType.CREATE_FIRST_ADDRESS -> holder.context.getString(R.string.save_user_first_data)
			else -> holder.context.getString(R.string.save_user_data)
		}
		holder.saveButton.setOnClickListener { listener.onSaveClick() }
	}

	class SaveUserDataHolder : BaseEpoxyHolder() {

		@BindView(R.id.save_data)
		lateinit var saveButton: Button

	}

	interface Listener {
		fun onSaveClick()
		fun onCancel()
	}

}
