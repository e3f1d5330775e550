package by.dorrinix.core.common.widget.inputlayout

import android.view.View

/**
 * Focus changes of the layout's edit text: the text listener hears of them, and the password
 * hint is updated only when focus leaves the field. It stood as case 6 of the merged
 * AddDeliveryFocusChangeHandler.
 */
class InputLayoutFocusChangeHandler(private val target: OnlinerInputLayout) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with (target) {
                if (textChangeListener != null) {
                    textChangeListener!!.onErrorStateChanged(hasFocus, editText?.text.toString(), this)
                }

                if (passwordHintUpdater != null) {
                    val text = editText?.text.toString()
                    // The hint is updated only when focus leaves the field.
                    if (!hasFocus) {
                        PasswordHintUpdater.updateHint(text, this)
                    }
                }
        }
    }
}
