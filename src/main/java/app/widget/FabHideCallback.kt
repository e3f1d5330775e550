/*
 * After the button finishes hiding, this sets it to INVISIBLE rather than GONE, so it keeps its
 * layout space.
 */
package app.widget

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabHideCallback : FloatingActionButton.OnVisibilityChangedListener() {

    override fun onHidden(fab: FloatingActionButton) {
        fab.visibility = View.INVISIBLE
    }
}
