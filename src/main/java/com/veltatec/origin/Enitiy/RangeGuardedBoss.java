/*
 * Declares one callback that lets outside area-guard logic despawn a boss.
 */
package com.veltatec.origin.Enitiy;

/**
 * 带区域限制的 BOSS：由区域守卫逻辑调用以使其消失。
 */
public interface RangeGuardedBoss {

    void despawnByRangeGuard();
}
