/*
 * Builds the query parameters and values sent to the catalog backend: facet filters, sort orders,
 * feature lists, delivery types and ratings. The CatalogFilter entry point merges the maps from
 * private builders, one for each facet kind. Each builder skips empty values, facets the filter
 * can't find and facets that isFacetDisabled rejects for the given filter type. Keys come from the
 * format masks, so facet "brand" with two chosen values yields "brand[0]" and "brand[1]". Lists
 * are joined with a comma, and sort orders take the "field:rule" form.
 */
package by.dorrinix.catalog.core.backend

import android.text.TextUtils
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacetLogic
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.MultipleChoiceFacet
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrder
import by.dorrinix.catalog.core.backend.entity.offer.OffersOrderField
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewsOrder
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviewsOrder
import java.util.Locale

object BackendQueries {

    object Params {
        const val CART = "detached_cart_id=%s"
        const val STATE = "detached_state_id=%s"
        const val SEGMENT = "segment"
        const val ORDER = "order"
    }

    object Separators {
        const val LIST = ","
    }

    /**
     * Each mask takes a facet id through String.format. DICTIONARY also takes an integer index, so
     * "color" and 2 give "color[2]".
     */
    object Masks {
        const val ORDER = "%s:%s"
        const val RANGE_FROM = "%s[from]"
        const val RANGE_TO = "%s[to]"
        const val RANGE_OVERLAP = "%s[overlap]"
        const val RANGE_FROM_RATIO = "%s[from_ratio]"
        const val RANGE_TO_RATIO = "%s[to_ratio]"
        const val DICTIONARY = "%s[%d]"
        const val DICTIONARY_OPERATION = "%s[operation]"
    }

    object Features {
        private const val PRODUCT_CATEGORY = "schema"
        const val PRODUCT_CONFIGURATIONS = "configurations"
        private const val PRODUCT_GALLERY = "gallery"
        const val PRODUCT_PARAMETERS = "parameters"
        const val PRODUCT_SWITCH_MAP = "switch_map"

        const val SHOP_CONTACTS = "contacts"
        const val SHOP_WARRANTY_CONTACTS = "warranty_contacts"
        const val SHOP_FULL = "full"

        /**
         * PRODUCT_FEATURES is this list plus the switch map; the private names are reachable only
         * through these two lists.
         */
        val ALL_FEATURES = listOf(PRODUCT_CATEGORY, PRODUCT_CONFIGURATIONS, PRODUCT_GALLERY, PRODUCT_PARAMETERS)
        val PRODUCT_FEATURES = listOf(PRODUCT_CATEGORY, PRODUCT_CONFIGURATIONS, PRODUCT_GALLERY,
            PRODUCT_PARAMETERS, PRODUCT_SWITCH_MAP)
    }

    /**
     * Values are sent even when the filter carries no facet metadata. In that case no facet
     * lookup, segment check or union operation applies.
     */
    private fun createDictionaryFacetQueries(filterType: FilterType, filter: CatalogFilter): Map<String, String> {
        val queries = hashMapOf<String, String>()
        for ((key, values) in filter.getDictionaryIds()) {
            val strings = ArrayList(values)
            if (strings.isEmpty()) {
                continue
            }
            if (!filter.isEmptyFacets()) {
                // With metadata present, a key that has no facet is skipped entirely. The union
                // operation is sent only for non-tree facets.
                val facet = filter.getFacet(key) as MultipleChoiceFacet? ?: continue
                if (isFacetDisabled(filterType, facet)) {
                    continue
                }
                if (!TextUtils.isEmpty(facet.unionOperation) && facet !is TreeFacet) {
                    val operationKey = Masks.DICTIONARY_OPERATION.format(Locale.US, key)
                    queries[operationKey] = facet.unionOperation
                }
            }
            // Values for key "brand" of ["a","b"] give brand[0]=a and brand[1]=b; the index
            // follows the list order.
            for (index in strings.indices) {
                queries[Masks.DICTIONARY.format(Locale.US, key, index)] = strings[index]
            }
        }
        return queries
    }

    private fun createDictionaryRangeFacetQueries(filterType: FilterType, filter: CatalogFilter): Map<String, String> {
        val queries = hashMapOf<String, String>()
        for ((key, values) in filter.getDictionaryRanges()) {
            // Because && binds tighter than ||, a pair is dropped only when it is null or when
            // both ends are empty. A single filled end is still sent.
            if (values == null || TextUtils.isEmpty(values.first) && TextUtils.isEmpty(values.second)) {
                continue
            }
            val facet = filter.getFacet(key) as DictionaryRangeFacet? ?: continue
            if (isFacetDisabled(filterType, facet)) {
                continue
            }
            if (!TextUtils.isEmpty(values.first)) {
                // Keys are built from facet.id rather than from the map key.
                queries[Masks.RANGE_FROM.format(facet.id)] = values.first!!
            }
            if (!TextUtils.isEmpty(values.second)) {
                queries[Masks.RANGE_TO.format(facet.id)] = values.second!!
            }
        }
        return queries
    }

    private fun createNumberRangeFacetQueries(filterType: FilterType, filter: CatalogFilter): Map<String, String> {
        val queries = hashMapOf<String, String>()
        for ((key, values) in filter.getNumberRanges()) {
            if (values == null || TextUtils.isEmpty(values.first) && TextUtils.isEmpty(values.second)) {
                continue
            }
            val facet = filter.getFacet(key) as NumberRangeFacet? ?: continue
            if (isFacetDisabled(filterType, facet)) {
                continue
            }
            if (!TextUtils.isEmpty(values.first)) {
                queries[Masks.RANGE_FROM.format(facet.id)] = values.first!!
                // The ratio is sent for every facet except "price", unless the ratio is 0. A null
                // ratio also passes this check. For example, facet "weight" with ratio 1000 and
                // from "2" gives weight[from]=2 and weight[from_ratio]=1000.
                if ("price" != facet.id && (facet.ratio == null || facet.ratio != 0)) {
                    queries[Masks.RANGE_FROM_RATIO.format(facet.id)] = facet.ratio.toString()
                }
            }
            if (!TextUtils.isEmpty(values.second)) {
                queries[Masks.RANGE_TO.format(facet.id)] = values.second!!
                if ("price" != facet.id && (facet.ratio == null || facet.ratio != 0)) {
                    queries[Masks.RANGE_TO_RATIO.format(facet.id)] = facet.ratio.toString()
                }
            }
            // Overlap is added whenever the facet defines one, because the check above already
            // ensures at least one end is filled.
            if (!TextUtils.isEmpty(facet.overlap)) {
                queries[Masks.RANGE_OVERLAP.format(facet.id)] = facet.overlap!!
            }
        }
        return queries
    }

    private fun createBooleanFacetQueries(filterType: FilterType, filter: CatalogFilter): Map<String, String> {
        val queries = hashMapOf<String, String>()
        for ((key, value) in filter.getBooleans()) {
            if (value != null) {
                val facet = filter.getFacet(key) as BooleanFacet? ?: continue
                if (isFacetDisabled(filterType, facet)) {
                    continue
                }
                // Binary facets send only a true value and omit false. Ternary facets send either
                // value. Any other logic sends nothing.
                if (facet.logic == BooleanFacetLogic.BINARY && value) {
                    queries[facet.id] = value.toString()
                }
                if (facet.logic == BooleanFacetLogic.TERNARY) {
                    queries[facet.id] = value.toString()
                }
            }
        }
        return queries
    }

    /**
     * A null or empty set gives null; otherwise the type keys are comma-joined, e.g. "a,b".
     */
    fun createDeliveryType(deliveryTypes: Set<OffersState.DeliveryType>?): String? = deliveryTypes
        ?.let { if (it.isEmpty()) null else it.joinToString(Separators.LIST, transform = { it.type }) }

    @JvmStatic
    fun createRatingQuery(rating: Int?): String? = if (rating != null && rating != 0) rating.toString() else null

    @JvmStatic
    fun createProductFeatures(): String = createList(Features.PRODUCT_FEATURES)

    @JvmStatic
    fun createShopFeatures(): String = Features.SHOP_FULL

    @JvmStatic
    fun createShopContacts(): String = Features.SHOP_CONTACTS

    @JvmStatic
    fun createShopWarrantyContacts(): String = Features.SHOP_WARRANTY_CONTACTS

    @JvmStatic
    fun createFacetQueries(filterType: FilterType, filter: CatalogFilter): Map<String, String> {
        val queries = hashMapOf<String, String>()

        // The range and boolean builders need facet lookups, so they run only when the filter
        // holds facets. The dictionary map is merged last, so its keys win on a clash.
        if (!filter.isEmptyFacets()) {
            queries.putAll(createDictionaryRangeFacetQueries(filterType, filter))
            queries.putAll(createNumberRangeFacetQueries(filterType, filter))
            queries.putAll(createBooleanFacetQueries(filterType, filter))
        }
        queries.putAll(createDictionaryFacetQueries(filterType, filter))

        return queries
    }

    /**
     * This overload uses no facet metadata and no segment check, and entries that are null or of
     * another type add nothing.
     */
    fun createFacetQueries(keys: Map<String, ShopProductFilter.BaseProductFilter?>): Map<String, String> {
        val queries = hashMapOf<String, String>()
        var sectionIndex = 0

        for (key in keys.keys) {
            val filter = keys[key]

            when (filter) {
                is ShopProductFilter.BooleanProductFilter -> {
                    // Any boolean filter present in the map sends "1", whatever its own state.
                    queries[filter.key] = "1"
                }
                is ShopProductFilter.TreeProductFilter -> {
                    val filterIds = filter.getSelectedKeys()
                    for (i in filterIds.indices) {
                        // All tree filters share one running counter, in map iteration order, so
                        // two tree filters with two selections each fill sections[0] to
                        // sections[3].
                        queries["sections[$sectionIndex]"] = filterIds[i].first
                        sectionIndex += 1
                    }
                }
                is ShopProductFilter.ArrayProductFilter -> {
                    val filterIds = filter.getSelectedKeys()
                    for (i in filterIds.indices) {
                        // Array filters restart the index at 0 for each key.
                        queries[filter.key + "[" + i + "]"] = filterIds[i].first
                    }
                }
                is ShopProductFilter.RangeProductFilter -> {
                    val values = filter.range
                    if (values.first.isNotEmpty()) {
                        queries[filter.key + "[from]"] = values.first
                    }
                    if (values.second.isNotEmpty()) {
                        queries[filter.key + "[to]"] = values.second
                    }
                }
            }
        }
        return queries
    }

    /**
     * Returns null when the order is null or when either key is null or empty.
     */
    @JvmStatic
    fun createOrderQuery(order: Order?): String? = order
        ?.takeIf { !it.field?.key.isNullOrEmpty() && !it.rule?.key.isNullOrEmpty() }
        ?.let { String.format(Masks.ORDER, it.field?.key, it.rule?.key) }

    @JvmStatic
    fun createOrderQuery(order: ProductReviewsOrder): String = String.format(Masks.ORDER, order.field.key, order.rule.key)

    @JvmStatic
    fun createOrderQuery(order: ShopReviewsOrder?): String = String.format(Masks.ORDER,
            order?.field?.key, order?.rule?.key)

    @JvmStatic
    fun createOrderQuery(order: OffersOrder): String? {
        return when (order.field) {
            // The DEFAULT field means no order parameter is sent.
            OffersOrderField.DEFAULT -> null
            else ->  String.format(Masks.ORDER, order.field.key, order.rule.key)
        }
    }

    /**
     * True only when the category groups products and the order is grouped. A null for either
     * gives false.
     */
    @JvmStatic
    fun createGroupingQuery(category: ProductCategory?, order: Order?): Boolean = category?.groupProducts == true &&
            order?.isGrouped == true

    /**
     * An empty list gives null rather than an empty string, unlike createList.
     */
    @JvmStatic
    fun createListLong(parameters: List<Long>): String? =
        parameters.takeIf { it.isNotEmpty() }?.joinToString(Separators.LIST)

    @JvmStatic
    fun createList(parameters: List<String>): String = parameters.joinToString(Separators.LIST)

    // A facet limited to segments is disabled unless the filter type matches both its enabled and visible segments.
    private fun isFacetDisabled(filterType: FilterType, facet: Facet): Boolean {
        // An empty segment list places no restriction on that dimension.
        val enableByEmpty = facet.enabledInSegments().isEmpty()
        val visibleByEmpty = facet.visibleInSegments().isEmpty()

        // A facet with no segment limits is never disabled.
        if (enableByEmpty && visibleByEmpty) {
            return false
        }

        // Matching is by case-insensitive prefix. Filter key "shop" matches segment "SHOP_list",
        // and an empty list counts as a match on its own.
        val enable = enableByEmpty || facet.enabledInSegments().any { it.startsWith(filterType.key, ignoreCase = true) }

        val visible = visibleByEmpty || facet.visibleInSegments().any { it.startsWith(filterType.key, ignoreCase = true) }

        // The facet is disabled if either the enabled check or the visible check fails.
        return !enable || !visible
    }
}
