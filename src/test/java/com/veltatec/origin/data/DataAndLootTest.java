/*
 * Checks two things on the host server that HostFixture builds. First, running the host's datagen
 * into a temp folder writes the expected blockstate, item model, recipe, tag, block loot table and
 * Curios slot JSON, and each entity slot file it writes equals the copy packed on the classpath.
 * Second, loading chest loot tables adds the named treasure pool once, and adds it neither to the
 * treasure table itself nor to block tables. json() parses a written file so the assertions can
 * walk its members.
 */
package com.veltatec.origin.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veltatec.origin.HostFixture;
import host.Start;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** L5 data generation through GatherDataEvent, and L9 the treasure pool injected into chest loot tables. */
class DataAndLootTest {
    /**
     * The name the added pool carries; getPool finds it by this name.
     */
    private static final String POOL = "origincore_fate_hope_treasure";

    /**
     * Reads the whole file and parses it; getAsJsonObject throws if the top level is not an
     * object, which fails the test.
     */
    private static JsonObject json(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void datagenWritesWhatTheProvidersAskFor(@TempDir Path dir) throws Exception {
        HostFixture.server();
        // Runs the datagen command with the temp folder as its output root, so every path below is
        // resolved against it.
        Start.run("datagen " + dir);
        // The blockstate has one variant under the empty key, meaning no block properties, and it
        // points at the block model.
        assertEquals("origincore:block/ender_log", json(dir.resolve("assets/origincore/blockstates/ender_log.json"))
                .getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
        assertEquals("origincore:item/ender_ingot", json(dir.resolve("assets/origincore/models/item/ender_ingot.json"))
                .getAsJsonObject("textures").get("layer0").getAsString());
        JsonObject recipe = json(dir.resolve("data/origincore/recipes/ender_ingot.json"));
        assertEquals("minecraft:diamond", recipe.getAsJsonObject("key").getAsJsonObject("B").get("item").getAsString());
        assertEquals("origincore:ender_ingot", recipe.getAsJsonObject("result").get("item").getAsString());
        // This only checks that the id appears somewhere in the tag's JSON text, not where it sits
        // in the values list.
        assertTrue(json(dir.resolve("data/minecraft/tags/blocks/mineable/pickaxe.json")).toString().contains("origincore:ender_log"));
        assertTrue(json(dir.resolve("data/origincore/loot_tables/blocks/ender_log.json")).toString().contains("origincore:ender_grain"));
        JsonObject destiny = json(dir.resolve("data/origincore/curios/slots/destiny.json"));
        assertEquals(7, destiny.get("size").getAsInt());
        assertEquals(1, destiny.get("order").getAsInt());
        // The slot files shipped in the mod's data are the ones its provider writes.
        try (var files = Files.list(dir.resolve("data/origincore/curios/entities"))) {
            // Files.list gives a Stream; the method reference turns its iterator into an Iterable
            // for the for-each, and try-with-resources closes the directory handle.
            for (Path p : (Iterable<Path>) files::iterator) {
                // Looks up a file of the same name on the test classpath; a written file with no
                // shipped copy fails here, with its name as the message.
                var in = getClass().getClassLoader().getResourceAsStream("data/origincore/curios/entities/" + p.getFileName());
                assertNotNull(in, p.getFileName().toString());
                // Compares parsed JSON trees, so layout and whitespace differences between the two
                // files don't matter.
                assertEquals(json(p), JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
            }
        }
    }

    @Test
    void chestTablesGetTheTreasurePoolOnce() {
        HostFixture.server();
        assertNotNull(Start.LOOT_TABLES.get(new ResourceLocation("minecraft", "chests/simple_dungeon")).getPool(POOL));
        LootTable treasure = Start.LOOT_TABLES.get(new ResourceLocation("origincore", "chests/fate_hope_treasure"));
        assertNull(treasure.getPool(POOL)); // not injected into itself

        // By path: a generic table under a chests folder gets it once even when loaded twice; a block table none.
        LootTable nested = LootTable.fromJson(JsonParser.parseString("{\"pools\":[]}").getAsJsonObject());
        LootTable block = LootTable.fromJson(JsonParser.parseString("{\"type\":\"minecraft:block\",\"pools\":[]}").getAsJsonObject());
        // Posts the load event twice for the same table object under a nested chests path, so a
        // second injection would show up as a second pool.
        for (int i = 0; i < 2; i++) MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("x", "foo/chests/a"), nested));
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("x", "blocks/a"), block));
        // One pool: it is added on the first load and skipped on the second.
        assertEquals(1, nested.getPools().size());
        // The path blocks/a has no chests segment, so nothing is added.
        assertTrue(block.getPools().isEmpty());
    }
}
