// Stand-in for the Bukkit API, written from what DelzTools calls: a recipe whose ingredients may lie anywhere.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
  private final ItemStack result;
  private final List<Material> ingredients = new ArrayList<Material>();

  public ShapelessRecipe(ItemStack result){
    this.result = new ItemStack(result);
  }

  public ShapelessRecipe addIngredient(Material ingredient){
    // This has no cap, while Bukkit refuses more than nine ingredients.
    ingredients.add(ingredient);
    return this;
  }

  public List<Material> getIngredientList(){
    return new ArrayList<Material>(ingredients);
  }

  @Override
  public ItemStack getResult(){
    return new ItemStack(result);
  }
}
