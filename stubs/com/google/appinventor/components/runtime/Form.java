package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import gnu.mapping.Symbol;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for App Inventor's Form: the Activity of a screen, its action bar the title bar above the
 * area its components are laid out in. The screen's compiled blocks fill in $define and its environment.
 */
public abstract class Form extends Activity implements Component, HandlesEventDispatching {
   private static Form activeForm;
   LinearLayout componentArea;
   private int accentColor;
   private String appId;
   private String appName;
   private String receiveSharedText;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activeForm = this;
      this.componentArea = new LinearLayout(this);
      this.componentArea.setOrientation(LinearLayout.VERTICAL);
      this.setContentView(this.componentArea);
      this.$define();
   }

   /**
    * The form that was created last, the one on screen.
    */
   public static Form getActiveForm() {
      return activeForm;
   }

   public abstract void $define();

   public abstract Object lookupInFormEnvironment(Symbol name);

   public abstract void addToFormEnvironment(Symbol name, Object value);

   @Override
   public HandlesEventDispatching getDispatchDelegate() {
      return this;
   }

   /**
    * Back fires BackPressed; the default back runs only when no handler took it.
    */
   @Override
   public void onBackPressed() {
      if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
         super.onBackPressed();
      }
   }

   /**
    * Runs the component's Initialize(), where it has one.
    */
   public void callInitialize(Object component) throws Throwable {
      for (Method method : component.getClass().getMethods()) {
         if (method.getName().equals("Initialize") && method.getParameterCount() == 0) {
            try {
               method.invoke(component);
            } catch (InvocationTargetException e) {
               throw e.getCause();
            }
         }
      }
   }

   /**
    * Fires the form's PermissionDenied event; when no handler takes it, shows the error.
    */
   public void PermissionDenied(Component component, String functionName, String permissionName) {
      // App Inventor's Form strips a leading android.permission. from the name and sends an
      // unhandled denial to its ErrorOccurred path. This stub keeps the name as given and shows
      // the alert itself.
      if (!EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName)) {
         RuntimeErrorAlert.alert(this, "Permission " + permissionName + " was denied to " + functionName, "Permission Denied", "End Application");
      }
   }

   public void AccentColor(int color) {
      this.accentColor = color;
   }

   public void AppId(String id) {
      this.appId = id;
   }

   public void AppName(String name) {
      this.appName = name;
   }

   public void PrimaryColorDark(int color) {
      this.getWindow().setStatusBarColor(color);
   }

   public void ReceiveSharedText(String mode) {
      this.receiveSharedText = mode;
   }

   public void Title(String title) {
      this.setTitle(title);
   }

   public void TitleVisible(boolean visible) {
      if (visible) {
         this.getActionBar().show();
      } else {
         this.getActionBar().hide();
      }
   }
}
