/*
 * Shows one titled line of an offer. The title comes from a string resource id and the value comes
 * from a possibly null string. offerTextEntity is hashed, so a new title or name makes Epoxy
 * rebind the row.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OfferTextModel : EpoxyModelWithHolder<OfferTextModel.OfferTextHolder>() {

    @EpoxyAttribute
    lateinit var offerTextEntity: OfferTextEntity

    override fun bind(holder: OfferTextHolder) {
        val entity = offerTextEntity
        // title is a string resource id, so the Int overload of setText loads the string rather
        // than printing the number.
        holder.title!!.setText(entity.title)
        // A null name leaves the TextView empty, since TextView shows null as an empty string.
        holder.text!!.text = entity.name
    }

    data class OfferTextEntity(val title: Int, val name: String?)

    class OfferTextHolder : BaseEpoxyHolder() {
        @BindView(R.id.title)
        @JvmField
        var title: TextView? = null
        @BindView(R.id.text)
        @JvmField
        var text: TextView? = null
    }
}
