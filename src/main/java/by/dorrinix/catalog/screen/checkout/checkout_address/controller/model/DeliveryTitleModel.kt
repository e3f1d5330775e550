/*
 * Binds a DeliveryTitleData value to a recycled heading view in an Epoxy list: the title always,
 * the description only when a resource is given. titleModel must be set before bind runs.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DeliveryTitleModel : EpoxyModelWithHolder<DeliveryTitleModel.DeliveryTitleHolder>() {

    lateinit var titleModel: DeliveryTitleData

    override fun bind(holder: DeliveryTitleHolder) {
        holder.title.text = titleModel.title
        // The description line is shown only when a string resource is given
        val description = titleModel.description
        if (description != null) {
            OnlinerAccount.Type.makeVisible(holder.description)
            // description holds a string resource id, so it is turned into text through the
            // holder's context.
            holder.description.text = holder.context.getString(description)
        } else {
            // Recycled holders may still show an earlier description, so the null case must hide
            // it explicitly.
            OnlinerAccount.Type.makeGone(holder.description)
        }
    }

    class DeliveryTitleHolder : BaseEpoxyHolder() {
        @BindView(R.id.delivery_title)
        lateinit var title: TextView

        @BindView(R.id.delivery_title_description)
        lateinit var description: TextView
    }
}
