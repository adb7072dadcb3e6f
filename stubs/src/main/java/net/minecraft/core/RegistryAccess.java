// Stand-in of Minecraft: the registries a recipe reads its result through; the stand-in's recipes need none.
package net.minecraft.core;

public final class RegistryAccess {}
