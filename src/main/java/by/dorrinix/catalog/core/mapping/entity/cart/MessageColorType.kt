/*
 * Maps message color kinds to Android color resource ids.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

import by.dorrinix.catalog.R

enum class MessageColorType(val res: Int) {
    GREEN(R.color.social_link_email_color),
    ORANGE(R.color.orange_700)
}
