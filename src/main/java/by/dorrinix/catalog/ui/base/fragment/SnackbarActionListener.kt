/*
 * Adapts a Runnable into a click listener that runs it on each click.
 */
package by.dorrinix.catalog.ui.base.fragment

import android.view.View

internal class SnackbarActionListener(private val action: Runnable) : View.OnClickListener {
    override fun onClick(view: View) {
        action.run()
    }
}
