/*
 * Shows a title whose text comes from the string resource id in textRes.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.view_switch_map_title)
abstract class TitleModel : EpoxyModelWithHolder<TitleModel.TitleHolder>() {

    /**
     * Defaults to the empty-text resource, so a model built without textRes shows that string
     * instead of failing.
     */
    @EpoxyAttribute
    @JvmField
    var textRes: Int = R.string.text_empty


    override fun bind(holder: TitleHolder) {
        holder.textView.setText(textRes)
    }

    class TitleHolder : ViewHolderModel<TextView>() {
        val textView: TextView
            get() = view
    }
}
