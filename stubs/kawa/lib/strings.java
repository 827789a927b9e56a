package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa's kawa.lib.strings: Scheme's string-append, as a method and as a procedure.
 */
public class strings extends ModuleBody {
   public static final ModuleMethod string$Mnappend = new ModuleMethod(new strings(), 1, "string-append", -4096);

   public static FString stringAppend(Object... args) {
      StringBuilder out = new StringBuilder();
      for (int i = 0; i < args.length; i++) {
         try {
            out.append((CharSequence)args[i]);
         } catch (ClassCastException e) {
            throw new WrongType(e, "string-append", i + 1, args[i]);
         }
      }
      return new FString(out.toString());
   }

   @Override
   public Object applyN(ModuleMethod method, Object[] args) {
      // Ignores which method is called; Kawa's module body chooses by its selector.
      return stringAppend(args);
   }
}
