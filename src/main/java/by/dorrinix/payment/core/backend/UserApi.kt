/*
 * Posts a Price to create an invoice for one user and returns the resulting Invoice.
 */
package by.dorrinix.payment.core.backend

import by.dorrinix.payment.core.entity.cashless.Invoice
import by.dorrinix.payment.core.entity.payment.Price
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {

        /**
         * Although userId is nullable, Retrofit rejects a null path value with an exception before
         * any request is sent.
         */
        @POST("/users/{user_id}/invoices")
        suspend fun createInvoice(
                @Path("user_id") userId: Long?,
                @Header("Authorization") authorization: String,
                @Body price: Price
        ): Invoice

}
