/*
 * Hull mod that gives each ship carrying it bonuses scaled by how many ships of each kind on its
 * side also carry it. Each frame, advanceInCombat records the ship in per-side lists held in the
 * combat engine's custom data, as one BSF_Inner per side keyed by getSideKey, and drops it once it
 * is dead. It then recomputes the counts: capitals raise ballistic range, cruisers raise flux
 * capacity, destroyers raise dissipation, frigates raise top speed, and carriers raise fighter
 * replacement. Each count is capped at 5 plus 2 per civilian ship on that side. The player side's
 * limit is also stored for the tooltip, which shows 5 until that happens.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import data.scripts.util.BSF_stringsManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class BSF_core extends BaseHullMod {
    /**
     * Per-side bookkeeping, created on first use in advanceInCombat and held in engine custom
     * data, so it lasts for one battle. A carrier goes into CarrierList instead of a hull-size
     * list, and a civilian also goes into CivilianList.
     */
    public static class BSF_Inner {
        public final Map<HullSize, List<ShipAPI>> shipsMap = new HashMap<HullSize, List<ShipAPI>>();
        public final ArrayList<ShipAPI> CarrierList = new ArrayList<>();
        public final ArrayList<ShipAPI> CivilianList = new ArrayList<>();
        public final int BSF_core_BaseLimit = 5;

        /**
         * Only these four sizes are filled in, so shipsMap.get returns null for any other size; a
         * non-carrier ship must have one of them.
         */
        BSF_Inner(){
            shipsMap.put(HullSize.FRIGATE, new ArrayList<ShipAPI>());
            shipsMap.put(HullSize.CRUISER, new ArrayList<ShipAPI>());
            shipsMap.put(HullSize.DESTROYER, new ArrayList<ShipAPI>());
            shipsMap.put(HullSize.CAPITAL_SHIP, new ArrayList<ShipAPI>());
        }
    }

    private static final Logger log = Global.getLogger(BSF_core.class);
    private static final String id_player = "BSF_core_player";
    private static final String id_enemy = "BSF_core_enemy";
    /**
     * Custom-data key for the player side's current limit, written during combat and read by the
     * tooltip.
     */
    private static final String idLimit = "BSF_coreLimit";
    /**
     * Used only in the status text; the applied range bonus hard-codes 2 per capital.
     */
    private static final float CAPITAL_SHIPMODIFY = 2.0F;
    private static final float CRUISERMODIFY = 300f;
    private static final float DESTROYERMODIFY = 20;
    private static final int FRIGATEMODIFY = 2;
    private static final float RATE_INCREASE_MODIFIER = 5f;//+5%每艘

    @Override
    public boolean shouldAddDescriptionToTooltip(ShipAPI.HullSize hullSize, ShipAPI ship, boolean isForModSpec) {
        // The stock description is left out of the mod-spec view.
        return !isForModSpec;
    }

    @Override
    public void addPostDescriptionSection(TooltipMakerAPI tooltip, ShipAPI.HullSize hullSize, ShipAPI ship, float width, boolean isForModSpec) {
        int MAXLIMIT = 0;
        CombatEngineAPI engine = Global.getCombatEngine();
        // Until a player-side ship has run a combat frame in this engine, the tooltip falls back
        // to the base limit of 5.
        if(!engine.getCustomData().containsKey(BSF_core.idLimit)){
            MAXLIMIT = 5;
        }else{
            MAXLIMIT = (int) engine.getCustomData().get(BSF_core.idLimit);
        }
        tooltip.addSectionHeading(BSF_stringsManager.txt("SpecificEffects"), Alignment.TMID, 4f);
        tooltip.addPara("第一艘蓝海渔业主力舰增加10%实弹武器射程，在此基础上后续每艘额外增加2%", new Color(0x6AA84F), 4f);
        tooltip.addPara("每艘蓝海渔业巡洋舰增加300点幅能容量", new Color(0x6AA84F), 4f);
        tooltip.addPara("每艘蓝海渔业驱逐舰增加20点幅能耗散", new Color(0x6AA84F), 4f);
        tooltip.addPara("每艘蓝海渔业护卫舰增加2点最大航速", new Color(0x6AA84F), 4f);
        tooltip.addPara("每种舰船等级的初始增幅数量上限为" + MAXLIMIT + "艘同种舰船",new Color(217,217,217),4f);
        // Same CARRIER hint test as advanceInCombat, so the extra section shows for the ships
        // counted as carriers there.
        if (ship.getMutableStats().getVariant().getHints().toString().contains("CARRIER")) {
            tooltip.addSectionHeading(BSF_stringsManager.txt("BSF_hullmod_ifcarrier"), Alignment.TMID, 4f);
            tooltip.addPara("每艘蓝海渔业航母增加5%战机整备速率", new Color(0x6AA84F), 4f);
            tooltip.addPara("不再提供通常效果",new Color(200,0,0),4f);
        }
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        // A ship whose side key is neither player nor enemy gets no bonus and is never counted.
        if (getSideKey(ship).contains("dead")) return;
        CombatEngineAPI engine = Global.getCombatEngine();
        ShipAPI.HullSize hullsize = ship.getHullSize();
        // Matches any hint whose name contains CARRIER, by searching the string form of the hint
        // set.
        boolean isCarrier = ship.getMutableStats().getVariant().getHints().toString().contains("CARRIER");
        // The first ship of a side to run in this engine creates that side's state.
        if(!engine.getCustomData().containsKey(getSideKey(ship))){
            engine.getCustomData().put(getSideKey(ship),new BSF_Inner());
        }
        BSF_Inner inner = (BSF_Inner) engine.getCustomData().get(getSideKey(ship));
        Map<HullSize, List<ShipAPI>> shipsMap = inner.shipsMap;
        List<ShipAPI> carrierList = inner.CarrierList;
        List<ShipAPI> civilianList = inner.CivilianList;
        // Civilians stay counted by hull size as well. Like the other lists, only dead ones leave.
        if (ship.getMutableStats().getVariant().getHints().toString().contains("CIVILIAN")) {
            // A ship only joins once it is in play, and it leaves only on death.
            if (!ship.isAlive()) {
                civilianList.remove(ship);
            } else if (engine.isEntityInPlay(ship) && !civilianList.contains(ship)) {
                civilianList.add(ship);
            }
        }
        // Two civilians raise the limit from 5 to 9. Only ships running this method are added, so
        // a civilian counts only if it also carries this hull mod.
        int limit = inner.BSF_core_BaseLimit +(civilianList.size())*2;
        // The player side's limit is the one the tooltip shows.
        if (getSideKey(ship).equals(id_player)) {
            engine.getCustomData().put(idLimit, limit);
        }
        List<ShipAPI> groupShipsList = shipsMap.get(hullsize);
        if (isCarrier) {
            // A ship that is out of play or dead gets no update this frame. Only a dead ship is
            // removed, so a ship that left play alive stays counted, and its last bonus stays on
            // its stats.
            if (!engine.isEntityInPlay(ship) || !ship.isAlive()) {
                if(!ship.isAlive() && carrierList.contains(ship))
                    carrierList.remove(ship);
                return;
            }
            if (getSideKey(ship).contains("dead")) return;
            if (!carrierList.contains(ship)) {
                carrierList.add(ship);
            }
        }else{
            if (!engine.isEntityInPlay(ship) || !ship.isAlive()) {
                if(!ship.isAlive() && groupShipsList.contains(ship))
                    groupShipsList.remove(ship);
                return;
            }
            if (getSideKey(ship).contains("dead")) return;
            if(!groupShipsList.contains(ship)) {
                groupShipsList.add(ship);
            }
        }
        // The counts include this ship, which was just added above. Each ship computes its own
        // bonus from the lists as they stand on its own frame.
        int capital_shipNum = shipsMap.get(ShipAPI.HullSize.CAPITAL_SHIP).size();
        int cruiserNum = shipsMap.get(ShipAPI.HullSize.CRUISER).size();
        int destroyerNum = shipsMap.get(ShipAPI.HullSize.DESTROYER).size();
        int frigateNum = shipsMap.get(ShipAPI.HullSize.FRIGATE).size();
        int CarrierNum = carrierList.size();
        // Capped per kind: with a limit of 5, six cruisers give 5 * 300 = 1500 flux capacity.
        if (capital_shipNum > limit) {
            capital_shipNum = limit;
        }
        if (cruiserNum > limit) {
            cruiserNum = limit;
        }
        if (destroyerNum > limit) {
            destroyerNum = limit;
        }
        if (frigateNum > limit) {
            frigateNum = limit;
        }
        if (CarrierNum > limit) {
            CarrierNum = limit;
        }
        // n capitals give 2n + 8 percent, so 1 gives 10 and 3 give 14. None give 0.
        if (capital_shipNum == 1) {
            ship.getMutableStats().getBallisticWeaponRangeBonus().modifyPercent(getSideKey(ship), 10f);
        } else {
            ship.getMutableStats().getBallisticWeaponRangeBonus().modifyPercent(getSideKey(ship), capital_shipNum > 0 ? 2f * capital_shipNum + 8f : 0f);
        }
        // The modifier id is the side key, so each frame's call replaces the previous value on
        // this ship instead of stacking.
        ship.getMutableStats().getFluxCapacity().modifyFlat(getSideKey(ship),CRUISERMODIFY*cruiserNum);
        ship.getMutableStats().getFluxDissipation().modifyFlat(getSideKey(ship),DESTROYERMODIFY*destroyerNum);
        ship.getMutableStats().getMaxSpeed().modifyFlat(getSideKey(ship), FRIGATEMODIFY*frigateNum);
        // Carriers raise the replacement rate by 5 percent each, so four carriers give +20
        // percent.
        ship.getMutableStats().getDynamic().getStat("replacement_rate_increase_mult").modifyPercent(getSideKey(ship), RATE_INCREASE_MODIFIER * CarrierNum);

        // Status lines show only on the player's current ship. Each must be maintained every frame
        // to stay visible, and the keys BSF_core1 to BSF_core5 keep them apart.
        if(ship == engine.getPlayerShip()){
            if (capital_shipNum > 0) {
                // Shows 2n + 8, which matches the applied range bonus for every n above 0.
                engine.maintainStatusForPlayerShip("BSF_core1", "graphics/icons/hullsys/recall_device.png", "集中火控指挥", "实弹射程增加：" + (capital_shipNum * CAPITAL_SHIPMODIFY + 8f )+"%", false);
            }
            if (cruiserNum > 0) {
                engine.maintainStatusForPlayerShip("BSF_core2", "graphics/icons/hullsys/recall_device.png", "深海幅能扩容", "幅能容量增加："+ cruiserNum * CRUISERMODIFY, false);
            }
            if (destroyerNum > 0) {
                engine.maintainStatusForPlayerShip("BSF_core3", "graphics/icons/hullsys/recall_device.png", "潮汐幅散强化", "幅能耗散增加："+destroyerNum * DESTROYERMODIFY, false);
            }
            if (frigateNum > 0) {
                engine.maintainStatusForPlayerShip("BSF_core4", "graphics/icons/hullsys/recall_device.png", "战场侦查机动", "最大速度增加："+ frigateNum * FRIGATEMODIFY, false);
            }
            if (CarrierNum > 0) {
                engine.maintainStatusForPlayerShip("BSF_core5", "graphics/icons/hullsys/recall_device.png", "额外战机储备", "整备速率提高："+ CarrierNum * RATE_INCREASE_MODIFIER + "%", false);
            }
        }
    }
    /**
     * Maps owner 0 to the player key and owner 1 to the enemy key. Any other owner gives "dead",
     * which callers treat as "skip". A destroyed ship's hulk turns neutral, so it is mapped by its
     * original owner and still leaves its side's lists.
     */
    static String getSideKey(ShipAPI ship) {
        int owner = ship.isAlive() ? ship.getOwner() : ship.getOriginalOwner();
        if (owner == 0) {
            return id_player;
        } else if (owner == 1) {
            return id_enemy;
        } else {
            return "dead";
        }
    }
}
