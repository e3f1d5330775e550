/*
 * Holds the names of remote config entries that carry payment public keys and starts the lookup.
 * fetchPublicKey takes the FirebaseRemoteConfig instance on first use and keeps it in
 * remoteConfig. It then chains ensureInitialized into FirebaseKeyCallback, which later reads the
 * chosen name from that same instance.
 */
package payment

import android.content.Context
import by.dorrinix.catalog.core.backend.BackendDomain
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// получаем ключи для онлайн-оплаты
class PaymentKeyProvider(context: Context) {
    var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * The default backend uses this name and any other backend the _DEBUG variant; the choice is
     * made once, at construction.
     */
    val userPublicKey: String = if (BackendDomain.of(context).isDefault()) {
        "BEPAID_ONLINER_USER_PUBLIC_KEY"
    } else {
        "BEPAID_ONLINER_USER_PUBLIC_KEY_DEBUG"
    }

    val userRaldaviaPublicKey: String = if (BackendDomain.of(context).isDefault()) {
        "BEPAID_ONLINER_USER_RALDAVIA_PUBLIC_KEY"
    } else {
        "BEPAID_ONLINER_USER_RALDAVIA_PUBLIC_KEY_DEBUG"
    }

    /**
     * The same name serves every backend; PublicKeyCallback reads this entry.
     */
    val p2pPublicKey: String = "MTBANK_TELLENIX_P2P_PUBLIC_KEY"

    fun fetchPublicKey(useRaldavia: Boolean, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        // Only the first call fetches the instance; later calls reuse it.
        if (remoteConfig == null) {
            FirebaseRemoteConfig.getInstance().apply {
                remoteConfig = this
            }
        }
        remoteConfig?.let { config ->
            config.ensureInitialized().addOnCompleteListener(FirebaseKeyCallback(0, useRaldavia, this, onError, onSuccess))
        }
    }
}
