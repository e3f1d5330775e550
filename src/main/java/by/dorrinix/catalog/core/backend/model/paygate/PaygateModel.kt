/*
 * Wraps PayGateApi calls for cards, Tellenix accounts, transfers and address lookups, passing
 * every access token through formatAuthorization before the call. Two transformers are held:
 * errorsTransformer, a PaygateErrorTransformer, which serves most card and lookup calls, and
 * errorTransformer, the base HttpErrorTransformer, which only fillCardConfirm uses. Each
 * transformed call picks applyErrorTransformerSingle or applyErrorTransformer to match the API
 * call's result.
 */
package by.dorrinix.catalog.core.backend.model.paygate

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixRegistrationRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction
import by.dorrinix.catalog.core.backend.entity.tellenix.sign.TellenixSignData
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor.formatAuthorization

import by.dorrinix.catalog.core.backend.RxErrorTransforms.applyErrorTransformerSingle
import by.dorrinix.catalog.core.backend.RxErrorTransforms.applyErrorTransformer

/**
 * Holds no mutable state; each method builds a new API call from its arguments alone.
 */
class PaygateModel(
        private val payGateApi: PayGateApi,
        private val errorsTransformer: PaygateErrorTransformer,
        private val errorTransformer: HttpErrorTransformer
) {

    /**
     * Failures here go through PaygateErrorTransformer, so connection and timeout errors reach
     * callers as InternetException.
     */
    fun addCreditCard(accessToken: String, creditCardBody: CreditCardBody) = payGateApi
            .addCreditCard(formatAuthorization(accessToken), creditCardBody)
            .applyErrorTransformerSingle(errorsTransformer)

    /**
     * tellenixSign, fillCard, fillCardNew, getCardDetailInfo, identifyCardOwner,
     * identifyUserTellenix, makeReactivation, registerTellenix and requestSms return the API result
     * with no transformer applied.
     */
    fun tellenixSign(accessToken: String, tellenixSignData: TellenixSignData) = payGateApi
            .tellenixSign(formatAuthorization(accessToken), tellenixSignData)

    /**
     * fillCard and fillCardNew send the same P2pTransaction body to different endpoints, p2pCard
     * and p2pCardNew.
     */
    fun fillCard(accessToken: String, data: P2pTransaction) = payGateApi
            .p2pCard(formatAuthorization(accessToken), data)

    /**
     * This is the only method using the base transformer, so its errors skip
     * PaygateErrorTransformer's InternetException and NotFoundException mapping.
     */
    fun fillCardConfirm(accessToken: String, transactionId: String) = payGateApi
            .p2pConfirm(formatAuthorization(accessToken), transactionId)
            .applyErrorTransformerSingle(errorTransformer)

    fun fillCardNew(accessToken: String, data: P2pTransaction) = payGateApi
            .p2pCardNew(formatAuthorization(accessToken), data)

    /**
     * The body reuses TellenixRegistrationRequest, the same type sent by makeReactivation and
     * registerTellenix.
     */
    fun getCardDetailInfo(accessToken: String, data: TellenixRegistrationRequest) = payGateApi
            .getCardDetailInfo(formatAuthorization(accessToken), data)

    fun getTelleNixBalance(accessToken: String) = payGateApi
            .getTelleNixBalance(formatAuthorization(accessToken))
            .applyErrorTransformerSingle(errorsTransformer)

    /**
     * The query is forwarded unchanged; the method does no trimming or length check.
     */
    fun getTelleNixCities(accessToken: String, query: String) = payGateApi
            .getCities(formatAuthorization(accessToken), query)
            .applyErrorTransformer(errorsTransformer)

    fun getTelleNixCountries(accessToken: String) = payGateApi
            .getCountries(formatAuthorization(accessToken))
            .applyErrorTransformer(errorsTransformer)

    fun getTallaZa(accessToken: String) = payGateApi
            .getTallaZa(formatAuthorization(accessToken))
            .applyErrorTransformerSingle(errorsTransformer)

    /**
     * The API takes cityId before the authorization value, unlike the other calls, and a null
     * cityId is passed through as is.
     */
    fun getTelleNixStreets(accessToken: String, cityId: String?, query: String) = payGateApi
            .getStreets(cityId, formatAuthorization(accessToken), query)
            .applyErrorTransformer(errorsTransformer)

    fun getCreditCard(accessToken: String) = payGateApi
            .getCreditCards(formatAuthorization(accessToken))
            .applyErrorTransformer(errorsTransformer)

    /**
     * A null cardId is forwarded without a check, leaving the API call to deal with it.
     */
    fun getCreditCardInfo(accessToken: String, cardId: String?) = payGateApi
            .getCreditCardInfo(formatAuthorization(accessToken), cardId)
            .applyErrorTransformerSingle(errorsTransformer)

    /**
     * terminalId is a Long and goes straight to the API next to the formatted token.
     */
    fun getEncryptedKey(accessToken: String, terminalId: Long) =
            payGateApi.getEncryptedKey(formatAuthorization(accessToken), terminalId)
                    .applyErrorTransformerSingle(errorsTransformer)

    fun identifyCardOwner(accessToken: String) = payGateApi
            .identifyCardOwner(formatAuthorization(accessToken))

    /**
     * identifyUserTellenix, registerTellenix and requestSms take the request data before the token,
     * the reverse of the other methods.
     */
    fun identifyUserTellenix(data: IdentifyTellenixRequest, accessToken: String) = payGateApi
            .identifyUserTellenix(formatAuthorization(accessToken), data)

    /**
     * This sends a TellenixRegistrationRequest to the reactivation endpoint and applies no
     * transformer.
     */
    fun makeReactivation(accessToken: String, data: TellenixRegistrationRequest) = payGateApi
            .makeReactivation(formatAuthorization(accessToken), data)

    fun registerTellenix(data: TellenixRegistrationRequest, accessToken: String) = payGateApi
            .registerTellenix(formatAuthorization(accessToken), data)

    /**
     * The body is an IdentifyTellenixResponse, so callers pass an object of that response type
     * rather than a request type.
     */
    fun requestSms(data: IdentifyTellenixResponse, accessToken: String) = payGateApi
            .requestSms(formatAuthorization(accessToken), data)
}
