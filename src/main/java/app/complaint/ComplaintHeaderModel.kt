package app.complaint

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Header row. It binds no data and only supplies its layout.
 */
abstract class ComplaintHeaderModel : EpoxyModelWithHolder<ComplaintHeaderModel.ComplaintHeaderHolder>() {

    override fun getDefaultLayout() = R.layout.complaint_header_view

    class ComplaintHeaderHolder : ViewHolderModel()
}
