/*
 * Binds the registration web view to WebViewActivity.webView through findRequiredView, and reset
 * nulls that field again.
 */
package eu.inloop.confirme.ui.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import eu.inloop.confirme.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_webview, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(WebViewActivity target) {
    target.webView = null;
  }
}
