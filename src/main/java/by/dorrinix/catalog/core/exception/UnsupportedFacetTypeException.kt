/*
 * Signals a facet type that is not handled and puts that type in the message.
 */
package by.dorrinix.catalog.core.exception

import by.dorrinix.catalog.core.backend.entity.facet.FacetType

class UnsupportedFacetTypeException(facetType: FacetType) :
    RuntimeException("Unsupported facet type exception:$facetType")
