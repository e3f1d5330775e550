/*
 * Common type for parameter values, each reporting its content kind through type.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcelable

interface ProductParameterContent : Parcelable {

    val type: ProductParameterContentType
}
