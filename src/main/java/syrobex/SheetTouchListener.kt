package syrobex

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the phones sheet overlay: it takes every touch, so while the sheet is shown
 * nothing behind it reacts.
 */
internal class SheetTouchListener(private val mode: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
