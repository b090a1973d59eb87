// Stand-in for Minecraft: Player, inventory, abilities, cooldowns, food, experience levels and client messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final AttributeSupplier ATTRIBUTES = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22278_, 0.0).m_22268_(Attributes.f_22279_, 0.1).m_22268_(Attributes.f_22284_, 0.0)
            .m_22268_(Attributes.f_22285_, 0.0).m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22286_, 0.0)
            .m_22268_(mods.flammpfeil.slashblade.registry.ModAttributes.SLASHBLADE_DAMAGE.get(), 1.0).m_22265_(); // SlashBlade (in the host) adds its slash damage to players
    public int f_36078_; // experienceLevel
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) { // inventoryMenu
        @Override public boolean m_6875_(Player p) { return true; }
        @Override public ItemStack m_7648_(Player p, int index) { return ItemStack.f_41583_; }
    };
    public AbstractContainerMenu f_36096_ = f_36095_; // containerMenu
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile profile;
    public int foodLevel = 20; // FoodData
    public float saturationLevel = 5.0F;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0);
    }

    public Inventory m_150109_() { return inventory; } // getInventory
    public Abilities m_150110_() { return abilities; } // getAbilities
    public GameProfile m_36316_() { return profile; } // getGameProfile
    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); } // getName
    public void m_36321_() { } // stopFallFlying: elytra flight is not simulated
    public ItemCooldowns m_36335_() { return cooldowns; } // getCooldowns
    /**
     * This stub prints the message to standard output with a chat or action-bar prefix. The game's
     * base Player class does nothing here and leaves display to its client and server subclasses.
     */
    public void m_5661_(Component message, boolean actionBar) { System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.m_6111_()); } // displayClientMessage
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); } // giveExperienceLevels
    public void m_6885_() { } // onUpdateAbilities: client and server share this object
    public boolean m_7500_() { return false; } // isCreative: the start's player plays survival
    @Override public ItemStack m_21205_() { return inventory.m_36056_(); } // getMainHandItem
    @Override public ItemStack m_21206_() { return inventory.f_35976_.get(0); } // getOffhandItem
    /**
     * This stub always returns the standing height. The game lowers it for poses such as crouching
     * or swimming.
     */
    @Override public float m_20192_() { return 1.62F; } // getEyeHeight

    public void eat(int nutrition, float saturationModifier) { // FoodData.eat
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    @Override
    public void m_8119_() { // tick: Forge's PlayerTickEvent around the player's own tick
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
    }
}
