// Stand-in for com.google.android.gms.gcm.OneoffTask of play-services-gcm, which no registry serves.
// A task run once, some time inside its execution window (seconds from scheduling).
package com.google.android.gms.gcm;

import androidx.work.ListenableWorker;

public class OneoffTask extends Task {

    final long windowStart;
    final long windowEnd;

    OneoffTask(Builder builder) {
        super(builder.service, builder.tag, builder.requiredNetwork);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    public static class Builder {
        Class<? extends ListenableWorker> service;
        String tag;
        int requiredNetwork = NETWORK_STATE_CONNECTED;
        long windowStart = -1;
        long windowEnd = -1;

        /**
         * This stub takes a WorkManager worker class, where the library takes a GcmTaskService
         * subclass.
         */
        public Builder setService(Class<? extends ListenableWorker> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            this.windowStart = windowStartDelaySeconds;
            this.windowEnd = windowEndDelaySeconds;
            return this;
        }

        public OneoffTask build() {
            // This stub lets the window start equal its end, which the library rejects.
            if (windowStart < 0 || windowEnd < windowStart) {
                throw new IllegalArgumentException("Must specify a valid execution window");
            }
            return new OneoffTask(this);
        }
    }
}
