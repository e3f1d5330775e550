/*
 * Robolectric tests of the fab's inflated layout and of how FabScrollListener collapses and
 * expands it. Each test builds a fresh fab with the app theme inside a FrameLayout. The listener
 * gets scroll callbacks directly, and an empty RecyclerView serves only as their argument.
 */
package by.dorrinix.core.common.widget

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExtendedFabButtonTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Adding the fab to a parent gives it layout params, which the width check after collapsing
     * reads.
     */
    private fun fabInParent() = OnlinerExtendedFabButton(context).also { FrameLayout(context).addView(it) }

    @Test
    fun inflatesItsLayoutExpanded() {
        val fab = fabInParent()

        assertSame(fab.text, fab.findViewById(R.id.text))
        assertSame(fab.icon, fab.findViewById(R.id.icon))
        assertTrue(fab.expanded)
        assertEquals(View.VISIBLE, fab.text.visibility)
    }

    @Test
    fun collapsesOnScrollDownAndExpandsWhenScrollUpSettles() {
        val fab = fabInParent()
        val recyclerView = RecyclerView(context)
        val listener = FabScrollListener(fab)

        // A positive dy is a downward scroll, and one callback is enough to collapse the fab.
        listener.onScrolled(recyclerView, 0, 12)
        assertFalse(fab.expanded)
        assertEquals(View.GONE, fab.text.visibility)
        assertEquals(fab.size.collapseSize, fab.layoutParams.width)

        // Scrolling up alone leaves the fab collapsed. It expands only once the scroll state turns
        // idle.
        listener.onScrolled(recyclerView, 0, -12)
        assertFalse(fab.expanded)
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        assertTrue(fab.expanded)
        assertEquals(View.VISIBLE, fab.text.visibility)
    }
}
