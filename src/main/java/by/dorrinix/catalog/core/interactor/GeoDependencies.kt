/*
 * Holds the geo model as one read-only property.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.geo.GeoModel

class GeoDependencies(val geoModel: GeoModel)
