/*
 * Builds the payload for opening or closing offers, carrying the list of offer ids and, when
 * closing, a reason map keyed by id.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class ChangeOfferStatus(
        @SerializedName("offer_ids")
        val offerIds: List<Long>,

        @SerializedName("reason")
        val reason: Map<String, Any>?
) {

    companion object {

        private const val ID = "id"

        /**
         * A null id yields an empty offerIds list rather than a list holding null.
         */
        fun open(evlaDorId: Long?) = ChangeOfferStatus(offerIds = listOfNotNull(evlaDorId), reason = null)

        /**
         * The reason is sent as a map with one "id" entry holding the enum's reasonId, so
         * CANT_SELL becomes id 202.
         */
        fun close(evlaDorId: Long?, closeReason: CloseReason): ChangeOfferStatus {
            return ChangeOfferStatus(
                    offerIds = listOfNotNull(evlaDorId),
                    reason = hashMapOf(ID to closeReason.id())
            )
        }
    }

    enum class CloseReason(val reasonId: Int) {

        SELL_IN_BARALOG(reasonId = 201),

        CANT_SELL(reasonId = 202),

        SELL_PRODUCT_NOT_IN_BARALOG(reasonId = 203),

        NOT_SURE(reasonId = 204);

        fun id() = reasonId
    }
}
