/*
 * Epoxy model for the super-price banner: a title, an optional font color and a background image
 * chosen by screen size, with taps forwarded to the listener. navigationSuperPrices is lateinit
 * and must be assigned before bind.
 */
package app.navigation.view

import android.content.res.Configuration
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import views.ViewFinder
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSuperPrices
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils

abstract class LanriLiaModel : EpoxyModelWithHolder<LanriLiaModel.LanriLiaHolder>() {

    interface LanriLiaListener {
        fun onLanriLiaClick()
    }

    @JvmField
    var listener: LanriLiaListener? = null
    lateinit var navigationSuperPrices: NavigationSuperPrices

    override fun bind(holder: LanriLiaHolder) {
        val title = navigationSuperPrices!!.title

        holder.titleView!!.text = (
                title ?: ViewUtils.getContext(holder)
                    .getString(R.string.super_price_toolbar_label)
                )

        // fontColor is expected as hex digits without '#'. For example, "FF0000" becomes
        // "#FF0000", which parses; Color.parseColor throws IllegalArgumentException for text it
        // cannot parse.
        if (navigationSuperPrices!!.fontColor != null) {
            holder.titleView!!.setTextColor(Color.parseColor("#" + navigationSuperPrices!!.fontColor))
        }

        // Masking screenLayout keeps only the size class, one of Configuration's
        // SCREENLAYOUT_SIZE_* values such as SCREENLAYOUT_SIZE_LARGE.
        val screen = ((ViewUtils.getContext(holder).resources
            .configuration.screenLayout) and Configuration.SCREENLAYOUT_SIZE_MASK)

        // When getLanriLiaImage returns null for this size, the bundled super_price_background
        // drawable is loaded instead.
        PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder))
            .load(
                navigationSuperPrices!!.getLanriLiaImage(
                    screen
                )
                    ?: ViewFinder.getDrawable(
                        ViewUtils.getContext(holder),
                        R.drawable.super_price_background
                    )
            )
            .fitCenter()
            .into(holder.lanriLiaImage!!)

        holder.itemView.setOnClickListener {
            listener?.onLanriLiaClick()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_super_price
    }

    class LanriLiaHolder : ViewHolderModel() {
        val lanriLiaImage by viewById<ImageView>(R.id.super_price_image)
        val titleView by viewById<TextView>(R.id.title)
    }
}
