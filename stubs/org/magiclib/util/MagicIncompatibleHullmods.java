// Stand-in for MagicLib: removing a hullmod that conflicts with another.
package org.magiclib.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipVariantAPI;

public class MagicIncompatibleHullmods {
    public static void removeHullmodWithWarning(ShipVariantAPI variant, String hullmodId, String conflictId) {
        variant.getHullMods().remove(hullmodId);
        Global.getLogger(MagicIncompatibleHullmods.class).warn("Removed " + hullmodId + ": incompatible with " + conflictId);
    }
}
