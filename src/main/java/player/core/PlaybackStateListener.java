/*
 * Resets a TransferMeter when playback state changes. Under the meter's lock it records the new
 * state and, for states other than 0, 1 and 8, reports the pending sample, reseeds the estimate
 * and clears the byte counters and sample window.
 */
package player.core;

import app.dispatch3.TellenixPercentFailedCallback;

public final class PlaybackStateListener implements TellenixPercentFailedCallback.ActionClickListener {
    public final TransferMeter owner;

    public PlaybackStateListener(TransferMeter meter) {
        this.owner = meter;
    }

    @Override
    public final void onPlaybackStateChanged(int newState) {
        TransferMeter meter = this.owner;
        synchronized (meter) {
            int currentState = meter.state;
            // After a first non-zero state, later changes are ignored unless resetOnStateChange is
            // set; a repeat of the same state is always ignored.
            if ((currentState != 0 && !meter.resetOnStateChange) || currentState == newState) {
                return;
            }
            meter.state = newState;
            if (newState != 1 && newState != 0 && newState != 8) {
                meter.estimate = meter.initialEstimate(newState);
                long now = meter.clock.now();
                // Elapsed time counts only while transfers are active; otherwise 0 is reported.
                int elapsed = meter.activeTransfers > 0 ? (int) (now - meter.sampleStartTime) : 0;
                meter.notifySample(meter.sampleBytes, meter.estimate, elapsed);
                meter.sampleStartTime = now;
                meter.sampleBytes = 0L;
                meter.totalTime = 0L;
                meter.totalBytes = 0L;
                SampleWindow window = meter.window;
                window.samples.clear();
                window.lastIndex = -1;
                window.nextIndex = 0;
                window.totalWeight = 0;
            }
        }
    }
}
