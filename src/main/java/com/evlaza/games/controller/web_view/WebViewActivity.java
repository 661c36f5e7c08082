/*
 * Shows a WebView built in code that fills the screen and loads the URL passed in the "url" extra;
 * ARouter reaches it at "/web_view/activity".
 */
package com.evlaza.games.controller.web_view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/web_view/activity")
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
