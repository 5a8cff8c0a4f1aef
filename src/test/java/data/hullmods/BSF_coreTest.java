/*
 * Checks the core hullmod, which each frame counts a side's live ships by hull size and gives the
 * ships on that side bonuses per class, capped at a number of ships per class. Tests add ships to
 * a fresh engine and tag them with variant hints such as CARRIER or CIVILIAN. They then run
 * advanceInCombat on every ship for a few 0.1 s frames and read back the stats, status lines and
 * tooltip.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static org.junit.Assert.*;

public class BSF_coreTest {
    private final BSF_core core = new BSF_core();
    private CombatEngineAPI engine;

    @Before
    public void setUp() {
        engine = new CombatEngineAPI();
        Global.setCombatEngine(engine);
    }

    private ShipAPI ship(ShipAPI.HullSize size, int owner, String... hints) {
        ShipAPI ship = new ShipAPI(size, owner);
        ship.getVariant().getHints().addAll(Arrays.asList(hints));
        engine.getShips().add(ship);
        return ship;
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            for (ShipAPI ship : engine.getShips()) core.advanceInCombat(ship, 0.1f);
        }
    }

    private TooltipMakerAPI tooltip(ShipAPI ship) {
        TooltipMakerAPI tooltip = new TooltipMakerAPI();
        core.addPostDescriptionSection(tooltip, ship.getHullSize(), ship, 400f, false);
        return tooltip;
    }

    @Test
    public void tooltipShowsEffectsCapAndCarrierSection() {
        // The description is hidden in the mod spec view and shown for a ship.
        assertFalse(core.shouldAddDescriptionToTooltip(CRUISER, null, true));
        assertTrue(core.shouldAddDescriptionToTooltip(CRUISER, null, false));
        TooltipMakerAPI plain = tooltip(ship(CRUISER, 0));
        assertEquals(6, plain.lines.size());
        assertEquals("具体效果", plain.lines.get(0));
        // Entries 1 to 4 of a plain tooltip are the effect lines in green; entry 5 states the
        // default cap of 5.
        assertEquals(Collections.nCopies(4, new Color(0x6AA84F)), plain.colors.subList(1, 5));
        assertEquals("每种舰船等级的初始增幅数量上限为5艘同种舰船", plain.lines.get(5));
        // The engine's custom data can override the cap under BSF_coreLimit, and the tooltip
        // quotes the new value.
        engine.getCustomData().put("BSF_coreLimit", 9);
        TooltipMakerAPI carrier = tooltip(ship(CRUISER, 0, "CARRIER"));
        assertTrue(carrier.lines.get(5).contains("上限为9艘"));
        assertEquals(Arrays.asList("若为航母", "每艘蓝海渔业航母增加5%战机整备速率", "不再提供通常效果"), carrier.lines.subList(6, 9));
    }

    @Test
    public void bonusesCountEachSideByClassUpToTheCap() {
        ShipAPI capital = ship(CAPITAL_SHIP, 0);
        ship(CRUISER, 0);
        ship(CRUISER, 0);
        ship(DESTROYER, 0);
        for (int i = 0; i < 7; i++) ship(FRIGATE, 0);
        ship(CRUISER, 0, "CARRIER");
        ShipAPI enemy = ship(DESTROYER, 1);
        ShipAPI neutral = ship(CAPITAL_SHIP, 2);
        frames(2);
        MutableShipStatsAPI stats = capital.getMutableStats();
        // One capital gives +10% range, and two non-carrier cruisers give +600 capacity at 300
        // each. One destroyer gives +20 dissipation, and seven frigates capped at five give +10
        // speed at 2 each. The single carrier gives +5% replacement rate.
        assertEquals(10f, stats.getBallisticWeaponRangeBonus().getPercentMod(), 0f);
        assertEquals(600f, stats.getFluxCapacity().getFlatBonus(), 0f);
        assertEquals(20f, stats.getFluxDissipation().getFlatBonus(), 0f);
        assertEquals(10f, stats.getMaxSpeed().getFlatBonus(), 0f);
        assertEquals(5f, stats.getDynamic().getStat("replacement_rate_increase_mult").getPercentMod(), 0f);
        MutableShipStatsAPI enemyStats = enemy.getMutableStats();
        assertEquals(0f, enemyStats.getBallisticWeaponRangeBonus().getPercentMod(), 0f);
        assertEquals(0f, enemyStats.getFluxCapacity().getFlatBonus(), 0f);
        // Side 1 gets only what its own destroyer brings, and the side-2 capital gets no range
        // even from itself.
        assertEquals(20f, enemyStats.getFluxDissipation().getFlatBonus(), 0f);
        assertEquals(0f, neutral.getMutableStats().getBallisticWeaponRangeBonus().getPercentMod(), 0f);
        assertFalse(engine.getCustomData().containsKey("dead"));
    }

    @Test
    public void deadShipsLeaveTheCountAndRetreatedOnesStay() {
        ShipAPI cruiser = ship(CRUISER, 0);
        ShipAPI retreated = ship(CRUISER, 0);
        ShipAPI lost = ship(CRUISER, 0);
        ShipAPI carrier = ship(DESTROYER, 0, "CARRIER");
        frames(1);
        engine.getShips().remove(retreated);
        core.advanceInCombat(retreated, 0.1f);
        // A destroyed ship's hulk turns neutral.
        lost.alive = carrier.alive = false;
        lost.owner = carrier.owner = 100;
        frames(2);
        // The retreated ship is off the engine's list but still counts, so capacity stays at 600
        // from two cruisers; the dead cruiser and the dead carrier drop out, and the carrier's 5%
        // goes with it.
        assertEquals(600f, cruiser.getMutableStats().getFluxCapacity().getFlatBonus(), 0f);
        assertEquals(0f, cruiser.getMutableStats().getDynamic().getStat("replacement_rate_increase_mult").getPercentMod(), 0f);
    }

    @Test
    public void statusLinesOnlyForThePlayersShip() {
        engine.playerShip = ship(CRUISER, 0);
        ship(FRIGATE, 0);
        ship(DESTROYER, 1);
        frames(2);
        // Only the player's ship gets status lines. One cruiser gives 300 capacity and one frigate
        // gives 2 speed; side 0 has no capital or destroyer, so there is no range or dissipation
        // line.
        assertEquals("{BSF_core2=深海幅能扩容 幅能容量增加：300.0, BSF_core4=战场侦查机动 最大速度增加：2}", engine.status.toString());
    }

    @Test
    public void civilianRaisesTheCapWhileAlive() {
        ShipAPI civilian = ship(FRIGATE, 0, "CIVILIAN");
        ShipAPI player = ship(CRUISER, 0);
        for (int i = 0; i < 6; i++) ship(CRUISER, 0);
        frames(2);
        // A live civilian lifts the cap from 5 to 7, so all seven cruisers count: 7 times 300 is
        // 2100. Once the civilian dies the cap falls back to 5, giving 1500.
        assertEquals(2100f, player.getMutableStats().getFluxCapacity().getFlatBonus(), 0f);
        assertTrue(tooltip(player).lines.get(5).contains("上限为7艘"));
        civilian.alive = false;
        frames(2);
        assertEquals(1500f, player.getMutableStats().getFluxCapacity().getFlatBonus(), 0f);
    }
}
