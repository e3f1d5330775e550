/*
 * Holds the form field names an upload request uses, and the values sent for its metadata type
 * field.
 */
package by.dorrinix.catalog.core.backend

object BackendForms {

    object UploadParameters {
        const val AUTHENTICATION = "token"
        const val FILE = "file"
        const val FILE_METADATA = "meta[type]"
        const val FILE_METADATA_REVIEW = "review-photo"
        const val FILE_METADA_BARALOG = "baralog-photo"
    }

}
