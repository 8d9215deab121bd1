// Stand-in for the Bukkit API, written from what DelzTools calls: the way to the running server.
package org.bukkit;

public class Bukkit {
  static Server server;

  public static Server getServer(){
    return server;
  }
}
