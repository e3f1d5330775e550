/*
 * Holds track-selection limits and preferences in final fields: video size, frame rate and bitrate
 * bounds, audio channel and bitrate caps, viewport size, preferred languages, role flags and MIME
 * types, per-group overrides and disabled track types. A mutable Builder carries the values, and
 * the constructor reads its public fields once, so later Builder edits do not reach a built
 * instance's primitive fields. equals and hashCode both cover every field.
 */
package app.player.trackselection;

import app.player.key.TrackGroup;

import com.google.common.collect.f0_2;
import com.google.common.collect.p_2;
import com.google.common.collect.q;
import com.google.common.collect.r_2;
import com.google.common.collect.y_2;

import java.util.HashMap;
import java.util.HashSet;

public class TrackSelectionParameters implements com.appsamurai.peltedor.exoplayer2.common.b_2 {

    static {
        // Builds an instance with the default values.
        //noinspection deprecation
        new TrackSelectionParameters(new Builder());
    }

    /**
     * The four max video fields default to Integer.MAX_VALUE in the Builder, as do
     * maxAudioChannelCount, maxAudioBitrate and both viewport dimensions.
     */
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    /**
     * These four minimums are 0 for every instance; only minVideoWidth and minVideoHeight take
     * values from the Builder.
     */
    public final int minVideoFrameRate;
    public final int minVideoBitrate;
    public final int minAudioBitrate;
    public final int minAudioChannelCount;
    public final int maxAudioChannelCount;
    public final int viewportWidth;
    public final int viewportHeight;
    /**
     * Defaults to true in the Builder, and setViewportSize sets it back to true on each call.
     */
    public final boolean viewportOrientationMayChange;
    public final int maxAudioBitrate;
    /**
     * The list and role-flag preferences default to an empty list and 0 in the Builder.
     */
    public final p_2<String> preferredAudioLanguages;
    public final int preferredAudioRoleFlags;
    public final p_2<String> preferredTextLanguages;
    public final int preferredTextRoleFlags;
    public final p_2<String> preferredVideoMimeTypes;
    public final p_2<String> preferredAudioMimeTypes;
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowVideoNonSeamlessAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    /**
     * Mapping from {@link TrackGroup TrackGroups} to {@link TrackSelectionOverride
     * TrackSelectionOverrides}.
     */
    public final q<TrackGroup, TrackSelectionOverride> overrides;
    /**
     * Built from the Builder's HashSet of track types through r_2.s; empty by default.
     */
    public final r_2<Integer> disabledTrackTypes;

    /**
     * Reads every Builder field directly, so the Builder must be fully set up before this runs;
     * list fields are assigned by reference, while overrides and disabledTrackTypes pass through
     * q.b and r_2.s.
     */
    public TrackSelectionParameters(Builder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxVideoFrameRate = builder.maxVideoFrameRate;
        maxVideoBitrate = builder.maxVideoBitrate;
        // These are not configurable through the builder.
        minVideoFrameRate = 0;
        minVideoBitrate = 0;
        minAudioBitrate = 0;
        minAudioChannelCount = 0;
        viewportWidth = builder.viewportWidth;
        viewportHeight = builder.viewportHeight;
        viewportOrientationMayChange = builder.viewportOrientationMayChange;
        preferredAudioLanguages = builder.preferredAudioLanguages;
        preferredAudioRoleFlags = builder.preferredAudioRoleFlags;
        preferredTextLanguages = builder.preferredTextLanguages;
        preferredTextRoleFlags = builder.preferredTextRoleFlags;
        maxAudioChannelCount = builder.maxAudioChannelCount;
        maxAudioBitrate = builder.maxAudioBitrate;
        preferredVideoMimeTypes = builder.preferredVideoMimeTypes;
        preferredAudioMimeTypes = builder.preferredAudioMimeTypes;
        minVideoWidth = builder.minVideoWidth;
        minVideoHeight = builder.minVideoHeight;
        allowVideoMixedMimeTypeAdaptiveness = builder.allowVideoMixedMimeTypeAdaptiveness;
        allowVideoNonSeamlessAdaptiveness = builder.allowVideoNonSeamlessAdaptiveness;
        allowAudioMixedMimeTypeAdaptiveness = builder.allowAudioMixedMimeTypeAdaptiveness;
        overrides = q.b(builder.overrides);
        disabledTrackTypes = r_2.s(builder.disabledTrackTypes);
    }

    @SuppressWarnings({"EqualsGetClass", "ReferenceEquality"})
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // TrackSelectionParameters even with identical values, which keeps equals symmetric across
        // the hierarchy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelectionParameters other = (TrackSelectionParameters) obj;
        // Every field takes part: primitives use ==, the lists and disabledTrackTypes use equals,
        // and overrides goes through y_2.a. A field added to the class must be added here and in
        // hashCode together, or the two methods fall out of step.
        return maxVideoWidth == other.maxVideoWidth
                && maxVideoHeight == other.maxVideoHeight
                && maxVideoFrameRate == other.maxVideoFrameRate
                && maxVideoBitrate == other.maxVideoBitrate
                && minVideoFrameRate == other.minVideoFrameRate
                && minVideoBitrate == other.minVideoBitrate
                && minAudioBitrate == other.minAudioBitrate
                && minAudioChannelCount == other.minAudioChannelCount
                && maxAudioChannelCount == other.maxAudioChannelCount
                && viewportWidth == other.viewportWidth
                && viewportHeight == other.viewportHeight
                && allowAudioMixedMimeTypeAdaptiveness == other.allowAudioMixedMimeTypeAdaptiveness
                && viewportOrientationMayChange == other.viewportOrientationMayChange
                && preferredAudioLanguages.equals(other.preferredAudioLanguages)
                && preferredAudioRoleFlags == other.preferredAudioRoleFlags
                && preferredTextLanguages.equals(other.preferredTextLanguages)
                && preferredTextRoleFlags == other.preferredTextRoleFlags
                && maxAudioBitrate == other.maxAudioBitrate
                && preferredVideoMimeTypes.equals(other.preferredVideoMimeTypes)
                && preferredAudioMimeTypes.equals(other.preferredAudioMimeTypes)
                && minVideoWidth == other.minVideoWidth
                && minVideoHeight == other.minVideoHeight
                && allowVideoMixedMimeTypeAdaptiveness == other.allowVideoMixedMimeTypeAdaptiveness
                && allowVideoNonSeamlessAdaptiveness == other.allowVideoNonSeamlessAdaptiveness
                && y_2.a(overrides, other.overrides)
                && disabledTrackTypes.equals(other.disabledTrackTypes);
    }

    @Override
    public int hashCode() {
        // Folds each field in with result = 31 * result + value and lets int overflow wrap; for
        // example, a maxVideoWidth of Integer.MAX_VALUE gives 31 + 2147483647, which wraps to
        // -2147483618. The order of the steps fixes the value, so reordering them changes every
        // hash.
        int result = 1;
        result = 31 * result + maxVideoWidth;
        result = 31 * result + maxVideoHeight;
        result = 31 * result + maxVideoFrameRate;
        result = 31 * result + maxVideoBitrate;
        result = 31 * result + minVideoFrameRate;
        result = 31 * result + minVideoBitrate;
        result = 31 * result + minAudioBitrate;
        result = 31 * result + minAudioChannelCount;
        // Normalize the boolean to 0 or 1 before combining
        result = 31 * result + (viewportOrientationMayChange ? 1 : 0);
        result = 31 * result + viewportWidth;
        result = 31 * result + viewportHeight;
        result = 31 * result + preferredAudioLanguages.hashCode();
        result = 31 * result + preferredAudioRoleFlags;
        result = 31 * result + preferredTextLanguages.hashCode();
        result = 31 * result + preferredTextRoleFlags;
        result = 31 * result + maxAudioChannelCount;
        result = 31 * result + maxAudioBitrate;
        result = 31 * result + preferredVideoMimeTypes.hashCode();
        result = 31 * result + preferredAudioMimeTypes.hashCode();
        result = 31 * result + minVideoWidth;
        result = 31 * result + minVideoHeight;
        result = 31 * result + (allowVideoMixedMimeTypeAdaptiveness ? 1 : 0);
        result = 31 * result + (allowVideoNonSeamlessAdaptiveness ? 1 : 0);
        result = 31 * result + (allowAudioMixedMimeTypeAdaptiveness ? 1 : 0);
        result = 31 * result + overrides.hashCode();
        result = 31 * result + disabledTrackTypes.hashCode();
        return result;
    }

    /**
     * A builder for {@link TrackSelectionParameters}.
     */
    public static class Builder {

        /**
         * Public mutable fields that the TrackSelectionParameters constructor reads directly;
         * callers may set them without going through setters.
         */
        public int maxVideoWidth;
        public int maxVideoHeight;
        public int maxVideoFrameRate;
        public int maxVideoBitrate;
        public int maxAudioChannelCount;
        public p_2<String> preferredTextLanguages;
        public int preferredTextRoleFlags;
        public int maxAudioBitrate;
        public p_2<String> preferredAudioLanguages;
        public int preferredAudioRoleFlags;
        public int viewportWidth;
        public int viewportHeight;
        public boolean viewportOrientationMayChange;
        public p_2<String> preferredVideoMimeTypes;
        public p_2<String> preferredAudioMimeTypes;
        public int minVideoWidth;
        public int minVideoHeight;
        public boolean allowAudioMixedMimeTypeAdaptiveness;
        public boolean allowVideoMixedMimeTypeAdaptiveness;
        public boolean allowVideoNonSeamlessAdaptiveness;
        public HashMap<TrackGroup, TrackSelectionOverride> overrides;
        public HashSet<Integer> disabledTrackTypes;

        /**
         * Sets every field to its default: caps and viewport at Integer.MAX_VALUE, minimums and
         * role flags at 0, the three adaptiveness flags false and viewportOrientationMayChange
         * true.
         */
        @Deprecated
        public Builder() {
            maxVideoWidth = Integer.MAX_VALUE;
            maxVideoHeight = Integer.MAX_VALUE;
            maxVideoFrameRate = Integer.MAX_VALUE;
            maxVideoBitrate = Integer.MAX_VALUE;
            maxAudioChannelCount = Integer.MAX_VALUE;
            // Shared empty list used for all list defaults.
            f0_2 empty = f0_2.e;
            preferredTextLanguages = empty;
            preferredTextRoleFlags = 0;
            maxAudioBitrate = Integer.MAX_VALUE;
            preferredAudioLanguages = empty;
            preferredAudioRoleFlags = 0;

            viewportWidth = Integer.MAX_VALUE;
            viewportHeight = Integer.MAX_VALUE;
            viewportOrientationMayChange = true;
            preferredVideoMimeTypes = empty;
            preferredAudioMimeTypes = empty;
            minVideoWidth = 0;
            minVideoHeight = 0;
            allowAudioMixedMimeTypeAdaptiveness = false;
            allowVideoMixedMimeTypeAdaptiveness = false;
            allowVideoNonSeamlessAdaptiveness = false;
            // Each Builder gets its own new HashMap and HashSet, so two builders never share these
            // containers.
            overrides = new HashMap<>();
            disabledTrackTypes = new HashSet<>();
        }

        /**
         * Stores the size and forces viewportOrientationMayChange to true; setViewportSize(1920,
         * 1080) leaves viewportWidth at 1920 and viewportHeight at 1080. Returns this so calls can
         * be chained.
         */
        public Builder setViewportSize(
                int viewportWidth, int viewportHeight) {
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            viewportOrientationMayChange = true;
            return this;
        }

    }

}
