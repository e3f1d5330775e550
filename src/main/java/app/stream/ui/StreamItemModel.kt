/*
 * Epoxy model for one stream card. bind loads the preview image, sets the name and date, and
 * styles the status row by the stream's StreamState. It also fills a nested horizontal product
 * list and shows a subscribe button only for planned streams when subscribable is true. Each
 * holder owns its own StreamProductsController, created in bindView when the view is first
 * attached, and bind hands it the stream's products and the same listener. StreamListener extends
 * ProductListener, so one object receives card, subscribe and product clicks.
 */
package app.stream.ui

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.catalog.core.backend.entity.stream.StreamState
import by.dorrinix.catalog.screen.streams.list.controller.StreamProductsController
import by.dorrinix.ui.base.ViewHolderModel
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils
import views.ViewFinder
import stream.StreamEntity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.util.gone
import ui.util.show
import util.ViewUtils

@EpoxyModelClass
abstract class StreamItemModel : EpoxyModelWithHolder<StreamItemModel.StreamItemHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var stream: StreamEntity

    @EpoxyAttribute
    @JvmField
    var subscribable = false

    @EpoxyAttribute
    lateinit var listener: StreamListener

    override fun bind(holder: StreamItemHolder) {
        val stream = stream
        val listener = listener
        val subscribable = subscribable
        PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder))
            .load(stream.previewImage)
            .transform(RoundedCorners(ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 4f)))
            .into(holder.streamImageView)
        holder.titleView.text = stream.name
        // The icon and time text are shown first because a recycled view may have had them hidden
        // by the else branch below. That branch is the only one that hides them again.
        show(holder.timeStateIcon)
        show(holder.timeView)
        val streamState = stream.dateStatus
        when (streamState) {
            StreamState.PLANNED -> {
                holder.timeContainer.background = null
                holder.timeContainer.setPadding(0, 0, 0, 0)
                holder.timeContainer.setPadding(0, 0, 0, 0)
                holder.timeStateIcon.background = ViewFinder.getDrawable(ViewUtils.getContext(holder), R.drawable.ic_flag)
                holder.timeView.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black_secondary))
            }
            StreamState.ONLINE -> {
                // Online streams get a red rounded pill with 5 dp of side padding, converted with
                // the system display density; at density 2.0 that is 10 px.
                val padding = ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 5f)
                holder.timeContainer.setPadding(padding, 0, padding, 0)
                holder.timeContainer.background = ViewFinder.getDrawable(ViewUtils.getContext(holder), R.drawable.bg_rectangle_rounded_2dp_red)
                holder.timeStateIcon.background = ViewFinder.getDrawable(ViewUtils.getContext(holder), R.drawable.ic_live)
                holder.timeView.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.white_three))
            }
            StreamState.FINISHED -> {
                holder.timeContainer.setPadding(0, 0, 0, 0)
                holder.timeContainer.background = null
                holder.timeStateIcon.background = ViewFinder.getDrawable(ViewUtils.getContext(holder), R.drawable.ic_play)
                holder.timeView.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black_secondary))
            }
            else -> {
                holder.timeContainer.background = null
                gone(holder.timeStateIcon)
                gone(holder.timeView)
            }
        }
        // Set for every state, including the else case where the text view is hidden.
        holder.timeView.text = stream.formattedDate
        val products: List<StreamProduct>? = stream.products
        if (!products.isNullOrEmpty()) {
            // The adapter is assigned on every bind, before the controller gets the products. The
            // stream listener is passed along for product clicks.
            holder.productsListView.adapter = holder.productsController?.adapter
            holder.productsController?.initProducts(products, listener)
            show(holder.productsListView)
            show(holder.productsInStreamTitle)
        } else {
            gone(holder.productsListView)
            gone(holder.productsInStreamTitle)
        }
        // The subscribe button needs both conditions: a subscribable card and a PLANNED stream. An
        // ONLINE stream, or subscribable set to false, hides it.
        if (subscribable && streamState == StreamState.PLANNED) {
            show(holder.subscribeButton)
            holder.subscribeButton.setOnClickListener { listener.onStreamClicked() }
        } else {
            gone(holder.subscribeButton)
        }
        // A null stream id is passed to onStreamLinkClicked as an empty string.
        holder.itemView.setOnClickListener { listener.onStreamLinkClicked(stream.id.orEmpty()) }
    }

    override fun getDefaultLayout(): Int = R.layout.stream_item_holder

    class StreamItemHolder : ViewHolderModel() {
        /**
         * Null until bindView runs. bind reads it with safe calls, so the products are skipped if
         * it was never created.
         */
        var productsController: StreamProductsController? = null

        /**
         * Runs once per inflated view: creates the controller and makes the product list
         * horizontal, with the controller's spacing decoration. The adapter itself is set in bind.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            productsController = StreamProductsController()
            productsListView.layoutManager = LinearLayoutManager(ViewUtils.getContext(this)).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            productsListView.addItemDecoration(StreamProductsController.ProductSpacingDecoration(ViewUtils.getContext(this)))
        }

        val streamImageView: ImageView by bind(R.id.image)
        val titleView: TextView by bind(R.id.title)
        val timeContainer: View by bind(R.id.time_status_container)
        val timeStateIcon: ImageView by bind(R.id.state_icon)
        val timeView: TextView by bind(R.id.status_description)
        val productsInStreamTitle: View by bind(R.id.products_in_stream_title)
        val productsListView: RecyclerView by bind(R.id.products_in_stream_list)
        val subscribeButton: View by bind(R.id.subscribe_button)
    }

    interface StreamListener : ProductItemModel.ProductListener {
        fun onStreamClicked()
        fun onStreamLinkClicked(videoUrl: String)
    }
}
