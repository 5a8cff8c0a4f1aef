// Stand-in for the game's API: a ship's variant, with its hint names and hullmod ids.
package com.fs.starfarer.api.combat;

import java.util.LinkedHashSet;
import java.util.Set;

public class ShipVariantAPI {
    private final Set<String> hints = new LinkedHashSet<>();
    private final Set<String> hullMods = new LinkedHashSet<>();

    public Set<String> getHints() {
        return hints;
    }

    public Set<String> getHullMods() {
        return hullMods;
    }
}
