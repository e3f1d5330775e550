package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as JsonField

/**
 * On the wire the values are the lowercase names given in JsonField.
 */
enum class Status {
    @JsonField("successful")
    SUCCESSFUL,

    @JsonField("incomplete")
    INCOMPLETE,

    @JsonField("failed")
    FAILED,
}
