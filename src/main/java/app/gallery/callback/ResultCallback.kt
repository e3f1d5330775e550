/*
 * Callback that delivers a result as a nullable id and name.
 */
package app.gallery.callback

interface ResultCallback {
    fun onResult(id: Long?, name: String?)
}
