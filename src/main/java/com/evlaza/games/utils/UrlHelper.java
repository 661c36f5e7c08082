/*
 * Builds a URL from a base address and a path, or parses an existing one. It then appends the
 * app's country and version name as query parameters and turns the result back into a string.
 */
package com.evlaza.games.utils;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.evlaza.games.app.App;

public final class UrlHelper {

    static final String WEB_BASE_URL = "https://web.app-site.example";
    static final String APP_WEB_BASE_URL = "https://app.app-site.example";

    public static String buildWebUrl(String path) {
        return parse(WEB_BASE_URL + path).withCommonParams().toUrl();
    }

    public static String buildAppWebUrl(String path) {
        return parse(APP_WEB_BASE_URL + path).withCommonParams().toUrl();
    }

    public static Builder parse(String url) {
        return new Builder(Uri.parse(url).buildUpon());
    }

    public static final class Builder {

        private final Uri.Builder builder;

        private Builder(Uri.Builder builder) {
            this.builder = builder;
        }

        // The app's country code and version name.
        public Builder withCommonParams() {
            App app = App.getInstance();
            builder.appendQueryParameter("country", app.getCountryCode());
            try {
                builder.appendQueryParameter("version",
                        app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) { }
            return this;
        }

        public String toUrl() {
            return builder.build().toString();
        }
    }
}
