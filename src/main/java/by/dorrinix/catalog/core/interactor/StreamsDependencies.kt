/*
 * Groups the streams model with its stream result mapper as read-only properties.
 */
package by.dorrinix.catalog.core.interactor

import app.cart.mapping.StreamMapper
import by.dorrinix.catalog.core.backend.model.streams.StreamsModel

class StreamsDependencies(
    val streamsModel: StreamsModel,
    val streamsResultMapper: StreamMapper
)
