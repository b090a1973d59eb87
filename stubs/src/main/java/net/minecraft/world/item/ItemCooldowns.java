// Stand-in for Minecraft: ItemCooldowns, per-item cooldowns counted down by tick().
package net.minecraft.world.item;

public class ItemCooldowns {
    private final java.util.Map<Item, Integer> endTicks = new java.util.HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return getRemaining(item) > 0; } // isOnCooldown
    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); } // addCooldown
    public int getRemaining(Item item) { Integer e = endTicks.get(item); return e == null ? 0 : Math.max(0, e - tickCount); }
    /** Host: one game tick passes. */
    public void tick() { tickCount++; endTicks.values().removeIf(e -> e <= tickCount); }
}
