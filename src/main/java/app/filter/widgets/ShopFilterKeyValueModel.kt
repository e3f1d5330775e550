package app.filter.widgets

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Модель, отображающая в списке заголовок и его значение, при нажатии на
 * значение происходит обработка события.
 */
abstract class ShopFilterKeyValueModel : EpoxyModelWithHolder<ShopFilterKeyValueModel.KeyValueViewHolder>() {
    /**
     * Заголовок.
     */
    @JvmField
    var key: String? = null
    /**
     * Текст значения.
     */
    @JvmField
    var value: String? = null
    /**
     * Колбэк, реагирующий на клик.
     */
    @JvmField
    var listener: KeyValueClickListener? = null
    /**
     * Максимальная длина значения, более длинное обрезается с многоточием.
     */
    @JvmField
    var maxLength: Int? = null

    override fun bind(holder: KeyValueViewHolder) {
        // Copied into locals because the holder's key and value would otherwise shadow these names
        // inside with(holder).
        val key = key
        val value = value
        val listener = listener
        val maxLength = maxLength

        with(holder) {
            this.key.text = key

            // A null value counts as length 0 and is never cut. For example, with maxLength 5,
            // "Minsk region" shows "Minsk…", which is maxLength plus one character.
            if (maxLength != null && (value?.length ?: 0) > maxLength) {
                this.value.text = "${value?.substring(0, maxLength)}…"
            } else {
                this.value.text = value
            }

            // The whole row takes the click, not only the value text.
            itemView.setOnClickListener(KeyValueRowClickListener(listener))
        }
    }

    override fun getDefaultLayout() = R.layout.view_shop_filter_key_value

    /**
     * Интерфейс для обработки событий.
     */
    interface KeyValueClickListener {
        fun onClick()
    }

    /**
     * Реализует паттерн `View Holder`, содержит в себе представления
     * элементов, расположенных на соответствующей разметке.
     */
    class KeyValueViewHolder : ViewHolderModel() {
        val key: TextView by viewById(R.id.key)
        val value: TextView by viewById(R.id.value)
    }
}
