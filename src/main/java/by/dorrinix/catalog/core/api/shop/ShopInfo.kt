/*
 * Parcelable description of a shop parsed from JSON. Every field is nullable, so a missing key
 * leaves only that field null. Nested values such as logo, reviews, contacts, pages, payment
 * methods and check documents are separate types.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import java.util.Date

/**
 * Several JSON keys differ from the property names: "title" fills name, "customer" fills
 * registration, "payment_confirmation_documents" fills checks and "success_rating" fills
 * shopSuccessRating. As a plain class, it compares by identity.
 */
@JsonClass(generateAdapter = true)
@Parcelize
public class ShopInfo(
    @Json(name = "id") val id: Long?,
    @Json(name = "url") val url: Uri?,
    @Json(name = "html_url") val htmlUrl: String?,
    @Json(name = "title") val name: String?,
    @Json(name = "status") val status: ShopStatus?,
    @Json(name = "logo") val logo: ShopLogo?,
    @Json(name = "order_processing") val orderProcessing: ShopInfoOrderProcessing?,
    @Json(name = "customer") val registration: ShopRegistration?,
    @Json(name = "registration_date") val registrationDate: Date?,
    @Json(name = "payment_methods") val payments: List<ShopPaymentMethod>?,
    @Json(name = "payment_confirmation_documents") val checks: List<ShopCheck>?,
    @Json(name = "reviews") val reviews: ShopReviews?,
    @Json(name = "success_rating") val shopSuccessRating: ShopSuccessRating?,
    @Json(name = "is_new_shop") val isNewShop: Boolean?,
    @Json(name = "service_contacts") val serviceContacts: ShopContacts?,
    @Json(name = "pages") val pages: ShopPages?,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "font_color") val fontColor: String?,
    @Json(name = "privacy_policy") val privacyPolicy: Uri?,
) : Parcelable
