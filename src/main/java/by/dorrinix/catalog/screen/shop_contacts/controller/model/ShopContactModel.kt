/*
 * Epoxy model for one shop contact row made of an optional icon, a text line and an optional
 * divider. Epoxy sets the annotated attributes and then calls bind with a holder whose views
 * ButterKnife has already filled. Tapping the row hands the row's text to the listener.
 */
package by.dorrinix.catalog.screen.shop_contacts.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ShopContactModel : EpoxyModelWithHolder<ShopContactModel.ShopContactHolder>() {

    @EpoxyAttribute
    @JvmField
    var iconResId: Int = 0

    @EpoxyAttribute
    @JvmField
    var text: String? = null

    @EpoxyAttribute
    @JvmField
    var showDivider: Boolean = true

    @EpoxyAttribute
    @JvmField
    var listener: Listener? = null

    override fun bind(holder: ShopContactHolder) {

        // Reading the fields into locals means the click lambda keeps the values from this bind,
        // not later changes to the model.
        val iconResId = this.iconResId
        val text = this.text
        val showDivider = this.showDivider
        val listener = this.listener

        holder.itemView.setOnClickListener {
            // A tap does nothing when text or listener is null.
            text?.let { listener?.onContactSelected(it) }
        }

        // No icon resource hides the image
        if (iconResId == 0) {
            with(OnlinerAccount.Type) { holder.contactImage!!.makeGone() }
        } else {
            with(OnlinerAccount.Type) { holder.contactImage!!.makeVisible() }
            holder.contactImage!!.setImageResource(iconResId)
        }
        holder.contactText!!.text = text
        // GONE rather than INVISIBLE, so a hidden divider takes up no space.
        holder.divider!!.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    class ShopContactHolder : BaseEpoxyHolder() {
        @BindView(R.id.contact_image)
        @JvmField
        var contactImage: ImageView? = null

        @BindView(R.id.contact_text)
        @JvmField
        var contactText: TextView? = null

        @BindView(R.id.divider)
        @JvmField
        var divider: View? = null
    }

    interface Listener {
        fun onContactSelected(address: String)
    }
}
