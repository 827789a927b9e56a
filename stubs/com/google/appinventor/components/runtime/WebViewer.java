/*
 * Puts a WebView filling the form's component area (-1 is MATCH_PARENT) and loads URLs into it.
 */
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Stand-in for App Inventor's WebViewer: a WebView in the form's component area.
 */
public class WebViewer implements Component {
   private final Form form;
   private final WebView webView;

   public WebViewer(Form form) {
      this.form = form;
      this.webView = new WebView(form);
      form.componentArea.addView(this.webView, new LinearLayout.LayoutParams(-1, -1));
   }

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return this.form;
   }

   public void HomeUrl(String url) {
      this.webView.loadUrl(url);
   }
}
