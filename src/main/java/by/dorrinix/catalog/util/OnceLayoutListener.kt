/*
 * Runs an action once, on the first global layout, after removing itself. If the stored observer
 * is no longer alive, it removes itself through the view's current observer.
 */
package by.dorrinix.catalog.util

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class OnceLayoutListener(
    private val observer: ViewTreeObserver,
    private val view: RecyclerView,
    private val action: Runnable

) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val safeObserver = if (observer.isAlive) observer else view.viewTreeObserver
        safeObserver.removeOnGlobalLayoutListener(this)
        action.run()
    }
}
