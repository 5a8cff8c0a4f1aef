/*
 * Skill that, in combat, periodically overloads a random enemy ship and reveals it to the skill
 * user's side. Level6 only attaches or removes a BSF_sigmaHackingTakenMod listener on the piloted
 * ship and builds the tooltip, while the listener does the work in advance(). The listener is
 * driven by a static timer shared by all listeners and reset for each new combat engine. On each
 * proc it picks a target from BSF_search.getEnemiesOnMap, computes an overload length from the
 * captain's level minus a hull-size resistance, then overloads and flames out the target. It keeps
 * the target flamed out and revealed until that length has passed.
 */
package data.characters.skills;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.AfterShipCreationSkillEffect;
import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.MutableCharacterStatsAPI;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatFleetManagerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.impl.campaign.skills.BaseSkillEffectDescription;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.scripts.util.BSF_search;
import data.scripts.util.BSF_stringsManager;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.lwjgl.util.vector.Vector2f;

public class BSF_sigmaHacking {
    /**
     * Colour of the floating overload text shown over the target.
     */
    public static final Color OVERLOAD_COLOR = new Color(101,249,101,255);
    /**
     * Proc period in seconds of combat time, checked against the shared timer; the tooltip shows
     * it cast to an int.
     */
    public static final float SECONDS_PER_PROC = 120.0f;
    public static float INSTA_REPAIR = 0.25f;
    public static float CREW_LOSS_REDUCTION = 50f;
    public static float MODULE_REPAIR_BONUS = 50f;
    public static float HULL_DAMAGE_REDUCTION = 25f;

    /**
     * Overload seconds taken off a target by hull size, from a listener's second proc onward: a
     * frigate resists 3 s and a capital 0.
     */
    private static final Map<ShipAPI.HullSize, Float> mag = new HashMap<ShipAPI.HullSize, Float>();

    static {
        mag.put(ShipAPI.HullSize.FRIGATE, 3.0f);
        mag.put(ShipAPI.HullSize.DESTROYER, 2.0f);
        mag.put(ShipAPI.HullSize.CRUISER, 1.0f);
        mag.put(ShipAPI.HullSize.CAPITAL_SHIP, 0.0f);
    }

    /**
     * All effects come from the listener attached after ship creation; the stat hooks below are
     * empty.
     */
    public static class Level6 extends BaseSkillEffectDescription implements AfterShipCreationSkillEffect {
        @Override
        public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
            // One listener per ship; unapply removes it again by class.
            ship.addListener(new BSF_sigmaHackingTakenMod(ship));
        }

        @Override
        public void unapplyEffectsAfterShipCreation(ShipAPI ship, String id) {
            ship.removeListenerOfClass(BSF_sigmaHackingTakenMod.class);
        }

        @Override
        public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
        }

        @Override
        public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {

        }

        @Override
        public String getEffectDescription(float level) {
            // No plain description line; the text is built in createCustomDescription instead.
            return null;
        }

        @Override
        public void createCustomDescription(MutableCharacterStatsAPI stats, SkillSpecAPI skill, TooltipMakerAPI info, float width) {
            // Called first so the inherited colour fields hc and tc are set before the paragraphs
            // below use them.
            init(stats, skill);
            // Base overload length with no resistance, from the same level the listener reads: a
            // level 5 captain gives 5*2+3 = 13 seconds.
            float time = stats.getLevel()*2+3;
            info.addPara(BSF_stringsManager.txt("BSF_sigmaHackingDescribe1")+(int) SECONDS_PER_PROC+BSF_stringsManager.txt("BSF_sigmaHackingDescribe2"), 0f, hc, hc);
            info.addPara(BSF_stringsManager.txt("BSF_sigmaHackingDescribe3")+time+BSF_stringsManager.txt("BSF_sigmaHacking2"), 0f, tc, tc);
        }

        @Override
        public LevelBasedEffect.ScopeDescription getScopeDescription() {
            // Scoped to the piloted ship, which is the ship that receives the listener.
            return LevelBasedEffect.ScopeDescription.PILOTED_SHIP;
        }
    }

    /**
     * Per-ship combat listener; advance() runs each frame with the elapsed seconds.
     */
    public static class BSF_sigmaHackingTakenMod implements AdvanceableListener {
        protected final ShipAPI ship;
        /**
         * Static, so one timer is shared by every instance of this listener. It starts above the
         * period in each battle so that the first advance() fires at once.
         */
        protected static float sinceProc = SECONDS_PER_PROC + 1;
        /**
         * The battle the shared timer counts for. A new battle starts it over.
         */
        protected static CombatEngineAPI timerEngine;
        /**
         * False until this listener's first proc, so the first overload ignores the target's
         * resistance.
         */
        boolean isPrepared = false;
        /**
         * Taken at construction, so the listener belongs to the battle it was made in; timerEngine
         * is compared against it.
         */
        protected final CombatEngineAPI engine = Global.getCombatEngine();
        protected CombatFleetManagerAPI owner;
        /**
         * lastTarget and lastOverloadTime are set together on each proc, and lastOverloadTime
         * stays 0 before that, so the flameout branch at the end never runs without a target.
         */
        protected ShipAPI lastTarget;
        float lastOverloadTime = 0f;

        public BSF_sigmaHackingTakenMod(ShipAPI ship) {
            this.ship = ship;
            // The first fleet manager comes from the original owner; each proc looks it up again
            // from the current owner.
            this.owner = engine.getFleetManager(this.ship.getOriginalOwner());
        }

        @Override
        public void advance(float amount) {
            // The first listener to run in a new engine pushes the shared timer past the period,
            // so a proc follows in that same call.
            if (timerEngine != engine) {
                timerEngine = engine;
                sinceProc = SECONDS_PER_PROC + 1;
            }
            // Each listener adds its own frame time to the shared timer.
            sinceProc += amount;

            if (sinceProc > SECONDS_PER_PROC) {
                float overloadTime = 0;
                float resist = 0f;
                Random random = new Random();
                List<ShipAPI> targetList = BSF_search.getEnemiesOnMap(this.ship);
                int maxTarget = targetList.size();
                // With no enemies nothing happens and the timer keeps counting, so the proc fires
                // on the first frame an enemy is listed.
                if (maxTarget > 0) {
                    ShipAPI target = targetList.get(random.nextInt(maxTarget));
                    lastTarget = target;
                    // Reads the level of the captain of the ship carrying this listener.
                    int sigmaLevel = ship.getCaptain().getStats().getLevel();

                    if (isPrepared) {
                        // Unboxed, so every HullSize a target can have needs an entry in mag.
                        resist += mag.get(target.getHullSize());
                        if (target.getCaptain() != null && isPrepared) {
                            resist += 5f;
                        }
                    }
                    // Worked cases: level 5 on a first proc gives 10 - 0 + 3 = 13 s; later,
                    // against a captained cruiser, it gives 10 - (1 + 5) + 3 = 7 s.
                    overloadTime = sigmaLevel * 2f - resist + 3;
                    // Results of 1 s or less become 2 s: level 1 against a captained frigate gives
                    // 2 - 8 + 3 = -3, raised to 2.
                    if (overloadTime <= 1f) overloadTime = 2f;
                    target.getEngineController().forceFlameout();
                    target.getFluxTracker().beginOverloadWithTotalBaseDuration(overloadTime);
                    target.getFluxTracker().playOverloadSound();
                    target.getFluxTracker().showOverloadFloatyIfNeeded(BSF_stringsManager.txt("BSF_sigmaHacking1") + overloadTime + BSF_stringsManager.txt("BSF_sigmaHacking2"), OVERLOAD_COLOR, 8f, true);
                    lastOverloadTime = overloadTime;
                    Vector2f targetLocation = target.getLocation();

                    // Refreshed on each proc from the current owner; the per-frame reveal below
                    // also uses it.
                    owner = engine.getFleetManager(ship.getOwner());
                    if (targetLocation != null && owner != null && engine.getFogOfWar(ship.getOwner()) != null) {
                        // Reveals a 1000-unit radius around the target for the side of the ship
                        // carrying the skill.
                        engine.getFogOfWar(ship.getOwner()).revealAroundPoint(owner, targetLocation.x, targetLocation.y, 1000f);
                    }
                    // Resetting the shared timer starts the next period and also opens the window
                    // checked below.
                    sinceProc = 0.0f;
                    isPrepared = true;
                }
            }
            // For overloadTime seconds after a proc, the target is flamed out again and revealed
            // every frame, so its engines stay down for the whole overload.
            if (sinceProc < lastOverloadTime) {
                lastTarget.getEngineController().forceFlameout();
                if (engine.getFogOfWar(ship.getOwner()) != null)
                    engine.getFogOfWar(ship.getOwner()).revealAroundPoint(owner, lastTarget.getLocation().x,lastTarget.getLocation().y, 1000f);
            }
        }
    }
}
