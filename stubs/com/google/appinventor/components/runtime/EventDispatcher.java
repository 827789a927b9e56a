package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for App Inventor's EventDispatcher: which component names each delegate handles which
 * events for, and the sending of an event to them.
 */
public class EventDispatcher {
   private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registry = new WeakHashMap<>();

   public static void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
      registry.computeIfAbsent(delegate, d -> new HashMap<>()).computeIfAbsent(eventName, e -> new HashSet<>()).add(componentName);
   }

   public static void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
      Set<String> names = registry.getOrDefault(delegate, Map.of()).get(eventName);
      if (names != null) {
         names.remove(componentName);
      }
   }

   public static String makeFullEventName(String componentName, String eventName) {
      return componentName + "$" + eventName;
   }

   /**
    * Asks the component's delegate to handle the event under each component name registered for
    * it, then to run its generic handler; says whether a handler took the event.
    */
   public static boolean dispatchEvent(Component component, String eventName, Object... args) {
      HandlesEventDispatching delegate = component.getDispatchDelegate();
      // App Inventor's EventDispatcher first asks the delegate's canDispatchEvent and skips both
      // the specific and the generic handlers when it says no. This stub has no such check: it
      // always looks up the registered names and always calls dispatchGenericEvent.
      Set<String> names = registry.getOrDefault(delegate, Map.of()).getOrDefault(eventName, Set.of());
      boolean handled = false;
      for (String componentName : new ArrayList<>(names)) {
         handled |= delegate.dispatchEvent(component, componentName, eventName, args);
      }
      delegate.dispatchGenericEvent(component, eventName, !handled, args);
      return handled;
   }
}
