/*
 * Feeds a RecyclerView with a list of EvlaDor offers plus at most one footer row, which shows
 * either a loading spinner or a retry prompt. Callers replace or extend the list with setOffers
 * and appendOffers and switch the footer with showProgress and showError. getItemCount and
 * getItemViewType read the same two flags, so whenever a footer exists it sits at position
 * offers.size, just after the last offer. Offer rows bind price, texts, delivery, dates, the
 * owner's up and status controls, an optional product name, a horizontal photo strip and an
 * optional shop header. Offer and up-button taps go out on rxBus, while retry, photo and shop taps
 * go to listener.
 */
package by.dorrinix.catalog.screen.product.adapter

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

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.bus.RxBus
import by.dorrinix.catalog.core.event.UpOfferClicked
import by.dorrinix.catalog.core.event.second.EvlaDorItemClickedEvent
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.TextFormatter
import by.dorrinix.catalog.ui.base.BaseDivider
import by.dorrinix.catalog.ui.base.adapter.PhotosAdapter
import by.dorrinix.catalog.ui.view.condition.CircularConditionView
import by.dorrinix.core.utils.ViewDirector

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class SelviVexAdapter(
    var listener: Listener,
    var rxBus: RxBus,
    var showProductName: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to offer.isMine to decide whether the owner-only up and status controls appear.
     * Assigning it triggers no notify, so rows already on screen keep their old state until they
     * are bound again.
     */
    var currentUserId: Long? = null

    /**
     * showProgress() and showError() keep at most one of these two flags true. Both are public
     * vars, so assigning them directly skips the matching notify call.
     */
    var showProgress = false
    var showError = false

    var offers = mutableListOf<EvlaDor>()
    /**
     * Ids of offers whose up button is drawn as busy, with a spinner and no label. setOffers
     * clears the whole list and removeUpOfferPending drops one id.
     */
    val upOfferIds = mutableListOf<Long>()

    /**
     * Replaces every offer and clears all busy ids but leaves the footer flags alone. Passing
     * notify = false leaves the RecyclerView refresh to the caller.
     */
    fun setOffers(offers: List<EvlaDor>, notify: Boolean) {
        this.offers.clear()
        upOfferIds.clear()
        this.offers.addAll(offers)

        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * Adding to an empty list triggers a full refresh. Otherwise, for example with 10 old offers
     * and 5 new ones, it calls notifyItemRangeInserted(10, 5), and a footer that sat at 10 moves
     * to 15.
     */
    fun appendOffers(offers: List<EvlaDor>) {
        val oldItemCount = this.offers.size
        val addedItemCount = offers.size

        this.offers.addAll(offers)

        if (oldItemCount == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(oldItemCount, addedItemCount)
        }
    }

    /**
     * Linear scan that matches on id rather than object identity and returns the first hit, or -1
     * when no offer has that id.
     */
    fun indexOfOffer(offer: EvlaDor): Int {
        for (index in offers.indices) {
            if (offers[index].id == offer.id) {
                return index
            }
        }

        return -1
    }

    /**
     * MutableList.remove drops only the first matching id. The row is then rebound so its button
     * shows the label again.
     */
    fun removeUpOfferPending(offer: EvlaDor) {
        upOfferIds.remove(offer.id)
        notifyItemChanged(indexOfOffer(offer))
    }

    /**
     * If the error footer is showing, the footer row already exists and only changes type, so it
     * is changed in place. Otherwise a new row is inserted. For example, with 20 offers and an
     * error showing this calls notifyItemChanged(20).
     */
    fun showProgress() {
        if (showProgress) return
        val hadFooter = showError
        showProgress = true
        showError = false

        if (hadFooter) notifyItemChanged(offers.size) else notifyItemInserted(offers.size)
    }

    override fun getItemCount(): Int {
        return if (showProgress || showError) {
            offers.size + 1
        } else {
            offers.size
        }
    }

    /**
     * Layout ids double as view types and are matched again in onCreateViewHolder and Divider. For
     * example, with 3 offers and progress on, itemCount is 4, so position 3 gets the progress
     * footer and positions 0 to 2 get offer rows. With no footer the last position falls through
     * to the offer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position != itemCount - 1 -> R.layout.view_second_offer
            showProgress -> R.layout.view_footer_progress
            showError -> R.layout.view_footer_error
            else -> R.layout.view_second_offer
        }
    }

    /**
     * Footer holders need no binding, so only offer holders are handled. Every visibility is set
     * in both branches because recycled rows keep whatever state the previous offer left.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EvlaDorViewHolder) {
            val offer = offers[position]
            holder.byrView?.text = PriceFormatter.formatPriceValue(holder.itemView.context, offer.price)
            holder.descriptionOfferView?.text = TextFormatter.formatHtml(offer.description)

            holder.sourceOfferView?.text = TextFormatter.formatHtml(offer.location.fullName)
            if (offer.isDeliveryAvailable) {
                holder.deliveryOfferViewContainer?.visibility = View.VISIBLE
            } else {
                holder.deliveryOfferViewContainer?.visibility = View.GONE
            }

            val lastUpdatedDate = OnlinerAccount.Type.getOfferDateLabel(holder.itemView.context, offer)
            if (!TextUtils.isEmpty(lastUpdatedDate)) {
                holder.statusDateView?.visibility = View.VISIBLE
                holder.statusDateView?.text = lastUpdatedDate
            } else {
                holder.statusDateView?.visibility = View.GONE
            }

            // The up block appears only on the user's own offers. When both flags are set, isCanUp
            // wins and the button is shown instead of the countdown.
            if (offer.isMine(currentUserId) && (offer.isCanUp || offer.isCanShowTime)) {
                holder.upOfferContainer?.visibility = View.VISIBLE

                if (offer.isCanUp) {
                    ViewDirector.view(holder.itemView, R.id.upOfferContainer)
                        .show(R.id.upOfferButtonContainer)
                } else if (offer.isCanShowTime) {
                    ViewDirector.view(holder.itemView, R.id.upOfferContainer)
                        .show(R.id.upOfferTimeContainer)
                    // The current local time is turned into a Date in the device's default zone
                    // before it is passed to the timer formatter.
                    val now = LocalDateTime.now()
                    holder.upOfferTimeView?.text = OnlinerAccount.Type.formatNextUpTimer(DateTimeUtils.toDate(now.atZone(ZoneId.systemDefault()).toInstant()), offer)
                }
            } else {
                holder.upOfferContainer?.visibility = View.GONE
            }

            // The busy state is applied even when the up block is hidden, so the button is already
            // correct if a later bind shows it.
            if (upOfferIds.contains(offer.id)) {
                holder.upOfferButtonProgressView?.visibility = View.VISIBLE
                holder.upOfferButtonView?.text = null
            } else {
                holder.upOfferButtonProgressView?.visibility = View.GONE
                holder.upOfferButtonView?.setText(R.string.text_up)
            }

            // The status block needs three things: an own offer, isCanShowStatus, and a non-null
            // label. If any one is missing, the block stays hidden.
            var showStatus = false
            if (offer.isMine(currentUserId) && offer.isCanShowStatus) {
                val statusText = OnlinerAccount.Type.getOfferStatusLabel(holder.itemView.context, offer)
                if (statusText != null) {
                    holder.statusEvlaDorView?.text = statusText
                    holder.statusEvlaDorIconView?.setImageResource(OnlinerAccount.Type.getOfferStatusIcon(offer))
                    showStatus = true
                }
            }

            if (showStatus) {
                holder.statusEvlaDorContainer?.visibility = View.VISIBLE
            } else {
                holder.statusEvlaDorContainer?.visibility = View.GONE
            }

            if (showProductName) {
                holder.productNameAndCategoryContainer?.visibility = View.VISIBLE
                holder.productNameView?.text = TextFormatter.formatHtml(offer.product.name)
                holder.productCategoryView?.text = TextFormatter.formatHtml(offer.product.schema.name)
            } else {
                holder.productNameAndCategoryContainer?.visibility = View.GONE
            }

            // Each holder creates its photo adapter once and reuses it afterwards. The click
            // listener is reassigned on every bind, because a recycled holder may now show a
            // different offer id.
            if (holder.imagesView?.adapter == null) {
                val adapter = PhotosAdapter(holder.itemView.context, offer.photos)
                adapter.listener = { listener.onOfferIdClicked(offer.id) }
                holder.imagesView?.adapter = adapter
            } else {
                val photosAdapter = holder.imagesView?.adapter as PhotosAdapter
                photosAdapter.listener = { listener.onOfferIdClicked(offer.id) }
                val photos = offer.photos
                photosAdapter.photos.clear()
                photosAdapter.photos.addAll(photos)
                photosAdapter.notifyDataSetChanged()
            }

            holder.stateIndicatorView?.setCondition(offer.condition)

            // A fresh ShopViewHolder wraps the header on each bind. The click is set on the
            // header's child R.id.view and captures the shop of this offer.
            val shop = offer.user.shop
            if (shop != null) {
                holder.shopHeaderContainer?.visibility = View.VISIBLE
                val shopHolder = CartPositionsAdapter.ShopViewHolder(holder.shopHeaderContainer)
                shopHolder.bind(shop)
                holder.shopHeaderContainer?.findViewById<View>(R.id.view)?.setOnClickListener { listener.onShopClicked(shop) }
            } else {
                holder.shopHeaderContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Any view type other than the three layouts throws. The photo list's layout manager and
     * divider are added here, once per holder, so decorations do not pile up on each rebind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.view_footer_progress -> FooterProgressViewHolder(inflater.inflate(R.layout.view_footer_progress, parent, false))
            R.layout.view_footer_error -> FooterErrorViewHolder(inflater.inflate(R.layout.view_footer_error, parent, false))
            R.layout.view_second_offer -> EvlaDorViewHolder(inflater.inflate(R.layout.view_second_offer, parent, false)).also {
                it.imagesView?.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                it.imagesView?.addItemDecoration(PhotosAdapter.Divider())
            }
            else -> throw IllegalStateException("Illegal view type: $viewType")
        }
    }

    /**
     * Mirror of showProgress. An existing progress footer is changed in place, otherwise a new
     * footer row is inserted at offers.size.
     */
    fun showError() {
        if (showError) return
        val hadFooter = showProgress
        showError = true
        showProgress = false

        if (hadFooter) notifyItemChanged(offers.size) else notifyItemInserted(offers.size)
    }

    interface Listener {

        fun onRetry()

        fun onOfferIdClicked(id: Long)

        fun onShopClicked(shop: Shop)

    }

    /**
     * Offer rows get a bottom gap of half of largeSpacing and a drawn shadow. Footer rows are
     * skipped in both places.
     */
    class Divider(context: Context) : BaseDivider(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val defaultHolder = parent.getChildViewHolder(view)
            if (defaultHolder.itemViewType == R.layout.view_second_offer) {
                outRect.bottom = largeSpacing / 2
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (index in 0 until parent.childCount) {
                val view = parent.getChildAt(index)
                val defaultHolder = parent.getChildViewHolder(view)
                if (defaultHolder.itemViewType == R.layout.view_second_offer) {
                    drawShadow(canvas, view)
                }
            }
        }

    }

    class FooterProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner class so that the retry button, wired once when the holder is created, can reach the
     * adapter's listener.
     */
    inner class FooterErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<View>(R.id.button_retry).setOnClickListener { listener.onRetry() }
        }

    }

    /**
     * Inner class so that the click methods can read the adapter's offers and rxBus.
     */
    inner class EvlaDorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.byrView)
        @JvmField
        var byrView: TextView? = null
        @BindView(R.id.stateIndicatorView)
        @JvmField
        var stateIndicatorView: CircularConditionView? = null
        @BindView(R.id.descriptionOfferView)
        @JvmField
        var descriptionOfferView: TextView? = null
        @BindView(R.id.upOfferContainer)
        @JvmField
        var upOfferContainer: View? = null
        @BindView(R.id.sourceOfferView)
        @JvmField
        var sourceOfferView: TextView? = null
        @BindView(R.id.belarusDeliveryContainer)
        @JvmField
        var deliveryOfferViewContainer: View? = null
        @BindView(R.id.imagesView)
        @JvmField
        var imagesView: RecyclerView? = null
        @BindView(R.id.statusDateView)
        @JvmField
        var statusDateView: TextView? = null
        @BindView(R.id.upOfferTimeView)
        @JvmField
        var upOfferTimeView: TextView? = null
        @BindView(R.id.upOfferButtonContainer)
        @JvmField
        var upOfferButtonContainer: View? = null
        @BindView(R.id.upOfferButtonProgressView)
        @JvmField
        var upOfferButtonProgressView: View? = null
        @BindView(R.id.upOfferButtonView)
        @JvmField
        var upOfferButtonView: TextView? = null
        @BindView(R.id.statusEvlaDorContainer)
        @JvmField
        var statusEvlaDorContainer: View? = null
        @BindView(R.id.statusEvlaDorView)
        @JvmField
        var statusEvlaDorView: TextView? = null
        @BindView(R.id.statusEvlaDorIconView)
        @JvmField
        var statusEvlaDorIconView: ImageView? = null
        @BindView(R.id.productNameAndCategoryContainer)
        @JvmField
        var productNameAndCategoryContainer: View? = null
        @BindView(R.id.productNameView)
        @JvmField
        var productNameView: TextView? = null
        @BindView(R.id.productCategoryView)
        @JvmField
        var productCategoryView: TextView? = null
        @BindView(R.id.shopHeaderContainer)
        @JvmField
        var shopHeaderContainer: View? = null

        init {
            // ButterKnife fills the view fields below and routes taps on the annotated ids to the
            // two methods.
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.evlaDorContentContainer)
        fun onEvlaDorContentClick() {
            // Returns early when the row has no adapter position, for example while it is being
            // removed, instead of indexing offers with -1.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            rxBus.send(EvlaDorItemClickedEvent(offers[adapterPosition]))
        }

        @OnClick(R.id.upOfferButtonView)
        fun onUpOfferButtonClicked() {
            // While the spinner shows, taps are ignored, so a pending up request is not sent
            // twice. The same position guard as above applies.
            if (upOfferButtonProgressView?.visibility == View.VISIBLE || adapterPosition == RecyclerView.NO_POSITION) return

            rxBus.send(UpOfferClicked(offers[adapterPosition]))
        }

    }

}
