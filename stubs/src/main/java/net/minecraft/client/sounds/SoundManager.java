// Stand-in for Minecraft: SoundManager, keeps the playing sounds (nothing is heard): tick advances tickable ones and drops finished ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final Set<SoundInstance> playing = new LinkedHashSet<>();

    public void m_120367_(SoundInstance sound) { if (playing.add(sound)) System.out.println("[sound] play " + sound); } // play
    public void m_120386_(ResourceLocation location, SoundSource source) { // stop
        playing.removeIf(s -> (location == null || location.equals(s.getLocation())) && (source == null || source == s.getSource()) && stopped(s));
    }
    public boolean isActive(SoundInstance sound) { return playing.contains(sound); }
    public List<SoundInstance> getPlaying() { return new ArrayList<>(playing); }

    /** Host: one client tick of the sound engine. */
    public void tick() {
        for (SoundInstance s : new ArrayList<>(playing)) {
            if (s instanceof TickableSoundInstance t) { t.m_7788_(); if (t.m_7801_() && stopped(s)) playing.remove(s); }
            else if (!s.isLooping()) playing.remove(s);
        }
    }

    private static boolean stopped(SoundInstance s) { System.out.println("[sound] stop " + s); return true; }
}
