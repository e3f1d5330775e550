package app.filter.widgets

import android.widget.CheckBox
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.rating.RatingViewNew
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.view.ViewUtils

/**
 * Модель, отображающая заголовок строки, звёзды и чекбокс.
 */
abstract class ShopFilterRatingModel : EpoxyModelWithHolder<ShopFilterRatingModel.RatingViewHolder>() {
    /**
     * Заголовок строки.
     */
    var title: String = ""
    /**
     * Рейтинг, отображаемый звёздами.
     */
    var rating: Int = 0
    /**
     * Состояние чекбокса.
     */
    var checked: Boolean = false
    /**
     * Колбэк, реагирующий на клик.
     */
    var listener: RatingChangeListener? = null

    override fun bind(holder: RatingViewHolder) {
        // Copied into locals because the holder's title, rating and checkBox would otherwise
        // shadow these names inside with(holder).
        val title = title
        val rating = rating
        val checked = checked
        val listener = listener

        with(holder) {
            // Runs before the checked state and listeners are applied to the reused holder.
            ViewUtils.resetView(checkBox)

            this.title.text = title
            // The rating is passed to the view as is; its range is not checked here.
            this.rating.rating = rating
            checkBox.isChecked = checked

            // Both handlers capture this row's rating, so the callback knows which rating changed;
            // 0 marks a row tap and 1 a checkbox tap.
            itemView.setOnClickListener(RatingClickListener(listener, this, rating, 0))
            checkBox.setOnClickListener(RatingClickListener(listener, this, rating, 1))
        }
    }

    override fun getDefaultLayout() = R.layout.view_shop_filter_rating

    /**
     * Интерфейс для обработки выбора списка.
     */
    interface RatingChangeListener {
        fun onRatingChanged(rating: Int, selected: Boolean)
    }

    /**
     * Реализует паттерн `View Holder`, содержит в себе представления
     * элементов, расположенных на соответствующей разметке.
     */
    class RatingViewHolder : ViewHolderModel() {
        val title: TextView by viewById(R.id.title)
        val rating: RatingViewNew by viewById(R.id.rating)
        val checkBox: CheckBox by viewById(R.id.checkbox)
    }
}
