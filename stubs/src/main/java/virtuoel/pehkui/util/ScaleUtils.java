// Stand-in for Pehkui: ScaleUtils, only what the mod calls.
package virtuoel.pehkui.util;

public class ScaleUtils {
}
