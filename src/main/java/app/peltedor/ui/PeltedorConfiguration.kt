/*
 * Holds the share URL, which defaults to the value EndpointConstants provides.
 */
package app.peltedor.ui

import peltedor.config.EndpointConstants

internal data class PeltedorConfiguration(
    var shareUrl: String = EndpointConstants().shareUrl
)
