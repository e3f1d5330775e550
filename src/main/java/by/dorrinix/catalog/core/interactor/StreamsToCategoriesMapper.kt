/*
 * Turns a streams container into a streams entity holding a filtered category list and a flat list
 * of mapped streams, planned ones before available ones; a null body gives two empty lists.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.stream.StreamsContainer
import app.cart.mapping.StreamMapper
import stream.StreamTypeEntity
import stream.StreamsEntity

internal class StreamsToCategoriesMapper(private val dependencies: StreamsDependencies) :
    Function1<StreamsContainer, StreamsEntity> {

    override fun invoke(container: StreamsContainer): StreamsEntity {
        val mapper: StreamMapper = dependencies.streamsResultMapper
        val body = container.body

        // Only categories with at least one planned or available stream are listed
        val categories = ArrayList<StreamTypeEntity>()
        if (body != null) {
            // Categories keep the order of body.categories, duplicates included, and a null name
            // becomes an empty string.
            body.categories?.forEach { category ->
                val stream = body.plannedStreams?.firstOrNull { it.categories?.contains(category.id) == true }
                    ?: body.availableStreams?.firstOrNull { it.categories?.contains(category.id) == true }
                // The found stream serves only as a presence check, so a match in either list
                // counts the same.
                if (stream != null) {
                    categories.add(StreamTypeEntity(category.id, category.name ?: ""))
                }
            }
        }

        val streams = buildList {
            if (body != null) {
                body.plannedStreams?.forEach { stream ->
                    add(mapper.mapStream(stream, body.products))
                }
                body.availableStreams?.forEach { stream ->
                    add(mapper.mapStream(stream, body.products))
                }
            }
        }
        return StreamsEntity(categories, streams)
    }
}
