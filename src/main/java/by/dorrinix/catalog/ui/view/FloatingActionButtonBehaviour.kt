/*
 * CoordinatorLayout behaviour for a floating action button that reacts to vertical nested
 * scrolling. q accepts a nested scroll only when the axes are exactly vertical. j, and m after
 * super.m, compare the scrolled amount with zero and check the button's visibility, then call
 * fab.h or fab.m.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.widget.FabHideCallback

class FloatingActionButtonBehaviour(unused: Context, ignored: AttributeSet) :
    FloatingActionButton.Behavior() {

    override fun j(
        coordinatorLayout: CoordinatorLayout, fab: FloatingActionButton, target: View,
        dyConsumed: Float
    ) {
        // The Float is truncated toward zero, so values between -1 and 1 become 0 and pass neither
        // velocity test below.
        val velocity = dyConsumed.toInt()
        if (velocity > 0 && fab.visibility == View.VISIBLE) {
            fab.h(FabHideCallback(), true)
        }

        // && binds tighter than ||, so fab.m runs whenever translationY is positive, whatever the
        // velocity or visibility.
        if (velocity < 0 && fab.visibility == View.INVISIBLE || fab.translationY > 0) {
            fab.m(
                null,
                true
            )
        }
    }

    override fun m(
        coordinatorLayout: CoordinatorLayout,
        fab: FloatingActionButton,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.m(
            coordinatorLayout, fab, target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type, consumed
        )

        if (dyConsumed > 0 && fab.visibility == View.VISIBLE) {
            fab.h(FabHideCallback(), true)
        }

        // Same precedence as in j: a positive translationY alone is enough to call fab.m.
        if (dyConsumed < 0 && fab.visibility == View.INVISIBLE || fab.translationY > 0) {
            fab.m(
                null,
                true
            )
        }
    }

    override fun q(
        coordinatorLayout: CoordinatorLayout, fab: FloatingActionButton,
        directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        // This is an equality test, not a bit test: axes with both the horizontal and vertical
        // flags set return false.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

}
