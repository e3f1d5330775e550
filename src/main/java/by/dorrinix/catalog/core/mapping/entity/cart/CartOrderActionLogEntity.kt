/*
 * Holds one cart order action log entry: status code, title, time, text and comment, plus an
 * alternate text, comment and time, all nullable. @Parcelize generates its Parcelable
 * implementation.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CartOrderActionLogEntity(
        val code: OrderActionLogStatus?,
        val title: String?,
        val createdAt: Date?,
        val text: String?,
        val comment: String?,
        val alternateText: String?,
        val alternateComment: String?,
        val alternateCreatedAt: Date?
) : Parcelable
