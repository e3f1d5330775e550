/*
 * Declares Retrofit calls to a payment backend for listing and preferring payment methods, paying
 * by a saved or a new card, listing saved cards and linking a card. Every call is a suspend
 * function that takes the Authorization header value from the caller, so obtaining and refreshing
 * the token happens outside this interface.
 */
package by.dorrinix.payment.core.backend

import by.dorrinix.payment.core.entity.card.CreditCard
import by.dorrinix.payment.core.entity.card.CreditCardBody
import by.dorrinix.payment.core.entity.card.PreferBody
import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentId
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import by.dorrinix.catalog.core.api.payment.PaymentMethod

internal interface PaygateApi {

        @GET("/payment-methods")
        suspend fun getPaymentMethods(
                @Header("Authorization") token: String,
                @Query("purpose") purpose: String
        ): List<PaymentMethod>

        /**
         * Returns the raw Response so the caller reads the status code and body itself; a non-2xx
         * reply does not throw here, unlike the calls that return parsed types.
         */
        @POST("/payment-methods/prefer")
        suspend fun preferPaymentMethod(
                @Header("Authorization") token: String,
                @Body prefer: PreferBody
        ): Response<ResponseBody>

        @POST("/payments/card")
        suspend fun paySubscriptionCard(
                @Header("Authorization") token: String,
                @Body payment: Payment
        ): PaymentId

        @POST("/payments/new-card")
        suspend fun paySubscriptionNewCard(
                @Header("Authorization") token: String,
                @Body payment: Payment
        ): PaymentId


        @GET("/cards")
        suspend fun getCreditCards(
                @Header("Authorization") token: String
        ): List<CreditCard>

        @POST("/cards")
        suspend fun linkCard(
                @Header("Authorization") token: String,
                @Body card: CreditCardBody
        ): PaymentId

}
