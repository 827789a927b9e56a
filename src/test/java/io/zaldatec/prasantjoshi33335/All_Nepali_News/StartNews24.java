/*
 * Builds the news24 activity with Robolectric and reports on standard output its title, whether
 * its action bar shows, and the last URL loaded into each WebView under its content view. The
 * views method walks the view tree for any View subclass, and news24Test also uses it to read
 * WebViews by index.
 */
package io.zaldatec.prasantjoshi33335.All_Nepali_News;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the news24 screen under Robolectric and prints what it shows; with -Dpress=back it then
 * presses back and prints whether the screen closed. Run it with: mvn -q test -Dtest=StartNews24
 */
@RunWith(RobolectricTestRunner.class)
public class StartNews24 {
   @Test
   public void start() {
      // setup() takes the activity through create, start, postCreate, resume and visible, so the
      // screen's onCreate has built its components before anything is read.
      news24 screen = Robolectric.buildActivity(news24.class).setup().get();
      System.out.println("title: " + screen.getTitle() + (screen.getActionBar().isShowing() ? " (visible)" : " (hidden)"));
      for (WebView webView : views(screen.findViewById(android.R.id.content), WebView.class)) {
         // The URL comes from Robolectric's WebView shadow, which records what loadUrl was given;
         // no page is fetched.
         System.out.println("web viewer: " + shadowOf(webView).getLastLoadedUrl());
      }
      // Calling equals on the literal means an unset property, where getProperty gives null, just
      // skips the back step.
      if ("back".equals(System.getProperty("press"))) {
         screen.onBackPressed();
         System.out.println("back pressed: " + (screen.isFinishing() ? "the screen closed" : "the screen stays open"));
      }
   }

   /**
    * The views of a type under root, in layout order.
    */
   static <T extends View> List<T> views(View root, Class<T> type) {
      List<T> found = new ArrayList<>();
      // The root is added before its children are visited, which gives a depth-first preorder: a
      // LinearLayout holding WebView A and then WebView B yields [A, B], so index 0 is the first
      // WebView laid out.
      if (type.isInstance(root)) {
         found.add(type.cast(root));
      }
      // A leaf view ends the recursion here; only a ViewGroup has children to visit.
      if (root instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup)root).getChildAt(i), type));
         }
      }
      return found;
   }
}
