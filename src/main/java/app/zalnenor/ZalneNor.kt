package app.zalnenor

/**
 * tags are the keys of the products in the group; the mappers add to them as they group.
 */
class ZalneNor(val title: String, val tags: MutableSet<String>)
