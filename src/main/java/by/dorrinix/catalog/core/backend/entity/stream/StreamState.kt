package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The JSON values are the lowercase strings given by JsonField, not the constant names.
 */
enum class StreamState {
    @JsonField("planned")
    PLANNED,

    @JsonField("online")
    ONLINE,

    @JsonField("finished")
    FINISHED
}
