// Stand-in for the Bukkit API, written from what DelzTools calls: a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
