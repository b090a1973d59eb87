/*
 * Holds the magic-circle effect state that ClientRenderHandler reads each frame: a wall-clock
 * start time, a white-flash opacity curve and a sine camera shake, all expired by
 * isMagicCircleEffectActive after 2500 ms.
 */
package com.veltatec.origin.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 客户端特效管理器。
 * 
 * 管理魔法阵的客户端特效：
 * - 闪白：全屏白光渐入渐出
 * - 震屏：摄像机抖动
 */
@OnlyIn(Dist.CLIENT)
public class ClientProxy {
    
    // 当前是否有魔法阵特效激活
    private static boolean magicCircleEffectActive = false;
    // 特效开始时间（毫秒）
    private static long effectStartTime = 0;
    // 震屏强度（0-1）
    private static float shakeIntensity = 0;
    // 上次震屏时间
    private static long lastShakeTime = 0;
    
    // 特效持续时间（毫秒）
    private static final long MAGIC_CIRCLE_EFFECT_DURATION_MS = 2500;
    
    /**
     * 开启或关闭魔法阵特效（仅限客户端）。
     */
    public static void setMagicCircleEffect(boolean active) {
        magicCircleEffectActive = active;
        if (active) {
            // Restarting while active resets the clock, so the flash curve begins again.
            effectStartTime = System.currentTimeMillis();
            shakeIntensity = 0.3f;
        } else {
            shakeIntensity = 0;
        }
    }
    
    /**
     * 检查魔法阵特效是否正在播放。
     */
    public static boolean isMagicCircleEffectActive() {
        if (!magicCircleEffectActive) return false;
        
        long elapsed = System.currentTimeMillis() - effectStartTime;
        // Checking also expires the effect: past 2500 ms it clears the flag and the shake; the
        // opacity curve has already reached 0 by 2000 ms.
        if (elapsed > MAGIC_CIRCLE_EFFECT_DURATION_MS) {
            magicCircleEffectActive = false;
            shakeIntensity = 0;
            return false;
        }
        return true;
    }
    
    /**
     * 根据经过的时间获取闪白的当前不透明度。
     */
    public static float getWhiteScreenOpacity() {
        if (!isMagicCircleEffectActive()) return 0;
        
        long elapsed = System.currentTimeMillis() - effectStartTime;
        
        // 渐入 (0-500ms)，保持 (500-1500ms)，渐出 (1500-2000ms)，消失 (2000ms 之后)
        if (elapsed < 500L) {
            // At 250 ms: 250 / 500 × 0.9 = 0.45.
            return elapsed / 500.0f * 0.9f;  // 快速渐入到90%
        } else if (elapsed < 1500L) {
            return 0.9f;  // 保持峰值
        } else if (elapsed < 2000L) {
            // Linear fade: at 1750 ms it gives 0.9 × 0.5 = 0.45.
            return 0.9f * (1.0f - (elapsed - 1500L) / 500.0f);  // 渐出
        }
        return 0;  // 特效结束
    }
    
    /**
     * 获取当前震屏偏移值。
     */
    public static float getShakeOffset(boolean isX) {
        // Does not check the 2500 ms limit itself; callers check isMagicCircleEffectActive first.
        if (!magicCircleEffectActive || shakeIntensity <= 0) return 0;
        
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastShakeTime > 50) {
            lastShakeTime = currentTime;
        }
        
        // 基于时间的震荡（不是随机，更“平稳”）
        double oscillationSpeed = (currentTime / 50.0) * (isX ? 1 : 1.7);
        // Sine of time / 50 · π: the X offset repeats every 100 ms and Y about every 59 ms; with
        // intensity 0.3 the peak is ±3.
        return (float) (Math.sin(oscillationSpeed * Math.PI) * shakeIntensity * 10.0);
    }
}
