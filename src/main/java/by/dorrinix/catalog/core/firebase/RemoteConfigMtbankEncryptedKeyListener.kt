/*
 * A completion listener for a task on the shared RemoteConfig. Once that task passes the o()
 * check, it calls a() on the shared instance and delivers the value stored under mtbankKeyName; a
 * failure at either step goes to onError.
 */
package by.dorrinix.catalog.core.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigMtbankEncryptedKeyListener(
    private val config: RemoteConfig,
    private val onSuccess: (token: String) -> Unit,
    private val onError: (Throwable?) -> Unit
): OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (!task.o()) {
            onError(task.exception)
            return
        }

        // If config.remoteConfig is still null, neither callback runs, so the RemoteConfig must
        // already have created its instance.
        config.remoteConfig?.a()?.addOnCompleteListener { value ->
            if (!value.o()) {
                onError(value.exception)
                return@addOnCompleteListener
            }

            val token = config.remoteConfig?.getString(config.mtbankKeyName)
            onSuccess(token.orEmpty())
        }
    }
}
