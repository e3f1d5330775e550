/*
 * Sizes an accessory product image to a square cell and loads the product's image into it through
 * the price module's Glide loader.
 */
package app.accessories.ui

import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.AccessoryProduct
import util.ViewUtils
import by.dorrinix.payment.feature.base.context
import price.util.PriceUtils
import ui.epoxy.BaseEpoxyModel

open class AccessoryImageBinder : BaseEpoxyModel() {

    fun bindImage(image: ImageView, product: AccessoryProduct) {
        // The cell side is the screen width minus the margin dimension, divided by four with
        // integer truncation; e.g. 1080 px minus 40 px gives 260 px for both width and height.
        val screenWidth = (ViewUtils.getScreenWidth(context())
                - context().resources.getDimensionPixelSize(R.dimen.main_screen_schema_margin)) / 4
        val layoutParams = image.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = screenWidth
        image.layoutParams = layoutParams

        PriceUtils.getGlideImageLoader(context())
            .load(product.image)
            .disallowHardwareConfig()
            .into(image)
    }

}
