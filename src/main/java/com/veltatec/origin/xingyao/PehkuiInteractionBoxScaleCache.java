package com.veltatec.origin.xingyao;

/**
 * One entity's Pehkui interaction box scales for one game tick (see PehkuiScaleUtilsMixin). Each
 * scale counts only once its valid flag is set.
 */
public final class PehkuiInteractionBoxScaleCache {
    /**
     * The tick these scales belong to. A cache from another tick does not apply.
     */
    public final long gameTime;
    public float widthScale;
    public float heightScale;
    /**
     * Until this is set, widthScale holds nothing meaningful.
     */
    public boolean widthValid;
    public boolean heightValid;

    public PehkuiInteractionBoxScaleCache(long gameTime) {
        this.gameTime = gameTime;
    }
}
