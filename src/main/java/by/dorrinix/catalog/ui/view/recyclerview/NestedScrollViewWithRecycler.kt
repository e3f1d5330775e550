/*
 * A NestedScrollView whose layout requests can be switched off. While layoutEnabled is false,
 * requestLayout calls on it are dropped, and so are requests that children pass up through it.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class NestedScrollViewWithRecycler(
    context: Context,
    attributeSet: AttributeSet
) : NestedScrollView(
    context, attributeSet
) {

    var layoutEnabled: Boolean = true

    override fun requestLayout() {
        if (layoutEnabled) {
            super.requestLayout()
        }
    }
}
