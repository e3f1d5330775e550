package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

/**
 * On the wire the values are the lowercase names given in SerializedName.
 */
enum class Status {
    @SerializedName("successful")
    SUCCESSFUL,

    @SerializedName("incomplete")
    INCOMPLETE,

    @SerializedName("failed")
    FAILED,
}
