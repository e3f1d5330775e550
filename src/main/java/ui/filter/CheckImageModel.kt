/*
 * Describes one Epoxy row of a filter list with an image, a title and a checkbox, and binds these
 * fields into a holder whose views are looked up by id. Binding loads the image through a request
 * manager with a placeholder, sets the title and the checked state, and wires both the row and the
 * checkbox to report changes to the listener.
 */
package ui.filter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils
import ui.view.ViewUtils

abstract class CheckImageModel : EpoxyModelWithHolder<CheckImageModel.CheckImageHolder>() {
    var image: String = ""
    var title: String = ""
    var listener: CheckedChangeListener? = null
    var selected: Boolean = false

    override fun bind(holder: CheckImageHolder) {
        val image: String = image
        val title: String = title
        val selected: Boolean = selected
        val listener: CheckedChangeListener? = listener
        ViewUtils.resetView(holder.checkBox)
        // Position 0 makes a row click report the inverted state, and 1 makes a checkbox click
        // report the state the click left.
        holder.itemView.setOnClickListener(CheckClickListener(listener, holder, 0))
        holder.checkBox.setOnClickListener(CheckClickListener(listener, holder, 1))

        PriceUtils.getRequestManagerForView(holder.image)
            .load(image)
            .placeholder(R.drawable.ic_placeholder_image)
            .disallowHardwareConfig()
            .into(holder.image)
        holder.title.text = title
        holder.checkBox.isChecked = selected
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_filter_checkbox_image

    class CheckImageHolder : ViewHolderModel() {
        val image: ImageView by bind(R.id.image)
        val title: TextView by bind(R.id.title)
        val checkBox: CheckBox by bind(R.id.checkbox)
    }

    interface CheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean)
    }
}
