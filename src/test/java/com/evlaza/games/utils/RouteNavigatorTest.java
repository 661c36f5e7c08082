/*
 * Sends links to RouteNavigator and checks the intent each one starts from the app. Fixed and web
 * links open a web page, home links open the game with tab extras, and share links open a share
 * chooser. App links follow ARouter paths, and empty or unknown links start nothing.
 */
package com.evlaza.games.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;
import com.evlaza.games.controller.web_view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initRouter() {
        // ARouter keeps its state between tests: start it again for this test's app.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    private Intent started(Class<?> activity) {
        // Takes the next started intent and checks its target class; if nothing was started the
        // intent is null and this throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void fixedLinksOpenWebView() {
        RouteNavigator.navigate("ropesort://cashout");
        // Country US comes from Robolectric's default locale and version 1.0 from the app's
        // version name.
        assertEquals("https://web.app-site.example/wallet/cashout.html?country=US&version=1.0",
                started(WebViewActivity.class).getStringExtra("url"));

        RouteNavigator.navigate("ropesort://invite");
        Intent invite = started(WebViewActivity.class);
        assertEquals("https://app.app-site.example/invite/home/invite?country=US&version=1.0",
                invite.getStringExtra("url"));
        assertEquals("full_screen", invite.getStringExtra("screen_mode"));
        assertEquals("#FFFFFF", invite.getStringExtra("back_icon_color"));
    }

    @Test
    public void webLinkOpensWebViewWithDefaultsOrRedirects() {
        // The target URL is encoded so its own query stays inside the url parameter; after
        // decoding, the common parameters are appended after id=7.
        RouteNavigator.navigate("ropesort://web?url=" + Uri.encode("https://news.example/today?id=7"));
        Intent web = started(WebViewActivity.class);
        assertEquals("https://news.example/today?id=7&country=US&version=1.0", web.getStringExtra("url"));
        // The link has no styling parameters, so these defaults apply.
        assertEquals("dark_toolbar", web.getStringExtra("screen_mode"));
        assertEquals("#F5F7F8", web.getStringExtra("status_bar_color"));
        assertEquals("#392626", web.getStringExtra("back_icon_color"));

        // With redirect=true the page goes to an outside ACTION_VIEW intent, with the URL
        // unchanged and no common parameters.
        RouteNavigator.navigate("ropesort://web?redirect=true&url=" + Uri.encode("https://news.example/today"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today", browser.getDataString());
    }

    @Test
    public void httpUrlOpensWebViewWithCommonParams() {
        // A plain https link is handled like a web link.
        RouteNavigator.navigate("https://news.example/page");
        assertEquals("https://news.example/page?country=US&version=1.0",
                started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void homeOpensGameWithTabs() {
        // The tab query value and the fragment give current_tab 2 and child_tab 1.
        RouteNavigator.navigate("ropesort://home?tab=2#1");
        Intent home = started(UnityMatchGameActivity.class);
        assertEquals(2, home.getIntExtra("current_tab", -1));
        assertEquals(1, home.getIntExtra("child_tab", -1));
        // Compared with equals, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void systemShareOpensShareSheet() {
        RouteNavigator.navigate("ropesort://system_share?content=" + Uri.encode("Join me!"));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share link ends in a chooser around a text/plain send intent, the shape App.onShare
        // builds.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Join me!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appLinkNavigatesToItsRoute() {
        // After the "app" host, the path is the ARouter route, here the one on
        // UnityMatchGameActivity.
        RouteNavigator.navigate("ropesort://app/main/activity");
        started(UnityMatchGameActivity.class);
        RouteNavigator.navigate("ropesort://app/web_view/activity?green_channel=true");
        started(WebViewActivity.class);
    }

    @Test
    public void emptyOrUnroutedLinkStartsNothing() {
        RouteNavigator.navigate("");
        RouteNavigator.navigate("ropesort://lucky_slot");
        // Null means neither link started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
