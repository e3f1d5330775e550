/*
 * Adapts a Kotlin function to View.OnClickListener. Each click calls func once, and type does not
 * change this, since both branches call it.
 */
package by.dorrinix.catalog.ui.base.activity

import android.view.View

class FunctionClickListener(
    private val func: () -> Unit,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                func()
            }
            else -> {
                func()
            }
        }
    }

}
