/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
 * does not serve: the members the app's payment key provider calls. No remote configuration is
 * fetched and no value is set here, so every key reads as "" (as in Firebase for a key that has
 * no value); initialisation and fetch-and-activate complete at once, the latter activating
 * nothing (false).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /** The in-app default values (Firebase's setDefaultsAsync); with nothing fetched they are the active ones. */
    private final java.util.Map<String, Object> defaults = new java.util.HashMap<>();

    /** The configuration of the default Firebase app (one per process). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Completes when the stored configuration is loaded; here there is none to load. */
    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    /** Fetches and activates the remote values; with no remote config nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Sets the in-app default values, which hold while no remote value is activated. */
    public Task<Void> setDefaultsAsync(java.util.Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** The active value of the key: its default, or "" when it has none (as in Firebase). */
    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
