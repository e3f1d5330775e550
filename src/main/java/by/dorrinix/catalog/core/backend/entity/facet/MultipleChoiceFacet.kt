/*
 * Facet subtype that also exposes a unionOperation string value.
 */
package by.dorrinix.catalog.core.backend.entity.facet

interface MultipleChoiceFacet : Facet {

    val unionOperation: String
}
