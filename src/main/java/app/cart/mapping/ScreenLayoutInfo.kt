/*
 * Keeps only the screen size bits of the configuration's layout, read once at construction.
 */
package app.cart.mapping

import android.content.Context
import android.content.res.Configuration

class ScreenLayoutInfo(context: Context) {

    val screenLayoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

}
