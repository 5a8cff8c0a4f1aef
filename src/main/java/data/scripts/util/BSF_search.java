package data.scripts.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.ArrayList;
import java.util.List;

public class BSF_search {
    /**
     * Ships on the map that are alive, not fighters, and on another side than the given ship.
     */
    public static List<ShipAPI> getEnemiesOnMap(ShipAPI ship) {
        List<ShipAPI> enemies = new ArrayList<>();
        for (ShipAPI other : Global.getCombatEngine().getShips()) {
            if (other.isAlive() && other.getHullSize() != ShipAPI.HullSize.FIGHTER && other.getOwner() != ship.getOwner()) {
                enemies.add(other);
            }
        }
        return enemies;
    }
}
