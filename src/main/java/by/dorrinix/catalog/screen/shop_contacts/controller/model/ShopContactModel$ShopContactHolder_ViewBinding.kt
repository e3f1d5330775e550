/*
 * Binds the views of a ShopContactHolder from an inflated row and clears them again. The
 * constructor looks up the image, text and divider by id, and fails if any is missing or has the
 * wrong type. unbind nulls the same three fields so the holder stops referencing the row.
 */
package by.dorrinix.catalog.screen.shop_contacts.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `ShopContactModel$ShopContactHolder_ViewBinding`(
        var target: ShopContactModel.ShopContactHolder?,
        source: View) : Unbinder {

    init {
        target!!.contactImage = Utils.castView<ImageView>(Utils.findRequiredView(source, R.id.contact_image, "field 'contactImage'"), R.id.contact_image, "field 'contactImage'", ImageView::class.java)
        target!!.contactText = Utils.castView<TextView>(Utils.findRequiredView(source, R.id.contact_text, "field 'contactText'"), R.id.contact_text, "field 'contactText'", TextView::class.java)
        target!!.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'")
    }

    override fun unbind() {
        // A second unbind call throws, because the first call has already nulled target.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.contactImage = null
        target.contactText = null
        target.divider = null
    }
}
