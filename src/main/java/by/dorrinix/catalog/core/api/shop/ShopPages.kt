/*
 * Carries two ShopLink pages, mapped from the JSON keys consumer_rights and public_offer; either
 * one is null when its key is absent.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
/**
 * Shop pages
 */
public class ShopPages(
        @Json(name = "consumer_rights") public val consumerRights: ShopLink?,
        @Json(name = "public_offer") public val publicOffer: ShopLink?
) : Parcelable
