package app.delivery.model

import android.net.Uri

// Every variant is built from the same pair of uris.
class ImagePair(uri: Uri?, image: Uri, variant: Int) : UriPair(uri, image)
