/*
 * Flow helpers that run start, end, error and value callbacks on the main thread, and launch or
 * collect flows in a given scope.
 */
package by.dorrinix.core.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun <T> Flow<T>.applyBeforeAfterUi(
    actionStart: suspend () -> Unit, actionEnd: suspend () -> Unit = {}
): Flow<T> = this
    .onStart {
        withContext(Dispatchers.Main) {
            actionStart()
        }
    }
    .onCompletion {
        // NonCancellable lets actionEnd still run on Main when the flow completes because of
        // cancellation.
        withContext(NonCancellable + Dispatchers.Main) {
            actionEnd()
        }
    }

fun Flow<Any>.catchUi(listener: suspend FlowCollector<Any>.(Throwable) -> Unit): Flow<Any> =
    catch {
        // After an upstream error the listener runs on Main and may emit replacement values
        // through its collector receiver.
        withContext(Dispatchers.Main) { listener(it) }
    }

fun <T> launchFlow(scope: CoroutineScope, listener: suspend () -> Flow<T>) {
    scope.launch {
        val flow: Flow<T> = listener()

        // launchIn collects in a child of this coroutine, so cancelling scope also stops the
        // collection.
        flow.launchIn(this)
    }
}

fun Flow<Any>.onNextUi(listener: suspend Flow<Any>.(value: Any) -> Unit): Flow<Any> = onEach {
    withContext(Dispatchers.Main) { listener(this@onNextUi, it) }
}

/**
 * Collects flow in the owner's lifecycle scope (on the main thread), handing every value to action;
 * the collection stops when the owner is destroyed.
 */
fun <T> LifecycleOwner.collectIn(flow: Flow<T>, action: (T) -> Unit): Job =
    lifecycleScope.launch { flow.collect { action(it) } }

/**
 * Launches block in scope; an error it throws is logged instead of reaching the scope.
 */
fun launchSafe(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
