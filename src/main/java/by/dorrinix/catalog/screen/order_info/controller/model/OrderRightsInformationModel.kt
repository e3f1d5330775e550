/*
 * Binds a rights-information button whose clicks go to RightsInformationListener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderRightsInformationModel : EpoxyModelWithHolder<OrderRightsInformationModel.RightsInformationHolder>() {
    /**
     * Must be assigned before the button is clicked: the click lambda reads this lateinit property
     * at click time, and an unset value throws UninitializedPropertyAccessException.
     */
    @set:JvmSynthetic lateinit var listener: RightsInformationListener

    override fun bind(holder: RightsInformationHolder) {
        holder.rightsButton.setOnClickListener { listener.onRightsInfoClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.order_rights_information_view

    interface RightsInformationListener {
        fun onRightsInfoClick()
    }

    class RightsInformationHolder : ViewHolderModel() {
        val rightsButton: View by bind(R.id.rights)
    }
}
