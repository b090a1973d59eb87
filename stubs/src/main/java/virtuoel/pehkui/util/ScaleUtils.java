// Stand-in for Pehkui: ScaleUtils (target of the mod's mixin; no members are called).
package virtuoel.pehkui.util;

/**
 * No members here, unlike Pehkui's ScaleUtils.
 */
public class ScaleUtils {
}
