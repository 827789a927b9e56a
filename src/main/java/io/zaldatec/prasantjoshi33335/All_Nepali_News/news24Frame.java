/*
 * Routes Kawa procedure calls to the news24 form. Each ModuleMethod made in the news24 constructor
 * carries a selector, and the applyN method for the call's argument count switches on that
 * selector to call the matching form method, or a static body for the thunks. The matchN methods
 * serve Kawa's CallContext calling path: for some selectors they check argument types first, then
 * store the arguments, the procedure and the argument count in the context. Both kinds fall back
 * to ModuleBody for unknown selectors, and both need the form field set before any call.
 */
package io.zaldatec.prasantjoshi33335.All_Nepali_News;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class news24Frame extends ModuleBody {
   /**
    * Set by the news24 constructor right after it creates this frame; every instance-method case
    * dereferences it.
    */
   news24 form;

   @Override
   public Object apply1(ModuleMethod method, Object value) {
      try {
         switch (method.selector) {
            case 1:
               return this.form.getSimpleName(value);
            case 2:
               this.form.androidLogForm(value);
               return Values.empty;
            // Selector 4 also appears in apply2, so lookup-in-form-environment takes one or two
            // arguments; with one, the default is Boolean.FALSE.
            case 4: {
               // A non-symbol argument is reported as a WrongType that names the Scheme procedure
               // and argument position 1.
               Symbol symbol;
               try {
                  symbol = (Symbol)value;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 1, value);
               }

               return this.form.lookupInFormEnvironment(symbol);
            }
            case 6: {
               Symbol symbol;
               try {
                  symbol = (Symbol)value;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "is-bound-in-form-environment", 1, value);
               }

               return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 11:
               this.form.addToFormDoAfterCreation(value);
               return Values.empty;
            case 12:
               this.form.sendError(value);
               return Values.empty;
            // Accepts any object; processException reads its message through Kawa rather than by
            // casting.
            case 13:
               this.form.processException(value);
               return Values.empty;
            default:
               return super.apply1(method, value);
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   @Override
   public int match1(ModuleMethod method, Object value1, CallContext context) {
      switch (method.selector) {
         case 1:
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         case 2:
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         case 4:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         case 6:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         case 11:
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         case 12:
            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         case 13:
            if (!(value1 instanceof news24)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = method;
            context.pc = 1;
            return 0;
         default:
            return super.match1(method, value1, context);
      }
   }

   @Override
   public Object apply2(ModuleMethod method, Object value1, Object value2) {
      try {
         switch (method.selector) {
            // Selectors 3, 4 and 7 need a Symbol as the first argument; the second is passed on as
            // given, so any value can be bound.
            case 3: {
               Symbol symbol;
               try {
                  symbol = (Symbol)value1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-form-environment", 1, value1);
               }

               this.form.addToFormEnvironment(symbol, value2);
               return Values.empty;
            }
            case 4: {
               Symbol symbol;
               try {
                  symbol = (Symbol)value1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "lookup-in-form-environment", 1, value1);
               }

               return this.form.lookupInFormEnvironment(symbol, value2);
            }
            case 7: {
               Symbol symbol;
               try {
                  symbol = (Symbol)value1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "add-to-global-var-environment", 1, value1);
               }

               this.form.addToGlobalVarEnvironment(symbol, value2);
               return Values.empty;
            }
            case 8:
               this.form.addToEvents(value1, value2);
               return Values.empty;
            case 10:
               this.form.addToGlobalVars(value1, value2);
               return Values.empty;
            // Returns the handler, or Boolean.FALSE when none is bound, straight to the caller.
            case 16:
               return this.form.lookupHandler(value1, value2);
            default:
               return super.apply2(method, value1, value2);
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   @Override
   public int match2(ModuleMethod method, Object value1, Object value2, CallContext context) {
      switch (method.selector) {
         case 3:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = method;
            context.pc = 2;
            return 0;
         case 4:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = method;
            context.pc = 2;
            return 0;
         case 7:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = method;
            context.pc = 2;
            return 0;
         case 8:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = method;
            context.pc = 2;
            return 0;
         case 10:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = method;
            context.pc = 2;
            return 0;
         case 16:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = method;
            context.pc = 2;
            return 0;
         default:
            return super.match2(method, value1, value2, context);
      }
   }

   @Override
   public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) {
      try {
         switch (method.selector) {
            case 9:
               this.form.addToComponents(value1, value2, value3, value4);
               return Values.empty;
            // Each of the four arguments is cast in turn, and a failure names its position, 1 to
            // 4; the Java boolean result becomes a Scheme boolean.
            case 14: {
               Component component;
               try {
                  component = (Component)value1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 1, value1);
               }

               String componentName;
               try {
                  componentName = (String)value2;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 2, value2);
               }

               String eventName;
               try {
                  eventName = (String)value3;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 3, value3);
               }

               Object[] args;
               try {
                  args = (Object[])value4;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchEvent", 4, value4);
               }

               return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 15: {
               Component component;
               try {
                  component = (Component)value1;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchGenericEvent", 1, value1);
               }

               String eventName;
               try {
                  eventName = (String)value2;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchGenericEvent", 2, value2);
               }

               // Any value other than Boolean.FALSE counts as true, as in Scheme, so null or 0
               // also give true.
               boolean notAlreadyHandled = value3 != Boolean.FALSE;
               Object[] args;
               try {
                  args = (Object[])value4;
               } catch (ClassCastException e) {
                  throw new WrongType(e, "dispatchGenericEvent", 4, value4);
               }

               this.form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
               return Values.empty;
            }
            default:
               return super.apply4(method, value1, value2, value3, value4);
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   @Override
   public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch (method.selector) {
         case 9:
            context.value1 = value1;
            context.value2 = value2;
            context.value3 = value3;
            context.value4 = value4;
            context.proc = method;
            context.pc = 4;
            return 0;
         case 14:
            if (!(value1 instanceof news24)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            }

            context.value2 = value2;
            if (!(value3 instanceof String)) {
               return -786429;
            }

            context.value3 = value3;
            if (!(value4 instanceof String)) {
               return -786428;
            }

            context.value4 = value4;
            context.proc = method;
            context.pc = 4;
            return 0;
         case 15:
            if (!(value1 instanceof news24)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            }

            context.value2 = value2;
            if (!(value3 instanceof String)) {
               return -786429;
            }

            context.value3 = value3;
            context.value4 = value4;
            context.proc = method;
            context.pc = 4;
            return 0;
         default:
            return super.match4(method, value1, value2, value3, value4, context);
      }
   }

   @Override
   public Object apply0(ModuleMethod method) throws Throwable {
      switch (method.selector) {
         case 17:
            return news24.nullValue();
         case 18:
            this.form.$define();
            return Values.empty;
         case 19:
            return news24.setFormProperties();
         case 20:
            return this.form.backPressed();
         case 21:
            return news24.setReplWebViewerHomeUrl();
         case 22:
            return news24.setWebViewerHomeUrl();
         default:
            return super.apply0(method);
      }
   }

   @Override
   public int match0(ModuleMethod method, CallContext context) {
      switch (method.selector) {
         case 17:
            context.proc = method;
            context.pc = 0;
            return 0;
         case 18:
            context.proc = method;
            context.pc = 0;
            return 0;
         case 19:
            context.proc = method;
            context.pc = 0;
            return 0;
         case 20:
            context.proc = method;
            context.pc = 0;
            return 0;
         case 21:
            context.proc = method;
            context.pc = 0;
            return 0;
         case 22:
            context.proc = method;
            context.pc = 0;
            return 0;
         default:
            return super.match0(method, context);
      }
   }

   /**
    * Rethrows without wrapping, as in news24, so checked exceptions pass through methods that do
    * not declare them.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
