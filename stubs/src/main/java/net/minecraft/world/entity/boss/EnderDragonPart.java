// Stand-in for Minecraft: EnderDragonPart, one body part of the dragon.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.PartEntity;

public class EnderDragonPart extends PartEntity<Entity> {
    public EnderDragonPart(Entity parent) { super(parent); }
}
