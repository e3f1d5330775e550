package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.core.network.NetworkResult

object CardInformationErrorMapper : Function1<Throwable, NetworkResult<Any?>> {
    /**
     * The throwable becomes an Error result tagged with TellenixCardInformation.
     */
    override fun invoke(throwable: Throwable) =
        NetworkResult.Error(throwable, TellenixCardInformation::class.java)
}
