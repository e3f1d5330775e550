/*
 * Lists product reviews followed by footer rows. Each footer's view type is looked up by adapter
 * position in footerTypes, which callers fill directly, as they do reviews. A review row shows the
 * author, rating, texts, a photo strip and, when present, a link to the configuration that was
 * reviewed. A footer shows either progress or an error with a retry button. getItemCount adds the
 * footer entries to the reviews, so footer keys must be the positions right after the last review.
 * Complaint and retry taps go out through ReviewActionListener.
 */
package product.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ProductReview
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import by.dorrinix.catalog.ui.view.RatingView
import app.ui.drawables.CircleTransformation
import price.util.PriceUtils
import by.dorrinix.catalog.core.format.formatHtml
import ui.util.gone
import ui.util.show

class ProductReviewsAdapter(
        context: Context,
        private val listener: ReviewActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * No method of this class changes the list. Callers add reviews and must notify the adapter
     * themselves.
     */
    internal val reviews = ArrayList<ProductReview>()
    /**
     * Keys are adapter positions and values are the footer type constants. A position past the
     * reviews with no entry here makes getItemViewType throw.
     */
    internal val footerTypes = SparseIntArray()

    /**
     * Reports one removal at reviews.size, the first slot after the reviews. When footerTypes is
     * empty, nothing is cleared or notified.
     */
    fun clearFooter() {
        val position = reviews.size
        if (footerTypes.size() > 0) {
            footerTypes.clear()
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return reviews.size + footerTypes.size()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < reviews.size) {
            TYPE_REVIEW
        } else {
            // Example: with 10 reviews, a footer keyed 10 gives position 10 its type. A footer
            // keyed anything else leaves position 10 unresolved, and it throws.
            if (footerTypes.indexOfKey(position) >= 0) {
                footerTypes.get(position)
            } else {
                throw RuntimeException("View type is not supported.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by the holder's view type, so each cast below matches the holder
        // that onCreateViewHolder built for that type.
        when ((holder as BaseReviewViewHolder).itemViewType) {

            TYPE_REVIEW -> {
                (holder as ReviewViewHolder).also { vh ->

                    val context = vh.itemView.context
                    val review = reviews[position]

                    // The avatar is centre-cropped, then passed through CircleTransformation
                    // before it is placed into the view.
                    PriceUtils.getGlideImageLoader(context)
                            .load(review.author.avatarUrl)
                            .centerCrop()
                            .transform(CircleTransformation(context))
                            .into(vh.imageAvatar)

                    vh.authorName.text = review.author.name.formatHtml()
                    vh.timeView.text = DateFormatter.formatDuration(context, review.time)
                    vh.summaryView.text = review.summary.formatHtml()
                    vh.bodyView.text = review.body

                    // RatingView receives ratingFull × 10, so 4 becomes 40. The label below is
                    // chosen from fullRating instead.
                    vh.ratingView.setRating(review.ratingFull * 10)
                    // Ratings 1 to 4 each pick their own label. Any other value, including 0,
                    // falls to the rating-5 label.
                    vh.ratingStatusView.text = vh.itemView.context.getString(when (review.fullRating) {
                        1 -> R.string.label_rating_1
                        2 -> R.string.label_rating_2
                        3 -> R.string.label_rating_3
                        4 -> R.string.label_rating_4
                        else -> R.string.label_rating_5
                    })

                    vh.prosView.text = review.pros.formatHtml()
                    vh.consView.text = review.cons.formatHtml()

                    val hasImages = review.images.isNotEmpty()
                    // A recycled row may have shown another review's photos. So a fresh images
                    // adapter is set each time, or the container is hidden when there are none.
                    if (hasImages) {
                        vh.imagesContainer.show()
                        vh.imagesRecycler.adapter = ProductReviewImagesAdapter(vh.itemView.context, review)
                    } else {
                        vh.imagesContainer.gone()
                    }

                    val originalProductName = review.originalProduct?.name

                    // Both branches set visibility and text, so a reused row never keeps the
                    // previous review's link.
                    if (originalProductName != null) {
                        vh.originalProductNameView.apply {
                            show()
                            text = context.getString(R.string.product_review_original_product_name, originalProductName)
                            // Opens the configuration the review was written for, on its description page.
                            setOnClickListener {
                                context.startActivity(ProductActivity.createUrlIntent(
                                    context, originalProductName, review.originalProduct?.id, null, "PAGE_DESCRIPTION", true))
                            }
                        }
                    } else {
                        vh.originalProductNameView.gone()
                    }

                    // The click listener is replaced on every bind, so a tap reports the id of the
                    // review currently shown.
                    vh.complainView.setOnClickListener {
                        listener.onReviewSelected(review.id)
                    }

                }
            }

            // Footers need no binding: the progress footer has nothing to fill, and the error
            // footer wires its retry button when the holder is created.
            TYPE_FOOTER_PROGRESS -> {
            }

            TYPE_FOOTER_ERROR -> {
            }

            else -> throw RuntimeException("View type is not supported.")

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        inflater.apply {

            return when (viewType) {

                TYPE_REVIEW -> {
                    // The horizontal layout manager and spacing decoration are set once per
                    // holder, not on bind. Setting them on bind would add another decoration each
                    // time the row is reused.
                    ReviewViewHolder(inflate(R.layout.view_product_review, parent, false)).apply {
                        imagesRecycler.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                        imagesRecycler.addItemDecoration(ProductReviewImagesAdapter.ImageSpacingDecoration())
                    }
                }
                TYPE_FOOTER_PROGRESS -> FooterProgressViewHolder(inflate(R.layout.view_footer_progress, parent, false))
                TYPE_FOOTER_ERROR -> FooterErrorViewHolder(inflate(R.layout.view_footer_error, parent, false))
                else -> throw RuntimeException("View type is not supported.")
            }

        }
    }

    class ReviewDividerDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Overrides only the bottom inset computed by the parent class with SPACING_LARGE,
            // keeping its other sides.
            outRect.bottom = ShadowDividerDecoration.SPACING_LARGE
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Draws a shadow under every attached child, footers included, through drawShadow.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                super.drawShadow(canvas, child)
            }
        }

    }

    open class BaseReviewViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ReviewViewHolder(view: View) : BaseReviewViewHolder(view) {
        val imageAvatar: ImageView = view.findViewById(R.id.image_avatar)
        val authorName: TextView = view.findViewById(R.id.text_author)
        val ratingView: RatingView = view.findViewById(R.id.rating)
        val timeView: TextView = view.findViewById(R.id.text_time)
        val summaryView: TextView = view.findViewById(R.id.text_summary)
        val bodyView: TextView = view.findViewById(R.id.text_body)
        val prosView: TextView = view.findViewById(R.id.text_pros)
        val consView: TextView = view.findViewById(R.id.text_cons)
        val imagesRecycler: RecyclerView = view.findViewById(R.id.recycler_images)
        val ratingStatusView: TextView = view.findViewById(R.id.tvRatingStatus)
        val imagesContainer: ViewGroup = view.findViewById(R.id.imagesContainer)
        val originalProductNameView: TextView = view.findViewById(R.id.original_product_name)
        val complainView: View = view.findViewById(R.id.complain)
    }

    class FooterProgressViewHolder(view: View) : BaseReviewViewHolder(view)

    /**
     * This holder is inner, unlike the other holders, because its retry button needs the adapter's
     * listener.
     */
    inner class FooterErrorViewHolder(view: View) : BaseReviewViewHolder(view) {
        init {
            view.findViewById<View>(R.id.button_retry).setOnClickListener {
                listener.onRetryClicked()
            }
        }
    }

    interface ReviewActionListener {
        /**
         * Receives the id of the review whose complain view was tapped.
         */
        fun onReviewSelected(reviewId: Long)

        /** The error footer's Retry: loads again the page that failed. */
        fun onRetryClicked()

    }

    companion object {

        /**
         * Reviews always use 0. Callers store the footer types 1 and 2 as values in footerTypes.
         */
        private const val TYPE_REVIEW = 0

        private const val TYPE_FOOTER_PROGRESS = 1
        private const val TYPE_FOOTER_ERROR = 2

    }
}
