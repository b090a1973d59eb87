// Stand-in for Minecraft: EntitySelector, the shared entity predicates the mod uses.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public class EntitySelector {
    @SuppressWarnings("rawtypes") // raw as the mod's callers test plain Objects with it
    public static final Predicate f_20406_ = (Predicate<Object>) e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_(); // NO_CREATIVE_OR_SPECTATOR
}
