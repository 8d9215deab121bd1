// Stand-in for the Bukkit API, written from what DelzTools calls: the base of a plug-in's main class, with its
// data folder and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  // called by the server once it has created the plug-in
  public void enable(Server server, File dataFolder){
    this.server = server;
    this.dataFolder = dataFolder;
    onEnable();
  }

  public void onEnable(){
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
    return false;
  }

  public Server getServer(){
    return server;
  }

  // writes the config.yml the plug-in carries into its data folder, unless one is there
  public void saveDefaultConfig(){
    File file = new File(dataFolder, "config.yml");
    try{
      if(!file.exists()){
        Files.createDirectories(dataFolder.toPath());
        Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
      }
    }
    catch(IOException e){
      throw new UncheckedIOException(e);
    }
  }

  // the data folder's config.yml, a key it lacks taken from the config.yml the plug-in carries
  public FileConfiguration getConfig(){
    if(config == null){
      config = new FileConfiguration();
      try{
        config.load(getClass().getClassLoader().getResourceAsStream("config.yml"));
        File file = new File(dataFolder, "config.yml");
        if(file.exists()){
          config.load(Files.newInputStream(file.toPath()));
        }
      }
      catch(IOException e){
        throw new UncheckedIOException(e);
      }
    }
    return config;
  }
}
