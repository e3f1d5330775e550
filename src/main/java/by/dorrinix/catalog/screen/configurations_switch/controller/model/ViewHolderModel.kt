package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/**
 * A holder of the switch map's rows whose item view is itself the one view the row binds (a text,
 * an image, a list or a chip layout), typed as [V].
 */
abstract class ViewHolderModel<V : View> : EpoxyHolder() {

    lateinit var view: V

    val context: Context
        get() = view.context

    @Suppress("UNCHECKED_CAST")
    override fun bindView(itemView: View) {
        view = itemView as V
    }
}
