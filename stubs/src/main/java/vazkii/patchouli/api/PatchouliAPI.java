// Stand-in for Patchouli: PatchouliAPI, only what the mod calls.
package vazkii.patchouli.api;

public class PatchouliAPI {
}
