// Stand-in for the Bukkit API, written from what DelzTools calls: a player takes the result of a recipe.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends Event {
  private final Recipe recipe;
  private final Player whoClicked;

  public CraftItemEvent(Recipe recipe, Player whoClicked){
    this.recipe = recipe;
    this.whoClicked = whoClicked;
  }

  public Player getWhoClicked(){
    return whoClicked;
  }

  public Recipe getRecipe(){
    return recipe;
  }

  // a click's result: DENY stops the craft, as cancelling does
  public void setResult(Event.Result result){
    setCancelled(result == Event.Result.DENY);
  }
}
