// Stand-in for Firebase Remote Config (firebase-config, not served here). The values published in
// the service come from stubs/remote_config.properties, copied onto the class path by the build;
// the service answers at once, so a fetch is complete when it is returned.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final Properties published = new Properties();
    private static FirebaseRemoteConfig instance;
    private final Properties activated = new Properties();

    static {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            published.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Changes a published value, as the console does; the app sees it from its next activation. */
    public static void publish(String key, String value) {
        published.setProperty(key, value);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here, so fetches are never throttled, unlike Firebase, which
        // applies the minimum fetch interval.
        return Tasks.forResult(null);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Activates the published values; the result tells whether any activated value changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean updated = !activated.equals(published);
        activated.clear();
        activated.putAll(published);
        return Tasks.forResult(updated);
    }

    /** Fetches without activating, so the values read stay as they were. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public synchronized String getString(String key) {
        return activated.getProperty(key, "");
    }

    public synchronized double getDouble(String key) {
        try {
            return Double.parseDouble(activated.getProperty(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
