/*
 * A ScrollView whose scrolling is switched by the scrollable flag, which starts false, so it
 * begins locked.
 */
package app.widget.scroll

import android.content.Context
import android.view.MotionEvent
import android.widget.ScrollView

class LockableScrollView(context: Context) : ScrollView(context) {

    var scrollable: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While locked, it never takes touches away from its children.
        return scrollable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Refusing ACTION_DOWN while locked declines the whole gesture; other actions go to
        // ScrollView unchanged.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            return scrollable && super.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

}
