/*
 * Base class for a ConstraintLayout helper that copies its own visibility and elevation onto the
 * views it points at. XML attributes set two flags at inflation. The copy runs when the helper
 * attaches to a window, and only if a flag is set and the parent is a ConstraintLayout.
 */
package app.ui.constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.a_2
import kotlin.jvm.internal.a0
import widgets.ConstraintSetHolder

abstract class VisibilityConstraintHelper(context: Context, attrs: AttributeSet?) :
    a_2(context, attrs) {

    @JvmField
    var applyVisibility = false
    @JvmField
    var applyElevation = false

    /**
     * Only attributes present in the XML are visited: index 6 sets applyVisibility and index 22
     * sets applyElevation, and neither flag is cleared here.
     */
    override fun j(attrs: AttributeSet?) {
        super.j(attrs)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, a0.I)
            val n = a.indexCount
            for (i in 0 until n) {
                val attr = a.getIndex(i)
                if (attr == 6) {
                    applyVisibility = true
                } else if (attr == 22) {
                    applyElevation = true
                }
            }
            a.recycle()
        }
    }

    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        f()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        f()
    }

    // Copies this helper's visibility and elevation onto the views it references.
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (applyVisibility || applyElevation) {
            val parent = parent
            if (parent is ConstraintLayout) {
                val layout = parent
                val visible = visibility
                val elevation = elevation
                for (i in 0 until b) {
                    val view = layout.a[a[i]]
                    // Lookups that find no view return null and are skipped.
                    if (view != null) {
                        if (applyVisibility) {
                            view.visibility = visible
                        }
                        // Elevation is added to translationZ, not assigned, so 4 on a view already
                        // at 2 gives 6. A zero or negative elevation copies nothing.
                        if (applyElevation && elevation > 0) {
                            view.translationZ = view.translationZ + elevation
                        }
                    }
                }
            }
        }
    }

    final override fun h(container: ConstraintLayout) {
        g(container)
    }

    open fun applyLayout(constraintSet: ConstraintSetHolder?, startId: Int, endId: Int) {}
}
