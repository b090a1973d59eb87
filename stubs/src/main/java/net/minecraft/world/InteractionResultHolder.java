// Stand-in for Minecraft: InteractionResultHolder, only what the mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static net.minecraft.world.InteractionResultHolder m_19090_(java.lang.Object a0) { return null; } // success
    public static net.minecraft.world.InteractionResultHolder m_19092_(java.lang.Object a0, boolean a1) { return null; } // sidedSuccess
    public static net.minecraft.world.InteractionResultHolder m_19096_(java.lang.Object a0) { return null; } // consume
    public static net.minecraft.world.InteractionResultHolder m_19098_(java.lang.Object a0) { return null; } // pass
    public static net.minecraft.world.InteractionResultHolder m_19100_(java.lang.Object a0) { return null; } // fail
}
