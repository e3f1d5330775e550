// Stand-in for com.google.android.gms.gcm.Task of play-services-gcm, which no registry serves.
// Holds what GcmNetworkManager needs to hand the task to WorkManager.
package com.google.android.gms.gcm;

import androidx.work.ListenableWorker;

public abstract class Task {

    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_UNMETERED = 1;
    public static final int NETWORK_STATE_ANY = 2;

    /**
     * This is a WorkManager worker class, where the library's task names a GcmTaskService.
     */
    final Class<? extends ListenableWorker> service;
    final String tag;
    final int requiredNetwork;

    Task(Class<? extends ListenableWorker> service, String tag, int requiredNetwork) {
        if (service == null) {
            throw new IllegalArgumentException("Must provide a service class");
        }
        this.service = service;
        this.tag = tag;
        this.requiredNetwork = requiredNetwork;
    }

    public String getServiceName() {
        return service.getName();
    }

    public String getTag() {
        return tag;
    }

    public int getRequiredNetwork() {
        return requiredNetwork;
    }
}
