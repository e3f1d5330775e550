/*
 * Pairs a process id with profile data; both may be null, and TellenixSignDataJsonAdapter handles
 * the JSON form.
 */
package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TellenixSignData(
    @Json(name = "process_id")
    public val processId: String?,
    @Json(name = "profile_data")
    public val profileData: TellenixProfile?
)
