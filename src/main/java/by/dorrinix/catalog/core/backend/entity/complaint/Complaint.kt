package by.dorrinix.catalog.core.backend.entity.complaint

import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Each property uses the same key for its JSON field and its PropertyName. The defaults let
 * an instance be built with no arguments.
 */
@IgnoreExtraProperties
class Complaint(
    @SerializedName("text") @get:PropertyName("text") @set:PropertyName("text") var text: String = "",
    @SerializedName("comment_require") @get:PropertyName("comment_require") @set:PropertyName("comment_require") var commentRequire: Boolean = false,
)
