/*
 * Drives the mod's mixin plugin and its handler methods directly, without applying any mixin. The
 * plugin runs under a swapped ModList. The SlashBlade, Pehkui, TerraBlender and BOP handlers are
 * invoked by reflection with hand-built CallbackInfo objects, and their effects are read back from
 * those callbacks and from static fields the test fills in. call finds a static method by name and
 * argument count and rethrows the handler's own exception; set writes a static field; spawn
 * creates an origincore entity in the player's level without adding it to that level.
 */
package com.veltatec.origin.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biomesoplenty.init.ModConfig;
import com.mojang.datafixers.util.Pair;
import com.veltatec.origin.HostFixture;
import host.Start;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.level.biome.Climate;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import terrablender.api.Region;
import terrablender.api.RegionType;

/** M1-M3: the plugin's decisions, and each handler called as its injection point would call it. */
class MixinHandlersTest {
    /**
     * Matches on name and parameter count only, so among same-arity overloads the first declared
     * one is taken; invoke(null, ...) means only static methods can be called.
     */
    private static Object call(Class<?> c, String name, Object... args) throws Exception {
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the test sees the exception the handler
                    // itself threw.
                    throw (Exception) e.getCause();
                }
            }
        throw new NoSuchMethodException(name);
    }

    /**
     * Replaces a static field, including a private one, with the given value; the TerraBlender
     * tests use this to hand the mixin classes their maps and lists.
     */
    private static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Entity spawn(String id) {
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("origincore", id)).m_20615_(Start.player.m_9236_());
    }

    @Test
    void pluginAppliesMixinsOnlyWithTheirTargetMods() {
        var plugin = new OriginCoreMixinPlugin();
        try {
            // The plugin decides from this set of loaded mod ids; the finally block puts back the
            // host's own ids so that later tests see the usual mods.
            new ModList(Set.of("minecraft", "forge", "slashblade", "terrablender"));
            // onLoad receives the mixin package before any shouldApplyMixin call.
            plugin.onLoad("com.veltatec.origin.mixin");
            assertTrue(plugin.shouldApplyMixin("x", "com.veltatec.origin.mixin.ArrowReflectorMixin"));
            assertTrue(plugin.shouldApplyMixin("x", "com.veltatec.origin.mixin.TBRegionsMixin"));
            // Pehkui is not in the set, so its mixin is refused.
            assertFalse(plugin.shouldApplyMixin("x", "com.veltatec.origin.mixin.PehkuiScaleUtilsMixin"));
            assertFalse(plugin.shouldApplyMixin("x", "com.veltatec.origin.mixin.BOPModBiomesMixin")); // needs TerraBlender and BOP
            // A mixin with no target mod attached is applied.
            assertTrue(plugin.shouldApplyMixin("x", "com.veltatec.origin.mixin.SomeOtherMixin"));
        } finally {
            new ModList(Start.MOD_IDS);
        }
    }

    @Test
    void slashBladeHandlersSkipOriginProjectilesAndCollapseParts() throws Exception {
        HostFixture.server();
        Entity missile = spawn("missile"), boss = spawn("custom_boss");
        // Cancellable with a starting value of true, so a handler that cancels can be seen and can
        // replace the value.
        var cir = new CallbackInfoReturnable<Boolean>("isMatch", true);
        call(ArrowReflectorMixin.class, "origincore$blockOriginProjectiles", missile, Start.player, cir);
        assertTrue(cir.isCancelled());
        // Cancelled with false, so for the missile isMatch reports no match.
        assertEquals(false, cir.getReturnValue());
        var ci = new CallbackInfo("doReflect", true);
        call(ArrowReflectorMixin.class, "origincore$skipOriginProjectiles", boss, Start.player, ci); // not a projectile
        assertFalse(ci.isCancelled());

        Entity dragonPart = new EnderDragonPart(boss);
        // Two PartEntity parts of boss, the player, boss itself, and an EnderDragonPart, in that
        // order.
        List<Entity> targets = new ArrayList<>(List.of(new PartEntity<>(boss) {}, Start.player, new PartEntity<>(boss) {}, boss, dragonPart));
        call(TargetSelectorMixin.class, "origincore$collapsePartsToParents", new CallbackInfoReturnable<>("get", false, targets));
        // The first part becomes boss; the second part and boss itself drop out as duplicates;
        // order is otherwise kept, and the dragon part stays as itself.
        assertEquals(List.of(boss, Start.player, dragonPart), targets);
    }

    @Test
    void pehkuiCacheHoldsWithinOneTick() throws Exception {
        HostFixture.server();
        Entity e = spawn("missile"); // made in the overworld, not added: the cache needs only its level's game time
        String head = "sstmod$useCachedInteractionBoxWidthScale", ret = "sstmod$storeInteractionBoxWidthScale";
        var miss = new CallbackInfoReturnable<Float>("w", true);
        // Nothing is stored yet, so the head handler does not cancel and the real method would
        // run.
        call(PehkuiScaleUtilsMixin.class, head, e, 1.0F, miss);
        assertFalse(miss.isCancelled());
        // The return handler stores 2.5 as this entity's width scale for delta 1.0 at the current
        // game time.
        call(PehkuiScaleUtilsMixin.class, ret, e, 1.0F, new CallbackInfoReturnable<>("w", true, 2.5F));
        var hit = new CallbackInfoReturnable<Float>("w", true);
        call(PehkuiScaleUtilsMixin.class, head, e, 1.0F, hit);
        // Same entity, delta and tick, so the head hands back the stored 2.5.
        assertEquals(2.5F, hit.getReturnValue());
        var otherDelta = new CallbackInfoReturnable<Float>("w", true);
        call(PehkuiScaleUtilsMixin.class, head, e, 0.5F, otherDelta);
        // Delta 0.5 misses, so the stored value is tied to the delta as well.
        assertFalse(otherDelta.isCancelled());
        var height = new CallbackInfoReturnable<Float>("h", true);
        call(PehkuiScaleUtilsMixin.class, "sstmod$useCachedInteractionBoxHeightScale", e, 1.0F, height);
        assertFalse(height.isCancelled()); // only the width was stored
        // One server tick moves game time on, so the width stored before no longer hits.
        Start.server.tickServer();
        var next = new CallbackInfoReturnable<Float>("w", true);
        call(PehkuiScaleUtilsMixin.class, head, e, 1.0F, next);
        assertFalse(next.isCancelled());
    }

    @Test
    void terraBlenderAndBopOverwrites() throws Exception {
        ResourceLocation a = new ResourceLocation("t", "a"), b = new ResourceLocation("t", "b");
        Region ra = new Region(a, RegionType.OVERWORLD, 1) {}, rb = new Region(b, RegionType.OVERWORLD, 1) {};
        Map<RegionType, LinkedHashMap<ResourceLocation, Region>> regions = new EnumMap<>(RegionType.class);
        // LinkedHashMap keeps insertion order a then b, which is the order the list snapshot must
        // follow.
        regions.put(RegionType.OVERWORLD, new LinkedHashMap<>(Map.of(a, ra)));
        regions.get(RegionType.OVERWORLD).put(b, rb);
        Map<RegionType, Map<ResourceLocation, Integer>> indices = new EnumMap<>(RegionType.class);
        indices.put(RegionType.OVERWORLD, new HashMap<>());
        set(TBRegionsMixin.class, "regions", regions);
        set(TBRegionsMixin.class, "indices", indices);
        // Builds a list of the overworld regions in map order.
        Object list = TBRegionsMixin.get(RegionType.OVERWORLD);
        assertEquals(List.of(ra, rb), list);
        assertSame(list, TBRegionsMixin.get(RegionType.OVERWORLD)); // cached snapshot
        // b sits at position 1 in that order, and the lookup records it in indices.
        assertEquals(1, TBRegionsMixin.getIndex(RegionType.OVERWORLD, b));
        assertEquals(Map.of(b, 1), indices.get(RegionType.OVERWORLD));
        // A region that was never registered throws.
        assertThrows(RuntimeException.class, () -> TBRegionsMixin.getIndex(RegionType.OVERWORLD, new ResourceLocation("t", "none")));
        // The register handler empties the index cache and drops the list snapshot, so the next
        // get rebuilds both.
        call(TBRegionsMixin.class, "afop$invalidateOrderedRegister", a, 0, ra, new CallbackInfo("register", false));
        assertTrue(indices.get(RegionType.OVERWORLD).isEmpty());
        assertFalse(list == TBRegionsMixin.get(RegionType.OVERWORLD)); // list cache dropped

        ResourceKey<Object> registry = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
        ResourceKey plains = ResourceKey.m_135785_(registry, new ResourceLocation("plains"));
        Climate.ParameterPoint p1 = new Climate.ParameterPoint(), p2 = new Climate.ParameterPoint();
        set(TBRegionUtilsMixin.class, "VANILLA_POINTS", List.of(Pair.of(p1, plains), Pair.of(p2, ResourceKey.m_135785_(registry, new ResourceLocation("desert")))));
        set(TBRegionUtilsMixin.class, "biomeParameterPointCache", new HashMap<>());
        // Keeps only the points that VANILLA_POINTS pairs with plains, so here just p1.
        List<Climate.ParameterPoint> points = TBRegionUtilsMixin.getVanillaParameterPoints(plains);
        assertEquals(List.of(p1), points);
        // A second call for plains returns the same cached list object.
        assertSame(points, TBRegionUtilsMixin.getVanillaParameterPoints(plains));

        int rare = ModConfig.generation.bopOverworldRareRegionWeight;
        // ModConfig.generation is static and shared, so the weight is set to 0 here and put back
        // in finally.
        ModConfig.generation.bopOverworldRareRegionWeight = 0;
        String printed;
        try {
            printed = HostFixture.capture(BOPModBiomesMixin::setupTerraBlender);
        } finally {
            ModConfig.generation.bopOverworldRareRegionWeight = rare;
        }
        // Weight 0 leaves overworld_rare out; the other regions are registered with their config
        // weights 10, 8, 10 and 2.
        assertEquals(List.of("[host] terrablender region biomesoplenty:overworld_primary (OVERWORLD, weight 10)",
                "[host] terrablender region biomesoplenty:overworld_secondary (OVERWORLD, weight 8)",
                "[host] terrablender region biomesoplenty:nether_common (NETHER, weight 10)",
                "[host] terrablender region biomesoplenty:nether_rare (NETHER, weight 2)"), printed.lines().toList());
    }
}
