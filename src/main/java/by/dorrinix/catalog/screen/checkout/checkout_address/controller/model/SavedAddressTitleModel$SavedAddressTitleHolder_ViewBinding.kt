/*
 * Looks up the add_address view in the source view, casts it to ImageView and stores it on the
 * holder. unbind later clears that field and the stored holder reference.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
class `SavedAddressTitleModel$SavedAddressTitleHolder_ViewBinding`(target: SavedAddressTitleModel.SavedAddressTitleHolder, source: View) : Unbinder {
    var target: SavedAddressTitleModel.SavedAddressTitleHolder? = target

    init {
        target.addAddressButton = Utils.castView(Utils.findRequiredView(source, R.id.add_address, "field 'addAddressButton'"), R.id.add_address, "field 'addAddressButton'", ImageView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        val holder = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null

        holder.addAddressButton = null
    }
}
