/*
 * Stand-in for Firebase Remote Config, which the registry does not serve and whose server can't be had.
 * The server is a properties file that the system property "remoteconfig.server" names: unset, the server
 * holds no values; a file that can't be read fails the fetch, as a fetch without network does.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    public static final String SERVER_PROPERTY = "remoteconfig.server";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
    private long lastFetchMillis = -1;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    // One instance for each FirebaseApp.
    public static synchronized FirebaseRemoteConfig getInstance() {
        // Without an initialized FirebaseApp this gets null and goes on, where Firebase throws
        // IllegalStateException.
        FirebaseApp app = FirebaseApp.getInstance();
        // A FirebaseApp initialized again gets a fresh instance with no active values and no fetch
        // time. Firebase itself keeps activated values and the last fetch time on disk, so they
        // outlive the instance.
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds;
    }

    // Reads <defaultsMap><entry><key>…</key><value>…</value></entry>…</defaultsMap>.
    public void setDefaults(int resourceId) {
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if ("value".equals(parser.getName())) {
                    defaults.put(key, parser.nextText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad defaults resource " + resourceId, e);
        }
    }

    // Fetches the server's values and activates them; the result tells whether the active values changed.
    public Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(false);
        }
        Properties server = new Properties();
        String path = System.getProperty(SERVER_PROPERTY);
        if (path != null) {
            try (Reader reader = new FileReader(path)) {
                server.load(reader);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        lastFetchMillis = now;
        Map<String, String> fetched = new HashMap<>();
        for (String key : server.stringPropertyNames()) {
            fetched.put(key, server.getProperty(key));
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public long getLong(String key) {
        for (String value : new String[] { active.get(key), defaults.get(key) }) {
            try {
                if (value != null) return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) { }
        }
        return 0;
    }

    public String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}
