/*
 * Tracks the current list filters (delivery flag, order and region) and a snapshot used to tell
 * whether they were changed. Each change replaces the state with a copy that has one new field.
 * The constructor and init take the snapshot, so isChanged compares against the state from the
 * last init or construction.
 */
package by.dorrinix.catalog.core.backend.model.second

import by.dorrinix.catalog.core.backend.entity.second.EvlaDorFacetsState
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorOrder
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorRegion

class GarroNiaModel {

    private var facetsState: EvlaDorFacetsState? = EvlaDorFacetsState.create()
    private var originalFacetsState: EvlaDorFacetsState? = null

    init {
        saveOriginalFacets()
    }

    fun facetsState() = this.facetsState

    /**
     * The snapshot is left as it was, so after init with a non-default state this reset can make
     * isChanged report a change.
     */
    fun resetToDefault() {
        this.facetsState = EvlaDorFacetsState.create()
    }

    /**
     * A null state counts as not default.
     */
    fun isDefault(): Boolean {
        val facet = this.facetsState
        return facet != null
                && !facet.withDelivery
                && facet.order == EvlaDorOrder.RECENT
                && facet.region == EvlaDorRegion.ALL
    }

    //facets
    fun changeWithDelivery(withDelivery: Boolean) {
        // While the state is null, the change methods leave it null.
        this.facetsState = this.facetsState?.copy(withDelivery = withDelivery)
    }

    fun changeOrder(evlaDorOrder: EvlaDorOrder) {
        this.facetsState = this.facetsState?.copy(order = evlaDorOrder)
    }

    fun changeRegion(evlaDorRegion: EvlaDorRegion) {
        this.facetsState = this.facetsState?.copy(region = evlaDorRegion)
    }

    fun defaultRegion() = EvlaDorRegion.ALL

    fun resetRegion() {
        changeRegion(defaultRegion())
    }

    fun init(state: EvlaDorFacetsState?) {
        this.facetsState = if (state == null) {
            EvlaDorFacetsState.create()
        } else {
            EvlaDorFacetsState.create(state)
        }
        saveOriginalFacets()
    }

    fun isChanged() = this.facetsState != originalFacetsState

    fun saveOriginalFacets() {
        originalFacetsState = facetsState?.let { EvlaDorFacetsState.create(it) }
    }
}
