/*
 * Gives car, cdr, cadr, caddr and cadddr as procedures that follow cdr links, throwing WrongType
 * for argument 1 when they meet a non-pair.
 */
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa's kawa.lib.lists: Scheme's list procedures.
 */
public class lists {
   public static final Procedure car = new Part("car", 0, true);
   public static final Procedure cdr = new Part("cdr", 0, false);
   public static final Procedure cadr = new Part("cadr", 1, true);
   public static final Procedure caddr = new Part("caddr", 2, true);
   public static final Procedure cadddr = new Part("cadddr", 3, true);

   public static Pair cons(Object car, Object cdr) {
      return Pair.make(car, cdr);
   }

   /**
    * A new list of the same elements in the opposite order.
    */
   public static LList reverse(LList list) {
      LList reversed = LList.Empty;
      for (Object rest = list; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
         reversed = Pair.make(((Pair)rest).getCar(), reversed);
      }
      return reversed;
   }

   /**
    * The car or cdr of the pair reached after a number of cdrs.
    */
   private static final class Part extends Procedure {
      private final String name;
      private final int cdrs;
      private final boolean car;

      Part(String name, int cdrs, boolean car) {
         this.name = name;
         this.cdrs = cdrs;
         this.car = car;
      }

      @Override
      public Object applyN(Object[] args) {
         Object list = args[0];
         for (int i = 0; i < this.cdrs; i++) {
            list = this.pair(list).getCdr();
         }
         return this.car ? this.pair(list).getCar() : this.pair(list).getCdr();
      }

      private Pair pair(Object value) {
         try {
            return (Pair)value;
         } catch (ClassCastException e) {
            throw new WrongType(e, this.name, 1, value);
         }
      }
   }
}
