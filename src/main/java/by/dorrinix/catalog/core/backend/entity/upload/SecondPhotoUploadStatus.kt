/*
 * Lifecycle states of a SecondPhotoUpload, read through its is-properties.
 */
package by.dorrinix.catalog.core.backend.entity.upload

enum class SecondPhotoUploadStatus {

    LOADING,
    ERROR,
    SUCCESS,
    RETRY
}
