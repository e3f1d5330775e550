/*
 * Runnable that performs one deferred delivery, chosen by opcode, on whatever executor runs it.
 * The constructors differ only in argument order: the first takes target, payload and opcode, and
 * the second takes payload, opcode and target. The opcodes cover listener notification, applying a
 * sign-in response, value-returning and task-returning continuations, complete, failure and
 * success listener delivery under the callback's lock, and filling a CompletableTask from a
 * Callable. Any other opcode resumes a coroutine continuation with Unit.
 */
package app.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import common.ConnectionResult;
import commoninternal.AccountAccessor;
import commoninternal.AccountAccessorProxy;
import commoninternal.AccountResolution;
import commoninternal.Preconditions;
import executors.TaskExecutor;
import lang.Unit;
import signin.SignInResponse;
import signinapi.ClientBuilder;
import tasks.CompletableTask;
import tasks.CompleteListener;
import tasks.CompletionCallback;
import tasks.ContinuationCallback;
import tasks.FailureListener;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskExecutors;

public final class DispatchTask implements Runnable {
    public final int opcode;
    public final Object payload;
    public final Object target;


    public DispatchTask(Object obj, Object obj2, int i) {
        this.opcode = i;
        this.payload = obj2;
        this.target = obj;
    }

    public DispatchTask(Object obj, int i, Object obj2) {
        this.opcode = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Holds the callback's source lock, so a listener cleared concurrently is skipped rather than
     * called; checkNotNull requires the task to report an exception.
     */
    private final void notifyFailure() {
        synchronized (((CompletionCallback) this.target).source) {
            if (((CompletionCallback) this.target).listener != null) {
                FailureListener failureListener = (FailureListener) ((CompletionCallback) this.target).listener;
                Exception exception = ((Task) this.payload).getException();
                Preconditions.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    /**
     * Same locking and skip rule as notifyFailure, passing the task's result to the
     * SuccessListener.
     */
    private final void notifyResult() {
        synchronized (((CompletionCallback) this.target).source) {
            if (((CompletionCallback) this.target).listener != null) {
                SuccessListener successListener = (SuccessListener) ((CompletionCallback) this.target).listener;
                Object result = ((Task) this.payload).getResult();
                successListener.onSuccess(result);
            }
        }
    }

    @Override
    public final void run() {
        int opcode = this.opcode;

        switch (opcode) {
            // Opcodes that no case lists, 1 and 3 among them, land here, so payload and target
            // must fit these casts.
            default:
            {
                kotlinx.coroutines.h_2 continuation = (kotlinx.coroutines.h_2) this.target;
                kotlinx.coroutines.w_2 dispatcher = (kotlinx.coroutines.w_2) this.payload;
                continuation.m(dispatcher, Unit.INSTANCE);
                break;
            }
            // A null listener, or a RuntimeException from notifyListener, triggers
            // onNotifyListenerFailed; the exception is rethrown afterwards.
            case 0:
            {
                ListenerHolder holder = (ListenerHolder) payload;
                ListenerHolder.Notifier notifier = (ListenerHolder.Notifier) target;
                Object obj = holder.listener;
                if (obj == null) {
                    notifier.onNotifyListenerFailed();
                    break;
                }

                try {
                    notifier.notifyListener(obj);
                    break;
                } catch (RuntimeException runtimeException) {
                    notifier.onNotifyListenerFailed();
                    throw runtimeException;
                }
            }
            // A failure at either the sign-in or the account-resolution level is reported through
            // onSignInFailed. On success the accessor and scopes are stored on the handler, and
            // they are pushed to the client only if it is already connected. The sign-in client is
            // disconnected on every path.
            case 2:
            {
                SignInCoordinator coordinator = (SignInCoordinator) this.target;
                SignInResponse response = (SignInResponse) this.payload;
                ClientBuilder clientBuilder = SignInCoordinator.clientBuilder;
                ConnectionResult connectionResult = response.connectionResult;
                if (connectionResult.isSuccess()) {
                    AccountResolution resolution = response.resolution;
                    Preconditions.checkNotNull(resolution);
                    ConnectionResult resolutionResult = resolution.connectionResult;
                    if (!resolutionResult.isSuccess()) {
                        String valueOf = String.valueOf(resolutionResult);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Sign-in succeeded with resolve account failure: ".concat(valueOf));
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", sb.toString(), exc);
                        ((ClientSignInHandler) coordinator.resultCallback).onSignInFailed(resolutionResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    SignInResultCallback resultCallback = coordinator.resultCallback;
                    IBinder iBinder = resolution.accountAccessor;
                    AccountAccessor accountAccessor = null;
                    if (iBinder != null) {
                        int marker = AccountAccessor.Stub.marker;
                        // Uses a same-process implementation of the interface when the binder has
                        // one, and otherwise wraps the binder in a proxy.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        AccountAccessor localAccessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder);
                        accountAccessor = localAccessor;
                    }
                    ClientSignInHandler signInHandler = (ClientSignInHandler) resultCallback;
                    Set<Scope> scopes;
                    signInHandler.getClass();
                    // A missing accessor or missing scopes is reported as a ConnectionResult with
                    // code 4 instead of being stored.
                    if (accountAccessor == null || (scopes = coordinator.scopes) == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signInHandler.onSignInFailed(new ConnectionResult(4));
                    } else {
                        signInHandler.accountAccessor = accountAccessor;
                        signInHandler.scopes = scopes;
                        if (signInHandler.connected) signInHandler.client.r(accountAccessor, scopes);
                    }
                } else {
                    ((ClientSignInHandler) coordinator.resultCallback).onSignInFailed(connectionResult);
                }
                coordinator.signInClient.disconnect();
                break;
            }
            // For a value-returning continuation, a canceled source cancels the result task
            // without running the continuation.
            case 4:
            {
                Object task = this.payload;
                if (((Task) task).isCanceled()) {
                    ((ContinuationCallback) this.target).resultTask.cancel();
                    break;
                }
                Object result;
                try {
                    // A RuntimeExecutionException is unwrapped to its cause when that cause is an
                    // Exception, so the result task fails with the underlying error; any other
                    // exception fails it as is.
                    result = ((ContinuationCallback) this.target).continuation.then((Task) task);
                } catch (RuntimeExecutionException runtimeExecutionException) {
                    /* 立即把原因抛给 Task，不再往外传播 */
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((ContinuationCallback) this.target).resultTask.setException((Exception) runtimeExecutionException.getCause());
                        break;
                    }
                    ((ContinuationCallback) this.target).resultTask.setException(runtimeExecutionException);
                    break;
                } catch (Exception exception) {
                    ((ContinuationCallback) this.target).resultTask.setException(exception);
                    break;
                }
                ((ContinuationCallback) this.target).resultTask.setResult(result);
                break;
            }
            // For a task-returning continuation, errors are unwrapped as in opcode 4; there is no
            // cancel check before the continuation runs.
            case 5:
            {
                /* Continuation 的返回值是否又是一个 Task？如果是就接力 */
                Object callback = this.target;
                Task nextTask;
                try {
                    nextTask = (Task) ((ContinuationCallback) callback).continuation.then((Task) this.payload);
                } catch (RuntimeExecutionException runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((ContinuationCallback) callback).resultTask.setException((Exception) runtimeExecutionException.getCause());
                        break;
                    }
                    ((ContinuationCallback) callback).resultTask.setException(runtimeExecutionException);
                    break;
                } catch (Exception exception) {
                    ((ContinuationCallback) callback).resultTask.setException(exception);
                    break;
                }
                // The callback is registered for success, failure and cancellation of the returned
                // task, so resultTask completes later through it. A null task fails it with a
                // NullPointerException.
                if (nextTask != null) {
                    TaskExecutor executor = TaskExecutors.executor;
                    ContinuationCallback continuationCallback = (ContinuationCallback) callback;
                    nextTask.addSuccessListener(executor, continuationCallback);
                    nextTask.addFailureListener(executor, continuationCallback);
                    nextTask.addCanceledListener(executor, continuationCallback);
                    break;
                }
                ((ContinuationCallback) callback).onFailure(new NullPointerException("Continuation returned null"));
                break;
            }
            // Delivers the complete listener under the source lock, and skips it if the listener
            // was cleared.
            case 6:
            {
                synchronized (((CompletionCallback) this.target).source) {
                    if (((CompletionCallback) this.target).listener != null) {
                        ((CompleteListener) ((CompletionCallback) this.target).listener).onComplete((Task) this.payload);
                    }
                    break;
                }
            }
            case 7:
            {
                notifyFailure();
                break;
            }
            case 8:
            {
                notifyResult();
                break;
            }
            // Here the callback's source field is used as the SuccessContinuation and receives the
            // task's result. A CancellationException cancels the callback rather than failing it;
            // other errors and the chaining follow opcode 5.
            case 9:
            {
                Task nextTask;
                try {
                    nextTask = ((SuccessContinuation) ((CompletionCallback) this.target).source).then(((Task) this.payload).getResult());
                } catch (RuntimeExecutionException runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((CompletionCallback) this.target).onFailure((Exception) runtimeExecutionException.getCause());
                        break;
                    }
                    ((CompletionCallback) this.target).onFailure(runtimeExecutionException);
                    break;
                } catch (CancellationException cancellationException) {
                    ((CompletionCallback) this.target).onCanceled();
                    break;
                } catch (Exception exception) {
                    ((CompletionCallback) this.target).onFailure(exception);
                    break;
                }
                if (nextTask != null) {
                    TaskExecutor executor = TaskExecutors.executor;
                    CompletionCallback completionCallback = (CompletionCallback) this.target;
                    nextTask.addSuccessListener(executor, completionCallback);
                    nextTask.addFailureListener(executor, completionCallback);
                    nextTask.addCanceledListener(executor, completionCallback);
                    break;
                }
                ((CompletionCallback) this.target).onFailure(new NullPointerException("Continuation returned null"));
                break;
            }
            // A checked exception from the Callable fails the task directly, and a Throwable that
            // is not an Exception is wrapped in a RuntimeException first.
            case 10:
            {
                Object task = this.payload;
                try {
                    ((CompletableTask) task).setResult(((Callable) this.target).call());
                    break;
                } catch (Exception exception) {
                    ((CompletableTask) task).setException(exception);
                    break;
                } catch (Throwable throwable) {
                    ((CompletableTask) task).setException(new RuntimeException(throwable));
                    break;
                }
            }
        }
    }
}
