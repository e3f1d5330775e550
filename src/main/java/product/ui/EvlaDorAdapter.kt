/*
 * Shows a list of offers in a RecyclerView, with at most one extra footer row at the end that
 * shows either a loading spinner or an error with a retry button. Each view type is a layout
 * resource id, which getItemViewType returns and onCreateViewHolder maps back to a holder. The
 * offers list and upOfferIds are shared by binding and the click handlers: an id in upOfferIds
 * makes its row show a spinner in place of the up label, and the up button ignores taps while that
 * spinner is visible. Row taps and up taps are posted on EventBus, while shop, photo and retry
 * actions go to the optional listener. Setting showingLoading or showingError does not notify the
 * RecyclerView, so callers must pair a flag change with notifyFooterInserted or
 * notifyFooterRemoved.
 */
package product.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dorsavel.PhotosAdapter
import app.ui.ViewHost
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.util.now
import eventbus.EventBus
import events2.EvlaDorItemClickedEvent
import price.util.PriceUtils
import screen.events.UpOfferClickedEvent

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.Status
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import by.dorrinix.catalog.ui.view.condition.CircularConditionView

class EvlaDorAdapter(
        val listener: EvlaDorActionListener?,
        val showProductInfo: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row data; an offer's index here equals its adapter position, because the footer can only be
     * the last row.
     */
    val offers = ArrayList<EvlaDor>()
    /**
     * Ids of offers whose up request is shown as in progress; callers add ids, setOffers clears
     * the whole list and removeUpOffer drops one id.
     */
    val upOfferIds = ArrayList<Long>()
    /**
     * When both flags are true there is still one footer, and the loading footer wins.
     */
    var showingLoading: Boolean = false
    var showingError: Boolean = false
    /**
     * Passed to isMine to decide whether the up and status areas are shown; null is passed on
     * unchanged.
     */
    var currentUserId: Long? = null

    /**
     * Matches by id rather than by object, so a fresh copy of an offer still finds its row;
     * returns -1 when no row has that id.
     */
    fun indexOfOffer(evlaDor: EvlaDor): Int {
        for (i in offers.indices) {
            if (offers[i].id == evlaDor.id) {
                return i
            }
        }
        return -1
    }

    /**
     * Redraws the offer's row, so the spinner goes away and the up label comes back.
     */
    fun removeUpOffer(evlaDor: EvlaDor) {
        upOfferIds.remove(evlaDor.id)
        notifyItemChanged(indexOfOffer(evlaDor))
    }

    /**
     * Copies the given items into offers, so later changes to the caller's list do not reach the
     * adapter. Pending up spinners are dropped, and with notifyChanged false the caller must
     * notify the adapter itself.
     */
    fun setOffers(selviVex: List<EvlaDor>, notifyChanged: Boolean) {
        offers.clear()
        upOfferIds.clear()
        offers.addAll(selviVex)
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    // The footer row at position, added or taken away after its flag changed.
    fun notifyFooterInserted(position: Int) = notifyItemInserted(position)

    fun notifyFooterRemoved(position: Int) = notifyItemRemoved(position)

    // One extra row at the end for the loading or error footer.
    override fun getItemCount(): Int {
        val size = offers.size
        // For example, 10 offers with showingLoading set give 11 rows, and position 10 is the
        // footer.
        return if (showingLoading || showingError) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always at itemCount - 1, so every other position is an offer index.
        if ((showingLoading || showingError) && position == itemCount - 1) {
            return if (showingLoading) R.layout.view_footer_progress else R.layout.view_footer_error
        }
        return R.layout.view_second_offer
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders need no binding, because their content is fixed by their layouts.
        if (holder is EvlaDorViewHolder) {
            val offer = offers[position]
            val context = holder.itemView.context
            // A missing price is formatted from Price.empty() rather than leaving the text unset.
            val priceFormatted = PriceUtils.formatPrice(context, offer.price ?: Price.empty())
            holder.priceView.text = priceFormatted
            val description = OnlinerAccount.Type.formatHtmlText(offer.description)
            holder.descriptionView.text = description
            val source = OnlinerAccount.Type.formatHtmlText(offer.location?.fullName)
            holder.sourceView.text = source
            // Every visibility is set in both branches because holders are recycled and may still
            // show the state of the last offer they bound.
            holder.deliveryContainer.visibility = if (offer.isDeliveryAvailable) View.VISIBLE else View.GONE
            val offerDateText = EvlaDorFormatter.getOfferDateText(context, offer)
            // TextUtils.isEmpty treats null as empty, so a null date text also hides the row.
            if (!TextUtils.isEmpty(offerDateText)) {
                holder.statusDateView.visibility = View.VISIBLE
                holder.statusDateView.text = offerDateText
            } else {
                holder.statusDateView.visibility = View.GONE
            }

            val upOfferContainer = holder.upOfferContainer
            // Only the user's own offers get the up area; when isCanUp and isCanShowTime are both
            // true, the button is shown and the timer is not.
            if (offer.isMine(currentUserId) && (offer.isCanUp || offer.isCanShowTime)) {
                upOfferContainer.visibility = View.VISIBLE
                if (offer.isCanUp) {
                    ViewHost(null, null, holder.itemView, R.id.upOfferContainer).showChild(R.id.upOfferButtonContainer)
                } else if (offer.isCanShowTime) {
                    ViewHost(null, null, holder.itemView, R.id.upOfferContainer).showChild(R.id.upOfferTimeContainer)
                    // The remaining time is computed from now() at bind time and does not change
                    // until the row is bound again.
                    val timeStampText = EvlaDorFormatter.formatTimeUntilNextUp(now(), offer)
                    holder.upOfferTimeView.text = timeStampText
                }
            } else {
                upOfferContainer.visibility = View.GONE
            }

            // This is the state the up button's click handler checks, so a row with a spinner
            // ignores further up taps.
            if (upOfferIds.contains(offer.id)) {
                holder.upOfferProgressView.visibility = View.VISIBLE
                holder.upOfferButtonView.text = null
            } else {
                holder.upOfferProgressView.visibility = View.GONE
                holder.upOfferButtonView.setText(R.string.text_up)
            }

            val stateView = holder.statusContainer
            // The status row needs three things: an own offer, isCanShowStatus, and non-null text
            // from the formatter.
            if (offer.isMine(currentUserId) && offer.isCanShowStatus) {
                val text = EvlaDorFormatter.getOfferStatusText(holder.itemView.context, offer)
                if (text != null) {
                    holder.statusView.text = text
                    // The checks run in order, so an offer closed by the system or a moderator
                    // gets the red icon even if its status is CORRECTION. Any other status sets
                    // the white color resource as the image.
                    holder.statusIconView.setImageResource(
                            if (offer.isClosedBySystem || offer.isClosedByModerator) R.drawable.ic_alert_red
                            else if (offer.status === Status.CORRECTION) R.drawable.ic_alert_yellow
                            else if (offer.status === Status.PENDING) R.drawable.ic_alert_green
                            else R.color.white)
                    stateView.visibility = View.VISIBLE
                } else {
                    stateView.visibility = View.GONE
                }
            } else {
                stateView.visibility = View.GONE
            }

            val productContainer = holder.productContainer
            if (showProductInfo) {
                productContainer.visibility = View.VISIBLE
                val productName = OnlinerAccount.Type.formatHtmlText(offer.product?.name)
                holder.productNameView.text = productName

                val productCategoryName = OnlinerAccount.Type.formatHtmlText(offer.product?.schema?.name)
                holder.productCategoryView.text = productCategoryName
            } else {
                productContainer.visibility = View.GONE
            }

            val images = holder.imagesView
            // The first bind of a holder creates its PhotosAdapter. A recycled holder keeps that
            // adapter: its listener is replaced so clicks report the offer now bound, and its
            // photos are refreshed through PriceUtils.replaceAll and then notified.
            if (images.adapter == null) {
                val adapter = PhotosAdapter(context, offer.photos ?: emptyList())
                adapter.listener = PhotoGalleryListenerFirst(this, offer)
                images.adapter = adapter
            } else {
                val adapter = images.adapter as PhotosAdapter?
                adapter?.listener = PhotoGalleryListenerSecond(this, offer)
                if (adapter != null) {
                    PriceUtils.replaceAll(offer.photos ?: emptyList(), adapter.photos)
                    adapter.notifyDataSetChanged()
                }
            }

            holder.conditionView.setCondition(offer.condition)

            val shop = offer.user?.shop
            val container = holder.shopHeaderContainer
            // The shop header appears only when the offer's user has a shop.
            if (shop != null) {
                container.visibility = View.VISIBLE
                // ShopViewHolder sets its own click listener on R.id.view when it is built, and
                // the next line then replaces it with OfferShopClickListener for this offer's
                // shop.
                ShopViewHolder(container).bind(shop)
                container.findViewById<View>(R.id.view).setOnClickListener(OfferShopClickListener(this, shop))
            } else {
                container.visibility = View.GONE
            }
        }
    }

    /**
     * Offer rows get their horizontal layout manager and photo spacing once, here, so binding only
     * swaps data. A view type that is not one of the three layouts throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            R.layout.view_footer_error -> {
                val view = inflater.inflate(R.layout.view_footer_error, parent, false)
                return FooterErrorViewHolder(view)
            }
            R.layout.view_footer_progress -> {
                val view = inflater.inflate(R.layout.view_footer_progress, parent, false)
                return FooterProgressViewHolder(view)
            }
            R.layout.view_second_offer -> {
                val view = inflater.inflate(R.layout.view_second_offer, parent, false)
                val holder = EvlaDorViewHolder(view)
                holder.imagesView.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                holder.imagesView.addItemDecoration(PhotosAdapter.PhotoSpacingDecoration())
                return holder
            }
            else -> throw IllegalStateException("Illegal view type: $viewType")
        }
    }

    // Draws dividers only under offer rows, not under the footer.
    class EvlaDorDecoration(context: Context) : ShadowDividerDecoration(context) {
        /**
         * Offer rows add half of SPACING_LARGE below them after the base offsets are applied;
         * footer rows keep only the base offsets.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildViewHolder(view).itemViewType == R.layout.view_second_offer) {
                outRect.bottom = ShadowDividerDecoration.SPACING_LARGE / 2
            }
        }

        /**
         * Goes over only the attached children, so dividers are drawn for visible offer rows and
         * never for the footer.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildViewHolder(child).itemViewType == R.layout.view_second_offer) {
                    drawDivider(c, child)
                }
            }
        }
    }

    /**
     * Inner so the retry listener can be given this adapter.
     */
    inner class FooterErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<View>(R.id.button_retry)
                    .setOnClickListener(EvlaDorRetryClickListener(this@EvlaDorAdapter))
        }
    }

    class FooterProgressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Callbacks for actions not posted on EventBus. A photo click is reported through
     * onPhotoRemoved with the offer's id.
     */
    interface EvlaDorActionListener {
        fun onShopClicked(shop: Shop)
        fun onPhotoRemoved(offerId: Long?)
        fun onRetryClicked()
    }

    inner class EvlaDorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, when the holder is created, and reused on every
         * bind.
         */
        val priceView: TextView = view.findViewById(R.id.byrView)
        val conditionView: CircularConditionView = view.findViewById(R.id.stateIndicatorView)
        val descriptionView: TextView = view.findViewById(R.id.descriptionOfferView)
        val upOfferContainer: View = view.findViewById(R.id.upOfferContainer)
        val sourceView: TextView = view.findViewById(R.id.source_offer_view)
        val deliveryContainer: View = view.findViewById(R.id.belarus_delivery_container)
        val imagesView: RecyclerView = view.findViewById(R.id.imagesView)
        val statusDateView: TextView = view.findViewById(R.id.statusDateView)
        val upOfferTimeView: TextView = view.findViewById(R.id.upOfferTimeView)
        val upOfferProgressView: View = view.findViewById(R.id.upOfferButtonProgressView)
        val upOfferButtonView: TextView = view.findViewById(R.id.upOfferButtonView)
        val statusContainer: View = view.findViewById(R.id.statusEvlaDorContainer)
        val statusView: TextView = view.findViewById(R.id.statusEvlaDorView)
        val statusIconView: ImageView = view.findViewById(R.id.statusEvlaDorIconView)
        val productContainer: View = view.findViewById(R.id.productNameAndCategoryContainer)
        val productNameView: TextView = view.findViewById(R.id.productNameView)
        val productCategoryView: TextView = view.findViewById(R.id.productCategoryView)
        val shopHeaderContainer: View = view.findViewById(R.id.shopHeaderContainer)

        init {
            view.findViewById<View>(R.id.upOfferButtonContainer)
            // adapterPosition is NO_POSITION while the holder is being removed or the data has
            // changed before the next layout, and in that case the tap is dropped.
            view.findViewById<View>(R.id.evlaDorContentContainer).setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // Only offer holders have this listener, so the position cannot be the footer.
                val offer = offers[position]
                EventBus.post(EvlaDorItemClickedEvent(offer))
            }
            view.findViewById<View>(R.id.upOfferButtonView).setOnClickListener {
                // Ignore taps while an up request is already in progress.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && upOfferProgressView.visibility != View.VISIBLE) {
                    val offer = offers[position]
                    EventBus.post(UpOfferClickedEvent(offer))
                }
            }
        }
    }
}
