/*
 * Immutable ArrayItem that pairs a string key with a display title.
 */
package model.items

class KeyTitleItem(

    val key: String,

    val title: String

) : ArrayItem
