// Stand-in for Minecraft: Screenshot; there are no pixels to save, so it records the request and reports that nothing was written.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.File;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void m_92295_(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageConsumer) { // grab
        RenderSystem.record("screenshot " + name + " " + target.f_83915_ + "x" + target.f_83916_);
        messageConsumer.accept(Component.m_237113_("Screenshot " + name + " not written: the stand-in has no frame buffer pixels"));
    }
}
