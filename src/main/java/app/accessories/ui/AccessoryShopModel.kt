/*
 * Renders the shop section for an accessory: the shop logo, a title and, for prime shops, an extra
 * official-seller line. Binding walks accessories, then position, then shop, and if any link in
 * that chain is null, bind changes no view at all. Prime and non-prime shops take separate
 * branches that differ in logo source, title text and whether the official line is visible.
 */
package app.accessories.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.ui.drawables.LabelDrawable
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show

abstract class AccessoryShopModel : EpoxyModelWithHolder<AccessoryShopModel.AccessoryShopHolder>() {

    /**
     * Null here makes bind change nothing.
     */
    @JvmField
    var accessories: Accessories? = null

    override fun bind(holder: AccessoryShopHolder) {
        accessories?.let { accessories ->
            accessories.position?.let { position ->
                position.shop?.let { shop ->
                    if (shop.isPrime) {
                        // Prime shops show the fixed prime icon instead of the shop's own image,
                        // and the official line is made visible.
                        val context = holder.context()
                        val add: RequestBuilder<Drawable> = Glide.with(context).load(R.drawable.ic_prime)
                        add.into(holder.shopLogo).clearOnDetach()
                        val official = shop.official
                        // Stays empty when there is no official entry, so the prime label gets an
                        // empty suffix; otherwise it gets a leading space plus the formatted
                        // official title.
                        var officialPart = ""
                        if (official != null) {
                            officialPart = " " + holder.context().getString(R.string.label_shop_prime_official, official.title)
                        }
                        show(holder.shopOfficial)
                        holder.shopOfficial.text = holder.context().getString(R.string.label_shop_prime, shop.name, officialPart)
                        holder.shopTitle.setText(R.string.label_buy_accessory_prime)
                    } else {
                        val context = holder.context()
                        // Non-prime shops load their own image, showing a drawable built from the
                        // shop name until it arrives; clearOnDetach clears the request when the
                        // view detaches.
                        Glide.with(context).load(shop.image).placeholder(LabelDrawable(holder.context(), shop.name)).into(holder.shopLogo).clearOnDetach()
                        gone(holder.shopOfficial)
                        holder.shopTitle.setText(R.string.label_buy_accessory_not_prime)
                    }
                }
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.holder_accessory_shop
    }

    /**
     * Views are resolved by id through ViewHolderModel's viewById delegate.
     */
    class AccessoryShopHolder : ViewHolderModel() {
        val shopLogo by viewById<ImageView>(R.id.shopLogo)
        val shopTitle by viewById<TextView>(R.id.shopTitle)
        val shopOfficial by viewById<TextView>(R.id.shopOfficial)
    }

}
