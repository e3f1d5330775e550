package app.epoxy

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.products.callbacks.ItemAddListener
import price.util.PriceUtils
import ui.util.disable
import by.dorrinix.payment.feature.base.context

abstract class BookmarkRemovedModel : EpoxyModelWithHolder<BookmarkRemovedModel.BookmarkRemovedHolder>() {

    @JvmField
    var expandModel: BookmarkRemovedListener? = null

    @JvmField
    var listener: ItemAddListener? = null

    public override fun bind(holder: BookmarkRemovedHolder) {
        holder.image.disable()
        PriceUtils.getRequestManagerForView(holder.image)
                .load(product.product.image)
                .error(R.drawable.ic_placeholder_image)
                .disallowHardwareConfig()
                .into(holder.image)

        // Escape '<' before digits and bare '&' so the name is rendered as HTML text
        val name = product.product.name
        // Newlines become <br/> first because HTML collapses them, and a null name becomes empty.
        // Example: "a<5\nb" gives "a&lt;5<br/>b".
        val escapedText = Regex("<(?=[0-9])").replace(name?.replace("\n", "<br/>") ?: "", "&lt;")
        // An & is kept only if a ';' follows with no whitespace between, so "&lt;" from above
        // survives. "A & B" becomes "A &amp; B".
        val formatText = Regex("&(?![^\\s]*;)").replace(escapedText, "&amp;")
        holder.name.text = holder.context.getString(R.string.product_bookmark_removed_title, Html.fromHtml(formatText))

        // Revert passes the product to listener; when listener is null the tap does nothing.
        holder.revertRemove.setOnClickListener(ProductClickListener(listener, product, 0))
        // Close reports this product to expandModel.
        holder.closeButton.setOnClickListener(BookmarkCloseClickListener(expandModel, product))
    }

    override fun getDefaultLayout(): Int = R.layout.ex_bookmark_holder

    lateinit var product: ProductItemEntity

    interface BookmarkRemovedListener {
        fun onRevert(string: String)
    }

    class BookmarkRemovedHolder : ViewHolderModel() {

        val image by viewById<ImageView>(R.id.image)

        val name by viewById<TextView>(R.id.text_name)

        val closeButton by viewById<View>(R.id.reaction_area)

        val revertRemove by viewById<TextView>(R.id.revert_remove)
    }
}
