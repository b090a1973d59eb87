/*
 * Registers sound events under origincore through one deferred register. A shared helper builds
 * each entry, and its id equals the name it is registered under. The RegistryObject fields resolve
 * only after the register has been attached to the mod bus and registration has run.
 */
package com.veltatec.origin.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's sound events; each id names an entry of assets/origincore/sounds.json.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "origincore");

    /** Boss music, in BossMusicSync's track order (0 to 4). */
    public static final RegistryObject<SoundEvent> BOSS_MUSIC_DAIAN_1 = register("boss_music_daian_1");
    /**
     * Tracks 1 to 4 follow the same order: daian 2, then the three liwenyue tracks.
     */
    public static final RegistryObject<SoundEvent> BOSS_MUSIC_DAIAN_2 = register("boss_music_daian_2");
    public static final RegistryObject<SoundEvent> BOSS_MUSIC_LIWENYUE_1 = register("boss_music_liwenyue_1");
    public static final RegistryObject<SoundEvent> BOSS_MUSIC_LIWENYUE_2 = register("boss_music_liwenyue_2");
    public static final RegistryObject<SoundEvent> BOSS_MUSIC_LIWENYUE_3 = register("boss_music_liwenyue_3");
    /** Black hole (phase-hole overlay). */
    public static final RegistryObject<SoundEvent> HEIDONG = register("heidong");
    /** Glass shatter (shatter overlay). */
    public static final RegistryObject<SoundEvent> SHATTER = register("shatter");

    /**
     * The lambda captures name, so each entry builds its own event and only does so when the
     * register fires.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        // The same name is both the registry name and the event's location, so the sound is found
        // in sounds.json only under that exact id.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("origincore", name)));
    }
}
