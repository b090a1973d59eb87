// Stand-in for Forge: RegisterParticleProvidersEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class RegisterParticleProvidersEvent {
}
