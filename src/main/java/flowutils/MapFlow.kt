package flowutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn

/**
 * Each value of [on] (an access token, say) is handed to [onBackground], whose flow is collected
 * in turn; the work upstream of the collector runs on the IO dispatcher.
 */
@OptIn(FlowPreview::class)
fun <T, R> mapFlow(onBackground: suspend (T) -> Flow<R>, on: Flow<T>): Flow<R> =
    on.flatMapConcat { onBackground(it) }.flowOn(Dispatchers.IO)
