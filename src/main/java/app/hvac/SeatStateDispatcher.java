/*
 * Fans out seat state changes to every listener placed in a shared concurrent map. The single
 * instance is created lazily under synchronization. Callers register listeners by putting them
 * into the public map under any key, and notifyListeners passes each one the same two ints and
 * state.
 */
package app.hvac;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class SeatStateDispatcher {

   public static SeatStateDispatcher instance;
   public final ConcurrentHashMap<Object, SeatStateListener> listeners;


   public SeatStateDispatcher() {
      this.listeners = new ConcurrentHashMap<>();
   }

   /**
    * Synchronization keeps two threads that call this at the same time from creating separate
    * instances.
    */
   public static synchronized SeatStateDispatcher getInstance() {
      if (instance == null) {
         instance = new SeatStateDispatcher();
      }
      return instance;
   }

   /**
    * The loop walks the map's weakly consistent values view, so listeners added or removed during
    * the loop may or may not be called, and no exception is thrown. The Integer state reaches each
    * listener as an Object.
    */
   public final void notifyListeners(int first, int second, Integer state) {
      Iterator<SeatStateListener> iterator = this.listeners.values().iterator();

      while(iterator.hasNext()) {
         iterator.next().onSeatStateChange(first, second, state);
      }

   }


   public static interface SeatStateListener {

      void onSeatStateChange(int first, int second, Object state);
   }
}
