/*
 * Binds one advertising game card for an Epoxy list from an AdvertisingGameEntity. The card shows
 * a title and its color, a rounded outlined background with an optional fill, a banner image and
 * an in-game label. The listener hears onEntityBound on every bind, and onEntityClicked with the
 * bound position when the card is tapped.
 */
package app.advertising

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import app.widget.model.AdvertisingGameEntity
import price.util.PriceUtils
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import by.dorrinix.payment.feature.base.context
import kotlin.math.roundToInt

abstract class AdvertisingGameItemModel : EpoxyModelWithHolder<AdvertisingGameItemModel.AdvertisingGameItemHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var entity: AdvertisingGameEntity

    @EpoxyAttribute
    @JvmField
    var position: Int = 0

    /**
     * Left out of Epoxy's hash, so a new listener alone does not count as a model change.
     */
    @EpoxyAttribute(hash = false)
    @JvmField
    var listener: AdvertisingGameItemListener? = null

    override fun getDefaultLayout() =
            R.layout.holder_advertising_game_item

    override fun bind(holder: AdvertisingGameItemHolder) {
        val localEntity = entity
        val localListener = listener
        val localPosition = position

        // Fires on every bind, including rebinds of the same entity, before any view is touched.
        localListener?.onEntityBound(localEntity, localPosition)

        holder.titleView.text = localEntity.widgetTitle
        // Read before any setTextColor, so the lazy value captures the layout's own colors on the
        // first bind; an empty titleColor restores them.
        val defaultTitleColors = holder.defaultTitleColors
        if (localEntity.titleColor.isNotEmpty()) {
            // Color.parseColor throws IllegalArgumentException if the string is not a color it
            // understands.
            holder.titleView.setTextColor(Color.parseColor(localEntity.titleColor))
        } else {
            holder.titleView.setTextColor(defaultTitleColors)
        }

        val drawable = GradientDrawable()
        // Sizes come from the system display density, not the view's context: at density 2.625 the
        // radius is 8 * 2.625 = 21 px and the stroke rounds from 2.625 to 3 px.
        val cornerRadius = 8f * Resources.getSystem().displayMetrics.density
        drawable.cornerRadius = cornerRadius.roundToInt().toFloat()
        drawable.setStroke((1f * Resources.getSystem().displayMetrics.density).roundToInt(),
                ContextCompat.getColor(holder.context, R.color.black_10))
        localEntity.widgetBackground?.let { background ->
            if (background.isNotEmpty()) {
                // A single empty state set matches every state, so this one color fills the card;
                // a null or empty background leaves it unfilled.
                drawable.setColor(ColorStateList(
                        arrayOf(IntArray(0)),
                        intArrayOf(Color.parseColor(background))
                ))
            }
        }
        holder.backgroundContainer.background = drawable

        PriceUtils.getGlideImageLoader(holder.context).load(localEntity.imageBanner).disallowHardwareConfig().into(holder.imageView)
        holder.inGameLabel.visibility = if (localEntity.isSubscribed) View.VISIBLE else View.GONE

        // The listener's onEntityClicked gets the position captured at this bind.
        holder.itemView.setOnClickListener(GameItemClickListener(localPosition, localListener, localEntity))
    }

    class AdvertisingGameItemHolder : ViewHolderModel() {

        val imageView: ImageView
                by viewById(R.id.image)
        val titleView: TextView
                by viewById(R.id.title)
        val backgroundContainer: View
                by viewById(R.id.background)
        val inGameLabel: View
                by viewById(R.id.in_game_label)
        val defaultTitleColors: ColorStateList
                by lazy { titleView.textColors }

    }

    interface AdvertisingGameItemListener {

        fun onEntityClicked(entity: AdvertisingGameEntity, position: Int)

        fun onEntityBound(entity: AdvertisingGameEntity, position: Int)
    }
}
