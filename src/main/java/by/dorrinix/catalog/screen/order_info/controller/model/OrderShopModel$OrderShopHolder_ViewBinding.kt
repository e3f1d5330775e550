/*
 * Binds the views of a shop row to the fields of an OrderShopHolder and later clears them. The
 * constructor looks up each required view by id in the source view, casts it to the widget type
 * the field expects, and stores it on the holder. unbind nulls the same seven fields. The holder
 * reference is kept only until unbind, so unbind works once per instance.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `OrderShopModel$OrderShopHolder_ViewBinding`(target: OrderShopModel.OrderShopHolder, source: View) : Unbinder {
    /**
     * Stays non-null while the bindings are live, and unbind uses it to detect a repeated call.
     */
    var target: OrderShopModel.OrderShopHolder? = null

    init {
        this.target = target

        // Each lookup passes a field description, so a missing id or a wrong widget type fails
        // with an error naming that field.
        target.shopIcon = Utils.castView(Utils.findRequiredView(source, R.id.shop_icon, "field 'shopIcon'"), R.id.shop_icon, "field 'shopIcon'", ImageView::class.java)
        target.shopReview = Utils.castView(Utils.findRequiredView(source, R.id.shop_review, "field 'shopReview'"), R.id.shop_review, "field 'shopReview'", Button::class.java)
        target.shopContacts = Utils.castView(Utils.findRequiredView(source, R.id.shop_contacts, "field 'shopContacts'"), R.id.shop_contacts, "field 'shopContacts'", Button::class.java)
        target.shopWarrantyContacts = Utils.castView(Utils.findRequiredView(source, R.id.shop_warranty_contacts, "field 'shopWarrantyContacts'"), R.id.shop_warranty_contacts, "field 'shopWarrantyContacts'", Button::class.java)
        // shopLayout and shopView are stored as plain View with no cast, so any widget type at
        // these ids is accepted.
        target.shopLayout = Utils.findRequiredView(source, R.id.shop_layout, "field 'shopLayout'")
        target.shopView = Utils.findRequiredView(source, R.id.shop_view, "field 'shopView'")
        target.group = Utils.castView(Utils.findRequiredView(source, R.id.group, "field 'group'"), R.id.group, "field 'group'", Group::class.java)
    }

    override fun unbind() {
        // A second call finds target already null and throws rather than clearing the fields
        // again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.shopIcon = null
        target.shopReview = null
        target.shopContacts = null
        target.shopWarrantyContacts = null
        target.shopLayout = null
        target.shopView = null
        target.group = null
    }
}
