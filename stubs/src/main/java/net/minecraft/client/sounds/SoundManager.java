// Stand-in for Minecraft: SoundManager, keeps the playing sounds (nothing is heard); a sound its namespace's sounds.json lacks is refused as in the game; tick advances tickable ones and drops finished ones.
package net.minecraft.client.sounds;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final Set<SoundInstance> playing = new LinkedHashSet<>();

    private static final Map<String, Set<String>> EVENTS = new HashMap<>();

    /** Whether assets/<ns>/sounds.json defines the event; vanilla's ship with the game. */
    private static boolean known(ResourceLocation id) {
        // Every minecraft id passes here; the game refuses unknown vanilla ids too.
        if (id.m_135827_().equals("minecraft")) return true;
        return EVENTS.computeIfAbsent(id.m_135827_(), ns -> {
            InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json");
            if (in == null) return Set.of();
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject().keySet();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).contains(id.m_135815_());
    }

    public void m_120367_(SoundInstance sound) { // play
        if (!known(sound.getLocation())) { System.out.println("[sound] unknown sound event " + sound.getLocation()); return; }
        if (playing.add(sound)) System.out.println("[sound] play " + sound);
    }
    public void m_120386_(ResourceLocation location, SoundSource source) { // stop
        playing.removeIf(s -> (location == null || location.equals(s.getLocation())) && (source == null || source == s.getSource()) && stopped(s));
    }
    public List<SoundInstance> getPlaying() { return new ArrayList<>(playing); }

    /** Host: one client tick of the sound engine. */
    public void tick() {
        // Plain non-looping sounds drop after one tick here, not when their audio ends.
        for (SoundInstance s : new ArrayList<>(playing)) {
            if (s instanceof TickableSoundInstance t) { t.m_7788_(); if (t.m_7801_() && stopped(s)) playing.remove(s); }
            else if (!s.isLooping()) playing.remove(s);
        }
    }

    private static boolean stopped(SoundInstance s) { System.out.println("[sound] stop " + s); return true; }
}
