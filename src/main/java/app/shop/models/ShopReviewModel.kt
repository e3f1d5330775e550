/*
 * Epoxy row that shows one shop review. bind reads the nullable review attribute and fills in the
 * avatar, the author name with the relative date, the title, text, star rating, seller reply and
 * prime badge. Missing values fall back to defaults (rating 0, the unknown-name string, a
 * placeholder letter) rather than failing. A click on the complain view passes the author id to
 * clickListener, and nothing is sent when the review, author, id or listener is null.
 */
package app.shop.models

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.avatar.LetterAvatarDrawable
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.review.shop.ShopRating
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewAuthor
import by.dorrinix.catalog.core.glide.CatalogRequestManager
import by.dorrinix.catalog.ui.view.rating.RatingViewNew
import by.dorrinix.ui.base.ViewHolderModel
import ui.util.color
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import price.util.PriceUtils
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ShopReviewModel : EpoxyModelWithHolder<ShopReviewModel.ShopReviewHolder>() {

    @EpoxyAttribute
    @JvmField
    var review: ShopReview? = null

    @EpoxyAttribute
    @JvmField
    var clickListener: AuthorClickListener? = null

    override fun bind(holder: ShopReviewHolder) {
        val author: ShopReviewAuthor? = review?.author
        val currentReview = review
        val listener = clickListener
        // The review and listener are captured in locals, so a click uses the values from this
        // bind even if the attributes are reassigned later.
        val complainClickListener = View.OnClickListener {
            currentReview?.author?.id?.let { listener?.onAuthorClick(it) }
        }
        holder.complain.setOnClickListener(complainClickListener)

        // Letter shown on the placeholder avatar; a fixed char when the author has no name
        val letter = if (author?.name?.isNotEmpty() == true) author.name!!.first() else '\uDC00'
        // The author id (0 when absent) and the letter are passed to LetterAvatarDrawable, which
        // is used as the placeholder while the avatar loads.
        val authorId = review?.author?.id ?: 0L
        val placeholder = LetterAvatarDrawable(authorId, letter)
        val requestManager: CatalogRequestManager =
            PriceUtils.getRequestManagerForView(holder.avatar)

        // Glide loads the large avatar URL, crops it to a circle and cross-fades it in over the
        // letter placeholder.
        requestManager.load(review?.author?.avatar?.largeAvatar)
            .circleCrop()
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholder)
            .into(holder.avatar)

        val authorName = author?.name ?: holder.context().getString(R.string.shop_review_user_name_unknown)
        // Builds "name, date" with only the date tinted. start is read after the name and comma
        // are appended, so the span covers just the relative date; for example, a 4-character name
        // plus ", " gives start 6, and the span runs from 6 to the end.
        val userNameBuilder = SpannableStringBuilder().apply {
            append("$authorName, ")
            val color = holder.context().color(R.color.black_54)
            val span = ForegroundColorSpan(color)
            val start = length
            append(review?.createdAtRelative)
            setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        holder.userName.text = SpannedString(userNameBuilder)
        holder.reviewTitle.text = review?.summary
        holder.reviewText.text = review?.body
        // A missing rating shows as 0 both in the stars and in the formatted rating text.
        holder.reviewRating.rating = review?.fullRating ?: 0
        holder.ratingText.text = ShopRating.formatReviewRating(
            holder.context(), review?.fullRating ?: 0
        )
        val answer = review?.comment?.body
        // The reply group is shown only for a non-empty reply body and is hidden otherwise, so a
        // recycled view never keeps the reply from an earlier review.
        if (answer.isNullOrEmpty().not()) {
            holder.reviewReplyText.text = review?.comment?.body
            holder.replyGroup.show()
        } else {
            holder.replyGroup.gone()
        }
        val isPrime = (review?.orderIsPrime ?: false)
        holder.prime.visibility = if (isPrime) View.VISIBLE else View.GONE
    }

    override fun getDefaultLayout(): Int = R.layout.view_shop_review_new

    class ShopReviewHolder : ViewHolderModel() {
        val avatar: ImageView by viewById(R.id.avatar)
        val userName: TextView by viewById(R.id.user_name)
        val complain: View by viewById(R.id.complain)
        val reviewTitle: TextView by viewById(R.id.review_title)
        val reviewRating: RatingViewNew by viewById(R.id.review_rating)
        val ratingText: TextView by viewById(R.id.rating_text)
        val reviewText: TextView by viewById(R.id.review_text)
        val replyGroup: Group by viewById(R.id.reply_group)
        val reviewReplyText: TextView by viewById(R.id.review_reply_text)
        val prime: Group by viewById(R.id.prime)
    }

    /**
     * Callback for complain clicks; it receives the review author's id.
     */
    interface AuthorClickListener {
        fun onAuthorClick(reviewId: Long)
    }
}
