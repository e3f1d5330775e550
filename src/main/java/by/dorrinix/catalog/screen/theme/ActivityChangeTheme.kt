/*
 * Screen that builds a NavigationDrawerController around itself, inflates the navigation layout
 * through it and fills that view with ToolbarInComposable. The controller is then resumed and
 * destroyed along with the activity.
 */
package by.dorrinix.catalog.screen.theme

import android.os.Bundle

import androidx.compose.ui.platform.ComposeView

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.arch.base.activity.BaseActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController

class ActivityChangeTheme: BaseActivity() {
    private var activityContainer: NavigationDrawerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as OnlinerApplication)

        // The controller is bound to this activity before anything is inflated through it.
        activityContainer = NavigationDrawerController().apply {
            activity = this@ActivityChangeTheme
        }

        // If the inflated root is not a ComposeView, the safe cast yields null and no content is
        // set.
        val view = activityContainer?.let {
            (application as OnlinerApplication)
            it.inflate(R.layout.activity_navigation)
        } as? ComposeView

        view?.setContent {
            ToolbarInComposable()

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The controller's teardown runs after the base activity's own onDestroy.
        activityContainer?.destroy()
    }

    override fun onResume() {
        super.onResume()
        activityContainer?.resume()
    }
}
