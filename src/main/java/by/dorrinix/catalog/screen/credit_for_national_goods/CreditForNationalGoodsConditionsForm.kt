package by.dorrinix.catalog.screen.credit_for_national_goods

import androidx.compose.runtime.Composable

/**
 * The conditions form the screen composes. Its content stands nowhere in the tree and the build
 * runs no Compose compiler, so it composes nothing.
 */
@Composable
fun CreditForNationalGoodsConditionsForm() {
}
