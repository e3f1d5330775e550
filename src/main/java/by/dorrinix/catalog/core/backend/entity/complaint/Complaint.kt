package by.dorrinix.catalog.core.backend.entity.complaint

import com.google.firebase.database.IgnoreExtraProperties as ConfirmRulesBase
import com.google.firebase.database.PropertyName as ConfirmRulesField
import com.google.gson.annotations.SerializedName

/**
 * Each property uses the same key for its JSON field and its ConfirmRulesField. The defaults let
 * an instance be built with no arguments.
 */
@ConfirmRulesBase
class Complaint(
    @SerializedName("text") @get:ConfirmRulesField("text") @set:ConfirmRulesField("text") var text: String = "",
    @SerializedName("comment_require") @get:ConfirmRulesField("comment_require") @set:ConfirmRulesField("comment_require") var commentRequire: Boolean = false,
)
