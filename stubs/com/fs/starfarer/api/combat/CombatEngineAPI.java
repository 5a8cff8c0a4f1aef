// Stand-in for the game's API: one battle. A ship is in play while it is in getShips().
package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CombatEngineAPI {
    private final List<ShipAPI> ships = new ArrayList<>();
    private final Map<String, Object> customData = new HashMap<>();
    private final CombatFleetManagerAPI[] fleets = {new CombatFleetManagerAPI(), new CombatFleetManagerAPI()};
    private final FogOfWarAPI[] fogs = {new FogOfWarAPI(), new FogOfWarAPI()};
    /** Status lines of the player's ship by key: title, then data. */
    public final Map<String, String> status = new LinkedHashMap<>();
    public ShipAPI playerShip;

    public List<ShipAPI> getShips() {
        return ships;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public boolean isEntityInPlay(ShipAPI ship) {
        return ships.contains(ship);
    }

    public ShipAPI getPlayerShip() {
        return playerShip;
    }

    public void maintainStatusForPlayerShip(Object key, String icon, String title, String data, boolean isDebuff) {
        status.put(key.toString(), title + " " + data);
    }

    public CombatFleetManagerAPI getFleetManager(int owner) {
        return fleets[owner];
    }

    public FogOfWarAPI getFogOfWar(int owner) {
        return fogs[owner];
    }
}
