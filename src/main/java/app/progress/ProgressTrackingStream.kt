/*
 * Measures the bytes written per request without storing them. It creates an OrderInfoView for
 * each request on its first write and grows its maxProgress, while size keeps the overall count.
 */
package app.progress

import android.os.Handler
import java.io.OutputStream
import java.util.HashMap

class ProgressTrackingStream(
    @JvmField val progressHandler: Handler
) : OutputStream(),
    PriceModel {
    @JvmField
    val progressMapper: HashMap<ByPartsPriceModel, OrderInfoView> = HashMap()
    @JvmField
    var currentRequest: ByPartsPriceModel? = null
    @JvmField
    var currentProgress: OrderInfoView? = null
    @JvmField
    var size = 0

    override fun setRequest(request: ByPartsPriceModel?) {
        currentRequest = request
        currentProgress = request?.let { progressMapper[it] }
    }

    fun read(len: Long) {
        // Bytes written while no request is set are neither recorded nor counted in size.
        val request = currentRequest ?: return

        if (currentProgress == null) {
            val p = OrderInfoView(progressHandler, request)
            progressMapper[request] = p
            currentProgress = p
        }
        currentProgress?.maxProgress += len
        size += len.toInt()
    }

    override fun write(b: ByteArray) {
        read(b.size.toLong())
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        // Only len is counted, and the array contents are ignored.
        read(len.toLong())
    }

    override fun write(b: Int) {
        read(1L)
    }
}
