/*
 * Builds one shared Moshi instance when the object is first used. A base builder adds an RFC 3339
 * adapter for Date and an enum-by-int adapter factory. A derived builder then adds a polymorphic
 * adapter that picks the PaymentItem subtype from the "name" field.
 */
package payment.moshi

import app.moshi.enums.EnumIntJsonAdapter
import by.dorrinix.payment.core.entity.payment.PaymentItemAccount
import by.dorrinix.payment.core.entity.payment.PaymentItemCard
import by.dorrinix.payment.core.entity.payment.PaymentItemDefault
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import by.dorrinix.payment.core.entity.payment.PaymentItem
import java.util.Date
import registry.PaymentItemRegistry

object PaymentMoshi {

    val instance: Moshi

    init {
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(EnumIntJsonAdapter.FACTORY)
            .build()

        val adapterBuilder = moshi.newBuilder()

        // Several labels map to PaymentItemDefault. A "name" value that matches no label fails to
        // parse, since no fallback adapter is set.
        PolymorphicJsonAdapterFactory.of(PaymentItem::class.java, "name")
            .withSubtype(PaymentItemCard::class.java, "card")
            .withSubtype(PaymentItemAccount::class.java, "account")
            .withSubtype(PaymentItemDefault::class.java, "new_card")
            .withSubtype(PaymentItemDefault::class.java, "erip")
            .withSubtype(PaymentItemDefault::class.java, "ipay")
            .withSubtype(PaymentItemDefault::class.java, "cashless")
            .also { adapterBuilder.add(it) }

        instance = adapterBuilder.build()

        PaymentItemRegistry()
    }
}
