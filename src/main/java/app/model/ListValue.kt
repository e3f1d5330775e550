/*
 * Holds a nullable name and value plus a mutable list of untyped items.
 */
package app.model

class ListValue {

    val items: ArrayList<Any> = ArrayList()
    var name: String? = null
    var value: String? = null

}
