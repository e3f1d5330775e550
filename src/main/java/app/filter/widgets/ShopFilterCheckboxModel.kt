package app.filter.widgets

import android.widget.CheckBox
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show
import ui.view.ViewUtils

/**
 * Модель, отображающая в списке заголовок строки, опциональное описание и
 * флаг, позволяющий отображать активность данной строки.
 */
abstract class ShopFilterCheckboxModel : EpoxyModelWithHolder<ShopFilterCheckboxModel.CheckboxViewHolder>() {
    /**
     * Заголовок строки.
     */
    @JvmField
    var title: String = ""
    /**
     * Дополинительная надпись под заголовком.
     */
    @JvmField
    var description: String? = null
    /**
     * Состояние чекбокса.
     */
    @JvmField
    var checked: Boolean = false
    /**
     * Колбэк, реагирующий на клик.
     */
    @JvmField
    var listener: CheckedChangeListener? = null

    override fun bind(holder: CheckboxViewHolder) {
        // Copied into locals because inside with(holder) the holder's title, description and
        // listener would otherwise shadow these names.
        val title = title
        val description = description
        val checked = checked
        val listener = listener

        with(holder) {
            // Runs before the checked state and listeners are applied to the reused holder.
            ViewUtils.resetView(checkBox)

            // Row taps use type 0 and report the inverse state; checkbox taps use type 1 and
            // report the already toggled state.
            itemView.setOnClickListener(CheckedChangeClickListener(listener, this, 0))
            checkBox.setOnClickListener(CheckedChangeClickListener(listener, this, 1))

            this.title.text = title
            checkBox.isChecked = checked

            // Null and empty descriptions both hide the view; otherwise it is shown and filled.
            if (description.isNullOrEmpty()) {
                gone(this.description)
            } else {
                show(this.description)
                this.description.text = description
            }
        }
    }

    override fun getDefaultLayout() = R.layout.view_shop_filter_checkbox

    /**
     * Интерфейс для обработки выбора значения из списка.
     */
    interface CheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    /**
     * Реализует паттерн `View Holder`, содержит в себе представления
     * элементов, расположенных на соответствующей разметке.
     */
    class CheckboxViewHolder : ViewHolderModel() {
        val title: TextView by viewById(R.id.title)
        val checkBox: CheckBox by viewById(R.id.checkbox)
        val description: TextView by viewById(R.id.description)
    }
}
