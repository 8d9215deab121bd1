// Stand-in for the Bukkit API, written from what DelzTools calls: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
  private final String name;

  public Command(String name){
    // Unlike Bukkit's Command, this has no getter for the name.
    this.name = name;
  }
}
