/*
 * Carries a shop review in the shape Gson writes it, with the phone-visibility choice stored as
 * the integer 0 or 1 instead of a Boolean. Callers build it through create, which turns the
 * Boolean into a Mappings constant. They read it back through isAuthorPhonePublic. Both
 * conversions depend on Mappings, so its values must stay in step with what the server expects.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import com.google.gson.annotations.SerializedName

data class ShopReviewForm(
        @SerializedName("author") val authorName: String,
        @SerializedName("contact") val authorPhone: String,
        @SerializedName("is_phone_shared") val authorPhonePublic: Int,
        @SerializedName("summary") val reviewTitle: String,
        @SerializedName("content") val reviewBody: String,
        @SerializedName("rating") val reviewRating: Int,
        @SerializedName("order_key") val orderKey: String?
) {

    companion object {

        fun create(
                authorName: String,
                authorPhone: String,
                authorPhonePublic: Boolean,
                reviewTitle: String,
                reviewBody: String,
                reviewRating: Int,
                orderKey: String?
        ): ShopReviewForm {
            return ShopReviewForm(
                    authorName = authorName,
                    authorPhone = authorPhone,
                    authorPhonePublic = convertPhonePublic(authorPhonePublic),
                    reviewTitle = reviewTitle,
                    reviewBody = reviewBody,
                    reviewRating = reviewRating,
                    orderKey = orderKey
            )
        }

        /**
         * Maps true to 1 and false to 0. This Boolean overload sits in the companion so create can
         * use it before any instance exists.
         */
        private fun convertPhonePublic(phonePublic: Boolean): Int = when (phonePublic) {
            true -> Mappings.PHONE_PUBLIC_ENABLED
            false -> Mappings.PHONE_PUBLIC_DISABLED
        }

    }

    /**
     * Only the exact value 1 counts as public. A 0 or any other number, such as 2 passed straight
     * to the constructor, reads as false.
     */
    private fun convertPhonePublic(phonePublic: Int): Boolean {
        return phonePublic == Mappings.PHONE_PUBLIC_ENABLED
    }
    
    fun isAuthorPhonePublic(): Boolean {
        return convertPhonePublic(authorPhonePublic)
    }

    object Mappings {

        const val PHONE_PUBLIC_DISABLED = 0

        const val PHONE_PUBLIC_ENABLED = 1

    }

}
