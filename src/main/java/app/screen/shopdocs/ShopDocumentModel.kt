/*
 * Epoxy model for one shop document image: it loads the image at documents[position] into the
 * holder and, on a click on the container, passes the whole list and the index to the listener.
 * The list, index and listener are Epoxy attributes set before binding; position must be a valid
 * index into documents, or get throws.
 */
package app.screen.shopdocs

import android.view.View
import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils
import util.ViewUtils

abstract class ShopDocumentModel : EpoxyModelWithHolder<ShopDocumentModel.DocumentHolder>() {

    @EpoxyAttribute lateinit var documents: ArrayList<ShopCheck>
    @EpoxyAttribute var position: Int = 0
    @EpoxyAttribute lateinit var listener: DocumentClickListener

    override fun getDefaultLayout(): Int = R.layout.shop_doment_sample_holder

    override fun bind(holder: DocumentHolder) {
        // The click handler keeps the values taken at bind time
        val documents = documents
        val position = position
        val listener = listener
        PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder))
                .load(documents.get(position).url)
                .disallowHardwareConfig()
                .into(holder.documentView)
        holder.documentContainer.setOnClickListener {
            listener.onDocumentClick(documents, position)
        }
    }

    interface DocumentClickListener {

        /**
         * Receives the complete list and the tapped index, so one handler serves every document
         * model.
         */
        fun onDocumentClick(documents: ArrayList<ShopCheck>, position: Int)
    }

    class DocumentHolder : ViewHolderModel() {

        val documentView by viewById<ImageView>(R.id.document)
        val documentContainer by viewById<View>(R.id.container)
    }
}
