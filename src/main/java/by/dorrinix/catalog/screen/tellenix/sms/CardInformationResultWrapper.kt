package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.core.network.NetworkResult

/**
 * Marks any payload as a TellenixCardInformation success without checking it. The cast happens
 * later in the handler.
 */
object CardInformationResultWrapper : Function1<Any?, NetworkResult<Any?>> {
    override fun invoke(data: Any?) =
        NetworkResult.Success(TellenixCardInformation::class.java, data)
}
