package enums

/**
 * The int values of a small enumeration numbered from 1: values(2) is [1, 2], so an ordinal
 * reads back as its value.
 */
object IntEnums {

    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
