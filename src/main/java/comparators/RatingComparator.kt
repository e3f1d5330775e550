package comparators

/**
 * Orders selected star ratings highest first, as the review filter lists them.
 */
object RatingComparator : Comparator<Int> {

    override fun compare(first: Int, second: Int): Int = second.compareTo(first)
}
