// Stand-in for Forge: InterModComms, only what the mod calls.
package net.minecraftforge.fml;

public class InterModComms {
}
