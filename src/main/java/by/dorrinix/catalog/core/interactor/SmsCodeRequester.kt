/*
 * Takes a phone number and asks the paygate model to send an SMS code for the stored identify
 * response. The result is converted to an Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse

class SmsCodeRequester(private val interactor: TellenixRegistrationInteractor, private val response: IdentifyTellenixResponse) : (String) -> io.reactivex.Observable<IdentifyTellenixResponse> {
    override fun invoke(phone: String): io.reactivex.Observable<IdentifyTellenixResponse> =
            interactor.paygateModel.requestSms(response, phone).toObservable()
}
