// Stand-in for Forge: LanguageProvider, only what the mod calls.
package net.minecraftforge.common.data;

public abstract class LanguageProvider {
}
