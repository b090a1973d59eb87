// Stand-in for GeckoLib: GeckoLibUtil, only what the mod calls.
package software.bernie.geckolib.util;

public class GeckoLibUtil {
}
