/*
 * Hull mod that fits a ship out as an armoured carrier. Before the ship is built, it adds 250 crew
 * capacity, 300 armour and one fighter bay, and raises wing OP costs by wing type. After the ship
 * is built, it strips two hull mods it conflicts with. The numbers live in a string-keyed map and
 * in constants, and both the stat code and the tooltip parameters read them.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashMap;
import java.util.Map;

import org.magiclib.util.MagicIncompatibleHullmods;

public class BSF_armoredCarrier extends BaseHullMod {
    /**
     * crew and armor_value feed the stats, while crew_req and armor_desc are read only for the
     * tooltip.
     */
    private static final Map<String, Float> mag = new HashMap<String, Float>();

    static {
        mag.put("crew", 250f);
        mag.put("armor_value", 300f);
        mag.put("crew_req", 20f);
        mag.put("armor_desc", 300f);
    }

    public static final int INTERCEPTOR_COST_PERCENT = 50;
    public static final int FIGHTER_COST_PERCENT = 100;
    public static final int BOMBER_COST_PERCENT = 300;

    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        float crew = mag.get("crew");
        stats.getMaxCrewMod().modifyFlat(id, crew);
        float armor = mag.get("armor_value");
        stats.getArmorBonus().modifyFlat(id, armor);
        // Adds one bay on top of the hull's own bays.
        stats.getNumFighterBays().modifyFlat(id, 1f);
        // Percent modifiers add to the base: +300% makes a 10 OP bomber wing cost 40, +50% makes
        // an interceptor 1.5x.
        stats.getDynamic().getMod("bomber_cost_mod").modifyPercent(id, BOMBER_COST_PERCENT);
        stats.getDynamic().getMod("fighter_cost_mod").modifyPercent(id, FIGHTER_COST_PERCENT);
        stats.getDynamic().getMod("interceptor_cost_mod").modifyPercent(id, INTERCEPTOR_COST_PERCENT);
    }

    /**
     * Indices 0 to 5 fill the description's placeholders in order, and any other index returns
     * null. Map values are unboxed and then truncated, so 250f prints as 250.
     */
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
        if (index == 0) return "" + (int) ((float) mag.get("crew_req"));
        if (index == 1) return "" + (int) ((float) mag.get("crew"));
        if (index == 2) return "" + BOMBER_COST_PERCENT + "%";
        if (index == 3) return "" + FIGHTER_COST_PERCENT + "%";
        if (index == 4) return "" + INTERCEPTOR_COST_PERCENT + "%";
        if (index == 5) return "" + (int) ((float) mag.get("armor_desc"));
        return null;
    }

    @Override
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        // The removal warning names BSF_fuel_set as the source of the conflict; the check for
        // converted_hangar below works the same way.
        if (ship.getVariant().getHullMods().contains("additional_berthing")) {
            MagicIncompatibleHullmods.removeHullmodWithWarning(
                    ship.getVariant(),
                    "additional_berthing",
                    "BSF_fuel_set"
            );
        }

        if (ship.getVariant().getHullMods().contains("converted_hangar")) {
            MagicIncompatibleHullmods.removeHullmodWithWarning(
                    ship.getVariant(),
                    "converted_hangar",
                    "BSF_fuel_set"
            );
        }
    }

    @Override
    public boolean affectsOPCosts() {
        // Returns true so the game applies the wing cost changes above when it computes OP costs.
        return true;
    }
}
