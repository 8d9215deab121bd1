// Stand-in for the Bukkit API, written from what DelzTools calls: a plug-in's settings, read from YAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values = new HashMap<String, Object>();

  // adds what the YAML holds, over what was there, and closes the stream
  public void load(InputStream in) throws IOException{
    try(InputStream yaml = in){
      Map<String, Object> read = new Yaml().load(yaml);
      if(read != null){
        values.putAll(read);
      }
    }
  }

  // 0 where the value is no number
  public int getInt(String path){
    // A dotted path is one flat key here, while Bukkit walks nested sections.
    Object value = values.get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  // the value as text, numbers and booleans too
  public String getString(String path){
    Object value = values.get(path);
    return value == null ? null : value.toString();
  }
}
