/*
 * A full-screen web page that loads the URL given in the "adurl" Intent extra into an X5WebView.
 * The activity itself is exposed to the page as the JavaScript object "Android". The page gets the
 * login token through its loginSuccessAction function: once each time loading reaches 100% and
 * again whenever the page calls gotoLoginAction. The token is only included when the user is
 * logged in and the current page is HTTPS on the home or API host. In every other case the page
 * receives the string 'null'.
 */
package com.rentaza.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.rentaza.app.Constant;
import com.rentaza.app.R;
import com.rentaza.app.base.BuildConfigs;
import com.rentaza.app.utils.DisplayUtil;
import com.rentaza.app.utils.IntentUtil;
import com.rentaza.app.utils.UserInfoUtils;
import com.rentaza.app.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 公共WEB页面
 *
 */

public class PubWebActivity extends AppCompatActivity {
    private X5WebView webview1;
    private String url;
    private LinearLayout linWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);
        linWeb = (LinearLayout) findViewById(R.id.lin_web);
        webview1 = (X5WebView) findViewById(R.id.webview1);

        Intent intent = getIntent();

        // If the extra is absent this is null, and it is passed to loadUrl unchanged.
        url = intent.getStringExtra("adurl");

        setWebView(webview1, url);

        // The methods marked @JavascriptInterface become callable from page scripts as
        // Android.methodName().
        webview1.addJavascriptInterface(this, "Android");
    }

    /**
     * Builds a JavaScript object literal and runs it through a javascript: URL. For example, a
     * logged-in user with token abc on an app host produces
     * javascript:loginSuccessAction({'token':'abc'}). The page must define loginSuccessAction for
     * the call to have any effect.
     */
    public void sendLoginToken() {
            String tokenJson = "";
            if (UserInfoUtils.isLogin() && isAppHost(webview1.getUrl())) {
                tokenJson = "{'token':'" + UserInfoUtils.getAuth() + "'}";
            } else {
                tokenJson = "{'token':'null'}";
            }
            webview1.loadUrl("javascript:loginSuccessAction(" + tokenJson + ")");
    }

    private boolean isAppHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(Constant.HOME_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(BuildConfigs.RESTFUL_SERVICE_HOST).getHost());
    }

    @JavascriptInterface
    public void testConsole2() {
    }

    @JavascriptInterface
    public void navigationBackAction() {
        // Opens MainActivity without finishing this activity. The cart action below does the same
        // and does not choose a tab itself.
        IntentUtil.redirectToNextActivity(this, MainActivity.class);
    }

    @JavascriptInterface
    public void gotoShoppingCarAction() {
        IntentUtil.redirectToNextActivity(this, MainActivity.class);
    }

    @JavascriptInterface
    public void gotoLoginAction() {
        // The page calls in on the bridge's own thread; the WebView is used on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendLoginToken();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change and sets the top margin to the status bar height, keeping the
        // page below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linWeb.getLayoutParams();
        lp.topMargin = DisplayUtil.getStatusBarHeight(this);
        linWeb.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview1.onResume();
        // JavaScript is switched on here on each resume rather than in setWebView.
        webview1.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        if (webview1 != null) {
            webview1.destroy();
        }
        super.onDestroy();
    }

    private void setWebView(WebView webView, String url) {
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true keeps it from being
                // handed to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each time progress reaches 100, the view is made visible and the token is sent
                // again, so a page that loads twice receives it twice.
                if (newProgress >= 100) {
                    view.setVisibility(View.VISIBLE);
                    sendLoginToken();
                }

            }

        });
    }
}
