// Stand-in for Curios: SlotTypeMessage, only what the mod calls.
package top.theillusivec4.curios.api;

public class SlotTypeMessage {
}
