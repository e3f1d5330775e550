/*
 * Renders the promo code entry and submits it. The typed text lives in local Compose state. A tap
 * on apply launches a coroutine that asks applyPromoCode whether the backend accepted the code,
 * and the answer either swaps in the success screen or shows the error line.
 */
package by.dorrinix.catalog.cart.screen.promocode_input

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import by.dorrinix.catalog.R
import by.dorrinix.catalog.cart.screen.promocode_success.PromocodeSuccessActivity
import by.dorrinix.catalog.core.api.promocode.PromoCode
import by.dorrinix.catalog.core.backend.api.CartApiCoroutines
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.storage.cart.CartStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The promo code field and its apply button. The code goes to the cart's POST /promocodes with the
 * signed-in token, else the guest cart's id; once the backend takes it, the success screen replaces
 * this one, otherwise an error line shows.
 */
@Composable
fun InputContent() {
    // The cast fails for any context that is not an Activity, so this content must be hosted
    // directly in one; the activity serves both the Koin lookups and the finishing.
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    // remember keeps the typed code across recompositions but not across a configuration change,
    // which leaves the field empty again.
    var code by remember { mutableStateOf("") }
    var failed by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(16.dp)) {
        BasicText(stringResource(R.string.promocode_input_title))
        BasicTextField(code, { code = it }, Modifier.fillMaxWidth().padding(vertical = 16.dp), decorationBox = { field ->
            // The hint stands in the field while it is empty.
            Box {
                if (code.isEmpty()) BasicText(stringResource(R.string.promocode_input_hint), style = TextStyle(color = Color.Gray))
                field()
            }
        })
        if (failed) BasicText(stringResource(R.string.promocode_input_error))
        BasicText(stringResource(R.string.promocode_input_apply), Modifier.clickable {
            // The request runs in the composition's scope, so it is cancelled if this content
            // leaves the composition while the call is in flight.
            scope.launch {
                failed = !applyPromoCode(activity, code)
                if (!failed) {
                    // The success screen is started before this one finishes, so the input screen
                    // leaves the back stack and back from the success screen skips it.
                    activity.startActivity(Intent(activity, PromocodeSuccessActivity::class.java))
                    activity.finish()
                }
            }
        }.padding(vertical = 8.dp))
    }
}

/**
 * Any exception thrown while reading the token, resolving a Koin definition or calling the backend
 * becomes false, the same as a non-2xx response.
 */
private suspend fun applyPromoCode(activity: Activity, code: String): Boolean = runCatching {
    val token = activity.get<AccountModel>().accessTokenFlowWithoutError().first()
    // A signed-in user sends an Authorization header and a guest sends the detached cart id: an
    // empty token gives a null header and an empty cart id gives a null id, so both may be null at
    // once.
    activity.get<CartApiCoroutines>().checkPromoCode(
        if (token.isEmpty()) null else BackendAuthenticatorInterceptor.formatAuthorization(token),
        activity.get<CartStorage>().getDetachedCartId().ifEmpty { null },
        PromoCode(code)
    ).isSuccessful
}.getOrDefault(false)
