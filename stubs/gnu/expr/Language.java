package gnu.expr;

/**
 * Stand-in for Kawa's gnu.expr.Language: the language whose procedures the running code uses.
 */
public abstract class Language {
   private static Language current;

   public static void setDefaults(Language language) {
      current = language;
   }
}
