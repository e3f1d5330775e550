package by.dorrinix.catalog.core.backend.entity.user

import com.google.gson.annotations.SerializedName as JsonField

/**
 * id is the only non-nullable field here. userFields may be null.
 */
data class UserName(
    @JsonField("id")
    val id: Long,
    @JsonField("fields")
    val userFields: UserFields?
)
