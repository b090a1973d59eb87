// Stand-in for Minecraft: EntityDataSerializers, only what the mod calls.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static net.minecraft.network.syncher.EntityDataSerializer f_135028_; // INT
    public static net.minecraft.network.syncher.EntityDataSerializer f_135029_; // FLOAT
    public static net.minecraft.network.syncher.EntityDataSerializer f_135035_; // BOOLEAN
}
