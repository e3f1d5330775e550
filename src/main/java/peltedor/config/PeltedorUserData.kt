/*
 * Holds an optional string-to-string map, serialized under the key "ab_sets".
 */
package peltedor.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null default makes "ab_sets" optional when decoding.
 */
@Serializable
@SerialName("com.appsamurai.peltedor.data.PeltedorUserData")
internal data class PeltedorUserData(
    @SerialName("ab_sets")
    val abSets: Map<String, String>? = null
)
