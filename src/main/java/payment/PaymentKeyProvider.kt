package payment

import android.content.Context
import by.dorrinix.catalog.core.backend.BackendDomain
import do_.j_2
import app.tasks.g_2
import zs.b_2

// получаем ключи для онлайн-оплаты
class PaymentKeyProvider(context: Context) {
    var remoteConfig: b_2? = null
    /**
     * Non-default backend domains read the _DEBUG variant of each key name.
     */
    val userPublicKey: String = if (BackendDomain.of(context).isDefault) {
        "BEPAID_ONLINER_USER_PUBLIC_KEY"
    } else {
        "BEPAID_ONLINER_USER_PUBLIC_KEY_DEBUG"
    }

    val userRaldaviaPublicKey: String = if (BackendDomain.of(context).isDefault) {
        "BEPAID_ONLINER_USER_RALDAVIA_PUBLIC_KEY"
    } else {
        "BEPAID_ONLINER_USER_RALDAVIA_PUBLIC_KEY_DEBUG"
    }

    /**
     * Same name on every backend domain, with no debug variant.
     */
    val p2pPublicKey: String = "MTBANK_TELLENIX_P2P_PUBLIC_KEY"

    fun fetchPublicKey(useRaldavia: Boolean, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        // Config is created on the first fetch and reused by later calls.
        if (remoteConfig == null) {
            rp.e_2.f().c(zs.e_2::class.java).a("firebase").apply {
                remoteConfig = this
            }
        }
        remoteConfig?.let { config ->
            j_2.c(config.b, g_2(14, config)).b(FirebaseKeyCallback(0, useRaldavia, this, onError, onSuccess))
        }
    }
}
