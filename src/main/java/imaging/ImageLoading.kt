package imaging

import android.widget.ImageView
import by.dorrinix.catalog.core.glide.CatalogRequestManager
import price.util.PriceUtils

/**
 * The image loader of the screen that holds this view (see PriceUtils.getRequestManagerForView).
 */
fun ImageView.getRequestManagerForView(): CatalogRequestManager = PriceUtils.getRequestManagerForView(this)
