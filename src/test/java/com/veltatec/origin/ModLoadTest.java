/*
 * Loads the mod through the start's loading path and checks what it registers: the number of
 * entries in the mod's namespace in several Forge registries, an item lookup by key, the network
 * channel's message count and name, the common config file on disk, the mixin config named in a
 * jar manifest, and a curios inter-mod message. The whole check runs as one test after
 * Start.load().
 */
package com.veltatec.origin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veltatec.origin.item.QbModItems;
import com.veltatec.origin.network.ModNetworking;
import host.Start;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.jar.Manifest;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

/** L1: the mod loads through the start's loading path with its registries, attributes, channel and config. */
class ModLoadTest {
    /**
     * Counts the registry's values whose key namespace is "origincore"; the raw cast lets getKey
     * accept a value of the wildcard type.
     */
    private static long own(IForgeRegistry<?> registry) {
        return registry.getValues().stream().filter(v -> ((IForgeRegistry) registry).getKey(v).m_135827_().equals("origincore")).count();
    }

    @Test
    void modLoadsWithItsRegistriesChannelAndConfig() throws Exception {
        Start.load();
        assertEquals(9, own(ForgeRegistries.BLOCKS)); // 8 blocks and the blueberry crop
        assertEquals(22, own(ForgeRegistries.ENTITY_TYPES));
        assertEquals(1, own(ForgeRegistries.MENU_TYPES));
        assertEquals(QbModItems.ENDXBAO.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("origincore", "endx_bao")));
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("origincore", "heart_of_origin")));
        // Sums the mod's entries across every registry whose key path is creative_mode_tab, which
        // yields its three tabs.
        assertEquals(3, IForgeRegistry.ALL.stream().filter(r -> r.getRegistryKey().m_135782_().m_135815_().equals("creative_mode_tab"))
                .mapToLong(ModLoadTest::own).sum());
        assertEquals(11, ModNetworking.INSTANCE.messages.size());
        assertEquals("origincore:main", ModNetworking.INSTANCE.name.toString());
        // The config file is written relative to the working directory.
        assertTrue(Files.exists(Path.of("config", "origincore-common.toml")));
        boolean mixinsDeclared = false; // Forge finds the mixin config through the manifest, as the start does
        // Every manifest on the test class path is read, and the flag is set if any one names the
        // mixin config.
        for (URL url : Collections.list(ModLoadTest.class.getClassLoader().getResources("META-INF/MANIFEST.MF")))
            try (InputStream in = url.openStream()) {
                mixinsDeclared |= "origincore.mixins.json".equals(new Manifest(in).getMainAttributes().getValue("MixinConfigs"));
            }
        assertTrue(mixinsDeclared);
        // The mod must have queued a curios register_type message during loading.
        assertTrue(InterModComms.MESSAGES.stream().anyMatch(m -> m.modId().equals("curios") && m.method().equals("register_type")));
    }
}
