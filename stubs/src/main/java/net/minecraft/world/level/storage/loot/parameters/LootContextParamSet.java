// Stand-in for Minecraft: LootContextParamSet, known by its name (the loot table "type").
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    /**
     * Only the name is kept; Minecraft's set also holds required and allowed parameters and checks
     * them.
     */
    private final String name;

    public LootContextParamSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
