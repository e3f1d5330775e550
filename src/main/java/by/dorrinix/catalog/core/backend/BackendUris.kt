/*
 * Turns the query string of a catalog URI into a FacetsState. getFacetsState walks each query
 * parameter name, applies the sort order from order, and drops names carrying facet attribute
 * suffixes. Each remaining name has its trailing bracket suffix stripped to find the matching
 * facet in the given Facets. setUpFacet then stores the value by facet type; range facets start
 * from the pair already in the state, so a [from] and a [to] parameter for one facet merge
 * whichever comes first. With a null URI a fresh, empty state is returned.
 */
package by.dorrinix.catalog.core.backend

import android.net.Uri

import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.format.NumberFormatter

class BackendUris
        constructor(val uri: Uri?) {


    companion object {
        fun of(uri: Uri?) = BackendUris(uri)
    }


    fun getFacetsState(facets: Facets?): FacetsState {
        return FacetsState().apply {

            // A null URI gives no names, so the loop never runs.
            val queryParameterNames = uri?.queryParameterNames ?: emptySet()
            for (uriQueryParameterName in queryParameterNames) {

                // order and segment match case-insensitively and only when they have a value; they
                // never reach the facet lookup below, even if a facet has the same id.
                if (isAdditionalParams(uriQueryParameterName) &&
                        uri?.getQueryParameter(uriQueryParameterName) != null) {
                    setUpAdditionalParams(uriQueryParameterName, uri.getQueryParameter(uriQueryParameterName)!!, this)
                    //задали каталожные параметры и уходим
                    continue
                }

                if (isFacetAttribute(uriQueryParameterName)) {
                    //фасетные атрибуты пропускаем
                    continue
                }

                // Without facets, nothing past this point can be read, so the parameter is
                // ignored.
                if (facets == null) {
                    continue
                }

                // price[from] and price[to] both resolve to price; ids with no facet are skipped.
                val facet = facets.getFacet(getFacetId(uriQueryParameterName))
                if (facet != null) {
                    setUpFacet(uriQueryParameterName, this, facet)
                }
            }
        }
    }


    private fun isAdditionalParams(uriQueryParameterName: String): Boolean {
        return uriQueryParameterName.equals("order", true) ||
                uriQueryParameterName.equals("segment", true)
    }

    private fun isFacetAttribute(uriQueryParameterName: String): Boolean {
        return listOf(
                "[operation]",
                "[from_ratio]",
                "[to_ratio]",
                "[overlap]"
        ).any { uriQueryParameterName.contains(it) }
    }

    private fun setUpAdditionalParams(uriQueryParameterName: String, uriQueryParameter: String, facetsControl: FacetsState) {

        //Order
        if (uriQueryParameterName.equals("order", true)) {
            // Expects field:rule, e.g. price:asc splits into price and asc; a value with no colon
            // leaves catalogOrder unchanged, and parts after the second are ignored.
            val strings = uriQueryParameter.split(":")
            if (strings.size > 1) {
                facetsControl.catalogOrder = Order(OrderField.fromKey(strings[0]), OrderRule.fromKey(strings[1]))
            }
        }
    }

    private fun setUpFacet(uriQueryParameterName: String, facetsControl: FacetsState, facet: Facet) {

        val uriQueryParameter = uri?.getQueryParameter(uriQueryParameterName)

        // Facet types not listed here leave the state untouched.
        when (facet.type) {
            FacetType.BOOLEAN -> {
                facetsControl.insertBoolean(facet.id, getFacetBoolean(uriQueryParameter))
            }
            FacetType.DICTIONARY_RANGE -> {
                facetsControl.insertDictionaryRange(facet.id, getFacetDictionaryRange(uriQueryParameterName, uriQueryParameter, facetsControl, facet))
            }
            FacetType.NUMBER_RANGE -> {
                facetsControl.insertNumberRange(facet.id, getFacetNumberRange(uriQueryParameterName, uriQueryParameter, facetsControl, facet))
            }
            FacetType.DICTIONARY -> {
                // The raw value is stored as it is, without splitting.
                facetsControl.insertDictionary(facet.id, uriQueryParameter)
            }
            else -> {
            }
        }
    }

    private fun getFacetNumber(uriQueryParameter: String?, facet: NumberRangeFacet): String? {
        // A missing value counts as 0.0, while a non-numeric one makes the whole call return null.
        // The number is divided by the facet ratio, or by 1 when there is none; e.g. 5000 with
        // ratio 100 gives 50 before formatting.
        val number = uriQueryParameter?.let { it.toDoubleOrNull() ?: return null } ?: 0.0
        return NumberFormatter.formatDecimal(number / (facet.ratio ?: 1))
    }

    /**
     * возвращает истину если переданная строка похожа на истину
     */
    private fun isFacetBooleanTrue(uriQueryParameter: String?):Boolean {
        // Exact, case-sensitive match, so TRUE or null are not true.
        return listOf("1", "true", "yes", "on").contains(uriQueryParameter)
    }

    /**
     * возвращает ложь если переданная строка похожа на ложь
     */
    private fun isFacetBooleanFalse(uriQueryParameter: String?):Boolean {
        return listOf("0", "false", "no", "off").contains(uriQueryParameter)
    }

    /**
     * извлекает True, False или null из uriQueryParameter
     */
    private fun getFacetBoolean(uriQueryParameter: String?): Boolean? {
        // Values in neither list, including null, give null rather than false.
        return when {
            isFacetBooleanTrue(uriQueryParameter) -> true
            isFacetBooleanFalse(uriQueryParameter) -> false
            else -> null
        }
    }

    private fun getFacetDictionaryRange(
            uriQueryParameterName: String,
            uriQueryParameter: String?,
            facetsControl: FacetsState,
            facet: Facet
    ): Pair<String?, String?> {

        // Starts from the pair already stored for this facet so the other bound survives; e.g.
        // price[from]=10 then price[to]=50 stores (10, null) and then (10, 50).
        val dictionaryRange = facetsControl.getDictionaryRange(facet.id) ?: Pair(null, null)

        // [to] is tested first; a name with neither suffix resets the stored pair to (null, null).
        return when {
            isFacetRangeTo(uriQueryParameterName) -> {
                Pair(dictionaryRange.first, uriQueryParameter)
            }
            isFacetRangeFrom(uriQueryParameterName) -> {
                Pair(uriQueryParameter, dictionaryRange.second)
            }
            else -> Pair(null, null)
        }
    }

    private fun getFacetNumberRange(
            uriQueryParameterName: String,
            uriQueryParameter: String?,
            facetsControl: FacetsState,
            facet: Facet
    ): Pair<String?, String?> {

        // Same merge as the dictionary range, but each new bound goes through getFacetNumber, so
        // it is scaled by the ratio and becomes null if not numeric.
        val numberRange = facetsControl.getNumberRange(facet.id) ?: Pair(null, null)

        return when {
            isFacetRangeTo(uriQueryParameterName) -> {
                Pair(numberRange.first, getFacetNumber(uriQueryParameter, facet as NumberRangeFacet))
            }
            isFacetRangeFrom(uriQueryParameterName) -> {
                Pair(getFacetNumber(uriQueryParameter, facet as NumberRangeFacet), numberRange.second)
            }
            else -> {
                Pair(null, null)
            }
        }
    }

    private fun isFacetRangeFrom(uriQueryParameterName: String): Boolean =
            uriQueryParameterName.contains("[from]")

    private fun isFacetRangeTo(uriQueryParameterName: String): Boolean =
            uriQueryParameterName.contains("[to]")

    private fun getFacetId(uriQueryParameterName: String): String {
        // Cuts at the last [, so price[from] gives price and a[b][to] gives a[b]; names without
        // both brackets are used whole.
        return if (uriQueryParameterName.contains("[") &&uriQueryParameterName.contains("]")) {
            uriQueryParameterName.substring(0, uriQueryParameterName.lastIndexOf('['))
        } else {
            uriQueryParameterName
        }
    }
}
