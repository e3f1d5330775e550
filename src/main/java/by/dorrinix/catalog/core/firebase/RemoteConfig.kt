/*
 * Reads a public key string from Firebase Remote Config, using the FirebaseApp named "paygate".
 * The key names are fixed at construction, with production or _DEBUG names chosen by backend
 * domain. fetchEncryptedKey chains two asynchronous Remote Config calls and then reads the chosen
 * key. The FirebaseRemoteConfig instance is created on the first fetch and kept, and
 * RemoteConfigMtbankEncryptedKeyListener reads that same instance along with mtbankKeyName.
 */
package by.dorrinix.catalog.core.firebase

import android.content.Context
import by.dorrinix.catalog.core.backend.BackendDomain
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig(context: Context) {

    internal var remoteConfig: FirebaseRemoteConfig? = null
    private val encryptedKeyName: String
    private val raldaviaKeyName: String
    internal val mtbankKeyName: String

    init {
        // Only the default backend domain uses the production names; any other domain reads the
        // _DEBUG keys.
        encryptedKeyName = if (BackendDomain.of(context).isDefault()) {
            "BEPAID_ONLINER_USER_PUBLIC_KEY"
        } else {
            "BEPAID_ONLINER_USER_PUBLIC_KEY_DEBUG"
        }
        raldaviaKeyName = if (BackendDomain.of(context).isDefault()) {
            "BEPAID_ONLINER_USER_RALDAVIA_PUBLIC_KEY"
        } else {
            "BEPAID_ONLINER_USER_RALDAVIA_PUBLIC_KEY_DEBUG"
        }
        // Unlike the other two names, this one is the same for every domain.
        mtbankKeyName = "MTBANK_TELLENIX_P2P_PUBLIC_KEY"

    }

    fun fetchEncryptedKey(
        isRaldavia: Boolean,
        onSuccess: (String) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        if (remoteConfig == null) {
            // FirebaseApp.getInstance throws if no app named "paygate" has been initialised.
            remoteConfig = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance("paygate"))
        }
        // onSuccess runs only after both tasks pass the o() check. A failure at either step stops
        // the chain and passes that task's exception, which may be null, to onError.
        remoteConfig?.e()?.addOnCompleteListener { task ->
            if (!task.o()) {
                onError(task.exception)
                return@addOnCompleteListener
            }

            remoteConfig?.a()?.addOnCompleteListener { keyTask ->
                if (!keyTask.o()) {
                    onError(keyTask.exception)
                    return@addOnCompleteListener
                }

                val token = remoteConfig?.getString(
                    if (isRaldavia) {
                        raldaviaKeyName
                    } else {
                        encryptedKeyName
                    }
                )
                // A null result becomes an empty string, so the caller gets a success with ""
                // rather than an error.
                onSuccess(token.orEmpty())
            }
        }
    }
}
