package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import results.ErrorResultFactory

object CardInformationErrorMapper : Function1<Throwable, Any?> {
    /**
     * The same throwable goes in twice, tagged with TellenixCardInformation.
     */
    override fun invoke(throwable: Throwable) =
        ErrorResultFactory.toErrorResult(throwable, "it", throwable, TellenixCardInformation::class.java)
}
