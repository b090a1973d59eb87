// Stand-in for Curios: CuriosDataProvider, only what the mod calls.
package top.theillusivec4.curios.api;

public abstract class CuriosDataProvider {
}
