/*
 * Wraps a geo model in a class with no members of its own.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.geo.GeoModel

class GetTownInteractor internal constructor(private val geoModel: GeoModel)
