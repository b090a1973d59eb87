// Stand-in for Minecraft: LocalPlayer, the client's copy of the player; the start refreshes it from the server player (as the game's sync packets would).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import top.theillusivec4.curios.api.CuriosApi;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, new BlockPos(0, 0, 0), 0, profile); }

    /** Host: copies position, look, health, sneaking, effects, inventory and worn curios from the server's player. */
    public void syncFrom(Player server) {
        m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        m_146922_(server.m_146908_());
        m_146926_(server.m_146909_());
        m_21153_(server.m_21223_());
        m_20260_(server.m_6144_());
        for (MobEffectInstance e : new java.util.ArrayList<>(m_21220_())) m_21195_(e.m_19544_());
        for (MobEffectInstance e : server.m_21220_()) m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
        var from = server.m_150109_(); var to = m_150109_();
        for (int i = 0; i < from.f_35974_.size(); i++) to.f_35974_.set(i, from.f_35974_.get(i));
        to.f_35976_.set(0, from.f_35976_.get(0));
        to.f_35977_ = from.f_35977_;
        var worn = CuriosApi.getCuriosInventory(this).get().getSlots();
        worn.clear();
        CuriosApi.getCuriosInventory(server).get().getSlots().forEach((id, stacks) -> worn.put(id, stacks.clone()));
    }
}
