// Stand-in for Minecraft: SoundEvents, only what the mod calls.
package net.minecraft.sounds;

public class SoundEvents {
    public static net.minecraft.sounds.SoundEvent f_11738_; // BEACON_DEACTIVATE
    public static net.minecraft.sounds.SoundEvent f_11852_; // ENDERMAN_TELEPORT
    public static net.minecraft.sounds.SoundEvent f_11859_; // END_PORTAL_FRAME_FILL
    public static net.minecraft.sounds.SoundEvent f_11860_; // END_PORTAL_SPAWN
    public static net.minecraft.sounds.SoundEvent f_11862_; // EVOKER_CAST_SPELL
    public static net.minecraft.sounds.SoundEvent f_11867_; // EVOKER_PREPARE_ATTACK
    public static net.minecraft.sounds.SoundEvent f_11898_; // ENDER_EYE_LAUNCH
    public static net.minecraft.sounds.SoundEvent f_11913_; // GENERIC_EXPLODE
    public static net.minecraft.sounds.SoundEvent f_12275_; // PLAYER_LEVELUP
    public static net.minecraft.sounds.SoundEvent f_12286_; // PORTAL_AMBIENT
    public static net.minecraft.sounds.SoundEvent f_12317_; // PLAYER_ATTACK_SWEEP
    public static net.minecraft.sounds.SoundEvent f_12563_; // WITHER_SPAWN
}
