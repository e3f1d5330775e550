/*
 * Wraps one nullable function so it can serve as a Volley, Play Services task or Activity Result
 * callback, and as three further callback types. The integer kind is read only by accept, apply
 * and test, which either call the function directly or pass it, with the value, to a helper. One
 * kind can select different helpers in different methods: kind 8 reaches
 * CartModel.invokeAddItemToDetachedCart from accept but BackendClient.applyCreateProductReview
 * from apply.
 */
package by.dorrinix.authentication

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.error.errorToFlowable
import by.dorrinix.catalog.core.backend.error.errorToMaybe
import by.dorrinix.catalog.core.backend.error.errorToSingle
import by.dorrinix.catalog.core.backend.error.ErrorsTransformerV2
import by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Every method except onResponse and onErrorResponse dereferences callable with !!, so only the
 * two Volley listeners tolerate a null callable.
 */
class CallbackAdapter(val callable: ((Any?) -> Any?)?, val kind: Int) :
    cv.f<Any?>,
    cv.n_2<Any?, Any?>,
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    cv.p_2<Any?>,
    Response.Listener<String>,
    Response.ErrorListener,
    ActivityResultCallback<ActivityResult> {

    @Override
    override fun onResponse(response: String?) {
        callable?.invoke(true)
    }

    @Override
    override fun accept(t: Any?) {
        // Kinds 5 to 8 hand the function and value to helpers; every other kind calls the function
        // directly.
        when (kind) {
            5 -> AccountModel.acceptCredentials(callable!!, t)
            6 -> AccountModel.acceptCredentialsError(callable!!, t)
            7 -> CartModel.invokeAddFirstItemToDetachedCart(callable!!, t)
            8 -> CartModel.invokeAddItemToDetachedCart(callable!!, t)
            else -> callable!!(t)
        }
    }

    @Override
    override fun apply(t: Any?): Any? = when (kind) {
        // Here kind 5 is a plain call, although accept routes kind 5 to AccountModel.
        0, 1, 2, 3, 4, 5, 6, 7 -> callable!!(t)
        8 -> BackendClient.applyCreateProductReview(callable!!, t)
        9 -> BackendClient.applyCreateProductReviewFallback(callable!!, t)
        10 -> BackendClient.applyAuthPayment(callable!!, t)
        11 -> BackendClient.applyGetPaymentToken(callable!!, t)
        12 -> errorToSingle(callable!!, t)
        13 -> errorToFlowable(callable!!, t)
        14 -> errorToMaybe(callable!!, t)
        15 -> ErrorsTransformerV2.applyErrorTransform(callable!!, t)
        16 -> AccountModel.mapToken(callable!!, t)
        17 -> CartModel.invokeConvert(callable!!, t)
        18 -> CartModel.invokeGetStoredBalance(callable!!, t)
        19 -> CartModel.invokeGetDetachedCart(callable!!, t)
        20 -> CartModel.invokeGetCartContent(callable!!, t)
        21 -> CartModel.invokeCartMapping(callable!!, t)
        22 -> CartModel.invokeFromV1(callable!!, t)
        23 -> CartModel.invokeOnIssuePop(callable!!, t)
        24 -> CartModel.invokePromoCode66(callable!!, t)
        25 -> CartModel.invokeQuantityEnableAlt(callable!!, t)
        26 -> CartModel.invokeQuantityOverflowPop(callable!!, t)
        27 -> CartModel.invokeQuantityOverflowUrl(callable!!, t)
        28 -> CartModel.invokeQuantityOverflowPopAlt(callable!!, t)
        else -> CartModel.invokeViewed(callable!!, t)
    }

    override fun onActivityResult(result: ActivityResult) {
        callable!!(result)
    }

    @Override
    override fun onSuccess(result: Any?) {
        callable!!(result)
    }

    @Override
    override fun onErrorResponse(error: VolleyError) {
        // The status code falls back to 500 when the error carries no network response; the
        // function then receives false.
        Log.e("[Peltedor] ", "Track event sent failed:$error:${error.networkResponse?.statusCode ?: 500}")
        callable?.invoke(false)
    }

    @Override
    override fun onComplete(task: Task<Any?>) {
        val listener = callable!!
        // A failed task is only logged and the function is not called; a successful task passes
        // its result, which may be null.
        if (!task.isSuccessful) {
            Timber.e(task.exception)
        } else {
            listener(task.result)
        }
    }

    @Override
    override fun test(t: Any?): Boolean = when (kind) {
        // Kind 4 delegates to FiltersCatalogStorage; otherwise the function must return a Boolean,
        // or the cast throws.
        4 -> FiltersCatalogStorage.test(callable!!, t)
        else -> callable!!(t) as Boolean
    }

}
