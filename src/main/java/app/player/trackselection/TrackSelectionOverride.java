/*
 * Pairs a TrackGroup with a list of track indices inside it, rejecting at construction any index
 * outside 0 to trackGroup.length - 1, and gives the pair value equality and hashing over both
 * parts.
 */
package app.player.trackselection;

import app.player.key.TrackGroup;

import com.google.common.collect.p_2;

import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride implements com.appsamurai.peltedor.exoplayer2.common.b_2 {

    public final TrackGroup trackGroup;
    public final p_2<Integer> tracks;

    public TrackSelectionOverride(
            TrackGroup trackGroup, List<Integer> tracks) {
        // The empty check is needed because Collections.min and max throw NoSuchElementException
        // on an empty list, so an empty list is accepted without a range check.
        if (!tracks.isEmpty()) {
            // With a group of length 3, the list [0, 2] passes, while [3] or [-1] throws.
            if (Collections.min(tracks) < 0 || Collections.max(tracks) >= trackGroup.length) {
                throw new IndexOutOfBoundsException();
            }
        }
        this.trackGroup = trackGroup;
        this.tracks = p_2.s(tracks);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackSelectionOverride.class != obj.getClass()) {
            return false;
        }
        TrackSelectionOverride other = (TrackSelectionOverride) obj;
        return trackGroup.equals(other.trackGroup) && tracks.equals(other.tracks);
    }

    @Override
    public int hashCode() {
        int result = trackGroup.hashCode();
        result = 31 * tracks.hashCode() + result;
        return result;
    }

}
