package app.peltedor.ui

import kotlin.jvm.internal.i_2

/**
 * Mutable so the share link can be replaced after the configuration is built.
 */
internal data class PeltedorConfiguration(
    var shareUrl: String = i_2.k0.c
)
