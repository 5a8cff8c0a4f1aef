/*
 * Checks the level-6 sigma hacking skill against ships in a fresh combat engine per test. The
 * skill's after-creation hook adds a listener to the piloted ship. Each test advances that
 * listener by hand, then reads back the overload, flameout, floaty text, sound count and fog
 * reveals that the target records. A ship only counts once it is in the engine's list, because
 * BSF_search reads the engine set in Global.
 */
package data.characters.skills;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.scripts.util.BSF_search;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static org.junit.Assert.*;

public class BSF_sigmaHackingTest {
    /** Enough to pass the period whatever the shared timer holds. */
    private static final float PROC = BSF_sigmaHacking.SECONDS_PER_PROC + 1;
    private final BSF_sigmaHacking.Level6 skill = new BSF_sigmaHacking.Level6();
    private CombatEngineAPI engine;

    @Before
    public void setUp() {
        // Each test installs its own engine in Global, because BSF_search takes its ships from
        // Global.getCombatEngine(); calling setUp again partway through a test starts a second
        // battle.
        engine = new CombatEngineAPI();
        Global.setCombatEngine(engine);
    }

    /** A captain level of 0 means no captain. */
    private ShipAPI ship(ShipAPI.HullSize size, int owner, int captainLevel) {
        ShipAPI ship = new ShipAPI(size, owner);
        if (captainLevel > 0) ship.captain = new PersonAPI(captainLevel);
        engine.getShips().add(ship);
        return ship;
    }

    private AdvanceableListener hacker(int level) {
        ShipAPI ship = ship(DESTROYER, 0, level);
        skill.applyEffectsAfterShipCreation(ship, "BSF_sigmaHacking");
        // The skill's first listener is the one it added, which the first test shows is a
        // BSF_sigmaHackingTakenMod.
        return (AdvanceableListener) ship.listeners.get(0);
    }

    @Test
    public void skillEffectAddsAndRemovesTheListener() {
        ShipAPI ship = ship(DESTROYER, 0, 5);
        skill.applyEffectsAfterShipCreation(ship, "BSF_sigmaHacking");
        assertTrue(ship.listeners.get(0) instanceof BSF_sigmaHacking.BSF_sigmaHackingTakenMod);
        skill.unapplyEffectsAfterShipCreation(ship, "BSF_sigmaHacking");
        assertTrue(ship.listeners.isEmpty());
        assertEquals(LevelBasedEffect.ScopeDescription.PILOTED_SHIP, skill.getScopeDescription());
    }

    @Test
    public void descriptionShowsPeriodAndFirstOverload() {
        TooltipMakerAPI info = new TooltipMakerAPI();
        skill.createCustomDescription(new MutableCharacterStatsAPI(5), new SkillSpecAPI(), info, 400f);
        // A level-5 character sees a 120 s period and a 13.0 s first overload; the two lines take
        // the highlight and text colours that init sets.
        assertEquals(Arrays.asList("每隔120秒，入侵战场上随机一艘敌舰，使其引擎熄火并过载，并揭示其周围的战争迷雾", "首次入侵的过载时间为13.0秒"), info.lines);
        assertEquals(Arrays.asList(new Color(255, 204, 0), new Color(217, 217, 217)), info.colors);
    }

    @Test
    public void firstProcOverloadsRevealsAndKeepsTheTargetDown() {
        AdvanceableListener hack = hacker(5);
        ShipAPI target = ship(CRUISER, 1, 5);
        target.getLocation().set(300f, -200f);
        hack.advance(PROC);
        // The target's level-5 captain does not shorten this first hack, which gets the full 13 s.
        assertEquals(13f, target.overload, 0f);
        assertTrue(target.flamedOut);
        assertEquals(1, target.overloadSounds);
        assertEquals("西格玛入侵：过载13.0秒", target.floaty);
        assertEquals(BSF_sigmaHacking.OVERLOAD_COLOR, target.floatyColor);
        // The reveal is centred on the target with radius 1000, and it is only for the hacker's
        // side 0.
        assertArrayEquals(new float[]{300f, -200f, 1000f}, engine.getFogOfWar(0).revealed.get(0), 0f);
        assertTrue(engine.getFogOfWar(1).revealed.isEmpty());
        int reveals = engine.getFogOfWar(0).revealed.size();
        target.flamedOut = false;
        // While the overload lasts, each advance forces the flameout again and reveals once more,
        // but the overload sound plays only once.
        hack.advance(1f);
        assertTrue(target.flamedOut);
        assertEquals(reveals + 1, engine.getFogOfWar(0).revealed.size());
        target.flamedOut = false;
        hack.advance(12f);
        assertFalse(target.flamedOut);
        assertEquals(1, target.overloadSounds);
        // The next battle's first hack fires at once.
        setUp();
        ShipAPI next = ship(FRIGATE, 1, 0);
        hacker(5).advance(0.01f);
        assertEquals(13f, next.overload, 0f);
    }

    @Test
    public void laterProcsSubtractHullAndCaptainResistanceDownToTwo() {
        AdvanceableListener hack = hacker(5);
        ShipAPI cruiser = ship(CRUISER, 1, 1);
        hack.advance(PROC);
        hack.advance(PROC);
        // Later procs take off the target's resistance: the level-5 hacker gives this cruiser 7 s
        // with its level-1 captain and 12 s once the captain is gone, so that captain is worth 5
        // s.
        assertEquals(7f, cruiser.overload, 0f);
        cruiser.captain = null;
        hack.advance(PROC);
        assertEquals(12f, cruiser.overload, 0f);
        // Removing the cruiser leaves the frigate as the second hacker's only possible target.
        engine.getShips().remove(cruiser);
        AdvanceableListener weak = hacker(1);
        ShipAPI frigate = ship(FRIGATE, 1, 1);
        weak.advance(PROC);
        assertEquals(5f, frigate.overload, 0f);
        weak.advance(PROC);
        // The level-1 hacker's 5 s first overload, less resistance, stops at the 2 s floor.
        assertEquals(2f, frigate.overload, 0f);
    }

    @Test
    public void noEnemyNoProcAndTheTimerKeepsGrowing() {
        AdvanceableListener hack = hacker(5);
        ShipAPI wreck = ship(CRUISER, 1, 0);
        wreck.alive = false;
        // A dead enemy is no target, so this period passes with no hack and no reveal.
        hack.advance(PROC);
        assertEquals(0, wreck.overloadSounds);
        assertTrue(engine.getFogOfWar(0).revealed.isEmpty());
        ShipAPI target = ship(FRIGATE, 1, 0);
        hack.advance(0.01f);
        // The failed proc did not reset the timer, so a new enemy is hacked just 0.01 s later.
        assertEquals(13f, target.overload, 0f);
    }

    @Test
    public void enemiesOnMapAreAliveNonFighterShipsOfTheOtherSide() {
        ShipAPI own = ship(CRUISER, 0, 0);
        ship(FRIGATE, 0, 0);
        ship(CRUISER, 1, 0).alive = false;
        ship(FIGHTER, 1, 0);
        ShipAPI enemy = ship(CAPITAL_SHIP, 1, 0);
        // Own-side ships, a dead enemy and an enemy fighter are all filtered out, which leaves
        // only the capital.
        assertEquals(Collections.singletonList(enemy), BSF_search.getEnemiesOnMap(own));
    }
}
