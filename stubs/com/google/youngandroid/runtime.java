package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kawa.standard.Scheme;

/**
 * Stand-in for App Inventor's YAIL runtime, the Scheme module the compiled blocks call: the current
 * form, the REPL flag, property setting with coercion, and the primitives the screen uses.
 */
public class runtime extends ModuleBody {
   public static final runtime $instance = new runtime();
   public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
   public static Object $Stthis$Mnform$St;
   private boolean defined;

   /**
    * close-screen: finishes the current form.
    */
   public static final Procedure close$Mnscreen = new Procedure() {
      @Override
      public Object applyN(Object[] args) {
         ((Form)$Stthis$Mnform$St).finish();
         return Values.empty;
      }
   };

   /**
    * Defines the module's variables the first time it runs: not in the REPL until a live REPL says
    * so.
    */
   public void run() {
      if (!this.defined) {
         this.defined = true;
         $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
      }
   }

   public static void initRuntime() {
      setThisForm();
   }

   public static void setThisForm() {
      $Stthis$Mnform$St = Form.getActiveForm();
   }

   /**
    * Coerces the value to the type ('number, 'text or 'boolean) and hands it to the component's
    * property setter; a symbol names a component in the current form's environment.
    */
   public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
      Object target = component instanceof Symbol ? ((Form)$Stthis$Mnform$St).lookupInFormEnvironment((Symbol)component) : component;
      Object coerced = coerce(value, type.toString());
      for (Method setter : target.getClass().getMethods()) {
         if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
            try {
               return setter.invoke(target, setter.getParameterTypes()[0] == int.class ? ((Number)coerced).intValue() : coerced);
            } catch (InvocationTargetException e) {
               throw rethrow(e.getCause());
            } catch (IllegalAccessException e) {
               throw rethrow(e);
            }
         }
      }
      throw new YailRuntimeError(target + " has no property " + property, "Invalid property");
   }

   private static Object coerce(Object value, String type) {
      if (type.equals("number") && value instanceof Number || type.equals("boolean") && value instanceof Boolean) {
         return value;
      }
      if (type.equals("text") && (value instanceof CharSequence || value instanceof Number || value instanceof Boolean)) {
         return value.toString();
      }
      throw new YailRuntimeError("The value " + value + " is not a " + type, "Bad property value");
   }

   public static void addToCurrentFormEnvironment(Symbol name, Object value) {
      ((Form)$Stthis$Mnform$St).addToFormEnvironment(name, value);
   }

   /**
    * The REPL's way to add a component to the live form: made in its container, bound under its
    * name, given its properties by the init thunk (unless #f), then initialized.
    */
   public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) {
      Form form = (Form)$Stthis$Mnform$St;
      try {
         Object component = Invoke.make.apply2(componentType, form.lookupInFormEnvironment((Symbol)containerName));
         form.addToFormEnvironment((Symbol)componentName, component);
         if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
         }
         form.callInitialize(component);
         return component;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Applies a primitive to its arguments.
    */
   public static Object callYailPrimitive(Object primitive, LList args, LList types, String name) throws Throwable {
      // types and name are ignored here. App Inventor's call-yail-primitive first coerces each
      // argument to its type and signals a runtime error naming the primitive when one fails; this
      // stub applies the primitive to the arguments unchanged.
      return Scheme.apply.apply2(primitive, args);
   }
}
