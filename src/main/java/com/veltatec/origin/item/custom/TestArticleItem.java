/*
 * Implements a test item whose right click runs one effect picked by a text key in
 * TestArticleConfig. Its sneak right click spawns a LiwenyueTwo boss near the player unless
 * BossSummonGuard reports one of that lineage still alive. The use handler does nothing on the
 * client; on the server it dispatches and then starts the configured cooldown. applyEffect maps
 * the trimmed, lower-cased type string to one private helper, and each helper reads its own config
 * values at call time, so config edits take effect on the next use. A separate static path,
 * onTestKey, takes a key id from outside and sends a block change packet to that player.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Enitiy.BlackHoleEntity;
import com.veltatec.origin.Enitiy.BossSummonGuard;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.LiwenyueTwo;
import com.veltatec.origin.Utils.EffectNotice;
import com.veltatec.origin.config.TestArticleConfig;
import com.veltatec.origin.item.ModItems;
import com.veltatec.origin.network.BlockChangePacket;
import com.veltatec.origin.network.ErrorFlashPacket;
import com.veltatec.origin.network.ModNetworking;
import com.veltatec.origin.origincore;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * 测试物品
 * <p>
 * 普通右键：执行配置文件中 RIGHT_* 指定的效果
 * Shift+右键：召唤李文月二阶段
 * <p>
 * 按键部分：
 * Shift + 左键：向外渲染更改
 */
public class TestArticleItem extends Item {

    /** 更改效果持续时间（tick），20 tick = 1秒 */
    public static final int BLOCK_CHANGE_HOLD_TICKS = 100;

    /** 渐变模式 */
    public static final int BLOCK_CHANGE_STYLE = 0;

    /** Shift + 左键 的按键ID */
    public static final int KEY_SHIFT_LEFT_CLICK = 0;

    public TestArticleItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * The cooldown is set after either branch, so a refused boss summon still puts the item on
     * cooldown; a configured cooldown of zero or less skips it.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_)
            return InteractionResultHolder.m_19090_(stack);

        boolean sneaking = player.m_6144_();

        if (sneaking) {
            // Shift+右键 → 召唤李文月二阶段
            summonLiwenyueTwo(level, player);
        } else {
            // 普通右键 → 执行配置效果
            applyEffect(level, player, false);
        }

        // 设置冷却时间
        int cooldown = TestArticleConfig.COOLDOWN.get();
        if (cooldown > 0) {
            player.m_36335_().m_41524_(this, cooldown);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    // ==================== 召唤李文月二阶段 ====================

    private void summonLiwenyueTwo(Level level, Player player) {
        // 同系 Boss 仍存活时不重复召唤
        if (BossSummonGuard.hasAliveBossOfLineage(BossSummonGuard.LINEAGE_LIWENYUE)) {
            player.m_5661_(Component.m_237113_("§c无法重复召唤"), true);
            return;
        }
        // The spawn point is three blocks along the look vector from the eye, horizontally only; Y
        // stays at the player's feet. Looking up or down therefore shortens the horizontal
        // distance: a look vector of (0.6, -0.8, 0) puts the boss 1.8 blocks away on X.
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        double spawnX = eye.f_82479_ + look.f_82479_ * 3.0;
        double spawnY = player.m_20186_();
        double spawnZ = eye.f_82481_ + look.f_82481_ * 3.0;

        LiwenyueTwo boss = new LiwenyueTwo(
                ModEnitiyRegister.LIWENYUE_TWO.get(), level);
        // The boss takes the player's yaw with zero pitch and is aimed at the summoner before it
        // joins the level.
        boss.m_7678_(spawnX, spawnY, spawnZ, player.m_146908_(), 0.0F);
        boss.m_6710_(player);
        level.m_7967_(boss);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123745_,
                    spawnX, spawnY + 1.0, spawnZ, 40, 0.5, 1.0, 0.5, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123810_,
                    spawnX, spawnY + 1.0, spawnZ, 60, 0.5, 1.0, 0.5, 0.12);
        }

        // Passing null as the player means no one is excluded from hearing the sound, including
        // the summoner.
        level.m_6263_(null, spawnX, spawnY, spawnZ,
                SoundEvents.f_12563_,
                SoundSource.HOSTILE, 1.2F, 0.9F);

        player.m_5661_(
                EffectNotice.of("召唤李文月二阶段"),
                true);
    }

    // ==================== 静态触发接口 ====================

    /**
     * 按键触发入口：
     * Shift + 左键 且手持测试物品 → 向外渲染更改
     */
    public static void onTestKey(ServerPlayer player, int keyId) {
        // Only key id 0 is handled, and only while the item is in the main hand or off hand; any
        // other id or item is ignored without feedback.
        if (keyId != KEY_SHIFT_LEFT_CLICK)
            return;
        if (!isHoldingTestArticle(player))
            return;

        startBlockChange(player);
    }

    private static boolean isHoldingTestArticle(Player player) {
        return player.m_21205_().m_150930_(ModItems.TEST_ARTICLE.get())
                || player.m_21206_().m_150930_(ModItems.TEST_ARTICLE.get());
    }

    /**
     * 触发更改模块 → 向客户端发送渲染包
     */
    public static void startBlockChange(Player player) {
        // Players that are not server players are ignored, so calling this on the client does
        // nothing. The packet carries the fixed hold time and style constants and is sent only to
        // this player.
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworking.sendBlockChangeToPlayer(
                    new BlockChangePacket(BLOCK_CHANGE_HOLD_TICKS, BLOCK_CHANGE_STYLE, 0.0F),
                    serverPlayer);
        }
    }

    // ==================== 配置效果执行 ====================

    private void applyEffect(Level level, Player player, boolean sneaking) {
        // The flag selects SHIFT_* or RIGHT_* keys. The use handler passes false, so RIGHT_*
        // values are read.
        String type = sneaking
                ? TestArticleConfig.SHIFT_EFFECT_TYPE.get()
                : TestArticleConfig.RIGHT_EFFECT_TYPE.get();

        if (type == null)
            return;

        // The action-bar notice appears before the effect runs, even if the effect then fails. For
        // example, a bad entity id shows the summon notice, which the error message then replaces.
        String effectName = effectDisplayName(type);
        if (effectName != null)
            player.m_5661_(EffectNotice.of(effectName), true);

        // Matching ignores case and surrounding spaces, so " BlackHole " runs the black hole.
        // Unknown strings and "none" do nothing. The blackhole, errorflash and blockchange cases
        // ignore the flag.
        switch (type.trim().toLowerCase(Locale.ROOT)) {
            case "command" -> runCommand(player, sneaking);
            case "summon" -> summonEntity(level, player, sneaking);
            case "effect" -> giveEffect(player, sneaking);
            case "explosion" -> explode(level, player, sneaking);
            case "message" -> sendMessage(player, sneaking);
            case "blackhole" -> startBlackHole(level, player);
            case "errorflash" -> startErrorFlash(player);
            case "blockchange" -> startBlockChange(player);
            case "none" -> { }
            default -> { }
        }
    }

    /**
     * Returns null for "message", "none" and any unknown type, and a null here suppresses the
     * action-bar notice.
     */
    private static String effectDisplayName(String type) {
        return switch (type.trim().toLowerCase(Locale.ROOT)) {
            case "command" -> "执行指令";
            case "summon" -> "召唤实体";
            case "effect" -> "状态效果";
            case "explosion" -> "爆炸";
            case "blackhole" -> "黑洞";
            case "errorflash" -> "错误闪烁";
            case "blockchange" -> "全视野渲染";
            case "message", "none" -> null;
            default -> null;
        };
    }

    // ---------- effect: command ----------
    private void runCommand(Player player, boolean sneaking) {
        String cmd = sneaking
                ? TestArticleConfig.SHIFT_COMMAND.get()
                : TestArticleConfig.RIGHT_COMMAND.get();
        int permission = sneaking
                ? TestArticleConfig.SHIFT_COMMAND_PERMISSION.get()
                : TestArticleConfig.RIGHT_COMMAND_PERMISSION.get();

        // A null or empty command is a silent no-op.
        if (cmd == null || cmd.isEmpty())
            return;

        // Each "@p" is replaced by the player's profile name, so "give @p diamond" becomes "give
        // Steve diamond" for a player named Steve. The command runs from a source at the player,
        // with the configured permission level instead of the player's own.
        if (player instanceof ServerPlayer serverPlayer) {
            String parsed = cmd.replace("@p", serverPlayer.m_36316_().getName());
            serverPlayer.m_20194_().m_129892_()
                    .m_230957_(serverPlayer.m_20203_().m_81325_(permission), parsed);
        }
    }

    // ---------- effect: summon ----------
    private void summonEntity(Level level, Player player, boolean sneaking) {
        String entityId = sneaking
                ? TestArticleConfig.SHIFT_SUMMON_ENTITY.get()
                : TestArticleConfig.RIGHT_SUMMON_ENTITY.get();
        int count = sneaking
                ? TestArticleConfig.SHIFT_SUMMON_COUNT.get()
                : TestArticleConfig.RIGHT_SUMMON_COUNT.get();

        if (entityId == null || entityId.isEmpty())
            return;

        // A malformed id, for example one with uppercase letters, parses to null and is reported
        // in red. An id without a namespace falls back to the minecraft namespace.
        ResourceLocation rl = ResourceLocation.m_135820_(entityId);
        if (rl == null) {
            player.m_5661_(Component.m_237113_("实体 ID 格式错误: " + entityId)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        var entityType = ForgeRegistries.ENTITY_TYPES.getValue(rl);
        if (entityType == null) {
            player.m_5661_(Component.m_237113_("找不到实体: " + entityId)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        // A count of zero or less spawns nothing. With more than one, each entity gets its own
        // random X and Z offsets in [-1, 1) blocks; a single entity spawns exactly above the
        // player's feet, half a block up.
        for (int i = 0; i < count; i++) {
            // Entity types that cannot be created here return null and are skipped without a
            // message.
            Entity entity = entityType.m_20615_(level);
            if (entity != null) {
                double offsetX = count > 1 ? (level.f_46441_.m_188500_() - 0.5) * 2.0 : 0.0;
                double offsetZ = count > 1 ? (level.f_46441_.m_188500_() - 0.5) * 2.0 : 0.0;
                entity.m_7678_(
                        player.m_20185_() + offsetX,
                        player.m_20186_() + 0.5,
                        player.m_20189_() + offsetZ,
                        player.m_146908_(), 0.0F);
                level.m_7967_(entity);
            }
        }
    }

    // ---------- effect: effect ----------
    private void giveEffect(Player player, boolean sneaking) {
        String effectId = sneaking
                ? TestArticleConfig.SHIFT_EFFECT_ID.get()
                : TestArticleConfig.RIGHT_EFFECT_ID.get();
        int duration = sneaking
                ? TestArticleConfig.SHIFT_EFFECT_DURATION.get()
                : TestArticleConfig.RIGHT_EFFECT_DURATION.get();
        int amplifier = sneaking
                ? TestArticleConfig.SHIFT_EFFECT_AMPLIFIER.get()
                : TestArticleConfig.RIGHT_EFFECT_AMPLIFIER.get();

        if (effectId == null || effectId.isEmpty())
            return;

        ResourceLocation rl = ResourceLocation.m_135820_(effectId);
        if (rl == null) {
            player.m_5661_(Component.m_237113_("状态效果 ID 格式错误: " + effectId)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        var mobEffect = ForgeRegistries.MOB_EFFECTS.getValue(rl);
        if (mobEffect == null) {
            player.m_5661_(Component.m_237113_("找不到状态效果: " + effectId)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Duration is in ticks and the amplifier is zero-based, so 200 and 1 give level II for ten
        // seconds.
        player.m_7292_(new MobEffectInstance(mobEffect, duration, amplifier));
    }

    // ---------- effect: explosion ----------
    private void explode(Level level, Player player, boolean sneaking) {
        double power = sneaking
                ? TestArticleConfig.SHIFT_EXPLOSION_POWER.get()
                : TestArticleConfig.RIGHT_EXPLOSION_POWER.get();

        // The explosion is centred on the player's feet, with the player as its source and the
        // block interaction mode. The configured double is narrowed to float.
        level.m_254849_(player,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                (float) power, Level.ExplosionInteraction.BLOCK);
    }

    // ---------- effect: message ----------
    private void sendMessage(Player player, boolean sneaking) {
        String msg = sneaking
                ? TestArticleConfig.SHIFT_MESSAGE.get()
                : TestArticleConfig.RIGHT_MESSAGE.get();

        if (msg == null || msg.isEmpty())
            return;

        // Unlike the other notices, this text goes to chat, not the action bar.
        player.m_5661_(Component.m_237113_(msg), false);
    }

    // ---------- effect: blackhole ----------
    private void startBlackHole(Level level, Player player) {
        Vec3 spawnPos = getSpawnPosition(player);

        // If creation returns null, nothing spawns and no sound or log line is produced.
        BlackHoleEntity blackHole = ModEnitiyRegister.BLACK_HOLE.get().m_20615_(level);
        if (blackHole != null) {
            // The radius is set before the entity is added to the level. The log line records the
            // distance from the player's eye to the spawn point.
            float radius = TestArticleConfig.BLACKHOLE_RADIUS.get().floatValue();
            blackHole.setVisualRadius(radius);
            blackHole.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 0.0f, 0.0f);
            level.m_7967_(blackHole);

            // 生成音效
            level.m_6263_(null, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                    SoundEvents.f_11860_, SoundSource.PLAYERS,
                    0.6f, 1.25f);

            origincore.LOGGER.info("[BlackHole] 黑洞已生成: 位置({}, {}, {}), 半径={}, 玩家距离={}",
                    spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                    radius, spawnPos.m_82554_(player.m_146892_()));
        }
    }

    // ---------- effect: errorflash ----------
    private void startErrorFlash(Player player) {
        // Only server players receive the packet; the flash length comes from ERRORFLASH_DURATION.
        if (player instanceof ServerPlayer serverPlayer) {
            int duration = TestArticleConfig.ERRORFLASH_DURATION.get();
            ModNetworking.sendErrorFlashToPlayer(
                    new ErrorFlashPacket(duration), serverPlayer);
        }
    }

    /** 黑洞生成点：优先放在玩家准星处。 */
    private static Vec3 getSpawnPosition(Player player) {
        // Ray-traces up to 32 blocks from the eye, ignoring fluids.
        HitResult hitResult = player.m_19907_(32.0d, 1.0F, false);
        Vec3 eyePosition = player.m_146892_();
        Vec3 lookDirection = player.m_20154_();

        Vec3 pos;
        if (hitResult instanceof BlockHitResult blockHitResult) {
            // 命中方块：沿命中面的法线方向外推一点
            Direction direction = blockHitResult.m_82434_();
            Vec3 normal = Vec3.m_82528_(direction.m_122436_());
            // The hit point is moved 0.35 blocks out of the struck face, so hitting the top face
            // at y = 64 gives y = 64.35.
            pos = blockHitResult.m_82450_().m_82549_(normal.m_82490_(0.35d));
        } else {
            // 未命中方块：放到视线前方固定距离
            pos = eyePosition.m_82549_(lookDirection.m_82490_(32.0d));
        }

        // 防止贴脸：最小距离至少为（黑洞半径 + 3格）
        double minDist = TestArticleConfig.BLACKHOLE_RADIUS.get() + 3.0d;
        Vec3 offset = pos.m_82546_(eyePosition);
        double dist = offset.m_82553_();
        // A point nearer the eye than radius + 3 is pushed out along the same line to exactly that
        // distance. With radius 2 and a wall 3 blocks ahead, the hole lands 5 blocks away, which
        // can put it inside or past the wall. Distances of 1e-4 or less are left as they are,
        // since normalizing a near-zero vector gives no usable direction.
        if (dist < minDist && dist > 1.0e-4d) {
            pos = eyePosition.m_82549_(offset.m_82541_().m_82490_(minDist));
        }

        return pos;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The config is read on every tooltip build and the raw string is shown, so its case or
        // spacing can differ from the form the switch matches.
        String right = TestArticleConfig.RIGHT_EFFECT_TYPE.get();
        tooltip.add(Component.m_237113_("普通右键: " + right).m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("Shift+右键: 召唤李文月二阶段(测试)").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("Shift+左键: 从身边向外渲染更改(再按一次收回)").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("普通右键效果可在 config/origincore-common.toml 中自定义")
                .m_130944_(new ChatFormatting[]{ChatFormatting.GRAY, ChatFormatting.ITALIC}));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
