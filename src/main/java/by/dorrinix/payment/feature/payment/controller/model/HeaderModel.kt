/*
 * Shows a single header line; bind sets the TextView's text from the string resource id held in
 * headerTextRes.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class HeaderModel : EpoxyModelWithHolder<HeaderModel.HeaderHolder>() {

    /**
     * Must hold a real string resource before bind, because setText resolves the id and 0 names no
     * resource.
     */
    var headerTextRes: Int = 0

    override fun bind(holder: HeaderHolder) {
        holder.header.setText(headerTextRes)
    }

    class HeaderHolder : ViewHolderModel() {

        val header by viewById<TextView>(R.id.header)

    }

    override fun getDefaultLayout(): Int = R.layout.header_view

}
