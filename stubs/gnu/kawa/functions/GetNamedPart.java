package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: (object:name) gives a procedure that calls
 * the object's public method of that name with no arguments.
 */
public class GetNamedPart {
   public static final Procedure getNamedPart = new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
         Object object = args[0];
         String name = args[1].toString();
         return new Procedure() {
            @Override
            public Object applyN(Object[] none) throws Throwable {
               try {
                  return object.getClass().getMethod(name).invoke(object);
               } catch (InvocationTargetException e) {
                  throw e.getCause();
               }
            }
         };
      }
   };
}
