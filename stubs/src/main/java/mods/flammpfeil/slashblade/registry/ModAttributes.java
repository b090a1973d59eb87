// Stand-in for SlashBlade: ModAttributes, SlashBlade's slash damage attribute.
package mods.flammpfeil.slashblade.registry;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class ModAttributes {
    private static final Attribute DAMAGE = new Attribute("attribute.name.generic.slashblade_damage", 1.0, 0.0, 2048.0);
    public static final Supplier<Attribute> SLASHBLADE_DAMAGE = () -> DAMAGE;
}
