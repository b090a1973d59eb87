// Stand-in for Forge: RegisterGuiOverlaysEvent, collects HUD overlays for the host: those drawn right above a vanilla overlay, then those above all.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    /** Mod overlays by id, in registration order. */
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    /** Vanilla overlay id -> the mod overlays drawn right above it, in order. */
    public final Map<ResourceLocation, List<String>> above = new LinkedHashMap<>();
    /** Mod overlays drawn above everything, in order. */
    public final List<String> aboveAll = new ArrayList<>();

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        // A repeated id replaces the overlay and is listed again; Forge throws.
        overlays.put(id, overlay);
        above.computeIfAbsent(other, k -> new ArrayList<>()).add(id);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.put(id, overlay);
        aboveAll.add(id);
    }
}
