/*
 * Links each colour choice to an Android colour resource id.
 */
package cart2

import androidx.annotation.ColorRes
import by.dorrinix.catalog.R

enum class ColorType(@ColorRes val res: Int) {
    GREEN(R.color.social_link_email_color),
    ORANGE(R.color.orange_700)
}
