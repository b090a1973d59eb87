package com.veltatec.origin.client.bar;

import net.minecraft.client.renderer.ShaderInstance;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the Liwenyue boss bar frame shader: the RegisterShadersEvent callback hands it over
 * (setShader) and the renderers that draw with it ask for it (getShader).
 */
public final class LiwenyueBossBarShader {
    /**
     * Null until registration succeeds, and stays null if it failed; replaced on each reload.
     */
    @Nullable
    private static ShaderInstance shader;

    private LiwenyueBossBarShader() {
    }

    /**
     * Each reload passes a fresh instance, which replaces the old one.
     */
    public static void setShader(ShaderInstance instance) {
        shader = instance;
    }

    @Nullable
    public static ShaderInstance getShader() {
        // May return null, and callers must then skip drawing with this shader.
        return shader;
    }
}
