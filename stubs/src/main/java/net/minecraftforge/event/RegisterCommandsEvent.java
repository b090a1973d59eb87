// Stand-in for Forge: RegisterCommandsEvent, only what the mod calls.
package net.minecraftforge.event;

public class RegisterCommandsEvent {
}
