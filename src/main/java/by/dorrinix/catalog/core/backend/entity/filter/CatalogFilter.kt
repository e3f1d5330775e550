/*
 * CatalogFilter pairs the optional Facets loaded for a catalog with a mutable FacetsState that
 * holds the user's selections and sort orders, and is Parcelable so it can cross Android process
 * or component boundaries. Most methods pass straight through to FacetsState, or to Facets with an
 * empty list or null when no facets are loaded. clear uses facetsOfType to pick the facets visible
 * for a FilterType, removes each one's selection through a dispatch on its FacetType, and then
 * resets the order tied to that type. writeToParcel writes a presence flag, then facets, then
 * facetsState, and CREATOR reads them back in the same order.
 */
package by.dorrinix.catalog.core.backend.entity.filter

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.facet.FacetPlaceholder
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.Facets
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.product.Order

/**
 * Both fields are private vars that change through the setters below; equals, hashCode and
 * toString are written out by hand further down.
 */
data class CatalogFilter(
    private var facets: Facets?,
    private var facetsState: FacetsState
) : Parcelable {

    /**
     * Copy constructor: the facets reference is shared with the source filter, while the state is
     * passed through FacetsState's own constructor rather than reused as the same reference.
     */
    constructor(filter: CatalogFilter) : this(
        filter.facets,
        FacetsState(filter.facetsState)
    )

    companion object {
        // A filter with no facets and a fresh FacetsState; isEmptyFacets returns true for it until
        // setFacets is called.
        fun empty(): CatalogFilter {
            return CatalogFilter(
                null,
                FacetsState()
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CatalogFilter> =
            object : Parcelable.Creator<CatalogFilter> {
                override fun createFromParcel(parcel: Parcel): CatalogFilter {
                    return CatalogFilter(
                        facets = if (parcel.readInt() == 0) null else Facets.CREATOR.createFromParcel(
                            parcel
                        ),
                        facetsState = FacetsState.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CatalogFilter?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Picks the removal that matches the facet's type; any type not listed leaves the state
     * untouched.
     */
    private fun removeFacetState(facet: Facet) {
        when (facet.type) {
            FacetType.BOOLEAN -> removeBoolean(facet.id)
            FacetType.DICTIONARY -> removeDictionaries(facet.id)
            FacetType.NUMBER_RANGE -> removeNumberRange(facet.id)
            FacetType.DICTIONARY_RANGE -> removeDictionaryRange(facet.id)
            FacetType.TREE -> removeTree(facet.id)
            else -> {
                //do nothing
            }
        }

    }

    private fun removeTree(facetId: String) {
        return facetsState.removeTree(facetId)
    }

    fun changeFacetsState(facetsState: FacetsState) {
        this.facetsState = facetsState
    }

    /**
     * Only facets visible for filterType lose their selections, but every predefined dictionary
     * range is dropped whatever its facet. CATALOG_PRODUCTS and SUPER_PRICE both reset the catalog
     * order, while CATALOG_SECOND_OFFERS resets its own separate order.
     */
    fun clear(filterType: FilterType) {
        facetsOfType(filterType).forEach { facet ->
            removeFacetState(facet)
        }
        facetsState.dictionaryPredefinedRanges.clear()
        when (filterType) {
            FilterType.CATALOG_PRODUCTS, FilterType.SUPER_PRICE -> facetsState.resetCatalogOrder()
            FilterType.CATALOG_SECOND_OFFERS -> facetsState.resetEvlaDorOrder()
            else -> {}
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares both facets and state, unlike isEquals, which looks only at the selections and
     * orders.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CatalogFilter) return false

        if (facets != other.facets) return false
        if (facetsState != other.facetsState) return false

        return true
    }

    /**
     * Returns an empty list when filterType or facets is null. A facet is kept when its
     * visibleInSegments list is empty, meaning it shows in every segment, or when that list
     * contains the type's key. For example, ["second"] keeps the facet only for
     * CATALOG_SECOND_OFFERS. Each branch applies this same test.
     */
    fun facetsOfType(filterType: FilterType?): List<Facet> {
        if (filterType == null) return emptyList()
        return facets?.let { facetsList ->
            with(ArrayList<Facet>()) {
                when (filterType) {
                    FilterType.CATALOG_PRODUCTS -> {
                        facetsList.getFacets().forEach { facet ->
                            if (facet.visibleInSegments().isEmpty() || facet.visibleInSegments().contains(
                                    filterType.key
                                )
                            ) {
                                add(facet)
                            }
                        }
                    }
                    FilterType.CATALOG_SECOND_OFFERS -> {
                        facetsList.getFacets().forEach { facet ->
                            if (facet.visibleInSegments().isEmpty() || facet.visibleInSegments().contains(
                                    filterType.key
                                )
                            ) {
                                add(facet)
                            }
                        }
                    }
                    FilterType.SUPER_PRICE -> {
                        facetsList.getFacets().forEach { facet ->
                            if (facet.visibleInSegments().isEmpty() || facet.visibleInSegments().contains(
                                    filterType.key
                                )
                            ) {
                                add(facet)
                            }
                        }
                    }
                }
                this
            }
        } ?: emptyList()
    }

    fun getBoolean(facetId: String): Boolean? {
        return facetsState.getBoolean(facetId)
    }

    fun getBooleans(): Map<String, Boolean?> {
        return facetsState.booleans
    }

    fun getCatalogOrder(): Order {
        return facetsState.catalogOrder
    }

    /**
     * These getDictionaries overloads return an empty list until facets are loaded.
     */
    fun getDictionaries(facet: DictionaryRangeFacet): List<FacetContent> {
        return facets?.getDictionaries(facet) ?: emptyList()
    }

    fun getDictionaries(facet: TreeFacet): List<FacetContent> {
        return facets?.getDictionaries(facet) ?: emptyList()
    }

    fun getDictionaries(facet: DictionaryFacet): List<FacetContent> {
        return facets?.getDictionaries(facet) ?: emptyList()
    }

    fun getDictionaryIds(facetId: String): Set<String> {
        return facetsState.getDictionaryIds(facetId)
    }

    fun getDictionaryIds(): Map<String, Set<String>> {
        return facetsState.dictionaryIds
    }

    fun getDictionaryPredefinedRanges(): Map<String, List<String>> {
        return facetsState.dictionaryPredefinedRanges
    }

    fun getDictionaryRange(facetId: String): Pair<String?, String?>? {
        return facetsState.getDictionaryRange(facetId)
    }

    fun getDictionaryRanges(): Map<String, Pair<String?, String?>> {
        return facetsState.dictionaryRanges
    }

    fun getFacet(facetId: String): Facet? {
        return facets?.getFacet(facetId)
    }

    fun getFacetIds(): List<String> {
        return facetsState.getFacetIds()
    }

    fun getNumberRange(facetId: String): Pair<String?, String?>? {
        return facetsState.getNumberRange(facetId)
    }

    fun getNumberRanges(): Map<String, Pair<String?, String?>> {
        return facetsState.numberRanges
    }

    fun getPlaceholder(facet: Facet): FacetPlaceholder? {
        return facets?.getPlaceholder(facet)
    }

    /**
     * Second offer orders methods
     */
    fun getEvlaDorOrder(): Order {
        return facetsState.catalogEvlaDorOrder()
    }

    /**
     * Kept consistent with equals: a null facets contributes 0, and the state hash is folded in
     * with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = facets?.hashCode() ?: 0
        result = 31 * result + facetsState.hashCode()
        return result
    }

    fun insertBoolean(facetId: String, value: Boolean?) {
        facetsState.insertBoolean(facetId, value)
    }

    fun insertDictionary(facetId: String, dicationaryId: String) {
        facetsState.insertDictionary(facetId, dicationaryId)
    }

    fun insertDictionaryPredefinedRanges(facetId: String, ranges: List<String>) {
        facetsState.insertDictionaryPredefinedRanges(facetId, ranges)
    }

    fun insertDictionaryRange(facetId: String, range: Pair<String?, String?>) {
        facetsState.insertDictionaryRange(facetId, range)
    }

    fun insertNumberRange(facetId: String, range: Pair<String?, String?>) {
        facetsState.insertNumberRange(facetId, range)
    }

    /**
     * facets may be null here; FacetsState decides what default means for that case.
     */
    fun isDefault(filterType: FilterType): Boolean {
        return facetsState.isDefaultFacetsState(facets, filterType)
    }

    fun isEmptyFacets(): Boolean {
        return (facets == null)
    }

    fun isEmptyFacetsState(): Boolean {
        return facetsState.isEmpty()
    }

    /**
     * Two filters with different loaded facets still match here if their booleans, dictionary ids,
     * ranges, predefined ranges and both orders are all equal.
     */
    fun isEquals(filter: CatalogFilter): Boolean {
        return facetsState.booleans == filter.facetsState.booleans
                && facetsState.dictionaryIds == filter.facetsState.dictionaryIds
                && facetsState.dictionaryRanges == filter.facetsState.dictionaryRanges
                && facetsState.numberRanges == filter.facetsState.numberRanges
                && facetsState.dictionaryPredefinedRanges == filter.facetsState.dictionaryPredefinedRanges
                && facetsState.catalogOrder == filter.facetsState.catalogOrder
                && facetsState.catalogEvlaDorOrder == filter.facetsState.catalogEvlaDorOrder
    }

    fun removeBoolean(facetId: String) {
        facetsState.removeBoolean(facetId)
    }

    fun removeDictionaries(facetId: String) {
        facetsState.removeDictionaries(facetId)
    }

    fun removeDictionaryRange(facetId: String) {
        facetsState.removeDictionaryRange(facetId)
    }

    fun removeNumberRange(facetId: String) {
        facetsState.removeNumberRange(facetId)
    }

    fun removePredefinedRange(facetId: String) {
        facetsState.removePredefinedRange(facetId)
    }

    fun setCatalogOrder(order: Order) {
        facetsState.catalogOrder = order
    }

    /**
     * Replacing the facets leaves facetsState as it is, so selections for facet ids that are no
     * longer present stay stored.
     */
    fun setFacets(facets: Facets?) {
        this.facets = facets
    }

    fun setEvlaDorOrder(order: Order) {
        facetsState.setEvlaDorOrder(order)
    }

    override fun toString(): String {
        return "CatalogFilter(facets=$facets, facetsState=$facetsState)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 0 or 1 flag must come before the facets and the state, because createFromParcel
        // reads in exactly this order.
        if (facets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            facets!!.writeToParcel(out, flags)
        }
        facetsState.writeToParcel(out, flags)
    }

}
