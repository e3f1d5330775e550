/*
 * Binds one super-price navigation entry into a list row: the title text with an optional color, a
 * background image picked for the screen size class, and a click callback. superPrices and
 * listener are set on the model before Epoxy calls bind, which writes them into the holder's views
 * bound through @BindView.
 */
package by.dorrinix.catalog.screen.categories.controller.model

import android.content.res.Configuration
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSuperPrices
import by.dorrinix.catalog.core.glide.GlideRequests
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.item_super_price)
abstract class LanriLiaModel : EpoxyModelWithHolder<LanriLiaModel.LanriLiaHolder>() {

    /**
     * Must be assigned before bind; reading it unset throws.
     */
    lateinit var superPrices: NavigationSuperPrices
    var listener: Listener? = null

    override fun bind(holder: LanriLiaHolder) {
        val superPrices = superPrices
        val listener = listener
        val titleView = holder.titleView

        // A null title falls back to the string resource label.
        titleView.text = superPrices.title ?: holder.context().getString(R.string.super_price_toolbar_label)
        // fontColor holds hex digits without the hash, so "FF0000" is parsed as "#FF0000".
        superPrices.fontColor?.run { titleView.setTextColor(Color.parseColor("#$this")) }

        // Masking keeps only the size class bits of screenLayout, which is what the image lookup
        // receives.
        val screenSize = holder.context().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        // A null url makes the load below use the bundled background drawable instead.
        val url = superPrices.getLanriLiaImage(screenSize)

        (Glide.with(holder.context()) as GlideRequests)
                .asDrawable()
                .load(url ?: holder.context().getDrawable(R.drawable.super_price_background))
                .fitCenter()
                .into(holder.lanriLiaImage)

        // With no listener set, the click does nothing.
        holder.itemView.setOnClickListener { listener?.onLanriLiaClick() }
    }

    interface Listener {

        fun onLanriLiaClick()

    }

    class LanriLiaHolder : BaseEpoxyHolder() {

        @BindView(R.id.super_price_image) lateinit var lanriLiaImage: ImageView
        @BindView(R.id.title) lateinit var titleView: TextView
    }
}
