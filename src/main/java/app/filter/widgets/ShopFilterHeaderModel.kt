/*
 * Epoxy header model whose bind sets the title from a string resource, shows or hides the clear
 * button, and forwards its clicks to clearListener.
 */
package app.filter.widgets

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Модель, отображающая заголовок группы.
 */
abstract class ShopFilterHeaderModel : EpoxyModelWithHolder<ShopFilterHeaderModel.HeaderViewHolder>() {
    /**
     * Must hold a valid string resource id before bind; the default 0 names none.
     */
    @JvmField
    var titleRes: Int = 0
    @JvmField
    var visible: Boolean = false
    @JvmField
    var clearListener: ClearListener? = null

    override fun bind(holder: HeaderViewHolder) {
        val titleRes = titleRes
        val visible = visible
        val clearListener = clearListener

        with(holder) {
            header.setText(titleRes)
            // GONE rather than INVISIBLE, so a hidden clear button takes no space.
            clear.visibility = if (visible) View.VISIBLE else View.GONE

            // Replaced on every bind, so a recycled holder never keeps an earlier model's
            // callback.
            clear.setOnClickListener(ClearClickListener(clearListener))
        }
    }

    override fun getDefaultLayout() = R.layout.view_shop_filter_header

    /**
     * Интерфейс для обработки событий.
     */
    interface ClearListener {
        fun onClear()
    }

    /**
     * Реализует паттерн `View Holder`, содержит в себе представления
     * элементов, расположенных на соответствующей разметке.
     */
    class HeaderViewHolder : ViewHolderModel() {
        val header: TextView by viewById(R.id.header)
        val clear: TextView by viewById(R.id.clear)
    }
}
