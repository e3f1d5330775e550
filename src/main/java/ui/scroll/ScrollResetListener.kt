/*
 * Scroll callbacks that call x0(0) on the view's layout manager: d does so when dx is 0, and e
 * when S0() returns 0.
 */
package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollResetListener(val recyclerView: RecyclerView?) : RecyclerView.g_2() {

    override fun d(dx: Int, dy: Int) {
        if (dx == 0)
            recyclerView?.layoutManager?.x0(0)
    }

    override fun e(dx: Int, dy: Int) {
        // Throws if the view is null or its layout manager is not a LinearLayoutManager.
        if ((recyclerView?.layoutManager as LinearLayoutManager).S0() == 0)
            (recyclerView!!.layoutManager as LinearLayoutManager).x0(0)
    }
}
