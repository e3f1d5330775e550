package by.dorrinix.catalog.core.backend.entity.stream

import com.google.gson.annotations.SerializedName

/**
 * The JSON values are the lowercase strings given by SerializedName, not the constant names.
 */
enum class StreamState {
    @SerializedName("planned")
    PLANNED,

    @SerializedName("online")
    ONLINE,

    @SerializedName("finished")
    FINISHED
}
