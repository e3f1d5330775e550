/*
 * Runs the two-step remote config read for a payment public key. Stage 0 runs after
 * ensureInitialized and, on success, starts fetchAndActivate with a stage 1 copy of itself. Stage
 * 1 reads the entry name chosen by useRaldavia and hands the string to onSuccess. A failure at
 * either stage goes to onError and ends the chain.
 */
package payment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

class FirebaseKeyCallback<T>(
    val resetTask: Int,
    val useRaldavia: Boolean,
    val provider: PaymentKeyProvider,
    val onError: (Throwable) -> Unit,
    val onSuccess: (String) -> Unit
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // 0 is the stage after ensureInitialized; any other value is treated as the final read.
        when (resetTask) {
            0 -> {
                // A failed task that carries no exception is reported as a CancellationException.
                if (task.isSuccessful) {
                    provider.remoteConfig?.fetchAndActivate()?.addOnCompleteListener(FirebaseKeyCallback(1, useRaldavia, provider, onError, onSuccess))
                } else
                    onError(task.exception ?: CancellationException())
            }
            else ->{
                if (task.isSuccessful) {
                    val key = if (useRaldavia) provider.userRaldaviaPublicKey else provider.userPublicKey
                    // Raldavia and plain keys differ only in the name looked up. A missing config
                    // yields "".
                    onSuccess(provider.remoteConfig?.getString(key) ?: "")
                } else
                    onError(task.exception ?: CancellationException())
            }

        }

    }


}
