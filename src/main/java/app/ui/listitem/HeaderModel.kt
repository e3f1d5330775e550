/*
 * Epoxy list item whose layout root is a single TextView that shows the title.
 */
package app.ui.listitem

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class HeaderModel : EpoxyModelWithHolder<EpoxyHolder>() {

    var title: String = ""

    final override fun bind(holder: EpoxyHolder) {
        // Any holder other than HeaderHolder fails here with ClassCastException; the cast also
        // gives access to itemView.
        holder as HeaderHolder
        (holder.itemView as TextView).text = title
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.view_header
    }

    class HeaderHolder : ViewHolderModel()

}
