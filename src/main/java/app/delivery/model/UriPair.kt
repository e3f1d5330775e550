/*
 * Base holding a nullable uri and a required image uri.
 */
package app.delivery.model

import android.net.Uri

abstract class UriPair(val uri: Uri?, val image: Uri)
