/*
 * Collecting this flow sends each upstream value through ResponseMappingCollector, so downstream
 * receives only successful responses and failures surface as exceptions.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class ResponseMappingFlow(
    private val upstream: Flow<Response<*>>
) : Flow<Response<*>> {

    override suspend fun collect(collector: FlowCollector<Response<*>>) {
        return upstream.collect(
            ResponseMappingCollector(collector)
        )
    }
}
