/*
 * Epoxy model that makes the support view clickable. Taps are routed through a
 * PrimeSupportClickListener built from the listener and the order key.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.view.View
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PrimeInfoModel : EpoxyModelWithHolder<PrimeInfoModel.PrimeInfoHolder>() {

    @EpoxyAttribute
    @JvmField var listener: PrimeInfoListener? = null

    @EpoxyAttribute
    @JvmField var orderKey: String = ""

    override fun getDefaultLayout() = by.dorrinix.catalog.R.layout.prime_info_view

    override fun bind(holder: PrimeInfoHolder) {
        // A new click listener is built on every bind, so it carries the listener and orderKey of
        // the current model rather than those of a recycled one. orderKey defaults to an empty
        // string.
        val clickListener = PrimeSupportClickListener(listener, orderKey)

        holder.textUs.setOnClickListener(clickListener)
    }

    class PrimeInfoHolder : ViewHolderModel() {

        val textUs by bind<View>(by.dorrinix.catalog.R.id.prime_support)
    }

    interface PrimeInfoListener {
        fun onSupportClick(orderKey: String)
    }
}
