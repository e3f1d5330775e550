package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

/**
 * Where a catalogue ad's seller is. The key "address_string" maps to address; if it is absent or
 * null, address stays null.
 */
data class LocationEvlaDor(
	@SerializedName("address_string") val address: String?
)
