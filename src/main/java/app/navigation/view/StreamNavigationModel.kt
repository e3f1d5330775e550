/*
 * Epoxy model for a fixed streams navigation row. bind sets the menu_navigation_streams title and
 * forwards any tap to listener, doing nothing when listener is null.
 */
package app.navigation.view

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class StreamNavigationModel : EpoxyModelWithHolder<StreamNavigationModel.StreamNavigationHolder>() {

    interface StreamNavigationListener {
        fun onStreamNavigationClick()
    }

    @JvmField
    var listener: StreamNavigationListener? = null

    override fun bind(holder: StreamNavigationHolder) {
        holder.title!!.setText(R.string.menu_navigation_streams)
        // The click listener covers the whole itemView, not only the title.
        holder.itemView.setOnClickListener {
            listener?.onStreamNavigationClick()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.stream_navigation_holder
    }

    class StreamNavigationHolder : ViewHolderModel() {
        val title by viewById<TextView>(R.id.title)
    }

}
