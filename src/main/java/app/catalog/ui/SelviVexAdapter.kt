/*
 * Shows a list of offers with an optional last row that is either a progress spinner or an error
 * row with a retry button. Offers live in selviVex, and the two footer flags decide whether that
 * extra row exists and which layout it uses. getItemViewType returns a layout id,
 * onCreateViewHolder inflates the holder for that id, and onBindViewHolder fills only offer rows.
 * Offer taps and retry taps go to the SelviVexListener. FooterSpacingDecoration adds a gap and a
 * shadow below each offer row but not below the footer.
 */
package app.catalog.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import app.dorsavel.PhotosAdapter
import by.dorrinix.catalog.ui.view.condition.CircularConditionView
import java.util.Date
import by.dorrinix.catalog.util.now
import price.util.PriceUtils
import ui.util.gone
import ui.util.show
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.formatHtmlText

class SelviVexAdapter(val listener: SelviVexListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Offers in display order; when a footer is shown it sits right after them, at index
     * selviVex.size.
     */
    val selviVex: ArrayList<CatalogEvlaDor> = ArrayList()
    val offerIds: ArrayList<Long> = ArrayList()
    /**
     * Footer flags; when both are true the progress layout wins (see getItemViewType), and
     * dismissFooter clears both.
     */
    var showProgress: Boolean = false
    var showError: Boolean = false

    /**
     * Clears both flags and reports removal at index selviVex.size, where the footer sat; the
     * early return avoids reporting a removed row that never existed.
     */
    fun dismissFooter() {
        if (!hasFooter()) return
        showError = false
        showProgress = false
        notifyItemRemoved(selviVex.size)
    }

    fun hasFooter(): Boolean = showProgress || showError

    /**
     * The footer adds one row after the offers, so 3 offers plus a footer give 4 items.
     */
    override fun getItemCount(): Int = if (hasFooter()) selviVex.size + 1 else selviVex.size

    /**
     * Layout ids double as view types so onCreateViewHolder can inflate directly by type; with 3
     * offers and a footer, position 3 equals itemCount - 1 and becomes the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && hasFooter()) {
            if (showProgress) R.layout.view_footer_progress else R.layout.view_footer_error
        } else R.layout.view_catalog_second_offer
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind; offer rows index selviVex directly, which is valid
        // because the footer is always last.
        if (holder is OfferViewHolder) {
            val offer = selviVex[position]

            holder.titleView.text = formatHtmlText(offer.product?.fullName)
            holder.descriptionView.text = formatHtmlText(offer.description)

            val itemView = holder.itemView
            val context = itemView.context
            // Builds the info line from the address, then "; " plus the delivery text if delivery
            // is available; with no location but delivery, the text starts with "; ".
            val infoBuilder = StringBuilder()
            offer.location?.let { infoBuilder.append(it.address) }
            if (offer.delivery?.isAvailable == true) infoBuilder.append("; ").append(context.getString(R.string.text_delivery_belarus))
            holder.infoView.text = infoBuilder.toString()
            // A null last-up time sets the text to null, so a recycled row does not keep the
            // previous offer's value.
            holder.lastUpView.text = offer.lastUpAt?.let {
                // A last-up time in the future is shown as just before now
                val lastUpAt: Date = if (now().before(it)) Date(now().time - 1000) else it
                // For example, a stored time 5 minutes ahead of now is formatted as 1000 ms before
                // now.
                context.getString(R.string.label_last_up_at, DateFormatter.formatDuration(context, lastUpAt))
            }
            // A missing price likewise clears the text.
            holder.priceView.text = offer.price?.let { PriceUtils.formatPrice(itemView.context, it) }

            val imageView = holder.imageView
            // Loads the product icon into the row image, showing the placeholder until the load
            // completes.
            PriceUtils.getRequestManagerForView(imageView)
                    .load(offer.product?.icon)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(imageView)
                    .clearOnDetach()

            // The condition view is shown only when a condition exists and hidden otherwise, so
            // recycled rows never show a stale value.
            offer.condition?.let {
                val conditionView = holder.conditionView
                conditionView.setCondition(offer.condition)
                conditionView.show()
            } ?: holder.conditionView.gone()

            // The first bind of a holder creates its PhotosAdapter; later binds reuse it and hand
            // the offer's photos to PriceUtils.replaceAll, then redraw every item. The listener is
            // replaced on every bind so photo callbacks refer to the offer now shown.
            if (offer.photos.isNotEmpty()) {
                val photosView = holder.photosView
                photosView.show()
                val photosAdapter = photosView.adapter
                if (photosAdapter == null) {
                    val adapter = PhotosAdapter(itemView.context, offer.photos)
                    adapter.listener = OfferCallbackOne(this, offer)
                    photosView.adapter = adapter
                } else {
                    val adapter = photosView.adapter as PhotosAdapter
                    adapter.listener = OfferCallbackTwo(this, offer)
                    PriceUtils.replaceAll(offer.photos, adapter.photos)
                    adapter.notifyDataSetChanged()
                }
            } else holder.photosView.gone()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type not returned by getItemViewType throws an IllegalStateException.
        return when (viewType) {
            R.layout.view_catalog_second_offer -> {
                val holder = OfferViewHolder(inflater.inflate(R.layout.view_catalog_second_offer, parent, false))

                // Layout manager and spacing decoration are set once per holder here, so rebinding
                // does not stack extra decorations.
                holder.photosView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                holder.photosView.addItemDecoration(PhotosAdapter.PhotoSpacingDecoration())

                holder
            }

            R.layout.view_footer_progress -> ProgressViewHolder(inflater.inflate(R.layout.view_footer_progress, parent, false))

            R.layout.view_footer_error -> RetryViewHolder(inflater.inflate(R.layout.view_footer_error, parent, false))

            else -> throw IllegalStateException("Illegal view type: $viewType")

        }
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner so the click handler can reach the adapter's listener; tapping retry calls onRetry.
     */
    inner class RetryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<View>(R.id.button_retry).setOnClickListener { listener.onRetry() }
        }

    }

    /**
     * Looks up each child view once per holder; a tap on the container reports the offer at the
     * holder's current position and is ignored when that position is NO_POSITION.
     */
    inner class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.title)
        val descriptionView: TextView = itemView.findViewById(R.id.description)
        val infoView: TextView = itemView.findViewById(R.id.info)
        val conditionView: CircularConditionView = itemView.findViewById(R.id.condition)
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val photosView: RecyclerView = itemView.findViewById(R.id.photos)
        val priceView: TextView = itemView.findViewById(R.id.price)
        val lastUpView: TextView = itemView.findViewById(R.id.lastUp)

        init {
            itemView.findViewById<View>(R.id.catalogEvlaDorContainer).setOnClickListener {
                val adapterPosition = adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onOfferClick(selviVex[adapterPosition])
            }
        }

    }

    /**
     * Offer rows get the base offsets plus a bottom gap of SPACING_LARGE; other rows keep only the
     * base offsets.
     */
    class FooterSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            when (parent.getChildViewHolder(view).itemViewType) {
                R.layout.view_catalog_second_offer -> outRect.bottom = ShadowDividerDecoration.SPACING_LARGE
            }
        }

        /**
         * Draws a shadow only under offer rows and does not call the superclass onDraw.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val children = (0 until parent.childCount)
                    .map { parent.getChildAt(it) }

            children
                    .filter { parent.getChildViewHolder(it).itemViewType == R.layout.view_catalog_second_offer }
                    .forEach { drawShadow(canvas, it) }
        }
    }

    /**
     * Callbacks the host supplies for retry, loading more and offer taps.
     */
    interface SelviVexListener {
        fun onRetry()

        fun onLoadMore()

        fun onOfferClick(offer: CatalogEvlaDor)
    }
}
