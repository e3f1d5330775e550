/*
 * Wraps a single non-null card id, sent under the key id.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import com.google.gson.annotations.SerializedName

data class RecipientCard(
    @SerializedName("id") val id: String
)
