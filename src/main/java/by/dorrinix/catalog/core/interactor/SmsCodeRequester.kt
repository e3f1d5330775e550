package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse

/**
 * Binds the identify response, so callers pass only the phone number to request an SMS.
 */
class SmsCodeRequester(private val interactor: TellenixRegistrationInteractor, private val response: IdentifyTellenixResponse) : (String) -> yu.o_2<IdentifyTellenixResponse> {
    override fun invoke(phone: String): yu.o_2<IdentifyTellenixResponse> =
            interactor.paygateModel.requestSms(response, phone).i()
}
