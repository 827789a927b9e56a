package gnu.expr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Kawa's gnu.expr.ModuleInfo: the table of loaded module instances, by class.
 */
public class ModuleInfo {
   private static final Map<Class<?>, Object> modules = new ConcurrentHashMap<>();

   public static void register(Object module) {
      modules.put(module.getClass(), module);
   }
}
