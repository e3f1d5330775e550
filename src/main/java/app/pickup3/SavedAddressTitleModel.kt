/*
 * Epoxy model for the saved-address section title. Depending on showAddButton, it either shows an
 * add button wired to the listener or hides it.
 */
package app.pickup3

import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class SavedAddressTitleModel : EpoxyModelWithHolder<SavedAddressTitleModel.SavedAddressTitleHolder>() {

    interface SavedAddressTitleListener {
        fun onAddButtonVisibilityChanged(visible: Boolean)
    }

    override fun getDefaultLayout() = R.layout.view_saved_address_title

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var listener: SavedAddressTitleListener

    /**
     * Defaults to true, so the add button is shown unless the model turns it off.
     */
    @EpoxyAttribute
    @JvmField
    var showAddButton: Boolean = true

    override fun bind(titleHolder: SavedAddressTitleHolder) {
        if (showAddButton) {
            // Each click calls onAddButtonVisibilityChanged with true. Nothing in this model ever
            // passes false.
            titleHolder.addAddressButton.setOnClickListener {
                listener.onAddButtonVisibilityChanged(true)
            }
            titleHolder.addAddressButton.show()
        } else titleHolder.addAddressButton.gone()
    }

    class SavedAddressTitleHolder : ViewHolderModel() {
        internal val addAddressButton: ImageView by bind(R.id.add_address)
    }
}
