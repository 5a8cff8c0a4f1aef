// Stand-in for the game's API: a skill effect applied to the stats and, after creation, to the ship.
package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public interface AfterShipCreationSkillEffect {
    void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level);

    void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id);

    void applyEffectsAfterShipCreation(ShipAPI ship, String id);

    void unapplyEffectsAfterShipCreation(ShipAPI ship, String id);
}
