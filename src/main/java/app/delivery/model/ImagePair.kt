package app.delivery.model

import android.net.Uri

// Every variant is built from the same pair of uris.
class ImagePair(url: Uri?, imageUrl: Uri, val type: TypeCard) : UriPair(url, imageUrl) {
    enum class TypeCard { DEFAULT, COMPACT }
}
