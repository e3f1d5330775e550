/*
 * Adapts a Kotlin function that takes a View into an Android View.OnClickListener, so such a
 * handler can be attached to a view with setOnClickListener.
 */
package by.dorrinix.authentication.feature.registration

import android.view.View

// Every id forwards the click to the wrapped handler.
class ActionClickListener(private val handler: (View) -> Unit, private val id: Int) : View.OnClickListener {

    /**
     * Android calls this on each click, and the handler gets the clicked view exactly as Android
     * passes it.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> handler(view)
            1 -> handler(view)
            3 -> handler(view)
            5 -> handler(view)
            4 -> handler(view)
            2 -> handler(view)
            6 -> handler(view)
            7 -> handler(view)
            8 -> handler(view)
            9 -> handler(view)
            else -> handler(view)
        }
    }
}
