// Stand-in for Forge: ExistingFileHelper, only what the mod calls.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
