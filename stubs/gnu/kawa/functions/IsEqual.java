package gnu.kawa.functions;

import java.util.Objects;

/**
 * Stand-in for Kawa's gnu.kawa.functions.IsEqual: Scheme's equal?, under which strings of the same
 * characters are equal whatever their class.
 */
public class IsEqual {
   public static boolean apply(Object first, Object second) {
      if (first instanceof CharSequence && second instanceof CharSequence) {
         return first.toString().equals(second.toString());
      }
      return Objects.equals(first, second);
   }
}
