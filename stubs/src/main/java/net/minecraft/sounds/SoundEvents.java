// Stand-in for Minecraft: SoundEvents, the vanilla sounds the mod names, registered under their vanilla ids.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11738_ = reg("block.beacon.deactivate"); // BEACON_DEACTIVATE
    public static final SoundEvent f_11852_ = reg("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11859_ = reg("block.end_portal_frame.fill"); // END_PORTAL_FRAME_FILL
    public static final SoundEvent f_11860_ = reg("block.end_portal.spawn"); // END_PORTAL_SPAWN
    public static final SoundEvent f_11862_ = reg("entity.evoker.cast_spell"); // EVOKER_CAST_SPELL
    public static final SoundEvent f_11867_ = reg("entity.evoker.prepare_attack"); // EVOKER_PREPARE_ATTACK
    public static final SoundEvent f_11898_ = reg("entity.ender_eye.launch"); // ENDER_EYE_LAUNCH
    public static final SoundEvent f_11913_ = reg("entity.generic.explode"); // GENERIC_EXPLODE
    public static final SoundEvent f_12275_ = reg("entity.player.levelup"); // PLAYER_LEVELUP
    public static final SoundEvent f_12286_ = reg("block.portal.ambient"); // PORTAL_AMBIENT
    public static final SoundEvent f_12317_ = reg("entity.player.attack.sweep"); // PLAYER_ATTACK_SWEEP
    public static final SoundEvent f_12563_ = reg("entity.wither.spawn"); // WITHER_SPAWN

    private static SoundEvent reg(String id) {
        SoundEvent e = SoundEvent.m_262824_(new net.minecraft.resources.ResourceLocation("minecraft", id));
        net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.register(e.m_11660_(), e);
        return e;
    }
}
