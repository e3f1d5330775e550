package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * The id is nullable, so a present BelpostId may still carry no id.
 */
data class BelpostId(@b_2("id") val id: String?)
