/*
 * Defines one App Inventor screen as a Kawa Scheme module built on Form: it holds one WebViewer,
 * sets the screen's properties and closes the screen when back is pressed. Startup runs in two
 * phases. run(CallContext) either applies everything at once when the runtime's REPL flag is set,
 * or queues events, components, global variables and after-creation thunks on cons lists; $define
 * then replays those lists in a fixed order. Components, the form itself and event handlers are
 * bound in formEnvironment, which dispatchEvent and dispatchGenericEvent search to find and call
 * handlers. Calls from Scheme go through ModuleMethod objects whose selectors news24Frame maps
 * back to the methods here.
 */
package io.zaldatec.prasantjoshi33335.All_Nepali_News;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Implements Runnable so the module body can be started through run(), which calls
 * run(CallContext).
 */
public class news24 extends Form implements Runnable {
   /**
    * Zero-argument thunks created in the constructor and kept in static fields; news24Frame.apply0
    * runs each one by its selector (17, 19, 21 and 22) when $define or the REPL path invokes it.
    */
   static ModuleMethod nullValueThunk;
   static ModuleMethod setPropertiesThunk;
   static ModuleMethod replWebViewerHomeUrlThunk;
   static ModuleMethod webViewerHomeUrlThunk;
   /**
    * Static handle to the live form; run(CallContext) clears it and $define sets it to this only
    * after run has queued all startup work.
    */
   public static news24 news24;
   /**
    * Symbols naming Scheme procedures, properties and components; readResolve returns the shared
    * interned symbol, so environment keys built here match symbols made elsewhere with
    * string->symbol.
    */
   static final SimpleSymbol lookupHandlerSymbol;
   static final SimpleSymbol dispatchGenericEventSymbol;
   static final SimpleSymbol dispatchEventSymbol;
   static final SimpleSymbol sendErrorSymbol;
   static final SimpleSymbol addToFormDoAfterCreationSymbol;
   static final SimpleSymbol addToGlobalVarsSymbol;
   static final SimpleSymbol addToComponentsSymbol;
   static final SimpleSymbol addToEventsSymbol;
   static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
   static final SimpleSymbol isBoundInFormEnvironmentSymbol;
   static final SimpleSymbol lookupInFormEnvironmentSymbol;
   static final SimpleSymbol addToFormEnvironmentSymbol;
   static final SimpleSymbol androidLogFormSymbol;
   static final SimpleSymbol getSimpleNameSymbol;
   /**
    * Component type queued by addToComponents; $define hands it to Invoke.make to construct the
    * WebViewer, with its container as the argument.
    */
   static final FString webViewerClassName;
   static final SimpleSymbol homeUrlSymbol;
   static final SimpleSymbol webViewer1Symbol;
   /**
    * The same class name, used on the REPL path through addComponentWithinRepl.
    */
   static final FString replWebViewerClassName;
   static final SimpleSymbol backPressedEventSymbol;
   static final SimpleSymbol backPressedSymbol;
   static final SimpleSymbol booleanSymbol;
   static final SimpleSymbol titleVisibleSymbol;
   static final SimpleSymbol titleSymbol;
   static final SimpleSymbol receiveSharedTextSymbol;
   static final IntNum primaryColorDarkValue;
   static final SimpleSymbol primaryColorDarkSymbol;
   static final SimpleSymbol appNameSymbol;
   static final SimpleSymbol textSymbol;
   static final SimpleSymbol appIdSymbol;
   static final SimpleSymbol numberSymbol;
   static final IntNum accentColorValue;
   static final SimpleSymbol accentColorSymbol;
   static final SimpleSymbol theNullValueSymbol;
   static final SimpleSymbol getMessageSymbol;
   static final SimpleSymbol formNameSymbol;
   public Boolean debugForm;
   /**
    * Null until $define creates the WebViewer; SlotSet writes this field by the name held in
    * webViewer1Symbol, so the field name must match that symbol.
    */
   public WebViewer Web_Viewer1;
   /**
    * Startup queues filled by the addTo* methods while run executes; each entry is consed onto the
    * front, so $define reverses the lists to process entries in the order they were added.
    */
   public LList componentsToCreate;
   public LList eventsToRegister;
   public LList formDoAfterCreation;
   /**
    * Maps component names, the form name and handler symbols to objects; created in run and read
    * by every lookup during event dispatch.
    */
   public Environment formEnvironment;
   public Symbol formNameSymbolField;
   /**
    * Holds global variable values, each the result of applying its queued thunk in $define.
    */
   public Environment globalVarEnvironment;
   public LList globalVarsToCreate;
   /**
    * Scheme-callable wrappers for the methods below, one per selector that news24Frame switches
    * on; the constructor creates all of them.
    */
   public final ModuleMethod getSimpleNameProc;
   public final ModuleMethod androidLogFormProc;
   public final ModuleMethod addToFormEnvironmentProc;
   public final ModuleMethod lookupInFormEnvironmentProc;
   public final ModuleMethod isBoundInFormEnvironmentProc;
   public final ModuleMethod addToGlobalVarEnvironmentProc;
   public final ModuleMethod addToEventsProc;
   public final ModuleMethod addToComponentsProc;
   public final ModuleMethod addToGlobalVarsProc;
   public final ModuleMethod addToFormDoAfterCreationProc;
   public final ModuleMethod sendErrorProc;
   public final ModuleMethod processExceptionProc;
   public final ModuleMethod dispatchEventProc;
   public final ModuleMethod dispatchGenericEventProc;
   public final ModuleMethod lookupHandlerProc;
   public final ModuleMethod defineProc;
   public final ModuleMethod backPressedProc;

   static {
      // Any failure while building the constants is rethrown unchanged through rethrow$, not
      // wrapped.
      try {
         lookupHandlerSymbol = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
         dispatchGenericEventSymbol = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
         dispatchEventSymbol = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
         sendErrorSymbol = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
         addToFormDoAfterCreationSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
         addToGlobalVarsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
         addToComponentsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
         addToEventsSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
         addToGlobalVarEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
         isBoundInFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
         lookupInFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
         addToFormEnvironmentSymbol = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
         androidLogFormSymbol = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
         getSimpleNameSymbol = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
         webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
         homeUrlSymbol = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
         webViewer1Symbol = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
         replWebViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
         backPressedEventSymbol = (SimpleSymbol)(new SimpleSymbol("BackPressed")).readResolve();
         backPressedSymbol = (SimpleSymbol)(new SimpleSymbol("news24$BackPressed")).readResolve();
         booleanSymbol = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
         titleVisibleSymbol = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
         titleSymbol = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
         receiveSharedTextSymbol = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
         // Colors are built from two words so that they stay unsigned ARGB values.
         primaryColorDarkValue = IntNum.make(new int[]{-16537101, 0});
         primaryColorDarkSymbol = (SimpleSymbol)(new SimpleSymbol("PrimaryColorDark")).readResolve();
         appNameSymbol = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
         textSymbol = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
         appIdSymbol = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
         numberSymbol = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
         accentColorValue = IntNum.make(new int[]{-16777216, 0});
         accentColorSymbol = (SimpleSymbol)(new SimpleSymbol("AccentColor")).readResolve();
         theNullValueSymbol = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
         getMessageSymbol = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
         formNameSymbol = (SimpleSymbol)(new SimpleSymbol("news24")).readResolve();
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   /**
    * Builds the form's environments and queues or applies its startup work; it must finish before
    * $define replays the queues. Each REPL check takes the immediate path when the runtime flag is
    * anything but Boolean.FALSE, and the deferred path otherwise.
    */
   public final void run(CallContext context) {
      Consumer result = context.consumer;
      // Runs the runtime module body so the runtime globals read below are initialized.
      runtime.$instance.run();
      this.debugForm = Boolean.FALSE;
      // Environment names come from the form symbol: the form environment is named after it, and
      // the global one gets a suffix, giving news24-global-vars.
      this.formEnvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formNameSymbol), "-global-vars");
      this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
      news24 = null;
      this.formNameSymbolField = formNameSymbol;
      // Resets every queue to empty before this run adds to them.
      this.eventsToRegister = LList.Empty;
      this.componentsToCreate = LList.Empty;
      this.globalVarsToCreate = LList.Empty;
      this.formDoAfterCreation = LList.Empty;
      runtime.$instance.run();
      // The REPL path sets each screen property now and writes the last setter's result to the
      // context's consumer. Otherwise the same settings are wrapped in a Promise of
      // setPropertiesThunk, which $define forces after components exist.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(formNameSymbol, accentColorSymbol, accentColorValue, numberSymbol);
         runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
         runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "All_Nepali_News", textSymbol);
         runtime.setAndCoerceProperty$Ex(formNameSymbol, primaryColorDarkSymbol, primaryColorDarkValue, numberSymbol);
         runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textSymbol);
         runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "news24", textSymbol);
         Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, titleVisibleSymbol, Boolean.FALSE, booleanSymbol), result);
      } else {
         this.addToFormDoAfterCreation(new Promise(setPropertiesThunk));
      }

      // Binds the back-press procedure under backPressedSymbol in the current form's environment
      // for the REPL, or in this form's own environment.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.addToCurrentFormEnvironment(backPressedSymbol, this.backPressedProc);
      } else {
         this.addToFormEnvironment(backPressedSymbol, this.backPressedProc);
      }

      // Registers the form's BackPressed event: with EventDispatcher at once in REPL mode, or as a
      // (news24 . BackPressed) pair that $define registers later.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "news24", "BackPressed");
      } else {
         this.addToEvents(formNameSymbol, backPressedEventSymbol);
      }

      // The field stays null until the component is built; the init thunk queued with it sets its
      // HomeUrl.
      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, replWebViewerClassName, webViewer1Symbol, replWebViewerHomeUrlThunk), result);
      } else {
         this.addToComponents(formNameSymbol, webViewerClassName, webViewer1Symbol, webViewerHomeUrlThunk);
      }

      runtime.initRuntime();
   }

   /**
    * Body of setPropertiesThunk; applies the same settings as the REPL branch of run and returns
    * the result of the last one, the TitleVisible setter.
    */
   static Object setFormProperties() {
      runtime.setAndCoerceProperty$Ex(formNameSymbol, accentColorSymbol, accentColorValue, numberSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "All_Nepali_News", textSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, primaryColorDarkSymbol, primaryColorDarkValue, numberSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "news24", textSymbol);
      return runtime.setAndCoerceProperty$Ex(formNameSymbol, titleVisibleSymbol, Boolean.FALSE, booleanSymbol);
   }

   /**
    * Procedure bound as news24$BackPressed: it marks this form as current, then calls the
    * close-screen primitive with no arguments, so pressing back closes the screen.
    */
   public Object backPressed() throws Throwable {
      runtime.setThisForm();
      return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
   }

   /**
    * Init thunk for Web_Viewer1 on the REPL path; it sets the HomeUrl property, coerced as text.
    */
   static Object setReplWebViewerHomeUrl() {
      return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://www.news24nepal.tv", textSymbol);
   }

   /**
    * Init thunk queued with Web_Viewer1 in addToComponents; $define applies it after the component
    * exists and before callInitialize.
    */
   static Object setWebViewerHomeUrl() {
      return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://www.news24nepal.tv", textSymbol);
   }

   /**
    * Used to build generic handler names; for example, a WebViewer component gives WebViewer. A
    * null component throws NullPointerException.
    */
   public String getSimpleName(Object component) {
      return component.getClass().getSimpleName();
   }

   public void androidLogForm(Object message) {
   }

   /**
    * Replaces any earlier binding for the same name; the log message is formatted before the put.
    */
   public void addToFormEnvironment(Symbol name, Object component) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.formEnvironment, component));
      this.formEnvironment.put(name, component);
   }

   /**
    * Returns the bound object, which may itself equal the default, so callers cannot tell an
    * unbound name from one bound to that value.
    */
   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      // Falls back to the default when there is no environment yet or the name is unbound.
      return this.formEnvironment != null && this.formEnvironment.isBound(name) ? this.formEnvironment.get(name) : defaultValue;
   }

   /**
    * Unlike the lookup above, this does not check for a missing environment, so it may only be
    * called after run has created formEnvironment.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.formEnvironment.isBound(name);
   }

   /**
    * Binds a global variable's computed value; a repeated name overwrites the earlier value.
    */
   public void addToGlobalVarEnvironment(Symbol name, Object component) {
      this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.globalVarEnvironment, component));
      this.globalVarEnvironment.put(name, component);
   }

   /**
    * Queues a (component . event) pair at the front of eventsToRegister; $define reads car and cdr
    * back out.
    */
   public void addToEvents(Object componentName, Object eventName) {
      this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
   }

   /**
    * Queues a four-element list (container type name init-thunk). $define uses car for the
    * container, cadr for the type, caddr for the name and cadddr for the thunk; a thunk of
    * Boolean.FALSE means no init step.
    */
   public void addToComponents(Object container, Object componentType, Object componentName, Object init) {
      this.componentsToCreate = lists.cons(LList.list4(container, componentType, componentName, init), this.componentsToCreate);
   }

   /**
    * Queues (name value-thunk); $define applies the thunk and binds its result in
    * globalVarEnvironment.
    */
   public void addToGlobalVars(Object var, Object value) {
      this.globalVarsToCreate = lists.cons(LList.list2(var, value), this.globalVarsToCreate);
   }

   /**
    * Queues a promise or thunk that $define forces once, after all components and globals exist;
    * for example, the setPropertiesThunk promise from run.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
   }

   /**
    * Sends the error's string form through RetValManager, or null when the error is null.
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Reads the exception's message by calling its getMessage part through Kawa. It then passes the
    * message, an error type (the YAIL type for a YailRuntimeError, Runtime Error otherwise) and
    * the End Application label to RuntimeErrorAlert. Failures inside propagate unwrapped.
    */
   public void processException(Object ex) {
      try {
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
         RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   /**
    * Returns true only when a handler ran without throwing. The component's name must be bound in
    * formEnvironment to this very object; a name bound to another object yields false. An unbound
    * name also unregisters the event, so EventDispatcher stops delegating it here.
    */
   @Override
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
      boolean handled;
      if (this.isBoundInFormEnvironment(componentSymbol)) {
         // Compares identity, so a different component that reuses the name does not get these
         // events.
         if (this.lookupInFormEnvironment(componentSymbol) == component) {
            Object handler = this.lookupHandler(componentName, eventName);
            try {
               // Calls the handler with the event arguments turned into a Scheme list starting at
               // index 0.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               handled = true;
            } catch (PermissionException exception) {
               exception.printStackTrace();
               // A PermissionNeeded event raised by the form itself goes to the error alert; any
               // other permission failure is reported through PermissionDenied with the permission
               // that the exception names.
               if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                  this.processException(exception);
               } else {
                  this.PermissionDenied(component, eventName, exception.getPermissionNeeded());
               }
               handled = false;
            } catch (Throwable exception) {
               // Other failures are logged, printed and shown as an alert, and the event counts as
               // not handled.
               this.androidLogForm(exception.getMessage());
               exception.printStackTrace();
               this.processException(exception);
               handled = false;
            }
         } else {
            handled = false;
         }
      } else {
         EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
         handled = false;
      }

      return handled;
   }

   /**
    * Looks up a catch-all handler named any$<class>$<event>; a WebViewer raising event E is looked
    * up as any$WebViewer$E. When one is bound, it is called with the component, the
    * notAlreadyHandled flag as a Scheme boolean, then the event arguments. An unbound name yields
    * Boolean.FALSE and nothing is called. Errors are handled as in dispatchEvent.
    */
   @Override
   public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", this.getSimpleName(component), "$", eventName));
      Object handler = this.lookupInFormEnvironment(handlerSymbol);
      if (handler != Boolean.FALSE) {
         try {
            Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
         } catch (PermissionException exception) {
            exception.printStackTrace();
            if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
               this.processException(exception);
            } else {
               this.PermissionDenied(component, eventName, exception.getPermissionNeeded());
            }
         } catch (Throwable exception) {
            this.androidLogForm(exception.getMessage());
            exception.printStackTrace();
            this.processException(exception);
         }
      }
   }

   /**
    * Converts both names to strings, asks EventDispatcher for the full event name and returns what
    * is bound under that symbol, or Boolean.FALSE when nothing is.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
   }

   /**
    * Startup entry point; each step relies on the ones before it, so their order must be kept.
    */
   @Override
   public void $define() {
      try {
         // Sets Scheme as Kawa's default language before any queued code runs.
         Language.setDefaults(Scheme.getInstance());

         try {
            // run() fills the queues; an Exception from it is shown as an alert, and startup
            // continues with whatever was queued.
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         // Publishing the instance and binding the form name to this lets components whose
         // container is news24 find the form in the lookup below.
         news24 = this;
         this.addToFormEnvironment(formNameSymbol, this);

         Pair eventPair;
         // Registers each queued event; the list is walked without being reversed.
         for (Object events = this.eventsToRegister; events != LList.Empty; events = eventPair.getCdr()) {
            try {
               eventPair = (Pair)events;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, events);
            }

            Object eventInfo = eventPair.getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
         }

         try {
            // Reversed once and reused by all three component passes, so components are created,
            // run through their thunks and initialized in queue order. For example, queuing A then
            // B stores (B A), and this gives (A B).
            LList components = lists.reverse(this.componentsToCreate);
            // Added after run, so after reversal this binding of *the-null-value* comes last; its
            // thunk returns null.
            this.addToGlobalVars(theNullValueSymbol, nullValueThunk);

            // Create every component and bind it in the form environment.
            Pair componentPair;
            for (Object descriptors = components; descriptors != LList.Empty; descriptors = componentPair.getCdr()) {
               try {
                  componentPair = (Pair)descriptors;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptors);
               }

               Object componentInfo = componentPair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               Object componentType = lists.cadr.apply1(componentInfo);
               Object containerName = lists.car.apply1(componentInfo);
               Symbol containerSymbol;
               try {
                  containerSymbol = (Symbol)containerName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
               }

               // The container must already be bound, so a container has to be queued before any
               // component placed in it; an unbound container gives Boolean.FALSE.
               Object container = this.lookupInFormEnvironment(containerSymbol);
               // Constructs the component with its container as the argument, stores it in the
               // form field of the same name, such as Web_Viewer1, and binds it in
               // formEnvironment.
               Object componentObject = Invoke.make.apply2(componentType, container);
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
               Symbol componentSymbol;
               try {
                  componentSymbol = (Symbol)componentName;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 0, componentName);
               }

               this.addToFormEnvironment(componentSymbol, componentObject);
            }

            LList globalVars = lists.reverse(this.globalVarsToCreate);
            Pair varPair;
            for (Object vars = globalVars; vars != LList.Empty; vars = varPair.getCdr()) {
               try {
                  varPair = (Pair)vars;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, vars);
               }

               Object varInfo = varPair.getCar();
               Object var = lists.car.apply1(varInfo);
               Object valueThunk = lists.cadr.apply1(varInfo);
               Symbol varSymbol;
               try {
                  varSymbol = (Symbol)var;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 0, var);
               }

               // The stored value is the thunk's result, not the thunk.
               this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
            }

            Pair thunkPair;
            // Forces the after-creation entries in queue order, once components and globals exist,
            // so property setters find their targets.
            for (Object thunks = lists.reverse(this.formDoAfterCreation); thunks != LList.Empty; thunks = thunkPair.getCdr()) {
               try {
                  thunkPair = (Pair)thunks;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, thunks);
               }

               misc.force(thunkPair.getCar());
            }

            // Run each component's init thunk, then initialize the component itself.
            Pair initPair;
            for (Object descriptors = components; descriptors != LList.Empty; descriptors = initPair.getCdr()) {
               try {
                  initPair = (Pair)descriptors;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptors);
               }

               Object componentInfo = initPair.getCar();
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // Boolean.FALSE marks a component with no init thunk.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            Pair initializePair;
            // Initialize runs last for every component, after all init thunks, reading each
            // component back from its field by name.
            for (Object descriptors = components; descriptors != LList.Empty; descriptors = initializePair.getCdr()) {
               try {
                  initializePair = (Pair)descriptors;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "arg0", -2, descriptors);
               }

               Object componentInfo = initializePair.getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               this.callInitialize(SlotGet.field.apply2(this, componentName));
            }
         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   /**
    * Joins the names of its symbol arguments into one interned symbol; for example, the symbols
    * news24, $ and BackPressed give news24$BackPressed. Names are collected in reverse, then
    * reversed in place before string-append. A non-symbol argument raises WrongType.
    */
   public static SimpleSymbol symbolAppend(Object[] args) {
      try {
         LList names = LList.Empty;
         Object rest = LList.makeList(args, 0);
         while (rest != LList.Empty) {
            Pair pair;
            try {
               pair = (Pair)rest;
            } catch (ClassCastException e) {
               throw new WrongType(e, "arg0", -2, rest);
            }

            rest = pair.getCdr();
            Object element = pair.getCar();
            Symbol symbol;
            try {
               symbol = (Symbol)element;
            } catch (ClassCastException e) {
               throw new WrongType(e, "symbol->string", 1, element);
            }

            names = Pair.make(misc.symbol$To$String(symbol), names);
         }

         Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
         CharSequence sequence;
         try {
            sequence = (CharSequence)appended;
         } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
         }

         return misc.string$To$Symbol(sequence);
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   /**
    * Body of nullValueThunk, whose result becomes the value of *the-null-value*.
    */
   static Object nullValue() {
      return null;
   }

   /**
    * Registers the module, then builds one news24Frame pointing back at this form and one
    * ModuleMethod per callable. Each integer selector must match the case that news24Frame
    * switches on, or a call reaches the wrong method or the superclass. The static thunks are
    * reassigned each time an instance is built.
    */
   public news24() {
      ModuleInfo.register(this);
      news24Frame frame = new news24Frame();
      frame.form = this;
      this.getSimpleNameProc = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
      this.androidLogFormProc = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
      this.addToFormEnvironmentProc = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
      this.lookupInFormEnvironmentProc = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
      this.isBoundInFormEnvironmentProc = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
      this.addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
      this.addToEventsProc = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
      this.addToComponentsProc = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
      this.addToGlobalVarsProc = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);
      this.addToFormDoAfterCreationProc = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
      this.sendErrorProc = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
      this.processExceptionProc = new ModuleMethod(frame, 13, "process-exception", 4097);
      this.dispatchEventProc = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
      this.dispatchGenericEventProc = new ModuleMethod(frame, 15, dispatchGenericEventSymbol, 16388);
      this.lookupHandlerProc = new ModuleMethod(frame, 16, lookupHandlerSymbol, 8194);
      nullValueThunk = new ModuleMethod(frame, 17, null, 0);
      nullValueThunk.setProperty("source-location", "/tmp/runtime6710286832316636996.scm:615");
      this.defineProc = new ModuleMethod(frame, 18, "$define", 0);
      setPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
      this.backPressedProc = new ModuleMethod(frame, 20, backPressedSymbol, 0);
      replWebViewerHomeUrlThunk = new ModuleMethod(frame, 21, null, 0);
      webViewerHomeUrlThunk = new ModuleMethod(frame, 22, null, 0);
   }

   /**
    * Lookup with Boolean.FALSE as the default, the value dispatchGenericEvent tests for.
    */
   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Runnable entry: swaps the context's consumer for VoidConsumer so values written during
    * run(CallContext) are discarded, then passes any throwable and the saved consumer to
    * ModuleBody.runCleanup.
    */
   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer consumer = context.consumer;
      context.consumer = VoidConsumer.instance;
      Throwable error;
      try {
         this.run(context);
         error = null;
      } catch (Throwable thrown) {
         error = thrown;
      }

      ModuleBody.runCleanup(context, error, consumer);
   }

   /**
    * Throws any Throwable, checked or not, without wrapping. The unchecked cast to the type
    * parameter lets callers write throw rethrow$(e) where a RuntimeException is expected; it never
    * returns.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
