// Plays the game's part so the mod's classes run here: reads the hullmod table, creates the
// hullmods from their scripts, fights one short battle through them and prints what they changed.
package example;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.characters.skills.BSF_sigmaHacking;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;

public class BSF_example {
    private static final Map<String, BaseHullMod> mods = new HashMap<>();
    private static final CombatEngineAPI engine = new CombatEngineAPI();

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        List<String> rows = Files.readAllLines(Paths.get("data/hullmods/hull_mods.csv"));
        List<String> head = Arrays.asList(rows.get(0).split(","));
        for (String row : rows.subList(1, rows.size())) {
            String[] col = row.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
            String id = col[head.indexOf("id")];
            BaseHullMod mod = (BaseHullMod) Class.forName(col[head.indexOf("script")]).getDeclaredConstructor().newInstance();
            mods.put(id, mod);
            String desc = col[head.indexOf("desc")].replaceAll("^\"|\"$", "");
            for (int i = 0; desc.contains("%s"); i++) desc = desc.replaceFirst("%s", mod.getDescriptionParam(i, null));
            out.println(col[head.indexOf("name")] + " (" + id + "): " + desc);
        }

        Global.setCombatEngine(engine);
        ShipAPI player = ship(DESTROYER, 0, "BSF_core");
        player.captain = new PersonAPI(5);
        engine.playerShip = player;
        ship(CAPITAL_SHIP, 0, "BSF_core");
        ship(CRUISER, 0, "BSF_core");
        ship(FRIGATE, 0, "BSF_core");
        ship(FRIGATE, 0, "BSF_core");
        ship(CRUISER, 0, "BSF_core").getVariant().getHints().add("CARRIER");
        ship(FRIGATE, 0, "BSF_core").getVariant().getHints().add("CIVILIAN");
        ship(CRUISER, 0, "BSF_armoredCarrier", "additional_berthing");
        ship(CRUISER, 1, "BSF_core").captain = new PersonAPI(3);
        ship(FRIGATE, 1);
        ship(CAPITAL_SHIP, 1);

        BSF_sigmaHacking.Level6 skill = new BSF_sigmaHacking.Level6();
        for (ShipAPI ship : engine.getShips()) {
            List<String> ids = new ArrayList<>(ship.getVariant().getHullMods());
            ids.retainAll(mods.keySet());
            for (String id : ids) mods.get(id).applyEffectsBeforeShipCreation(ship.getHullSize(), ship.getMutableStats(), id);
            for (String id : ids) mods.get(id).applyEffectsAfterShipCreation(ship, id);
        }
        skill.applyEffectsAfterShipCreation(player, "BSF_sigmaHacking");
        for (int frame = 0; frame < 3; frame++) {
            for (ShipAPI ship : engine.getShips()) {
                for (String id : ship.getVariant().getHullMods()) {
                    // Each frame here advances a full second, whereas the game passes each frame's
                    // elapsed seconds, usually a small fraction of one.
                    if (mods.containsKey(id)) mods.get(id).advanceInCombat(ship, 1f);
                }
                for (Object listener : ship.listeners) {
                    if (listener instanceof AdvanceableListener) ((AdvanceableListener) listener).advance(1f);
                }
            }
        }

        for (ShipAPI ship : engine.getShips()) {
            MutableShipStatsAPI s = ship.getMutableStats();
            out.printf("side %d %s %s%s: range +%.0f%%, flux capacity +%.0f, dissipation +%.0f, speed +%.0f, replacement rate +%.0f%%,"
                    + " crew +%.0f, armor +%.0f, bays +%.0f, bomber/fighter/interceptor cost +%.0f/%.0f/%.0f%%%n",
                    ship.getOwner(), ship.getHullSize(), ship.getVariant().getHullMods(), ship.getVariant().getHints(),
                    s.getBallisticWeaponRangeBonus().getPercentMod(), s.getFluxCapacity().getFlatBonus(), s.getFluxDissipation().getFlatBonus(),
                    s.getMaxSpeed().getFlatBonus(), s.getDynamic().getStat("replacement_rate_increase_mult").getPercentMod(),
                    s.getMaxCrewMod().getFlatBonus(), s.getArmorBonus().getFlatBonus(), s.getNumFighterBays().getFlatBonus(),
                    s.getDynamic().getMod("bomber_cost_mod").getPercentMod(), s.getDynamic().getMod("fighter_cost_mod").getPercentMod(),
                    s.getDynamic().getMod("interceptor_cost_mod").getPercentMod());
            if (ship.overloadSounds > 0) {
                out.println("  hacked: overloaded " + ship.overload + " s, flamed out " + ship.flamedOut + ", floaty " + ship.floaty);
            }
        }
        for (float[] reveal : engine.getFogOfWar(0).revealed) out.println("revealed for side 0: " + Arrays.toString(reveal));
        out.println("status lines: " + engine.status);
        TooltipMakerAPI tooltip = new TooltipMakerAPI();
        mods.get("BSF_core").addPostDescriptionSection(tooltip, player.getHullSize(), player, 400f, false);
        out.println("BSF_core tooltip:\n  " + String.join("\n  ", tooltip.lines));
        TooltipMakerAPI info = new TooltipMakerAPI();
        skill.createCustomDescription(player.getCaptain().getStats(), new SkillSpecAPI(), info, 400f);
        out.println("BSF_sigmaHacking:\n  " + String.join("\n  ", info.lines));
    }

    private static ShipAPI ship(ShipAPI.HullSize size, int owner, String... hullMods) {
        ShipAPI ship = new ShipAPI(size, owner);
        ship.getVariant().getHullMods().addAll(Arrays.asList(hullMods));
        ship.getLocation().set(engine.getShips().size() * 100f, owner * 2000f);
        engine.getShips().add(ship);
        return ship;
    }
}
