/*
 * After the first layout pass, takes the item height from the wheel's first child. It then sizes
 * the wheel to fit itemCount items and sets a striped background of the same size.
 */
package ui.wheel

import android.view.ViewTreeObserver
import by.dorrinix.catalog.ui.view.wheel.common.WheelViewException
import ui.drawable.StripeDrawable

internal class WheelHeightListener(private val wheelView: WheelView<Any>) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first, so it runs once even if it throws.
        wheelView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (wheelView.childCount > 0 && wheelView.itemHeight == 0) {
            wheelView.itemHeight = wheelView.getChildAt(0).height
            if (wheelView.itemHeight == 0) {
                throw WheelViewException("wheel item is error.")
            } else {
                val params = wheelView.layoutParams
                // For example, itemHeight 40 and itemCount 5 give a height of 200.
                params.height = wheelView.itemHeight * wheelView.itemCount
                wheelView.background = StripeDrawable(
                        wheelView.width, wheelView.itemHeight * wheelView.itemCount,
                        wheelView.stripeConfig, wheelView.itemCount, wheelView.itemHeight)
            }
        }
    }
}
