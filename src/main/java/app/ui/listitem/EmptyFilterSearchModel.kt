/*
 * Epoxy list item that shows a title and an optional description in the empty-filter-search
 * layout. Subclasses set the two strings, and bind copies them into the holder's text views.
 */
package app.ui.listitem

import android.widget.TextView
import androidx.core.view.isGone
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class EmptyFilterSearchModel : EpoxyModelWithHolder<EmptyFilterSearchModel.EmptyFilterHolder>() {

    var title: String = ""

    var description: String = ""

    final override fun bind(holder: EmptyFilterHolder) {
        holder.let {
            // An empty description hides its view completely instead of leaving a blank line.
            it.description.isGone = description.isEmpty()
            it.title.text = title
            it.description.text = description
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.view_empty_filter_search
    }

    class EmptyFilterHolder : ViewHolderModel() {
        val title by viewById<TextView>(R.id.empty_title)
        val description by viewById<TextView>(R.id.empty_message)
    }
}
