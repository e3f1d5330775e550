/*
 * Forwards a click to the listener's onItemSelected with the bound item. Both position branches
 * make the same call.
 */
package app.dialog.choice

import android.view.View
import by.dorrinix.ui.custom_dialog.CustomDialog

class ChooseItemClickListener(
    val listener: ChooseItemModel.Listener,
    val item: CustomDialog.ChooseItem,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> listener.onItemSelected(item)
            else -> listener.onItemSelected(item)
        }
    }
}
