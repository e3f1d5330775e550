/*
 * Flips the holder's checkbox when the row is tapped, then posts the new state through the holder.
 */
package app.filter

import android.view.View

class CheckableClickListener(private val holder: CheckableFilterModel.CheckableFilterHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            holder.check.toggle()
            holder.publishChecked()
        }
    }
