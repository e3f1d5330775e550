package base

import android.graphics.Rect
import android.view.ViewTreeObserver
import ui.BarOwner

/**
 * Base of the sign-in, registration, SMS-validation and captcha screens: the toolbar progress of
 * [BarOwner], and a callback when the soft keyboard opens or closes.
 */
abstract class BaseActivity : BarOwner() {

    private var keyboardVisible = false

    /**
     * The keyboard counts as open when it covers more than a sixth of the window's height.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = window.decorView
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val isVisible = root.height - visible.bottom > root.height / 6
        if (isVisible != keyboardVisible) {
            keyboardVisible = isVisible
            onKeyboardVisibilityChanged(isVisible)
        }
    }

    override fun onContentChanged() {
        super.onContentChanged()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroy() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroy()
    }

    open fun onKeyboardVisibilityChanged(isVisible: Boolean) {
    }
}
