// Stand-in for the Bukkit API, written from what DelzTools calls: an event that listeners are handed. The events
// here can all be cancelled, so the flag lives in this base.
package org.bukkit.event;

public abstract class Event {
  private boolean cancelled;

  public boolean isCancelled(){
    return cancelled;
  }

  public void setCancelled(boolean cancelled){
    this.cancelled = cancelled;
  }

  public enum Result {
    DENY, DEFAULT, ALLOW
  }
}
