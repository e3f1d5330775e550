/*
 * Immutable ArrayItem that holds an optional string value and an integer type.
 */
package model.items

class TypedItem(

    val value: String?,

    val type: Int

) : ArrayItem
