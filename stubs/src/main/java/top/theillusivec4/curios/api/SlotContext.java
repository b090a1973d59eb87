// Stand-in for Curios: SlotContext, only what the mod calls.
package top.theillusivec4.curios.api;

public class SlotContext {
}
