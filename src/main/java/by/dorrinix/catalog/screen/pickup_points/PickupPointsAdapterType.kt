package by.dorrinix.catalog.screen.pickup_points

/**
 * The pages of the pickup-points pager by position, as PickupPointsPagerAdapter creates them: the
 * map first, then the list. The pager has no favourites page, so FAVORITE's position is never
 * reached.
 */
object PickupPointsAdapterType {

    enum class Type(private val type: Int) {
        MAP(0),
        LIST(1),
        FAVORITE(2);

        fun getType(): Int = type
    }
}
