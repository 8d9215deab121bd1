// Stand-in for the Bukkit API, written from what DelzTools calls: a plug-in that the server loaded.
package org.bukkit.plugin;

public interface Plugin {
}
