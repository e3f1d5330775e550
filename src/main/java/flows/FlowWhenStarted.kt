package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow only while the lifecycle is at least STARTED; collection is cancelled on stop
 * and starts over on return.
 */
fun <T> Flow<T>.flowWhenStarted(lifecycle: Lifecycle): Flow<T> =
    flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
