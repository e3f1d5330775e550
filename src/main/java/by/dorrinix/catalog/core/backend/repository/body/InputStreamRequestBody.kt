/*
 * Streams the content behind a content Uri, read through the ContentResolver, into an OkHttp
 * request body.
 */
package by.dorrinix.catalog.core.backend.repository.body

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class InputStreamRequestBody(
    private val contentType: MediaType?,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {
    override fun contentType(): MediaType? = contentType

    /**
     * -1 marks the length as unknown, because the stream is never measured.
     */
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        // A fresh stream is opened on each write; a null stream writes nothing and leaves the body
        // empty.
        contentResolver.openInputStream(uri)?.use {
            sink.writeAll(it.source())
        }
    }
}
