package com.google.appinventor.components.runtime;

/**
 * Stand-in for App Inventor's HandlesEventDispatching: what runs the handlers of a screen's events.
 */
public interface HandlesEventDispatching {
   /**
    * Runs the handler for the event of the component registered under componentName, and says
    * whether it ran.
    */
   boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

   /**
    * Runs the handler bound for the event of any component of this component's kind.
    */
   void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
