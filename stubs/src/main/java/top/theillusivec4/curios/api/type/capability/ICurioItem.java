// Stand-in for Curios: ICurioItem, only what the mod calls.
package top.theillusivec4.curios.api.type.capability;

public interface ICurioItem {
}
