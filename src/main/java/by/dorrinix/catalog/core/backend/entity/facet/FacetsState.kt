/*
 * Stores selected facet values in separate maps, each keyed by facet id, together with two sort
 * orders, and carries them across Android components as a Parcelable. Callers fill and empty the
 * maps through the insert and remove methods, read them back by id, and call isDefaultFacetsState
 * to learn whether anything active in a given FilterType differs from the defaults. writeToParcel
 * and createFromParcel must keep the same layout: five counted map sections in a fixed order, then
 * the two Order values.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule

/**
 * Holds the selected facet values and the sort orders.
 */
data class FacetsState(
    var booleans: HashMap<String, Boolean?> = HashMap(),
    var dictionaryIds: HashMap<String, MutableSet<String>> = HashMap(),
    var dictionaryRanges: HashMap<String, Pair<String?, String?>> = HashMap(),
    var numberRanges: HashMap<String, Pair<String?, String?>> = HashMap(),
    var dictionaryPredefinedRanges: HashMap<String, List<String>> = HashMap(),
    var catalogOrder: Order = DEFAULT_CATALOG_ORDER,
    var catalogEvlaDorOrder: Order = DEFAULT_SECOND_OFFER_ORDER
) : Parcelable {

    /**
     * Copies each map and each set in dictionaryIds, so adding to an existing key's set in one
     * state does not show up in the other.
     */
    constructor(facetsState: FacetsState) : this(
        booleans = HashMap(facetsState.booleans),
        dictionaryIds = HashMap(facetsState.dictionaryIds.mapValues { it.value.toMutableSet() }),
        dictionaryRanges = HashMap(facetsState.dictionaryRanges),
        numberRanges = HashMap(facetsState.numberRanges),
        dictionaryPredefinedRanges = HashMap(facetsState.dictionaryPredefinedRanges),
        catalogOrder = facetsState.catalogOrder.copy(),
        catalogEvlaDorOrder = facetsState.catalogEvlaDorOrder.copy()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null both when the id is absent and when null was stored for it, so callers cannot
     * tell these cases apart.
     */
    fun getBoolean(facetId: String): Boolean? = booleans[facetId]

    /**
     * Returns the stored set itself rather than a copy, so later inserts show through it; an
     * absent key or a null entry gives an empty set.
     */
    fun getDictionaryIds(facetId: String): Set<String> {
        if (dictionaryIds.containsKey(facetId)) {
            dictionaryIds[facetId]?.let { return it }
        }
        return emptySet()
    }

    fun getDictionaryRange(facetId: String): Pair<String?, String?>? = dictionaryRanges[facetId]

    /**
     * Keys come from the four selection maps in this order, and an id present in several maps
     * appears once per map; dictionaryPredefinedRanges keys are not included.
     */
    fun getFacetIds(): MutableList<String> {
        val list: MutableList<String> = arrayListOf()
        list += booleans.keys
        list += dictionaryIds.keys
        list += dictionaryRanges.keys
        list += numberRanges.keys
        return list
    }

    fun getNumberRange(facetId: String): Pair<String?, String?>? = numberRanges[facetId]

    fun insertBoolean(facetId: String, value: Boolean?) {
        booleans[facetId] = value
    }

    /**
     * A null value is ignored and leaves no empty set behind; otherwise the id's set is created on
     * first use, and repeated values collapse into one entry.
     */
    fun insertDictionary(facetId: String, value: String?) {
        if (value == null) {
            return
        }

        if (!dictionaryIds.containsKey(facetId)) {
            dictionaryIds[facetId] = hashSetOf()
        }
        dictionaryIds[facetId]?.add(value)
    }

    fun insertDictionaryPredefinedRanges(facetId: String, ranges: List<String>) {
        dictionaryPredefinedRanges[facetId] = ranges
    }

    fun insertDictionaryRange(facetId: String, range: Pair<String?, String?>) {
        dictionaryRanges[facetId] = range
    }

    fun insertNumberRange(facetId: String, range: Pair<String?, String?>) {
        numberRanges[facetId] = range
    }

    /**
     * dictionaryPredefinedRanges and both orders are not checked, so a state holding only
     * predefined ranges or a changed order still counts as empty.
     */
    fun isEmpty(): Boolean {
        return booleans.isEmpty() && dictionaryIds.isEmpty() && dictionaryRanges.isEmpty() && numberRanges.isEmpty()
    }

    fun removeBoolean(facetId: String) {
        booleans.remove(facetId)
    }

    fun removeDictionaries(facetId: String) {
        dictionaryIds.remove(facetId)
    }

    fun removeDictionaryRange(facetId: String) {
        dictionaryRanges.remove(facetId)
    }

    fun removeNumberRange(facetId: String) {
        numberRanges.remove(facetId)
    }

    fun removePredefinedRange(facetId: String) {
        dictionaryPredefinedRanges.remove(facetId)
    }

    /**
     * Removes the same dictionaryIds entry as removeDictionaries.
     */
    fun removeTree(facetId: String) {
        dictionaryIds.remove(facetId)
    }

    /**
     * True only when the order for filterType is its default and no selection map holds a non-null
     * value for a facet active in that segment. Example: booleans = {"x" to true}, where facet x
     * has empty enabled and visible lists, gives false; {"x" to null} gives true.
     */
    fun isDefaultFacetsState(facets: Facets?, filterType: FilterType): Boolean {
        val fillterStatesOK = isDefaultFacetsStateValues(facets, filterType, booleans) &&
            isDefaultFacetsStateValues(facets, filterType, dictionaryIds) &&
            isDefaultFacetsStateValues(facets, filterType, dictionaryRanges) &&
            isDefaultFacetsStateValues(facets, filterType, numberRanges)

        return isDefaultOrder(filterType) && fillterStatesOK
    }

    private fun isDefaultOrder(segment: FilterType): Boolean {
        // The when has no else, so each new FilterType value needs its own branch here.
        return when (segment) {
            FilterType.CATALOG_PRODUCTS, FilterType.SUPER_PRICE -> {
                catalogOrder.field == OrderField.RATING && catalogOrder.rule == OrderRule.DESCENDING
            }
            FilterType.CATALOG_SECOND_OFFERS -> {
                catalogEvlaDorOrder.field == OrderField.DEFAULT && catalogEvlaDorOrder.rule == OrderRule.DEFAULT
            }
        }
    }

    /**
     * With no facets, any entry counts as a change, even one with a null value; with facets, null
     * values and ids that getFacet cannot resolve are skipped. An empty map always passes.
     */
    private fun isDefaultFacetsStateValues(facets: Facets?, segment: FilterType, states: Map<String, *>): Boolean {
        if (facets == null && states.isNotEmpty()) {
            return false
        }
        if (facets != null && states.isNotEmpty()) {
            states.entries.forEach { (id, value) ->
                if (value != null) {
                    facets.getFacet(id)?.let {
                        // Because forEach is inlined, this return leaves
                        // isDefaultFacetsStateValues itself, not just the lambda.
                        if (isActiveFacet(it, segment)) return false
                    }
                }
            }
        }
        return true
    }

    /**
     * An empty segment list means no restriction; the facet is active only if it passes both the
     * enabled and the visible check against segment.key.
     */
    private fun isActiveFacet(it: Facet, segment: FilterType): Boolean {
        val enabledInSegments = it.enabledInSegments()
        val visibleInSegments = it.visibleInSegments()
        return (enabledInSegments.isEmpty() || enabledInSegments.contains(segment.key)) &&
            (visibleInSegments.isEmpty() || visibleInSegments.contains(segment.key))
    }

    fun catalogEvlaDorOrder() = catalogEvlaDorOrder

    fun setEvlaDorOrder(order: Order) {
        catalogEvlaDorOrder = order
    }

    fun resetCatalogOrder() {
        catalogOrder = DEFAULT_CATALOG_ORDER
    }

    fun resetEvlaDorOrder() {
        catalogEvlaDorOrder = DEFAULT_SECOND_OFFER_ORDER
    }

    /**
     * Unlike isEmpty, this also covers predefined ranges, and it restores both default orders.
     */
    fun clear() {
        booleans.clear()
        dictionaryIds.clear()
        dictionaryRanges.clear()
        numberRanges.clear()
        dictionaryPredefinedRanges.clear()
        catalogOrder = DEFAULT_CATALOG_ORDER
        catalogEvlaDorOrder = DEFAULT_SECOND_OFFER_ORDER
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each boolean entry is its key, then a presence flag (0 for null), then 1 or 0 for the
        // value only when the flag is 1.
        out.writeInt(booleans.size)
        for ((key, value) in booleans) {
            out.writeString(key)
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (value) 1 else 0)
            }
        }
        out.writeInt(dictionaryIds.size)
        for ((key, value) in dictionaryIds) {
            out.writeString(key)
            // The set size goes before the values so the reader knows how many strings to take.
            out.writeInt(value.size)
            for (v in value) {
                out.writeString(v)
            }
        }
        out.writeInt(dictionaryRanges.size)
        for ((key, value) in dictionaryRanges) {
            out.writeString(key)
            // Relies on Kotlin's Pair being Serializable; createFromParcel casts it back.
            out.writeSerializable(value)
        }
        out.writeInt(numberRanges.size)
        for ((key, value) in numberRanges) {
            out.writeString(key)
            out.writeSerializable(value)
        }
        out.writeInt(dictionaryPredefinedRanges.size)
        for ((key, value) in dictionaryPredefinedRanges) {
            out.writeString(key)
            out.writeStringList(value)
        }

        // The orders come last, catalogOrder first, matching the two Order.CREATOR calls at the
        // end of createFromParcel.
        catalogOrder.writeToParcel(out, flags)
        catalogEvlaDorOrder.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<FacetsState> {
        override fun createFromParcel(`in`: Parcel): FacetsState {
            var size: Int
            // size is set from each section's count just before that section's repeat, and the
            // count is also the map's initial capacity.
            val booleans = HashMap<String, Boolean?>(`in`.readInt().also { size = it } )
            repeat(size) {
                // A flag of 0 becomes null; any other flag reads one more int, where nonzero means
                // true.
                booleans[`in`.readString()] = `in`.readInt().takeIf { it != 0 }?.let { `in`.readInt() != 0 }
            }

            val strings = HashMap<String, MutableSet<String>>(`in`.readInt().also { size = it } )
            repeat(size) {
                // Sets are rebuilt as LinkedHashSet in parcel order, while insertDictionary
                // creates HashSets.
                strings[`in`.readString()] = LinkedHashSet<String>().also { set ->
                    repeat(`in`.readInt()) { set += `in`.readString() }
                }
            }

            val ranges1 = HashMap<String, Pair<String?, String?>>(`in`.readInt().also { size = it } )
            repeat(size) {
                // Dictionary ranges are read before number ranges, matching the write order.
                ranges1[`in`.readString()] = `in`.readSerializable() as Pair<String?, String?>
            }

            val ranges2 = HashMap<String, Pair<String?, String?>>(`in`.readInt().also { size = it } )
            repeat(size) {
                ranges2[`in`.readString()] = `in`.readSerializable() as Pair<String?, String?>
            }

            val strings2 = HashMap<String, List<String>>(`in`.readInt().also { size = it })
            repeat(size) {
                // Predefined ranges come back as ArrayList from createStringArrayList.
                strings2[`in`.readString()] = `in`.createStringArrayList()
            }

            // Arguments follow the primary constructor's order: booleans, ids, dictionary ranges,
            // number ranges, predefined ranges, catalogOrder, then catalogEvlaDorOrder.
            return FacetsState(booleans, strings, ranges1, ranges2, strings2, Order.CREATOR.createFromParcel(`in`), Order.CREATOR.createFromParcel(`in`))
        }

        override fun newArray(size: Int) = arrayOfNulls<FacetsState>(size)

        /**
         * Reset methods, clear and the constructor defaults all assign these shared instances.
         */
        private val DEFAULT_CATALOG_ORDER = Order(OrderField.RATING, OrderRule.DESCENDING)
        private val DEFAULT_SECOND_OFFER_ORDER = Order(OrderField.DEFAULT, OrderRule.DEFAULT)
    }
}
