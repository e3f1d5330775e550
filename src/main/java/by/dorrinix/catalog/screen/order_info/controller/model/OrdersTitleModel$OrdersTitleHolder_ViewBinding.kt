package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

/**
 * ButterKnife finds this binding by the holder's binary name; findRequiredView throws when the row
 * lacks an id, castView when the view has another type.
 */
class `OrdersTitleModel$OrdersTitleHolder_ViewBinding`(
    target: OrdersTitleModel.OrdersTitleHolder,
    source: View
) : Unbinder {
    var target: OrdersTitleModel.OrdersTitleHolder? = target

    init {
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one cleared the holder reference.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // lateinit properties can't be assigned null from Kotlin, so their public fields are cleared directly
        target.javaClass.getField("titleView").set(target, null)
    }
}
