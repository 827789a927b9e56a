package kawa.lang;

import gnu.mapping.Procedure;

/**
 * Stand-in for Kawa's kawa.lang.Promise: a delayed thunk, run the first time it is forced; its
 * value is kept for later forcing.
 */
public class Promise {
   private Procedure thunk;
   private Object value;

   public Promise(Procedure thunk) {
      this.thunk = thunk;
   }

   public Object force() throws Throwable {
      if (this.thunk != null) {
         this.value = this.thunk.apply0();
         this.thunk = null;
      }
      return this.value;
   }
}
