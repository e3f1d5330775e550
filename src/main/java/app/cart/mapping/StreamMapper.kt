/*
 * Builds a display StreamEntity from a backend stream and a list of candidate products. It
 * resolves the stream's product ids against that list and prefixes the first preview image path
 * with a fixed host. It also derives a status-dependent description from string resources and
 * DateFormatter. Missing name, description and categories become empty values.
 */
package app.cart.mapping

import android.content.Context
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.stream.Stream
import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.catalog.core.backend.entity.stream.StreamState
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.catalog.core.format.ValueSupplier
import stream.StreamEntity

class StreamMapper(val context: Context) {

    fun mapStream(stream: Stream, products: List<StreamProduct>?): StreamEntity {
        val streamProducts = mutableListOf<StreamProduct>()
        // Results follow the order of the ids in stream.products. Every product matching an id is
        // added, so duplicate ids or duplicate products repeat, and ids with no match are skipped.
        stream.products?.forEach { id ->
            products?.filter { it.id == id }
                ?.let { streamProducts += it }
        }

        // A missing image gives an empty string, not null.
        val previewImageUrl = stream.previewImages?.firstOrNull()?.src
            ?.let { "https://api.shopstory.live$it" }.orEmpty()
        val descriptionText = when (stream.status) {
            // A planned stream without a date, a finished stream lacking either its start or end
            // date, and any other status all give null, which becomes an empty formattedDate.
            StreamState.PLANNED -> stream.plannedDate?.let { date ->
                context.getString(
                    R.string.stream_planned_video_label,
                    DateFormatter.dayMonthFormat.format(date),
                    DateFormatter.formatTime(date)
                )
            }

            StreamState.ONLINE -> context.getString(R.string.stream_live_video_label)
            StreamState.FINISHED -> {
                val finished = stream.endDate
                val started = stream.startDate
                if (finished != null && started != null) {
                    DateFormatter.formatCountdown(context, finished, started, ValueSupplier)
                } else {
                    null
                }
            }

            else -> null
        }

        return StreamEntity(
            id = stream.id,
            name = stream.name.orEmpty(),
            dateStatus = stream.status,
            previewImage = previewImageUrl,
            products = streamProducts,
            formattedDate = descriptionText.orEmpty(),
            categoriesId = stream.categories.orEmpty()
        )
    }

}
