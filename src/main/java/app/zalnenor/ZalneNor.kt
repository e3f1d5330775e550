package app.zalnenor

/**
 * tags is nullable, so readers must null-check it before iterating.
 */
class ZalneNor(val title: String, val tags: Set<String>?)
