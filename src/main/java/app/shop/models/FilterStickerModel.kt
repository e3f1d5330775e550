/*
 * Epoxy row for one filter chip. bind writes the title, shows a close icon when closable is true
 * and a down-arrow otherwise, and sends every click on the row to the listener. The holder looks
 * up its views by id in view_shop_filter_sticker.
 */
package app.shop.models

import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class FilterStickerModel : EpoxyModelWithHolder<FilterStickerModel.FilterStickerHolder>() {

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var closable: Boolean = false

    @EpoxyAttribute
    var listener: FilterStickerListener? = null

    interface FilterStickerListener {

        fun onClick()
    }

    override fun bind(holder: FilterStickerHolder) {
        val title = title
        val showDeleteIcon = closable
        val listener = listener

        holder.titleView.setText(title)

        if (showDeleteIcon) {
            holder.imageView.setImageResource(R.drawable.ic_close_grey_small)
        } else {
            holder.imageView.setImageResource(R.drawable.ic_arrow_down)
        }

        // The listener is read once before the lambda, so a null listener still installs a click
        // handler that does nothing.
        holder.itemView.setOnClickListener { listener?.onClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filter_sticker

    class FilterStickerHolder : ViewHolderModel() {

        val titleView by viewById<TextView>(R.id.title)
        val imageView by viewById<ImageView>(R.id.image)
    }
}
