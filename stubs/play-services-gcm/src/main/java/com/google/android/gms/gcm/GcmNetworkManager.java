// Stand-in for com.google.android.gms.gcm.GcmNetworkManager of play-services-gcm, which no registry
// serves. It hands each task to WorkManager: one unique work per service and tag, tagged with the
// service's class name so that cancelAllTasks(service) finds it.
package com.google.android.gms.gcm;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class GcmNetworkManager {

    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    /**
     * This stub returns a new manager on each call, while the library keeps a single instance.
     */
    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext());
    }

    public void schedule(Task task) {
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(task.service)
                .addTag(task.getServiceName());
        if (task.tag != null) {
            request.addTag(task.tag);
        }
        if (task instanceof OneoffTask) {
            request.setInitialDelay(((OneoffTask) task).windowStart, TimeUnit.SECONDS);
        }
        if (task.requiredNetwork != Task.NETWORK_STATE_ANY) {
            NetworkType network = task.requiredNetwork == Task.NETWORK_STATE_UNMETERED
                    ? NetworkType.UNMETERED : NetworkType.CONNECTED;
            request.setConstraints(new Constraints.Builder().setRequiredNetworkType(network).build());
        }
        // REPLACE always drops a pending task with the same service and tag, while the library
        // keeps the earlier one unless update-current is set.
        WorkManager.getInstance(context).enqueueUniqueWork(
                task.getServiceName() + ":" + task.tag, ExistingWorkPolicy.REPLACE, request.build());
    }

    public void cancelAllTasks(Class<?> service) {
        WorkManager.getInstance(context).cancelAllWorkByTag(service.getName());
    }
}
