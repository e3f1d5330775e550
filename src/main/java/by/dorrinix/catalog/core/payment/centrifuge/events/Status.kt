package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

/**
 * On the wire the values are the lowercase names given in JsonField.
 */
enum class Status {
    @SerializedName("successful")
    SUCCESSFUL,

    @SerializedName("incomplete")
    INCOMPLETE,

    @SerializedName("failed")
    FAILED,
}
