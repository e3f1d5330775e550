/*
 * Epoxy model for a show-more button. Bind writes a label from showMoreCount through pluralize
 * with three string forms, and wires clicks to listener through ShowMoreClickListener.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.payment.feature.base.context
import plurals.pluralize
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ShowMoreOffersModel : EpoxyModelWithHolder<ShowMoreOffersModel.ShowMoreHolder>() {

    @JvmField
    var showMoreCount: Int? = null
    @set:JvmSynthetic
    lateinit var listener: ShowMoreListener

    override fun getDefaultLayout(): Int = R.layout.show_more_offers

    override fun bind(holder: ShowMoreHolder) {
        val showMoreCount = showMoreCount
        // listener is lateinit and is read on every bind, even when the count is null, so it must
        // be set before binding or an exception is thrown.
        val listener = listener

        val localShowMoreCount = showMoreCount
        // With a null count the button keeps whatever text and click listener it already had,
        // including those from an earlier bind of a recycled view.
        if (localShowMoreCount != null) {
            holder.showMoreButton.text = holder.context.pluralize(
                localShowMoreCount,
                R.string.show_more_offers_one,
                R.string.show_more_offers_two,
                R.string.show_more_offers_five
            )
            holder.showMoreButton.setOnClickListener(ShowMoreClickListener(listener))
        }
    }

    interface ShowMoreListener {
        fun onShowMoreClick()
    }

    class ShowMoreHolder : ViewHolderModel() {
        val showMoreButton by viewById<Button>(R.id.show_more)
    }

}
