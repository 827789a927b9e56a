package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa's gnu.expr.ModuleBody: a compiled module whose subclasses implement its
 * procedures by selector. A call the module does not implement ends in applyN, which refuses it.
 */
public abstract class ModuleBody {
   /**
    * The code that match methods give for arguments no case of the module accepts.
    */
   static final int NO_MATCH = -1;

   public Object apply0(ModuleMethod method) throws Throwable {
      return this.applyN(method, new Object[0]);
   }

   public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
      return this.applyN(method, new Object[]{arg1});
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      return this.applyN(method, new Object[]{arg1, arg2});
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      return this.applyN(method, new Object[]{arg1, arg2, arg3, arg4});
   }

   public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
      throw new IllegalArgumentException(method + " does not take " + args.length + " arguments");
   }

   public int match0(ModuleMethod method, CallContext context) {
      return NO_MATCH;
   }

   public int match1(ModuleMethod method, Object value1, CallContext context) {
      return NO_MATCH;
   }

   public int match2(ModuleMethod method, Object value1, Object value2, CallContext context) {
      return NO_MATCH;
   }

   public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      return NO_MATCH;
   }

   /**
    * Ends a module's run: restores the caller's consumer, then rethrows what the run threw.
    */
   public static void runCleanup(CallContext context, Throwable error, Consumer savedConsumer) {
      // Kawa's runCleanup first runs the call context until done when no error came. This stub
      // only restores the consumer and rethrows.
      context.consumer = savedConsumer;
      if (error != null) {
         throw ModuleBody.<RuntimeException>rethrow(error);
      }
   }

   /**
    * Throws any Throwable without declaring it.
    */
   protected static <T extends Throwable> T rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
