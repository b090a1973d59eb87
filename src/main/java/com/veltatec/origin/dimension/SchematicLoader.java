/*
 * Reads a gzip-compressed NBT schematic through the server's resource manager and writes its
 * blocks into a ServerLevel. loadAndPlace drives the flow: it reads the Width/Height/Length
 * header, turns the Palette compound into an id-to-BlockState map via parsePalette and
 * parseBlockState, unpacks BlockData with decodeVarIntArray, then walks the volume placing each
 * non-air state. Block entity NBT is applied last by placeBlockEntities, which only fills block
 * entities that the placed blocks already created, so it must run after block placement.
 * Exceptions during loading are logged and reported as a false return rather than thrown.
 */
package com.veltatec.origin.dimension;

import com.veltatec.origin.origincore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Simple schematic loader (.schem file format)
 * Loads Sponge-style schematics
 */
public class SchematicLoader {

    /**
     * Load and place schematic at given position
     */
    public static boolean loadAndPlace(ServerLevel world, ResourceLocation schematicLocation, BlockPos position) {
        origincore.LOGGER.info("Loading schematic from resource: " + schematicLocation);

        // Any exception from reading or parsing lands in the catch below and yields false; the
        // inner try-with-resources closes the stream before that catch runs.
        try {
            // Get resource manager from server
            Optional<Resource> resourceOpt = world.getServer().getResourceManager().getResource(schematicLocation);

            // A missing resource returns false before any block is touched, so the world is left
            // unchanged.
            if (resourceOpt.isEmpty()) {
                origincore.LOGGER.error("Schematic resource not found: " + schematicLocation);
                return false;
            }

            Resource resource = resourceOpt.get();

            // Open input stream
            try (InputStream in = resource.open()) {
                // Read NBT data (schematic files are gzip-compressed NBT)
                CompoundTag rootTag = NbtIo.readCompressed(in);

                // Read schematic metadata
                int version = rootTag.getInt("Version");
                // The version is only logged; it does not select a different parsing path.
                origincore.LOGGER.info("Schematic version: " + version);

                // A missing dimension tag reads as 0, which makes the nested placement loops run
                // zero times.
                short width = rootTag.getShort("Width");
                short height = rootTag.getShort("Height");
                short length = rootTag.getShort("Length");

                origincore.LOGGER.info("Schematic size: " + width + "x" + height + "x" + length);

                // Read palette
                CompoundTag paletteTag = rootTag.getCompound("Palette");
                // Maps each palette id to the state it names; ids whose key failed to parse map to
                // air.
                Map<Integer, BlockState> palette = parsePalette(paletteTag);

                // Read block data
                byte[] blockDataBytes = rootTag.getByteArray("BlockData");
                // Each decoded entry is one palette id per block cell, in the order the nested
                // loops below consume them.
                int[] blockData = decodeVarIntArray(blockDataBytes);

                // Calculate offset (place at center)
                int offsetX = -width/2;
                // Y is not shifted, so the schematic's bottom layer sits at the Y of position.
                int offsetY = 0;  // Place on ground
                // Integer division centers the footprint on position in X and Z: for width 7 and
                // length 4 the offsets are -3 and -2, so the schematic spans x-3 to x+3 and z-2 to
                // z+1 around position.
                int offsetZ = -length/2;
                
                // placePos is the schematic's minimum corner; block entity positions below are
                // offset from the same corner.
                BlockPos placePos = position.offset(offsetX, offsetY, offsetZ);

                origincore.LOGGER.info("Placing schematic at: " + placePos);

                // Place blocks
                int blocksPlaced = 0;
                // index is a single running cursor into blockData, advanced once per cell, so cell
                // (x, y, z) reads entry (y*length + z)*width + x; the y, z, x loop order must
                // match that layout.
                int index = 0;
                for (int y = 0; y < height; y++) {
                    for (int z = 0; z < length; z++) {
                        for (int x = 0; x < width; x++) {
                            // Stops reading when blockData is shorter than the volume instead of
                            // indexing past its end.
                            if (index >= blockData.length) {
                                origincore.LOGGER.warn("BlockData array too short, stopping placement");
                                break;
                            }

                            int paletteId = blockData[index++];
                            // An id absent from the palette gives null and the cell is skipped
                            // just like air.
                            BlockState blockState = palette.get(paletteId);

                            // Air is never written, so existing blocks stay wherever the schematic
                            // has air, and blocksPlaced counts only written cells.
                            if (blockState != null && !blockState.isAir()) {
                                BlockPos worldPos = placePos.offset(x, y, z);
                                // Flag 2 = send the change to clients
                                world.setBlock(worldPos, blockState, 2);
                                blocksPlaced++;
                            }
                        }
                    }
                }

                // Load block entities if present
                if (rootTag.contains("BlockEntities", 9)) { // 9 = ListTag
                    // Type 10 selects compound entries; the call happens after all blocks are set
                    // so the block entities already exist at their positions.
                    ListTag blockEntities = rootTag.getList("BlockEntities", 10); // 10 = CompoundTag
                    placeBlockEntities(world, placePos, blockEntities);
                }

                origincore.LOGGER.info("Successfully placed " + blocksPlaced + " blocks from schematic");
                return true;

            }

        } catch (Exception e) {
            // Blocks placed before a failure stay in the world; only the return value reports the
            // failure.
            origincore.LOGGER.error("Failed to load schematic: " + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Parse palette from NBT
     */
    private static Map<Integer, BlockState> parsePalette(CompoundTag paletteTag) {
        Map<Integer, BlockState> palette = new HashMap<>();

        // Keys are block state strings and values their integer ids; if two keys share an id,
        // whichever is iterated later wins.
        for (String key : paletteTag.getAllKeys()) {
            int id = paletteTag.getInt(key);

            try {
                BlockState blockState = parseBlockState(key);
                palette.put(id, blockState);
            } catch (Exception e) {
                // A key that throws, such as an invalid resource location, leaves its id mapped to
                // air so those cells are skipped during placement.
                origincore.LOGGER.warn("Failed to parse block state: " + key);
                // Use air as fallback
                palette.put(id, Blocks.AIR.defaultBlockState());
            }
        }

        return palette;
    }

    /**
     * Parse block state from string (e.g., "minecraft:stone[facing=north]")
     */
    private static BlockState parseBlockState(String blockString) {
        // Split block name and properties
        String[] parts = blockString.split("\\[", 2);
        // For "minecraft:stone[facing=north]" parts is {"minecraft:stone", "facing=north]"}; a
        // string without a bracket gives a single element.
        String blockId = parts[0];

        // Get block
        ResourceLocation blockLoc = new ResourceLocation(blockId);
        Block block = BuiltInRegistries.BLOCK.get(blockLoc);

        // Air or a null lookup short-circuits to the air default state, skipping property parsing.
        if (block == null || block == Blocks.AIR) {
            return Blocks.AIR.defaultBlockState();
        }

        // Get default block state
        BlockState state = block.defaultBlockState();

        // Parse "name=value" pairs inside the brackets
        if (parts.length > 1) {
            // The closing bracket is removed and pairs split on commas: "facing=north,half=top]"
            // gives "facing=north" and "half=top".
            String properties = parts[1].replace("]", "");
            String[] propertyPairs = properties.split(",");
            for (String pair : propertyPairs) {
                String[] keyValue = pair.split("=");
                // Pairs that do not split into exactly two parts, such as "a=b=c" or an empty
                // string, are ignored.
                if (keyValue.length == 2) {
                    String propName = keyValue[0].trim();
                    String propValue = keyValue[1].trim();
                    // applyProperty hands back the same state, so the returned value equals the
                    // block's default state.
                    state = applyProperty(state, propName, propValue);
                }
            }
        }

        return state;
    }

    /**
     * Property values are not applied; the given state is returned unchanged
     */
    private static BlockState applyProperty(BlockState state, String name, String value) {
        return state;
    }

    /**
     * Decode VarInt array
     */
    private static int[] decodeVarIntArray(byte[] data) {
        List<Integer> result = new ArrayList<>();
        int i = 0;

        // Emits one int per encoded value until the bytes run out; a trailing value whose
        // continuation bit is still set is added with the bits read so far.
        while (i < data.length) {
            int value = 0;
            int shift = 0;

            while (i < data.length) {
                byte b = data[i++];
                // Each byte carries 7 data bits, lowest group first, and a set 0x80 bit means
                // another byte follows: bytes 0xAC 0x02 give 44 | (2 << 7) = 300.
                value |= (b & 0x7F) << shift;

                if ((b & 0x80) == 0) {
                    break;
                }

                shift += 7;
            }

            result.add(value);
        }

        // Unboxes the collected values into a primitive array sized to the number of decoded
        // values.
        return result.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * Place block entities from schematic
     */
    private static void placeBlockEntities(ServerLevel world, BlockPos origin, ListTag blockEntities) {
        // Each entry's Pos is relative to the schematic's minimum corner, so it is offset from
        // origin, the same corner used for block placement.
        for (int i = 0; i < blockEntities.size(); i++) {
            CompoundTag entityTag = blockEntities.getCompound(i);

            try {
                // Get position
                int[] pos = entityTag.getIntArray("Pos");
                // Entries without a three-element Pos are skipped without a log message.
                if (pos.length == 3) {
                    BlockPos worldPos = origin.offset(pos[0], pos[1], pos[2]);

                    BlockEntity blockEntity = world.getBlockEntity(worldPos);
                    // Positions whose placed block created no block entity are skipped; nothing
                    // new is created here.
                    if (blockEntity != null) {
                        // Load NBT data into block entity
                        CompoundTag data = entityTag.copy();
                        data.putInt("x", worldPos.getX());
                        data.putInt("y", worldPos.getY());
                        data.putInt("z", worldPos.getZ());

                        blockEntity.load(data);
                    }
                }
            } catch (Exception e) {
                // A failing entry is logged and the loop continues with the remaining ones.
                origincore.LOGGER.warn("Failed to place block entity: " + e.getMessage());
            }
        }
    }
}
