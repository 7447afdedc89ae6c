// Stand-in for Fabric Loader: a mod's client entrypoint, called once at game start.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
