// Stand-in for Minecraft: NumberProvider, a loot number (rolls, counts) as its JSON form.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
