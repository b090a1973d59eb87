/*
 * Defines four fixed visual presets. Each bundles an atlas texture location, a frame count,
 * background and pulse colours, an icon colour mode with a target colour, and a symbol salt, all
 * exposed through read-only getters. byId maps a numeric index to a preset by declaration order,
 * so reordering the constants changes which id selects which style.
 */
package com.veltatec.origin.client.blockchange;

import net.minecraft.resources.ResourceLocation;

/**
 * 全视野渲染的观感风格。
 * <p>
 * 决定 atlas 文件、底色、脉冲色、icon 着色模式、符号 salt 等。
 */
public enum BlockChangeStyle {

    /** 宇宙（默认）。 */
    COSMIC(
            "cosmic_atlas.png", 7,
            0.10f, 0.00f, 0.00f, 0.075f, 0.050f,
            0, 1f, 0f, 0f,
            10
    ),

    /** 永恒城：独立 atlas。 */
    ETERNAL(
            "eternal_atlas.png", 4,
            0.10f, 0.00f, 0.00f, 0.075f, 0.050f,
            0, 1f, 0f, 0f,
            0x0309_5723
    ),

    /** 不稳定：无底色与脉冲，着色模式 1。 */
    UNSTABLE(
            "cosmic_atlas.png", 7,
            0.00f, 0.00f, 0.00f, 0.000f, 0.000f,
            1, 1f, 0f, 0f,
            0x0309_5723
    ),

    /** 地狱：与 COSMIC 同 atlas，着色模式 2。 */
    HELL(
            "cosmic_atlas.png", 7,
            0.20f, 0.00f, 0.00f, 0.025f, 0.020f,
            2, 1f, 0f, 0f,
            10
    );

    private final ResourceLocation atlas;
    private final int iconFrames;

    /** 背景底色。 */
    private final float bgRed;
    private final float bgGreen;
    private final float bgBlue;

    /** 渲染层脉冲色。 */
    private final float pulseGreen;
    /**
     * The pulse colour stores only green and blue components; there is no red field.
     */
    private final float pulseBlue;
    /** icon 着色模式（0..2）。 */
    private final int iconColorMode;
    /** icon 目标色（0..1）。 */
    private final float iconRed;
    private final float iconGreen;
    private final float iconBlue;

    /**
     * COSMIC and HELL both pass 10, and ETERNAL and UNSTABLE pass the same hex value, so each of
     * those pairs supplies an identical salt.
     */
    private final int symbolSalt;

    BlockChangeStyle(String atlasFile, int iconFrames,
                     float bgRed, float bgGreen, float bgBlue,
                     float pulseGreen, float pulseBlue,
                     int iconColorMode, float iconRed, float iconGreen, float iconBlue,
                     int symbolSalt) {
        this.atlas = new ResourceLocation(
                "origincore", "textures/misc/" + atlasFile);
        this.iconFrames = iconFrames;
        this.bgRed = bgRed;
        this.bgGreen = bgGreen;
        this.bgBlue = bgBlue;
        this.pulseGreen = pulseGreen;
        this.pulseBlue = pulseBlue;
        this.iconColorMode = iconColorMode;
        this.iconRed = iconRed;
        this.iconGreen = iconGreen;
        this.iconBlue = iconBlue;
        this.symbolSalt = symbolSalt;
    }

    public ResourceLocation atlas() { return atlas; }
    public int iconFrames() { return iconFrames; }
    public float bgRed() { return bgRed; }
    public float bgGreen() { return bgGreen; }
    public float bgBlue() { return bgBlue; }
    public float pulseGreen() { return pulseGreen; }
    public float pulseBlue() { return pulseBlue; }
    public int iconColorMode() { return iconColorMode; }
    public float iconRed() { return iconRed; }
    public float iconGreen() { return iconGreen; }
    public float iconBlue() { return iconBlue; }
    public int symbolSalt() { return symbolSalt; }

    /** 按序号取风格，越界返回 COSMIC。 */
    public static BlockChangeStyle byId(int id) {
        BlockChangeStyle[] values = values();
        // Ids follow declaration order: 0 COSMIC, 1 ETERNAL, 2 UNSTABLE, 3 HELL. Negative ids or
        // ids of 4 and above fall back to COSMIC instead of throwing.
        return id >= 0 && id < values.length ? values[id] : COSMIC;
    }
}
