package gnu.mapping;

import gnu.lists.Consumer;

/**
 * Stand-in for Kawa's gnu.mapping.Values: the result of a procedure that returns no value.
 */
public final class Values {
   public static final Values empty = new Values();

   private Values() {
   }

   /**
    * Hands a result to the consumer; the empty result writes nothing.
    */
   public static void writeValues(Object value, Consumer out) {
      if (value != empty) {
         out.writeObject(value);
      }
   }
}
