/*
 * Shows the credit conditions for national goods as a white panel pinned to the bottom of a
 * full-size box. The panel holds a title line, an optional terms line and a close line.
 * FirebaseDBModel fetches the terms once, when the composable enters composition. The success
 * callback writes them into remembered state, which recomposes the panel and adds the terms line.
 * A failed fetch is only logged, so the terms line never appears.
 */
package by.dorrinix.catalog.screen.credit_for_national_goods

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.tellenix.firebase.ForNationalGoods
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import ui.extensions.finishWithFadeAnimation

/**
 * Sheet over the dimmed window with the national-goods credit rate and term from the config; the
 * terms line shows once they are read. Close finishes with the fade.
 */
@Composable
fun CreditForNationalGoodsConditionsForm() {
    // The cast requires the composable to be hosted directly by an Activity; any other context
    // throws ClassCastException here.
    val activity = LocalContext.current as Activity
    // Stays null until the fetch succeeds; remember keeps the value across recompositions, not
    // across leaving composition.
    var goods by remember { mutableStateOf<ForNationalGoods?>(null) }
    // Keyed on Unit, so the fetch starts once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        GlobalContext.get().get<FirebaseDBModel>().getForNationalGoods({ goods = it }, { Timber.e(it) })
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
            BasicText(stringResource(R.string.payment_confirm_credit_for_national_goods))
            // Drawn only when goods is non-null; rate and termValue fill the string's format
            // arguments in that order.
            goods?.let {
                BasicText(stringResource(R.string.credit_for_national_goods_terms, it.rate, it.termValue), Modifier.padding(vertical = 8.dp))
            }
            // clickable comes before padding, so the touch area includes the vertical padding
            // around the text.
            BasicText(stringResource(R.string.button_close), Modifier.clickable { finishWithFadeAnimation(activity) }.padding(vertical = 8.dp))
        }
    }
}
