/*
 * WebView client that keeps every link out of the WebView and hands it to an ACTION_VIEW intent
 * instead, so another app can open it.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOpeningWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (webView == null) return true;
        Context ctx = webView.getContext();
        if (ctx == null) return true;
        Uri link = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            androidx.core.content.ContextCompat.startActivity(ctx, intent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true cancels loading in the WebView, even when no activity could be started.
        return true;
    }
}
