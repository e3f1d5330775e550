package app.filter.widgets

import android.view.View

/**
 * Кастомный [android.view.View.OnClickListener] для обработки нажатия на строку.
 * Использует вспомогательный класс [listener] и его метод
 * [ShopFilterCheckboxModel.CheckedChangeListener.onCheckedChanged].
 *
 * @param listener вспомогательный класс, в которй передаётся информация об итогах нажатия.
 * @param holder ссылка на [holder], находящийся на экране.
 * @param clickType указывает, каким образом был произведён клик, с помощью пункта или кнопки.
 */
class CheckedChangeClickListener(

        private val listener: ShopFilterCheckboxModel.CheckedChangeListener?,
        private val holder: ShopFilterCheckboxModel.CheckboxViewHolder,
        private val clickType: Int

) : View.OnClickListener {
    /**
     * Реагирует на нажатие пользователем на пункт или кнопку и передаёт
     * состояние чекбокса в [listener].
     */
    override fun onClick(view: View) {
        // Type 0 is a row tap, and the checkbox is unchanged, so its inverse is sent; any other
        // value is a checkbox tap. Android toggles the checkbox before onClick runs, so its
        // current state is the new one. A null listener makes the click a no-op.
        when (clickType) {
            //нажатие на пункт, передаём состояние, противоположное текущему состоянию checkbox
            0 -> listener?.onCheckedChanged(!holder.checkBox.isChecked)
            //нажатие на checkbox, передаём его текущее состояние
            else -> listener?.onCheckedChanged(holder.checkBox.isChecked)
        }
    }
}
