/*
 * A WebView subclass that sets its own settings and clients when constructed, and keeps every link
 * navigation inside itself. Its Chrome client starts the system file picker for page uploads
 * through the hosting activity and stores the pending callback in ApplicationS. BrowActivity later
 * completes that callback in onActivityResult, matching request codes 100 and 1.
 */
package com.test.pulik.adpt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class BrowModel extends WebView {
    /**
     * Compared with the code passed in from settings; at 201 the user agent is replaced with a
     * fixed string.
     */
    private final static int OK = 201;
    private BrowModel brow;
    private Activity activity;
    private int code;

    public BrowModel(Context context, int code) {
        super(context);
        // The context must be an Activity, since file pickers are started with
        // startActivityForResult on it; any other context makes this cast throw.
        activity = (Activity)context;
        brow = this;
        this.code = code;
        setUpBrowser(brow);

        brow.setWebViewClient(new wvClient());
        brow.setWebChromeClient(new chromeClient());
    }

    /**
     * Called in the constructor before the clients are set, using the code field already assigned.
     */
    private void setUpBrowser(BrowModel brow){
        brow.clearHistory();
        // true also deletes the disk cache, so each new instance starts without cached pages or
        // history.
        brow.clearCache(true);
        WebSettings settings = brow.getSettings();
        settings.setJavaScriptEnabled(true);
        // File access stays on, but file-scheme pages may not reach other file or web origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // Third-party cookies and the mixed-content mode can only be set from Lollipop on; below
        // that the defaults apply.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(brow, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Any code other than 201, including the default 0, leaves WebView's own user agent in
        // place.
        if(code == OK) {
            settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0.1; SM-AndroidNative Build/MMB29K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.91 Mobile Safari/537.36");
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public String getOwnDatabasePath() {
        return activity.getFilesDir().getPath() + "/" + activity.getPackageName() + "/databases/";
    }


    private class wvClient extends WebViewClient {

        /**
         * Loading the URL here and returning true keeps every link in this view instead of handing
         * it to another app; this overload serves releases before N.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        /**
         * Overload used from N on; it does the same with the request's URL.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }
    private class chromeClient extends WebChromeClient{
        // для Lolipop 5.0+ 5.1.1
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // WebView expects each callback to be completed, so an older pending one is cancelled
            // with null before the new one is stored.
            if (ApplicationS.uploadMsgs != null) {
                ApplicationS.uploadMsgs.onReceiveValue(null);
                ApplicationS.uploadMsgs = null;
            }

            ApplicationS.uploadMsgs = filePathCallback;

            try {

                // Request code 100 is what BrowActivity.onActivityResult checks for the multi-URI
                // callback.
                activity.startActivityForResult(fileChooserParams.createIntent(), 100);

            } catch (ActivityNotFoundException e) {
                ApplicationS.uploadMsgs = null;
                Toast.makeText(activity.getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                // Returning false after clearing the callback tells WebView no picker was shown,
                // so the page's request ends.
                return false;
            }

            return true;
        }
        /**
         * Not marked as an override: these overloads match the file chooser hooks older WebViews
         * look up on their own, store the single-URI callback, and open a picker for images only
         * under request code 1.
         */
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            ApplicationS.uploadMsg = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Browver"), 1);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            ApplicationS.uploadMsg = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            ApplicationS.uploadMsg = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Browver"), 1);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    }
}
