// Stand-in of Forge: a loaded mod; it holds its own info.
package net.minecraftforge.fml;

public final class ModContainer {
    private final String displayName;

    ModContainer(String displayName) { this.displayName = displayName; }

    public ModContainer getModInfo() { return this; }
    public String getDisplayName() { return displayName; }
}
