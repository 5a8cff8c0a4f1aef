// Stand-in for the game's API: a ship's stats.
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

public class MutableShipStatsAPI {
    public static class Dynamic {
        private final Map<String, MutableStat> stats = new HashMap<>();

        public MutableStat getStat(String id) {
            return stats.computeIfAbsent(id, k -> new MutableStat());
        }

        /**
         * In this stub getMod and getStat share one map, so a mod and a stat with the same id are
         * one object; the game's dynamic stats keep mods (StatBonus) apart from stats
         * (MutableStat).
         */
        public MutableStat getMod(String id) {
            return getStat(id);
        }
    }

    private final ShipVariantAPI variant = new ShipVariantAPI();
    private final Dynamic dynamic = new Dynamic();
    private final MutableStat ballisticRange = new MutableStat();
    private final MutableStat fluxCapacity = new MutableStat();
    private final MutableStat fluxDissipation = new MutableStat();
    private final MutableStat maxSpeed = new MutableStat();
    private final MutableStat maxCrew = new MutableStat();
    private final MutableStat armor = new MutableStat();
    private final MutableStat fighterBays = new MutableStat();

    public ShipVariantAPI getVariant() {
        return variant;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }

    public MutableStat getBallisticWeaponRangeBonus() {
        return ballisticRange;
    }

    public MutableStat getFluxCapacity() {
        return fluxCapacity;
    }

    public MutableStat getFluxDissipation() {
        return fluxDissipation;
    }

    public MutableStat getMaxSpeed() {
        return maxSpeed;
    }

    public MutableStat getMaxCrewMod() {
        return maxCrew;
    }

    public MutableStat getArmorBonus() {
        return armor;
    }

    public MutableStat getNumFighterBays() {
        return fighterBays;
    }
}
