/*
 * Shows a list of CatalogEvlaDor offers in a RecyclerView, with an optional last row that holds
 * either a loading spinner or a retry button. Outside code fills selviVex; the loading and error
 * flags decide whether a footer row is added. getItemViewType returns layout ids, and
 * onCreateViewHolder uses them to pick a holder. Offer rows fill in their text, image, condition
 * and a horizontal photo strip. The first photo impression of an offer is reported through
 * listener only once, and taps and retries are also sent to listener. Divider gives offer rows
 * bottom spacing and a shadow.
 */
package by.dorrinix.catalog.screen.products.adapter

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

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.CatalogEvlaDor
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.ui.base.BaseDivider
import by.dorrinix.catalog.ui.base.adapter.PhotosAdapter
import by.dorrinix.catalog.ui.view.condition.CircularConditionView

class CatalogSelviVexAdapter(val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions 0 to size-1 map to offers in order; when there is a footer, it sits at position
     * size.
     */
    val selviVex: ArrayList<CatalogEvlaDor> = ArrayList()
    /**
     * Holds the offer ids already reported through onOfferIdSelected. Entries are only ever added,
     * so each id is reported at most once for the life of the adapter.
     */
    val offerIds: ArrayList<Long> = ArrayList()

    /**
     * If both flags are true, the footer shows progress, because getItemViewType checks loading
     * first.
     */
    var loading = false
    var error = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.view_catalog_second_offer -> {
                val sh = EvlaDorViewHolder(
                    inflater.inflate(R.layout.view_catalog_second_offer, parent, false))
                // Each new offer holder gets its horizontal layout manager once, when it is
                // created, not on every bind.
                sh.photos.run {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    g(PhotosAdapter.Divider())
                }
                sh
            }
            R.layout.view_footer_progress ->
                FooterProgressViewHolder(inflater.inflate(R.layout.view_footer_progress, parent, false))
            R.layout.view_footer_error ->
                FooterErrorViewHolder(inflater.inflate(R.layout.view_footer_error, parent, false))
            else -> throw IllegalStateException("Illegal view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? EvlaDorViewHolder)?.let {
            // Only offer holders get here, so position is always below selviVex.size.
            val offer = selviVex[position]
            it.title.text = OnlinerAccount.Type.formatHtmlText(offer.product?.fullName)
            it.description.text = OnlinerAccount.Type.formatHtmlText(offer.description)
            // The address comes first. When delivery is available, its label follows after a "; "
            // separator; with neither, the text is empty.
            it.info.text = buildString {
                offer.location?.let { location -> append(location.address) }
                if (offer.delivery?.isAvailable == true) {
                    val context = it.itemView.context
                    val label = context.getString(R.string.text_delivery_belarus)
                    append("; ")
                    append(label)
                }
            }
            it.lastUp.text = OnlinerAccount.Type.getLastUpAtLabel(it.itemView.context, offer.lastUpAt)
            // A null price sets the text to null, which clears the previous value on a recycled
            // row.
            it.price.text = offer.price?.let { price -> PriceFormatter.formatPriceLabel(it.itemView.context, price) }

            OnlinerAccount.Type.glide(it.image)
                .r(offer.product?.icon)
                .r(R.drawable.ic_placeholder_image)
                .into(it.image)
                .d()

            // The condition view is shown only when the offer has a condition and is hidden
            // otherwise, so a recycled row does not keep the previous offer's condition.
            offer.condition?.let { condition ->
                it.condition.setCondition(condition)
                OnlinerAccount.Type.makeVisible(it.condition)
            } ?: OnlinerAccount.Type.makeGone(it.condition)

            if (offer.photos.isNotEmpty()) {
                OnlinerAccount.Type.makeVisible(it.photos)
                val photosAdapter = it.photos.adapter
                // The first bind with photos creates the PhotosAdapter; later binds reuse it and
                // replace its listener and photos, so impressions are credited to the offer now
                // bound.
                if (photosAdapter == null) {
                    it.photos.adapter = PhotosAdapter(it.itemView.context, offer.photos).apply {
                        this.listener = object : PhotosAdapter.Listener {
                            override fun onPhotoImpression(photo: String) {
                                // For example, offer 42 with three photos: the first impression
                                // adds 42 and calls onOfferIdSelected(42), and the other two find
                                // 42 already present and do nothing.
                                if (offer.id !in offerIds) {
                                    offerIds.add(offer.id)
                                    this@CatalogSelviVexAdapter.listener.onOfferIdSelected(offer.id)
                                }
                            }
                        }
                    }
                } else with(photosAdapter as PhotosAdapter) {
                    this.listener = object : PhotosAdapter.Listener {
                        override fun onPhotoImpression(photo: String) {
                            if (offer.id !in offerIds) {
                                offerIds.add(offer.id)
                                this@CatalogSelviVexAdapter.listener.onOfferIdSelected(offer.id)
                            }
                        }
                    }

                    // The photo list is replaced in place, and the full refresh that follows
                    // redraws the strip.
                    this.photos.apply {
                        clear()
                        addAll(offer.photos)
                    }
                    notifyDataSetChanged()
                }
            } else OnlinerAccount.Type.makeGone(it.photos)
        }
    }

    override fun getItemCount(): Int {
        // For example, 20 offers with loading true give 21 items, with the footer at position 20.
        return if (hasFooter()) selviVex.size + 1 else selviVex.size
    }

    // View types are the layout ids; the last item is a footer while loading or after an error
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1 && hasFooter()) {
            // With 20 offers and error true, position 20 returns view_footer_error and positions 0
            // to 19 return the offer layout.
            if (loading) R.layout.view_footer_progress else R.layout.view_footer_error
        } else {
            R.layout.view_catalog_second_offer
        }

    fun hideFooter() {
        // When there is no footer, the method returns without changing either flag.
        if (!hasFooter()) return
        error = false
        loading = false
        // selviVex.size is the footer's position, taken once both flags are cleared.
        k(selviVex.size)
    }

    fun hasFooter() = loading || error

    class FooterProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * The class is inner so that the retry click can reach the adapter's listener.
     */
    inner class FooterErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<View>(R.id.button_retry).setOnClickListener {
                listener.onRetryClick()
            }
        }
    }

    inner class EvlaDorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // ButterKnife.bind fills the @BindView fields and wires the @OnClick method; until it
            // runs, those lateinit fields are unset.
            ButterKnife.bind(this, view)
        }

        @BindView(R.id.description)
        lateinit var description: TextView

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.info)
        lateinit var info: TextView

        @BindView(R.id.image)
        lateinit var image: ImageView

        @BindView(R.id.condition)
        lateinit var condition: CircularConditionView

        @BindView(R.id.photos)
        lateinit var photos: RecyclerView

        @BindView(R.id.price)
        lateinit var price: TextView

        @BindView(R.id.lastUp)
        lateinit var lastUp: TextView

        @OnClick(R.id.catalogEvlaDorContainer)
        fun onEvlaDorContentClick() {
            // getOrNull ignores an index outside selviVex instead of throwing.
            val item = selviVex.getOrNull(f())
            if (item != null) {
                listener.onOfferClick(item)
            }
        }
    }

    class Divider(context: Context) : BaseDivider(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Only offer rows get the extra bottom gap of largeSpacing; footer rows keep the base
            // offsets.
            if (isEvlaDorView(parent, view)) {
                outRect.bottom = largeSpacing
            }
        }

        /**
         * Goes through the children currently attached to parent and draws a shadow under each
         * offer row, skipping footer rows.
         */
        override fun g(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            (0 until parent.childCount)
                .map { parent.getChildAt(it) }
                .filter { isEvlaDorView(parent, view = it) }
                .forEach { drawShadow(c, it) }
        }

        fun isEvlaDorView(parent: RecyclerView, view: View): Boolean {
            val vh = parent.getChildViewHolder(view)
            val viewType = vh.itemViewType
            // A row counts as an offer when its view type equals the offer layout id that
            // getItemViewType returns.
            return viewType == R.layout.view_catalog_second_offer
        }
    }

    /**
     * Receives offer row taps, the first photo impression of each offer id, and retry taps from
     * the error footer.
     */
    interface Listener {

        fun onOfferClick(offer: CatalogEvlaDor)

        fun onOfferIdSelected(id: Long)

        fun onRetryClick()
    }
}
