package com.google.appinventor.components.runtime.util;

import android.util.Log;

/**
 * Stand-in for App Inventor's RetValManager, the channel that hands results and errors back to the
 * blocks editor: there is no editor here, so the error is logged.
 */
public class RetValManager {
   public static void sendError(String error) {
      Log.e("RetValManager", error);
   }
}
