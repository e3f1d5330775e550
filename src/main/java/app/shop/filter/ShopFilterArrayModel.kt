/*
 * Binds a filter row that shows a title and, below it, the selected options' labels joined with ";
 * ". The description is hidden when nothing is selected. The whole row is clickable and forwards
 * taps to an optional listener.
 */
package app.shop.filter

import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import kotlin.collections.joinToString

import ui.util.gone
import ui.util.show

@EpoxyModelClass(layout = R.layout.view_shop_filter_array)
abstract class ShopFilterArrayModel : EpoxyModelWithHolder<ShopFilterArrayModel.ShopFilterArrayHolder>() {

    interface ShopFilterArrayClickListener {
        fun onClick()
    }

    @EpoxyAttribute
    var title: String = ""
    @EpoxyAttribute
    var selected: List<Pair<String, String>> = ArrayList()

    @EpoxyAttribute
    var listener: ShopFilterArrayClickListener? = null

    override fun bind(holder: ShopFilterArrayHolder) {
        val title = title
        val selected = selected
        val listener = listener

        holder.apply {
            // A null listener leaves the row clickable but does nothing on tap.
            itemView.setOnClickListener { listener?.onClick() }

            this.title.text = title

            if (selected.isEmpty()) {
                gone(description)
            } else {
                show(description)
                // For example, [(a, Red), (b, Blue)] displays "Red; Blue".
                description.text = selected.joinToString("; ", transform = PairSecondExtractor)
            }
        }
    }

    class ShopFilterArrayHolder : ViewHolderModel() {
        val title: TextView by viewById(R.id.title)
        val description: TextView by viewById(R.id.description)
    }
}
