/*
 * Reacts to player events for a layer view: state changes drive the loader, progress polling and
 * the ready, buffering and finish callbacks. A fade hides the thumbnail, the first video size
 * triggers a re-layout, and errors report a load failure. The previous state is kept in
 * layer.playbackState, so callbacks fire on transitions rather than on states alone. Other events
 * are ignored.
 */
package app.peltedor.player

import android.graphics.drawable.AnimatedImageDrawable
import android.view.View
import com.appsamurai.peltedor.exoplayer2.common.c
import com.appsamurai.peltedor.exoplayer2.common.f
import com.appsamurai.peltedor.exoplayer2.common.g
import com.appsamurai.peltedor.exoplayer2.common.j
import com.appsamurai.peltedor.exoplayer2.common.o
import com.appsamurai.peltedor.exoplayer2.core.ExoPlaybackException

internal class PeltedorPlayerListener(private val layer: PeltedorLayerView) :
    j.b {
    /**
     * Example: stored 2 and new 3 fires onBufferEnd; stored 1 and new 3 fires onVideoReady and
     * starts polling; stored 3 and new 2 fires onBufferStart.
     */
    override fun N(state: Int) {
        when (state) {
            STATE_ENDED -> {
                layer.progressHandler.removeCallbacks(layer.progressRunnable)

                layer.loader.visibility = View.VISIBLE
                // After 2000 ms, reports the finish along with whether the thumbnail holds an
                // AnimatedImageDrawable.
                layer.playbackHandler.postDelayed(
                    {
                        layer.onPlaybackFinished.invoke(layer.thumbnailView.drawable is AnimatedImageDrawable)
                    },
                    2000
                )
            }
            STATE_READY -> {
                if (layer.playbackState == STATE_BUFFERING) {
                    layer.onBufferEnd.invoke()
                } else if (layer.playbackState == STATE_IDLE) {
                    // Passes null when there is no player; progress polling begins 200 ms later.
                    layer.onVideoReady.invoke(layer.player?.t()?.toInt())
                    layer.progressHandler.postDelayed(layer.progressRunnable, 200)
                }
            }
            STATE_BUFFERING -> {
                if (layer.playbackState == STATE_READY) {
                    layer.onBufferStart.invoke()
                }
            }
        }

        // Updated after the when, so the branches above compare against the previous state.
        layer.playbackState = state
    }

    override fun o() {
        // Fades the thumbnail over 200 ms; the listener then sets it GONE and restores its alpha.
        layer.thumbnailView.animate().alpha(0f).setDuration(200).setListener(
            HideAnimatorListener(layer)
        )
    }

    override fun b(videoSize: ig.b) {
        // Only the first reported size is stored and triggers a re-layout.
        if (layer.videoSize != null) {
            // videoSize already set
            return
        }

        layer.videoSize = videoSize

        // need re-layout after video size is known
        layer.videoView.requestLayout()
    }

    private companion object {
        // Player playback states
        private const val STATE_IDLE = 1
        private const val STATE_BUFFERING = 2
        private const val STATE_READY = 3
        private const val STATE_ENDED = 4
    }

    /**
     * These callbacks, and all others below except V, do nothing.
     */
    override fun X(p0: Int, p1: Boolean) {}

    override fun K(p0: Float) {}

    override fun i0(p0: f, p1: Int) {}

    override fun r(p0: List<*>) {}

    override fun b0(p0: xf.b) {}

    override fun t() {}

    override fun m0(p0: c) {}

    override fun f() {}

    override fun M(p0: Int, p1: j.c, p2: j.c) {}

    override fun J(p0: Int, p1: Boolean) {}

    override fun I(p0: Boolean) {}

    override fun A(p0: Int) {}

    override fun k0(p0: Int, p1: Int) {}

    override fun U(p0: ExoPlaybackException?) {}

    override fun d0(p0: Int, p1: Boolean) {}

    override fun o0(p0: Boolean) {}

    override fun x(p0: dg.b) {}

    override fun B(p0: g) {}

    override fun l() {}

    override fun Y(playbackState: Int) {}

    override fun V(error: ExoPlaybackException) {
        layer.onLayerLoadFail.invoke()
    }

    override fun Z() {}

    override fun p(flag: Boolean) {}

    override fun w(metadata: zf.a) {}

    override fun G(p0: o) {}

    override fun W(p0: com.appsamurai.peltedor.exoplayer2.common.i) {}

    override fun j0(p0: j.a) {}
}
