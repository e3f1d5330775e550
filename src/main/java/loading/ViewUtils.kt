package loading

import android.view.View

/**
 * Loading state of an action button whose progress view is shown in its place.
 */
object ViewUtils {

    /**
     * The button stops taking clicks and hides, keeping its room for the progress view.
     */
    fun startLoading(view: View) {
        view.isEnabled = false
        view.visibility = View.INVISIBLE
    }

    /**
     * The button shows and takes clicks again.
     */
    fun stopLoading(view: View) {
        view.isEnabled = true
        view.visibility = View.VISIBLE
    }
}
