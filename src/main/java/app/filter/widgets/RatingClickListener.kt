package app.filter.widgets

import android.view.View

/**
 * Кастомный [android.view.View.OnClickListener] для обработки нажатия на строку.
 * Использует вспомогательный класс [listener] и его метод
 * [ShopFilterRatingModel.RatingChangeListener.onRatingChanged].
 *
 * @param listener вспомогательный класс, в которй передаётся информация об итогах нажатия
 * на строку, указывается, какой рейтинг у строки.
 * @param holder ссылка на [holder], находящийся на экране.
 * @param rating рейтинг строки, по которой произошёл клик.
 * @param clickType указывает, каким образом был произведён клик, с помощью пункта или кнопки.
 */
class RatingClickListener(

        private val listener: ShopFilterRatingModel.RatingChangeListener?,
        private val holder: ShopFilterRatingModel.RatingViewHolder,
        private val rating: Int,
        private val clickType: Int

) : View.OnClickListener {
    /**
     * Реагирует на нажатие пользователем на пункт или кнопку и передаёт
     * рейтинг строки и состояние чекбокса в [listener].
     */
    override fun onClick(view: View) {
        // Type 0 is a row tap, and the checkbox is unchanged, so its inverse is sent. Any other
        // value is a checkbox tap, already toggled before onClick runs. The rating is always
        // forwarded unchanged, and a null listener ignores the click.
        when (clickType) {
            //нажатие на пункт, передаём состояние, противоположное текущему состоянию checkbox
            0 -> listener?.onRatingChanged(rating, !holder.checkBox.isChecked)
            //нажатие на checkbox, передаём его текущее состояние
            else -> listener?.onRatingChanged(rating, holder.checkBox.isChecked)
        }
    }
}
