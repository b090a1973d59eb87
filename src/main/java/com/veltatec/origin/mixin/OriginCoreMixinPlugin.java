/*
 * Mixin config plugin that turns mixins aimed at optional mods on or off according to whether
 * those mods are present. refreshModStates fills five flags from ModList when it is available and
 * from the FML loading mod list otherwise, and shouldApplyMixin refreshes them before every
 * decision. Any mixin name it does not recognise is applied. The remaining callbacks only print to
 * standard output or return null.
 */
package com.veltatec.origin.mixin;

import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class OriginCoreMixinPlugin implements IMixinConfigPlugin {

    /**
     * Flags start false and keep their last values if a refresh finds neither mod list.
     */
    private boolean slashbladeLoaded = false;
    private boolean pehkuiLoaded = false;
    private boolean twilightForestLoaded = false;
    private boolean terrablenderLoaded = false;
    private boolean bopLoaded = false;

    @Override
    public void onLoad(String mixinPackage) {
        System.out.println("[OriginCore] Mixin plugin loaded! Package: " + mixinPackage);
        refreshModStates();
    }

    private void refreshModStates() {
        // Try to use ModList.get() first
        ModList modList = ModList.get();
        // When ModList.get() gives null, a mod counts as present if the loading list holds a mod
        // file with its id.
        if (modList != null) {
            slashbladeLoaded = modList.isLoaded("slashblade");
            pehkuiLoaded = modList.isLoaded("pehkui");
            twilightForestLoaded = modList.isLoaded("twilightforest");
            terrablenderLoaded = modList.isLoaded("terrablender");
            bopLoaded = modList.isLoaded("biomesoplenty");
        } else {
            // Fallback to FMLLoader.getLoadingModList() if ModList is not yet available
            if (FMLLoader.getLoadingModList() != null) {
                LoadingModList loadingModList = FMLLoader.getLoadingModList();
                slashbladeLoaded = loadingModList.getModFileById("slashblade") != null;
                pehkuiLoaded = loadingModList.getModFileById("pehkui") != null;
                twilightForestLoaded = loadingModList.getModFileById("twilightforest") != null;
                terrablenderLoaded = loadingModList.getModFileById("terrablender") != null;
                bopLoaded = loadingModList.getModFileById("biomesoplenty") != null;
            }
        }
        
        // Prints the result of every refresh, which happens once in onLoad and again for each
        // mixin that is checked.
        System.out.println("[OriginCore] SlashBlade loaded: " + slashbladeLoaded);
        System.out.println("[OriginCore] Pehkui loaded: " + pehkuiLoaded);
        System.out.println("[OriginCore] Twilight Forest loaded: " + twilightForestLoaded);
        System.out.println("[OriginCore] TerraBlender loaded: " + terrablenderLoaded);
        System.out.println("[OriginCore] Biomes O' Plenty loaded: " + bopLoaded);
    }

    @Override
    public String getRefMapperConfig() {
        // Returning null leaves the refmap choice to the mixin config itself.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Refresh states first to make sure we have the correct state
        refreshModStates();
        
        // Conditionally apply mixins based on whether the required mods are loaded
        if ("com.veltatec.origin.mixin.ArrowReflectorMixin".equals(mixinClassName)) {
            return slashbladeLoaded;
        }
        if ("com.veltatec.origin.mixin.TargetSelectorMixin".equals(mixinClassName)) {
            return slashbladeLoaded;
        }
        if ("com.veltatec.origin.mixin.PehkuiScaleUtilsMixin".equals(mixinClassName)) {
            return pehkuiLoaded;
        }
        if ("com.veltatec.origin.mixin.SnowQueenIceShieldMixin".equals(mixinClassName)) {
            return twilightForestLoaded;
        }
        if ("com.veltatec.origin.mixin.TBRegionsMixin".equals(mixinClassName)
                || "com.veltatec.origin.mixin.TBRegionUtilsMixin".equals(mixinClassName)) {
            return terrablenderLoaded;
        }
        // Needs both flags, since this mixin uses Biomes O' Plenty classes and TerraBlender's
        // Regions; if either mod is missing it is skipped.
        if ("com.veltatec.origin.mixin.BOPModBiomesMixin".equals(mixinClassName)) {
            return terrablenderLoaded && bopLoaded;
        }
        // A mixin not named above is applied without any mod check, so a new optional-mod mixin
        // must be added here to be gated.
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
        System.out.println("[OriginCore] Accept targets called");
    }

    @Override
    public List<String> getMixins() {
        System.out.println("[OriginCore] getMixins called");
        // Null means the plugin adds no mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        System.out.println("[OriginCore] Pre-applying mixin: " + mixinClassName + " to " + targetClassName);
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        System.out.println("[OriginCore] Post-applied mixin: " + mixinClassName + " to " + targetClassName);
    }
}
