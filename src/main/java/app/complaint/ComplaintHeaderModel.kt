/*
 * The fixed header of the complaint screen. It is a layout with no bound data, identified by a
 * constant id.
 */
package app.complaint

import android.view.ViewParent
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

class ComplaintHeaderModel : EpoxyModelWithHolder<ComplaintHeaderModel.ComplaintHeaderHolder>() {

    override fun getDefaultLayout() = R.layout.complaint_header_view

    // The header's fixed id, set by the controller before adding it.
    fun bindDefaults(): ComplaintHeaderModel {
        id("complaintHeader")
        return this
    }

    override fun createNewHolder(parent: ViewParent): ComplaintHeaderHolder = ComplaintHeaderHolder()

    /**
     * Holds no views, since bind sets nothing.
     */
    class ComplaintHeaderHolder : ViewHolderModel()
}
