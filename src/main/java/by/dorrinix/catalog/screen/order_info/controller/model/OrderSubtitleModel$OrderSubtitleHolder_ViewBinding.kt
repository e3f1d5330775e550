/*
 * Binds the header, edit, error and description views of a subtitle row to an OrderSubtitleHolder,
 * and nulls them again in unbind. unbind can run only once per instance.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `OrderSubtitleModel$OrderSubtitleHolder_ViewBinding`(target: OrderSubtitleModel.OrderSubtitleHolder, source: View) : Unbinder {
    var target: OrderSubtitleModel.OrderSubtitleHolder? = null

    init {
        this.target = target

        target.header = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", TextView::class.java)
        // editButton is bound as a TextView, so the view at edit_button must be a TextView or a
        // subclass of it.
        target.editButton = Utils.castView(Utils.findRequiredView(source, R.id.edit_button, "field 'editButton'"), R.id.edit_button, "field 'editButton'", TextView::class.java)
        target.errorIcon = Utils.castView(Utils.findRequiredView(source, R.id.error_icon, "field 'errorIcon'"), R.id.error_icon, "field 'errorIcon'", ImageView::class.java)
        // The errorView field takes its view from the error_text_message id, so the field name and
        // the id name differ.
        target.errorView = Utils.castView(Utils.findRequiredView(source, R.id.error_text_message, "field 'errorView'"), R.id.error_text_message, "field 'errorView'", TextView::class.java)
        target.descriptionView = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'descriptionView'"), R.id.description, "field 'descriptionView'", TextView::class.java)
    }

    override fun unbind() {
        // Throws if the bindings were already cleared.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.header = null
        target.editButton = null
        target.errorIcon = null
        target.errorView = null
        target.descriptionView = null
    }
}
