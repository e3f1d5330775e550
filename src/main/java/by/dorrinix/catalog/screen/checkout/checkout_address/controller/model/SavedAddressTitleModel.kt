/*
 * Epoxy model for the saved-addresses title row. Depending on visible, bind either wires the
 * add-address button and shows it, or hides it. A click on the button is reported to listener with
 * false.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.widget.ImageView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class SavedAddressTitleModel() : EpoxyModelWithHolder<SavedAddressTitleModel.SavedAddressTitleHolder>() {

    /**
     * lateinit: it is read only when the button is clicked, so it must be set before the first
     * click or that access throws.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode) lateinit var listener: Listener
    @EpoxyAttribute var visible: Boolean = true

    override fun bind(titleHolder: SavedAddressTitleHolder) {
        if (visible) {
            titleHolder.addAddressButton!!.setOnClickListener {
                listener.onAddAddressClicked(false)
            }

            OnlinerAccount.Type.makeVisible(titleHolder.addAddressButton!!)
        } else {
            OnlinerAccount.Type.makeGone(titleHolder.addAddressButton!!)
        }
    }

    class SavedAddressTitleHolder : BaseEpoxyHolder() {
        @BindView(R.id.add_address) @JvmField var addAddressButton: ImageView? = null
    }

    interface Listener {
        fun onAddAddressClicked(from: Boolean)
    }
}
