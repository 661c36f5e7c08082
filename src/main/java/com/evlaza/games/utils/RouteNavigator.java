package com.evlaza.games.utils;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.widget.event.ShareEvent;
import com.evlaza.games.app.App;
import com.evlaza.model.R;
import com.safedk.android.utils.Logger;

import logging.core.Logs;

import org.greenrobot.eventbus.EventBus;

public final class RouteNavigator {

    public static void navigate(String url) {
        if (TextUtils.isEmpty(url)) return;
        Logs.debug("ARouterUtils navigation - %s", url);
        // These are exact matches: adding a query string or fragment to one of these links makes
        // it fall through to the prefix checks, and usually to no branch at all.
        if (TextUtils.equals(url, "ropesort://cashout")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.buildWebUrl("/wallet/cashout.html"))
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://invite")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.buildAppWebUrl("/invite/home/invite"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .greenChannel()
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://spin_treasure")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.buildWebUrl("/wheel/last"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://bonus_cash")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.buildWebUrl("/wallet/cashout.html?bonus_cash=1"))
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://joy_redeem")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url",UrlHelper.buildAppWebUrl("/gp/wheel"))
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://joy_shop")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.buildAppWebUrl("/joy_shop/home/shop"))
                    .withString("screen_mode", "full_screen")
                    .withBoolean("light_mode", true)
                    .withBoolean("check_user_bind_phone", false)
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://lucky_slot")) {
            ARouter.getInstance()
                    .build("/slot/activity")
                    .greenChannel()
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(
                            App.getInstance(), R.anim.fade_in,R.anim.base_hold))
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://scratch_card")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.buildWebUrl("/scratch"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .greenChannel()
                    .navigation();
        } else if (TextUtils.equals(url, "ropesort://privacy_policy")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .greenChannel()
                    .withString("url", "https://app-site.example/privacy.html")
                    .navigation();
        } else if (url.startsWith("ropesort://system_share")) {
            // The content query parameter, possibly null, is posted as a non-sticky ShareEvent, so
            // only subscribers registered at this moment receive it.
            Uri uri = Uri.parse(url);
            String content = uri.getQueryParameter("content");
            EventBus.getDefault().post(new ShareEvent(content));
        } else if (url.startsWith("ropesort://home")) {
            Uri uri = Uri.parse(url);
            String tab = uri.getQueryParameter("tab");
            int currentTab = !TextUtils.isEmpty(tab) ? Integer.parseInt(tab) : 0;
            String childTabString = uri.getFragment();
            int childTab = !TextUtils.isEmpty(childTabString) ? Integer.parseInt(childTabString) : 0;
            ARouter.getInstance()
                    .build("/main/activity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withInt("current_tab", currentTab)
                    .withInt("child_tab", childTab)
                    .greenChannel()
                    .navigation();
        } else if (url.startsWith("ropesort://web?")) {
            Uri uri = Uri.parse(url);
            // The target page travels percent-encoded in the url parameter, and each boolean
            // switch defaults to false when absent.
            String webUrl = Uri.decode(uri.getQueryParameter("url"));
            boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
            boolean redirect = uri.getBooleanQueryParameter("redirect", false);
            boolean lightMode = uri.getBooleanQueryParameter("light_mode", false);
            boolean refreshEnable = uri.getBooleanQueryParameter("refresh_enable", false);
            String screenMode = uri.getQueryParameter("screen_mode");
            String statusBarColor = uri.getQueryParameter("status_bar_color");
            String backIconColor = uri.getQueryParameter("back_icon_color");
            // 默认值处理
            if (TextUtils.isEmpty(screenMode)) screenMode = "dark_toolbar";
            // The colour defaults are stored encoded, so the single Uri.decode applied below turns
            // every value, given or default, back into a plain #RRGGBB string.
            if (TextUtils.isEmpty(statusBarColor)) statusBarColor = Uri.encode("#F5F7F8");
            if (TextUtils.isEmpty(backIconColor)) backIconColor = Uri.encode("#392626");

            // With redirect=true, the URL goes to whatever app handles ACTION_VIEW. NEW_TASK is
            // needed because the start comes from the application context, and a failure such as
            // having no handler is swallowed.
            if (redirect) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    safedkStartActivity(App.getInstance(), intent);
                } catch (Exception ignored) { }
            } else {
                Postcard postcard =
                        ARouter.getInstance().build("/web_view/activity")
                                .withString("url", UrlHelper.parse(webUrl).withCommonParams().toUrl())
                                .withString("screen_mode", screenMode)
                                .withString("status_bar_color", Uri.decode(statusBarColor))
                                .withString("back_icon_color", Uri.decode(backIconColor))
                                .withBoolean("light_mode", lightMode)
                                .withBoolean("refresh_enable", refreshEnable);
                if (greenChannel) {
                    postcard.greenChannel().navigation();
                } else {
                    postcard.navigation();
                }
            }
        } else if (url.startsWith("http")) {
            ARouter.getInstance()
                    .build("/web_view/activity")
                    .withString("url", UrlHelper.parse(url).withCommonParams().toUrl())
                    .navigation();
        } else if (url.startsWith("ropesort://app/")) {
            Uri uri = Uri.parse(url);
            boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
            if (!TextUtils.isEmpty(uri.getPath())) {
                if (greenChannel) {
                    ARouter.getInstance()
                            .build(uri.getPath())
                            .greenChannel()
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build(uri.getPath())
                            .navigation();
                }
            }
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null.
    public static void safedkStartActivity(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        application.startActivity(intent);
    }
}
