/*
 * Deserializes polymorphic facets in two passes. The object's type field is read as a FacetType
 * and mapped to a concrete Facet subclass. The whole object is then handed back to the context as
 * that subclass. Adding a facet kind therefore means adding both an enum value and a branch in the
 * mapping.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.exception.UnsupportedFacetTypeException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FacetConverter : JsonDeserializer<Facet> {
    /**
     * Five FacetType values have a concrete class. Any other value throws
     * UnsupportedFacetTypeException, which aborts parsing of the enclosing JSON.
     */
    private fun getFacet(facetType: FacetType): Class<out Facet> {
        return when (facetType) {
            FacetType.DICTIONARY -> DictionaryFacet::class.java
            FacetType.BOOLEAN -> BooleanFacet::class.java
            FacetType.TREE -> TreeFacet::class.java
            FacetType.NUMBER_RANGE -> NumberRangeFacet::class.java
            FacetType.DICTIONARY_RANGE -> DictionaryRangeFacet::class.java
            else -> throw UnsupportedFacetTypeException(facetType)
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Facet {

        val facetTypeJsonElement = json.asJsonObject.get("type")
        // The type field goes through the context, so FacetType's own Gson mapping decides which
        // JSON strings match which constant.
        val facetTypeEnum: FacetType = context.deserialize(facetTypeJsonElement, FacetType::class.java)
        // The full object is deserialized again, type field included, as the chosen subclass.
        return context.deserialize(json, getFacet(facetTypeEnum))
    }
}
