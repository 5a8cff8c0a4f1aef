/*
 * Checks the armoured carrier hullmod on a cruiser: its stat bonuses before creation, its
 * description parameters, and the hullmods it strips after creation.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

import static org.junit.Assert.*;

public class BSF_armoredCarrierTest {
    private final BSF_armoredCarrier mod = new BSF_armoredCarrier();

    @Test
    public void beforeCreationAddsCrewArmorBayAndWingCosts() {
        MutableShipStatsAPI stats = new MutableShipStatsAPI();
        mod.applyEffectsBeforeShipCreation(HullSize.CRUISER, stats, "BSF_armoredCarrier");
        assertEquals(250f, stats.getMaxCrewMod().getFlatBonus(), 0f);
        assertEquals(300f, stats.getArmorBonus().getFlatBonus(), 0f);
        assertEquals(1f, stats.getNumFighterBays().getFlatBonus(), 0f);
        assertEquals(300f, stats.getDynamic().getMod("bomber_cost_mod").getPercentMod(), 0f);
        assertEquals(100f, stats.getDynamic().getMod("fighter_cost_mod").getPercentMod(), 0f);
        assertEquals(50f, stats.getDynamic().getMod("interceptor_cost_mod").getPercentMod(), 0f);
        assertTrue(mod.affectsOPCosts());
    }

    @Test
    public void descriptionParamsInOrder() {
        // Index 0 gives 20, then come crew, the three cost percentages and armour; index 6 is past
        // the list and gives null.
        String[] expected = {"20", "250", "300%", "100%", "50%", "300", null};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], mod.getDescriptionParam(i, HullSize.CRUISER));
        }
    }

    @Test
    public void afterCreationRemovesConflictingHullmodsOnly() {
        ShipAPI ship = new ShipAPI(HullSize.CRUISER, 0);
        ship.getVariant().getHullMods().addAll(Arrays.asList("additional_berthing", "BSF_armoredCarrier", "converted_hangar", "heavyarmor"));
        mod.applyEffectsAfterShipCreation(ship, "BSF_armoredCarrier");
        // Additional berthing and converted hangar are removed, while the mod's own id and heavy
        // armour stay; set equality ignores order.
        assertEquals(new LinkedHashSet<>(Arrays.asList("BSF_armoredCarrier", "heavyarmor")), ship.getVariant().getHullMods());
    }
}
