/*
 * Checks the news24 screen under Robolectric: its starting properties and WebViewer, how its
 * events are delegated through the EventDispatcher registry, how handler errors reach the user as
 * dialogs, how a REPL run is applied to a live form, and the Scheme procedures it exposes. Each
 * test starts a fresh activity with start(). Handlers are attached in two steps: the event name is
 * registered for delegation, and a Procedure is bound in the form environment under
 * component$event. The dispatcher needs both.
 */
package io.zaldatec.prasantjoshi33335.All_Nepali_News;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class news24Test {
   /**
    * recorder fills this list. JUnit makes a new test instance for each test method, so every test
    * starts with the list empty.
    */
   private final List<Object[]> calls = new ArrayList<>();

   /** A handler that records the arguments of each call. */
   private final Procedure recorder = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         // The argument array is stored as passed, which is why tests compare it with
         // assertArrayEquals.
         news24Test.this.calls.add(args);
         return null;
      }
   };

   private static news24 start() {
      return Robolectric.buildActivity(news24.class).setup().get();
   }

   private static SimpleSymbol symbol(String name) {
      // symbolAppendJoinsSymbols compares symbols with assertSame, so it depends on the same name
      // giving back the same symbol here.
      return misc.string$To$Symbol(name);
   }

   private static String loadedUrl(news24 screen, int index) {
      // The index follows the layout order of StartNews24.views. Index 0 is the WebViewer made at
      // start-up, and index 1 is one added later, as in the REPL test.
      WebView webView = StartNews24.views(screen.findViewById(android.R.id.content), WebView.class).get(index);
      return shadowOf(webView).getLastLoadedUrl();
   }

   /** A handler for componentName's eventName that throws. */
   private static void bindThrowingHandler(news24 screen, String componentName, String eventName, RuntimeException error) {
      // Registration only tells the dispatcher to try componentName. The handler must also be
      // bound under the full event name. componentName must already be bound to the component the
      // event comes from (here always the form, news24); otherwise delegationRules shows that the
      // event is dropped.
      EventDispatcher.registerEventForDelegation(screen, componentName, eventName);
      // The symbol is componentName$eventName, the same full name that
      // EventDispatcher.makeFullEventName forms, for example news24$Boom.
      screen.addToFormEnvironment(symbol(componentName + "$" + eventName), new Procedure() {
         @Override
         public Object applyN(Object[] args) {
            // The form catches what escapes here: the dispatch then returns false and a dialog is
            // shown, as errorsReachTheUser checks.
            throw error;
         }
      });
   }

   private static ShadowAlertDialog latestDialog() {
      // Each call reads the most recent dialog, so after a second error it returns the new dialog,
      // not the first.
      return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
   }

   @Test
   public void opensTheScreen() {
      news24 screen = start();
      assertEquals("news24", screen.getTitle().toString());
      assertFalse(screen.getActionBar().isShowing());
      // In the shown code only Form.PrimaryColorDark writes the status bar color, so this checks
      // the ARGB value the screen handed to it.
      assertEquals(0xFF03A9F3, screen.getWindow().getStatusBarColor());
      assertTrue(screen.Web_Viewer1 instanceof WebViewer);
      assertSame(screen.Web_Viewer1, screen.lookupInFormEnvironment(symbol("Web_Viewer1")));
      assertEquals("https://www.news24nepal.tv", loadedUrl(screen, 0));
      // The screen's static news24 field holds the instance that was just created.
      assertSame(screen, news24.news24);
      // isBound returning true together with a null get shows that the name is bound to null, not
      // missing.
      assertTrue(screen.globalVarEnvironment.isBound(symbol("*the-null-value*")));
      assertNull(screen.globalVarEnvironment.get(symbol("*the-null-value*")));
   }

   @Test
   public void backClosesTheScreen() {
      news24 screen = start();
      // The event is dispatched directly rather than through onBackPressed. This shows that the
      // screen's own BackPressed handler finishes the activity, not Activity's default back.
      assertTrue(EventDispatcher.dispatchEvent(screen, "BackPressed"));
      assertTrue(screen.isFinishing());
   }

   @Test
   public void delegationRules() {
      news24 screen = start();
      // Web_Viewer1 is bound to the WebViewer, not to the form the event comes from.
      assertFalse(screen.dispatchEvent(screen, "Web_Viewer1", "BackPressed", new Object[0]));
      assertFalse(screen.isFinishing());

      // An unbound name is dropped: once bound, it still gets no more events.
      EventDispatcher.registerEventForDelegation(screen, "Ghost", "Tick");
      // This dispatch finds Ghost unbound and drops it from the registration, which is why the
      // bindings that follow change nothing.
      assertFalse(EventDispatcher.dispatchEvent(screen, "Tick"));
      screen.addToFormEnvironment(symbol("Ghost"), screen);
      screen.addToFormEnvironment(symbol("Ghost$Tick"), this.recorder);
      assertFalse(EventDispatcher.dispatchEvent(screen, "Tick"));
      assertTrue(this.calls.isEmpty());

      // The generic handler runs after the specific one, told that the event was handled.
      screen.addToFormEnvironment(symbol("any$news24$BackPressed"), this.recorder);
      assertTrue(EventDispatcher.dispatchEvent(screen, "BackPressed"));
      // The arguments are the component and notAlreadyHandled. The specific news24$BackPressed
      // handler took the event, so EventDispatcher passes !true, which is false.
      assertArrayEquals(new Object[]{screen, Boolean.FALSE}, this.calls.get(0));
      // A null latest dialog means no error was raised while both handlers ran.
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
   }

   @Test
   public void errorsReachTheUser() throws Throwable {
      news24 screen = start();
      bindThrowingHandler(screen, "news24", "Boom", new RuntimeException("it broke"));
      // A plain RuntimeException gives a dialog titled Runtime Error, with the exception's own
      // message as its text.
      assertFalse(EventDispatcher.dispatchEvent(screen, "Boom"));
      assertEquals("Runtime Error", latestDialog().getTitle().toString());
      assertEquals("it broke", latestDialog().getMessage().toString());
      bindThrowingHandler(screen, "news24", "Bad", new YailRuntimeError("bad index", "Select list item"));
      EventDispatcher.dispatchEvent(screen, "Bad");
      // For a YailRuntimeError the dialog title is the error type, not the message.
      assertEquals("Select list item", latestDialog().getTitle().toString());
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("End Application", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
      dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
      // AlertDialog runs button listeners from a message posted to the main looper. The click
      // therefore only finishes the activity once the looper is idled.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(screen.isFinishing());

      // sendErrorProc ends in RetValManager.sendError, which under these stubs writes an error log
      // with the tag RetValManager. get(0) relies on nothing else in this test logging under that
      // tag.
      screen.sendErrorProc.apply1("lost the editor");
      assertEquals("lost the editor", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
   }

   @Test
   public void permissionErrors() {
      news24 screen = start();
      bindThrowingHandler(screen, "news24", "Record", new PermissionException("RECORD_AUDIO"));
      // The handler's PermissionException makes the form fire its PermissionDenied event. No
      // handler is bound for that event, so the alert is shown with the permission name in its
      // message.
      EventDispatcher.dispatchEvent(screen, "Record");
      assertTrue(latestDialog().getMessage().toString().contains("RECORD_AUDIO"));
      assertEquals("Permission Denied", latestDialog().getTitle().toString());
      // The form's own PermissionNeeded goes to processException instead.
      bindThrowingHandler(screen, "news24", "PermissionNeeded", new PermissionException("CAMERA"));
      EventDispatcher.dispatchEvent(screen, "PermissionNeeded");
      assertEquals("Runtime Error", latestDialog().getTitle().toString());
      // The message is the PermissionException's own text, which ends with the permission name;
      // hence contains rather than equals.
      assertTrue(latestDialog().getMessage().toString().contains("CAMERA"));
   }

   @Test
   public void replAppliesEachStepToTheLiveForm() {
      news24 live = start();
      WebViewer first = live.Web_Viewer1;
      // These three changes to the live form are what the REPL run below must overwrite or
      // restore.
      live.Title("other");
      live.TitleVisible(true);
      EventDispatcher.unregisterEventForDelegation(live, "news24", "BackPressed");
      // While this static flag is on, the freshly made news24's run() applies its properties,
      // components and handlers to the active form, live, rather than to itself.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
      news24 compiled;
      try {
         // Robolectric never builds this instance, so it has no window of its own; only its run()
         // is exercised.
         compiled = new news24();
         compiled.run();
      } finally {
         // The flag is static and seen by every later test, so it is reset even if run() throws.
         runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
      assertEquals("news24", live.getTitle().toString());
      assertFalse(live.getActionBar().isShowing());
      // The handler bound on live is the compiled instance's procedure object, so the REPL run
      // bound its own procedure under news24$BackPressed on the live form.
      assertSame(compiled.backPressedProc, live.lookupInFormEnvironment(symbol("news24$BackPressed")));
      Object added = live.lookupInFormEnvironment(symbol("Web_Viewer1"));
      assertTrue(added instanceof WebViewer);
      // A new WebViewer is made and bound under the old name. The first one stays in the layout,
      // which is why the new one's WebView is at index 1.
      assertNotSame(first, added);
      assertEquals("https://www.news24nepal.tv", loadedUrl(live, 1));
      // The REPL run registered BackPressed for delegation again after the unregister above.
      assertTrue(EventDispatcher.dispatchEvent(live, "BackPressed"));
      assertTrue(live.isFinishing());
   }

   @Test
   public void procedures() throws Throwable {
      news24 screen = start();
      screen.addToFormEnvironmentProc.apply2(symbol("answer"), 42);
      assertEquals(42, screen.lookupInFormEnvironmentProc.apply1(symbol("answer")));
      // With one argument, a missing name gives #f, which is Boolean.FALSE. When a second argument
      // is given, that argument is returned instead.
      assertEquals(Boolean.FALSE, screen.lookupInFormEnvironmentProc.apply1(symbol("missing")));
      assertEquals("default", screen.lookupInFormEnvironmentProc.apply2(symbol("missing"), "default"));
      assertEquals(Boolean.TRUE, screen.isBoundInFormEnvironmentProc.apply1(symbol("answer")));
      assertEquals(Boolean.FALSE, screen.isBoundInFormEnvironmentProc.apply1(symbol("missing")));
      // Given the component and event names, lookupHandlerProc returns the same procedure that is
      // bound as news24$BackPressed.
      assertSame(screen.backPressedProc, screen.lookupHandlerProc.apply2("news24", "BackPressed"));
      // Names must be symbols; a plain String is refused with Kawa's WrongType.
      assertThrows(WrongType.class, () -> screen.lookupInFormEnvironmentProc.apply1("answer"));
   }

   @Test
   public void symbolAppendJoinsSymbols() {
      // Symbol names are joined in order, so foo and bar give foobar. The result is the same
      // symbol that string$To$Symbol gives for that name.
      assertSame(symbol("foobar"), news24.symbolAppend(new Object[]{symbol("foo"), symbol("bar")}));
      // A String among the parts, rather than a symbol, is refused with WrongType.
      assertThrows(WrongType.class, () -> news24.symbolAppend(new Object[]{symbol("foo"), "bar"}));
   }
}
