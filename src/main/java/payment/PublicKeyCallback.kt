/*
 * Runs the same two-stage chain as FirebaseKeyCallback, except that the final stage always reads
 * the p2pPublicKey entry. Mode 0 follows ensureInitialized and starts fetchAndActivate with a mode
 * 1 copy. A failure goes to onError, as a CancellationException when the task has no exception.
 */
package payment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

/**
 * Takes onSuccess before onError, the reverse of FirebaseKeyCallback's order, so positional
 * arguments must not be swapped between the two.
 */
class PublicKeyCallback<T>(
    val mode: Int,
    val provider: PaymentKeyProvider,
    val onSuccess: (String) -> Unit,
    val onError: (Throwable) -> Unit
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                if (task.isSuccessful) {
                    provider.remoteConfig?.fetchAndActivate()?.addOnCompleteListener(
                        PublicKeyCallback(1, provider,onSuccess, onError))
                } else
                    onError(task.exception ?: CancellationException())
            }
            else ->{
                if (task.isSuccessful) {
                    // A null remoteConfig yields an empty string, and that string still goes to
                    // onSuccess.
                    onSuccess(provider.remoteConfig?.getString(provider.p2pPublicKey) ?: "")
                } else
                    onError(task.exception ?: CancellationException())
            }

        }

    }


}
