// Stand-in for the Bukkit API, written from what DelzTools calls: hands each event, at once, to every registered
// @EventHandler method whose parameter takes it. A handler that throws is reported and the others still run.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
  private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();

  public void registerEvents(Listener listener, Plugin plugin){
    // Only public methods count here, while Bukkit also registers the class's own non-public
    // handlers.
    for(Method method : listener.getClass().getMethods()){
      if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
        method.setAccessible(true);
        handlers.add(new AbstractMap.SimpleEntry<Listener, Method>(listener, method));
      }
    }
  }

  public void callEvent(Event event){
    for(Map.Entry<Listener, Method> handler : handlers){
      if(handler.getValue().getParameterTypes()[0].isInstance(event)){
        try{
          handler.getValue().invoke(handler.getKey(), event);
        }
        catch(InvocationTargetException e){
          System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue().getName() + ": " + e.getCause());
        }
        catch(IllegalAccessException e){
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
