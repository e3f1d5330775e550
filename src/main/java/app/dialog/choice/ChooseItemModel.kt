/*
 * Binds one row of a choice list. The radio button's checked state comes from the item, and clicks
 * on either the whole row or the radio button reach the same Listener through
 * ChooseItemClickListener. The radio button is shown or hidden according to needRadioButton.
 */
package app.dialog.choice

import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.ui.custom_dialog.CustomDialog
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import extensions.gone
import extensions.show

abstract class ChooseItemModel : EpoxyModelWithHolder<ChooseItemModel.Holder>() {

    @EpoxyAttribute lateinit var item: CustomDialog.ChooseItem

    @EpoxyAttribute lateinit var listener: Listener

    override fun bind(holder: Holder) {
        val item = item
        val listener = listener
        holder.radioButton.isChecked = item.isSelected
        holder.itemView.setOnClickListener(ChooseItemClickListener(listener, item, 0))
        holder.radioButton.setOnClickListener(ChooseItemClickListener(listener, item, 1))
        if (item.needRadioButton) {
            holder.radioButton.show()
        } else {
            holder.radioButton.gone()
        }
        // text is a string resource id. When it is 0 or less, setText is skipped, so a recycled
        // row keeps whatever text it showed before.
        if (item.text > 0) {
            holder.chooseText.setText(item.text)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_custom_dialog_choose_item
    }

    class Holder : ViewHolderModel() {
        val radioButton by bindView<RadioButton>(R.id.radio_choose_item)
        val chooseText by bindView<TextView>(R.id.choose_item_text)
    }

    interface Listener {
        fun onItemSelected(item: CustomDialog.ChooseItem)
    }
}
