package payment

import do_.c_2
import do_.g_2

class FirebaseKeyCallback<T>(
    val resetTask: Int,
    val useRaldavia: Boolean,
    val provider: PaymentKeyProvider,
    val onError: (Throwable) -> Unit,
    val onSuccess: (String) -> Unit
) : c_2<T> {
    override fun j(task: g_2<T>) {
        // Stage 0 handles the first task and, on success, chains a stage-1 copy onto the next
        // task. If remoteConfig is null at that point, neither callback runs.
        when (resetTask) {
            0 -> {
                if (task.n()) {
                    provider.remoteConfig?.a()?.b(FirebaseKeyCallback(1, useRaldavia, provider, onError, onSuccess))
                } else
                    onError(task.i())
            }
            else ->{
                if (task.n()) {
                    val key = if (useRaldavia) provider.userRaldaviaPublicKey else provider.userPublicKey
                    // Raldavia and plain keys differ only in the name looked up. A missing config
                    // yields "".
                    onSuccess(provider.remoteConfig?.c(key) ?: "")
                } else
                    onError(task.i())
            }

        }

    }


}
