// Stand-in for Minecraft: Attributes, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22276_; // MAX_HEALTH
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22277_; // FOLLOW_RANGE
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22278_; // KNOCKBACK_RESISTANCE
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22279_; // MOVEMENT_SPEED
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22281_; // ATTACK_DAMAGE
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22284_; // ARMOR
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22285_; // ARMOR_TOUGHNESS
    public static net.minecraft.world.entity.ai.attributes.Attribute f_22286_; // LUCK
}
