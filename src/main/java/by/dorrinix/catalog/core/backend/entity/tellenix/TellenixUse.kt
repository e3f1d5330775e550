package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Nullable, so a missing value stays distinct from false.
 */
data class TellenixUse(
    @field:JsonField("use_loyalty_points") val useLoyaltyPoints: Boolean?
)
