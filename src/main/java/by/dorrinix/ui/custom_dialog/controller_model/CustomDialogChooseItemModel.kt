/*
 * Epoxy model for one choice row of a custom dialog. bind copies the item's selected state into
 * the radio button and shows or hides it by needRadioButton. Clicks on the whole row and on the
 * radio button both report the same item to the listener. Both item and listener must be set
 * before bind runs.
 */
package by.dorrinix.ui.custom_dialog.controller_model

import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.KotlinEpoxyHolder
import by.dorrinix.ui.custom_dialog.CustomDialog
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CustomDialogChooseItemModel : EpoxyModelWithHolder<CustomDialogChooseItemModel.CustomDialogChooseItemHolder>() {
  @EpoxyAttribute lateinit var item: CustomDialog.ChooseItem
  @EpoxyAttribute lateinit var listener: Listener

  override fun bind(holder: CustomDialogChooseItemHolder) {
    holder.radioButton.isChecked = item.isSelected
    holder.itemView.setOnClickListener { listener.onItemChosen(item) }
    holder.radioButton.setOnClickListener { listener.onItemChosen(item) }
    if (item.needRadioButton) OnlinerAccount.Type.makeVisible(holder.radioButton) else OnlinerAccount.Type.makeGone(holder.radioButton)
    // text is a string resource id. Zero or a negative value skips setText, so a recycled holder
    // keeps whatever label it showed before.
    if (item.text > 0) holder.chooseText.setText(item.text)
  }

  override fun getDefaultLayout(): Int = R.layout.view_custom_dialog_choose_item

  class CustomDialogChooseItemHolder : KotlinEpoxyHolder() {
    val radioButton by bind<RadioButton>(R.id.radio_choose_item)
    val chooseText by bind<TextView>(R.id.choose_item_text)
  }

  interface Listener {
    fun onItemChosen(item: CustomDialog.ChooseItem)
  }
}
