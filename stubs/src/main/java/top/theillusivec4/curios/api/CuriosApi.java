// Stand-in for Curios: CuriosApi, only what the mod calls.
package top.theillusivec4.curios.api;

public class CuriosApi {
}
