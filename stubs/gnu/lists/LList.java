package gnu.lists;

/**
 * Stand-in for Kawa's gnu.lists.LList: a Scheme list, either the empty list or a Pair.
 */
public class LList {
   public static final LList Empty = new LList();

   LList() {
   }

   public static Pair list2(Object first, Object second) {
      return new Pair(first, new Pair(second, Empty));
   }

   public static Pair list4(Object first, Object second, Object third, Object fourth) {
      return new Pair(first, new Pair(second, list2(third, fourth)));
   }

   /**
    * The list of array's elements from start on.
    */
   public static LList makeList(Object[] array, int start) {
      LList list = Empty;
      for (int i = array.length - 1; i >= start; i--) {
         list = new Pair(array[i], list);
      }
      return list;
   }

   /**
    * Reverses a list by turning its cdr links around; the list passed in is used up.
    */
   public static LList reverseInPlace(Object list) {
      LList reversed = Empty;
      while (list != Empty) {
         Pair pair = (Pair)list;
         list = pair.cdr;
         pair.cdr = reversed;
         reversed = pair;
      }
      return reversed;
   }
}
