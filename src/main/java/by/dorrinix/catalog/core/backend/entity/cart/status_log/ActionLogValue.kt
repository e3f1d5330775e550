/*
 * Sealed common type for placeholder values, each of which must be Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcelable

sealed interface ActionLogValue : Parcelable
