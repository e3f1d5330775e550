/*
 * Names the HTTP cache and sets its size in megabytes.
 */
package by.dorrinix.catalog.core.backend

object BackendCache {
    const val FILE_NAME = "http-cache"
    const val FILE_SIZE_IN_MEGABYTES = 10L
}
