/*
 * Concatenates a fixed colour-coded prefix with the effect name into a literal chat component; a
 * null name is appended as the text null.
 */
package com.veltatec.origin.Utils;

import net.minecraft.network.chat.Component;

/**
 * 生成"当前触发效果"的提示文本组件，效果名称直接拼接在前缀之后。
 */
public final class EffectNotice {
    private static final String PREFIX = "§d当前触发效果owo：";

    private EffectNotice() {
    }

    public static Component of(String effectName) {
        return Component.m_237113_(PREFIX + effectName);
    }
}
