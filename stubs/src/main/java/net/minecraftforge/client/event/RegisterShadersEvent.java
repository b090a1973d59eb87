// Stand-in for Forge: RegisterShadersEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class RegisterShadersEvent {
}
