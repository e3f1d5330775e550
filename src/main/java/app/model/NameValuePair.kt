/*
 * Holds a nullable name and value as a mutable pair of strings.
 */
package app.model

class NameValuePair {
    var name: String? = null
    var value: String? = null
}
