/*
 * When e is called, runs the wrapped onClosed action, then removes this listener from
 * controller.drawerLayout.N if that is non-null.
 */
package by.dorrinix.catalog.ui.base

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.dispatch.s_2

class DrawerCloseListener(
    onClosed: s_2,
    private val controller: NavigationDrawerController
) : DrawerLayout.g_2() {

    private val onClosed: Runnable = onClosed

    override fun e(drawerView: View) {
        onClosed.run()
        controller.drawerLayout.N?.remove(this)
    }
}
