package by.dorrinix.catalog.cart.screen.promocode_delete

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import by.dorrinix.catalog.R

/**
 * Asks whether to remove the cart's promo code. The screen gets no promo code id, so it does not
 * delete it itself: removing finishes with RESULT_OK for the screen that opened it, cancelling
 * just closes.
 */
@Composable
fun DeleteContent() {
    val activity = LocalContext.current as Activity
    Column(Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(16.dp)) {
        BasicText(stringResource(R.string.promocode_delete_message))
        BasicText(stringResource(R.string.promocode_delete_remove), Modifier.clickable {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }.padding(vertical = 8.dp))
        BasicText(stringResource(R.string.promocode_delete_cancel), Modifier.clickable { activity.finish() }.padding(vertical = 8.dp))
    }
}
