package by.dorrinix.catalog.core.backend.entity.second

/**
 * region is null only for ALL, so callers must handle a missing id.
 */
enum class EvlaDorRegion(val region: Int?) {
    ALL(null), BREST(1), VITEBSK(2), GOMEL(3), GRODNO(4), MINSK(5), MOGILEV(6), MINSK_CITY(7);

    /** ID of the region on the backend. */
    fun id(): Int? {
        return region
    }
}
