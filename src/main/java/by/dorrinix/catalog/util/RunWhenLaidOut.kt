package by.dorrinix.catalog.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.core.account.OnlinerAccount

/**
 * A list scroll listener that waits until the child has a real size, then unregisters itself and
 * scrolls the child into view once.
 */
class RunWhenLaidOut(
    private val child: View,
    private val onDone: Runnable?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (OnlinerAccount.Type.isLaidOutAndSized(child)) {
            recyclerView.removeOnScrollListener(this)
            OnlinerAccount.Type.scrollToViewIfHidden(recyclerView, child, onDone)
        }
    }
}
