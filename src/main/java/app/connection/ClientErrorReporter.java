/*
 * Builds one telemetry record for each completed task and posts it to the manager's handler.
 * onComplete first checks the manager's telemetry switch and the root config. It then finds the
 * connection for the stored api key. For a client that has connection info and is not connecting,
 * findThrottleConfig must admit the method id and be under its invocation cap. The task outcome is
 * mapped to a status code and a connection error code, timing is added only when enabled, and the
 * result is queued as message 18.
 */
package app.connection;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import common.ConnectionResult;
import commoninternal.BaseClient;
import commoninternal.ConnectionInfo;
import commoninternal.ConnectionTelemetryConfig;
import commoninternal.MethodInvocation;
import commoninternal.RootTelemetryConfig;
import commoninternal.RootTelemetryConfigManager;
import tasks.CompleteListener;
import tasks.Task;

public final class ClientErrorReporter<T> implements CompleteListener<T> {
    public final ApiManager manager;
    /**
     * Method id matched against the include and exclude lists, and recorded as the invocation's
     * first field.
     */
    public final int sessionId;
    public final ApiKey<?> api;
    /**
     * Wall-clock start; zero or less turns timing off for this record, and startElapsed gives the
     * elapsed-realtime baseline for the dispatch delay.
     */
    public final long startTime;
    public final long startElapsed;

    public ClientErrorReporter(ApiManager manager2, int sessionId2, ApiKey<?> api2, long startTime2, long startElapsed2) {
        this.manager = manager2;
        this.sessionId = sessionId2;
        this.api = api2;
        this.startTime = startTime2;
        this.startElapsed = startElapsed2;
    }

    /**
     * Returns the client's connection config only if it exists, is enabled, admits instanceId, and
     * the connection's invocationCount is below maxInvocations; any null return makes onComplete
     * drop the record. Example: includedMethods {3,7}, instanceId 7, invocationCount 99 and
     * maxInvocations 100 return the config, but invocationCount 100 returns null.
     */
    public static ConnectionTelemetryConfig findThrottleConfig(ClientConnection<?> client, BaseClient<?> ref, int instanceId) {
        ConnectionTelemetryConfig probe;
        ConnectionInfo refInfo = ref.connectionInfo;
        if (refInfo == null) {
            probe = null;
        } else {
            probe = refInfo.telemetryConfig;
        }
        if (probe == null || !probe.enabled) {
            return null;
        }
        int[] reasons = probe.includedMethods;
        if (reasons != null) {
            /* 只在允许列表中包含该方法时继续 */
            boolean accept = false;
            for (int reason : reasons) {
                if (reason == instanceId) {
                    accept = true;
                    break;
                }
            }
            if (!accept) {
                return null;
            }
        } else {
            // The exclude list is consulted only when there is no include list; a null exclude
            // list admits every method.
            reasons = probe.excludedMethods;
            if (reasons != null) {
                for (int reason : reasons) {
                    if (reason == instanceId) {
                        return null;
                    }
                }
            }
        }
        if (client.invocationCount < probe.maxInvocations) {
            return probe;
        }
        return null;
    }

    @Override
    public final void onComplete(Task<T> task) {
        if (!this.manager.isTelemetryEnabled()) {
            return;
        }

        ApiManager apiManager = this.manager;
        RootTelemetryConfig rootConn = RootTelemetryConfigManager.getInstance().config;

        // A null root config is not a veto; it falls through to the built-in defaults below.
        if (rootConn != null && !rootConn.enabled) {
            return;
        }

        // A connection that is no longer in the map means there is nothing to report.
        ClientConnection connection = (ClientConnection) apiManager.connections.get(this.api);
        if (connection == null) {
            return;
        }
        com.google.android.gms.common.api.a_2.e_2 apiClient = connection.client;
        // Only BaseClient exposes connectionInfo and clientVersion, so other client types are
        // skipped.
        if (!(apiClient instanceof BaseClient)) {
            return;
        }
        BaseClient baseClient = (BaseClient) apiClient;

        long startTimeCopy = this.startTime;
        // Timing always needs a positive start time; the root flag can narrow it, and a per-client
        // config replaces the root flag.
        boolean timingEnabled = startTimeCopy > 0L;
        int clientVersion = baseClient.clientVersion;
        int batchPeriod;
        int version;
        int maxInvocations;

        if (rootConn != null) {
            timingEnabled &= rootConn.timingEnabled;
            boolean hasConnectionInfo = baseClient.connectionInfo != null;
            batchPeriod = rootConn.batchPeriodMillis;
            version = rootConn.version;
            // A null per-client config drops the record here, while a client without info or still
            // connecting uses the root cap instead.
            if (hasConnectionInfo && !baseClient.isConnecting()) {
                ConnectionTelemetryConfig config = ClientErrorReporter.findThrottleConfig(connection, baseClient, this.sessionId);
                if (config == null) {
                    return;
                }
                timingEnabled = config.timingEnabled && startTimeCopy > 0L;
                maxInvocations = config.maxInvocations;
            } else {
                maxInvocations = rootConn.maxInvocations;
            }
        } else {
            // Defaults when no root config exists: batch period 5000, cap 100, version 0.
            batchPeriod = 5000;
            maxInvocations = 100;
            version = 0;
        }

        int statusCode;
        int connectionStatusCode;

        // Success gives 0/0, and cancellation gives status 100 with -1. An ApiException gives its
        // status code and the error code of its ConnectionResult, or -1 when there is none. Any
        // other failure gives 101 with -1.
        if (task.isSuccessful()) {
            connectionStatusCode = 0;
            statusCode = 0;
        } else if (task.isCanceled()) {
            connectionStatusCode = -1;
            statusCode = 100;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.b;
                ConnectionResult statusResult = status.e;
                if (statusResult == null) {
                    connectionStatusCode = -1;
                } else {
                    connectionStatusCode = statusResult.errorCode;
                }
            } else {
                connectionStatusCode = -1;
                statusCode = 101;
            }
        }

        long startTimeMs;
        long currentTimeMs;
        int requestToDispatchMs;

        // Example: startElapsed 1000 and elapsedRealtime 1250 give requestToDispatchMs 250; with
        // timing off, both timestamps are 0 and the delay is -1.
        if (timingEnabled) {
            startTimeMs = startTimeCopy;
            currentTimeMs = System.currentTimeMillis();
            requestToDispatchMs = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
        } else {
            startTimeMs = 0L;
            currentTimeMs = 0L;
            requestToDispatchMs = -1;
        }

        MethodInvocation invocation = new MethodInvocation(this.sessionId, statusCode, connectionStatusCode, startTimeMs, currentTimeMs, null, null, clientVersion, requestToDispatchMs);
        Handler handler = apiManager.handler;
        handler.sendMessage(handler.obtainMessage(18, new InvocationRecord(invocation, version, batchPeriod, maxInvocations)));
    }
}
