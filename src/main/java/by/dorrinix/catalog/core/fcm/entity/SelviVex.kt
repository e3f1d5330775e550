/*
 * Gson-mapped holder for the offer_ids and status fields, each of which stays null when absent
 * from the JSON.
 */
package by.dorrinix.catalog.core.fcm.entity

import by.dorrinix.catalog.core.backend.entity.second.Status

import com.google.gson.annotations.SerializedName

data class SelviVex(@SerializedName("offer_ids") private var offerIds: MutableList<Long>? = null,
                        @SerializedName("status") private var status: Status? = null) {
    
    /**
     * Hands out the mutable list typed as a read-only List.
     */
    fun getOfferIds(): List<Long>? = offerIds
    
    fun getStatus(): Status? = status
    
}
