package payment

import do_.c_2
import do_.g_2

class PublicKeyCallback<T>(
    val mode: Int,
    val provider: PaymentKeyProvider,
    val onSuccess: (String) -> Unit,
    val onError: (Throwable) -> Unit
) : c_2<T> {
    override fun j(task: g_2<T>) {
        // Same two-stage chain as FirebaseKeyCallback. Mode 0 only starts the next task, and any
        // other mode reads the value.
        when (mode) {
            0 -> {
                if (task.n()) {
                    provider.remoteConfig?.a()?.b(
                        PublicKeyCallback(1, provider,onSuccess, onError))
                } else
                    onError(task.i())
            }
            else ->{
                if (task.n()) {
                    // Always reads the P2P key name, whatever the backend domain.
                    onSuccess(provider.remoteConfig?.c(provider.p2pPublicKey) ?: "")
                } else
                    onError(task.i())
            }

        }

    }


}
