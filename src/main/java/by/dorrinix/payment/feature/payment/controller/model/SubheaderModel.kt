/*
 * Shows a single subheader line; bind sets the TextView's text from the string resource id in
 * subheaderTextRes.
 */
package by.dorrinix.payment.feature.payment.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class SubheaderModel : EpoxyModelWithHolder<SubheaderModel.SubheaderHolder>() {

    /**
     * Must name a real string resource before bind, since setText resolves the id and 0 names
     * none.
     */
    var subheaderTextRes: Int = 0

    override fun bind(holder: SubheaderHolder) {
        holder.subheader.setText(subheaderTextRes)
    }

    class SubheaderHolder : ViewHolderModel() {

        val subheader by viewById<TextView>(R.id.subheader)

    }

    override fun getDefaultLayout(): Int = R.layout.subheader_view

}
