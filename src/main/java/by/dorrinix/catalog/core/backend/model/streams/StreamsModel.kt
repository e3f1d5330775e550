/*
 * Fetches streams, sending the client id read from the streams_client_id string resource, and maps
 * failures through HttpErrorTransformer.
 */
package by.dorrinix.catalog.core.backend.model.streams

import android.content.Context
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.api.StreamsApi
import by.dorrinix.catalog.core.backend.RxErrorTransforms

class StreamsModel(
    private val context: Context,
    private val streamsApi: StreamsApi,
    private val errorTransformer: HttpErrorTransformer
) {
    fun getStreams() = RxErrorTransforms.transformObservable(
        streamsApi.getStreams(context.getString(R.string.streams_client_id)), errorTransformer)
}
