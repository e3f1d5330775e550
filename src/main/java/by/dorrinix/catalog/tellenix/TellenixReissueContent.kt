package by.dorrinix.catalog.tellenix

import androidx.compose.runtime.Composable

/**
 * The reissue screen's Compose content. It stands nowhere in the tree and the build runs no Compose
 * compiler, so it composes nothing.
 */
object TellenixReissueContent {

    fun getContent(): @Composable () -> Unit = {}
}
