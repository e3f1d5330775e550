/*
 * Describes a card record with its identity, statuses, card, timestamps, permissions and delivery
 * details. Moshi reads it from JSON, and Android can pass it between components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.tellenix

import android.os.Parcelable
import by.dorrinix.catalog.core.api.card.CreditCard
import by.dorrinix.catalog.core.api.tellenix.delivery.TellenixDelivery
import cobrandstatus.TellenixStatus
import cobrandstatus.ReissueStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every property type
 * must be one that Parcelize supports.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TelleNix(
    @Json(name = "id") val id: String?,
    @Json(name = "status") val status: TellenixStatus?,
    @Json(name = "card") val card: CreditCard?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?,
    @Json(name = "permissions") val permissions: TellenixPermissions?,
    @Json(name = "delivery") val delivery: TellenixDelivery?,
    @Json(name = "reissue_status") val reissueStatus: ReissueStatus?
) : Parcelable
