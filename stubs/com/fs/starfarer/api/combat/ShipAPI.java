// Stand-in for the game's API: a ship in battle. A captain of null means no captain.
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.characters.PersonAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class ShipAPI {
    public enum HullSize { FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP }

    public class EngineController {
        public void forceFlameout() {
            flamedOut = true;
        }
    }

    public class FluxTracker {
        /**
         * This only records the duration, which never counts down here; in the game the ship is
         * overloaded, unable to fire or raise shields, until the time runs out.
         */
        public void beginOverloadWithTotalBaseDuration(float duration) {
            overload = duration;
        }

        public void playOverloadSound() {
            overloadSounds++;
        }

        public void showOverloadFloatyIfNeeded(String text, Color color, float size, boolean always) {
            floaty = text;
            floatyColor = color;
        }
    }

    private final HullSize hullSize;
    private final int originalOwner;
    private final MutableShipStatsAPI stats = new MutableShipStatsAPI();
    private final Vector2f location = new Vector2f();
    public int owner;
    public boolean alive = true;
    public PersonAPI captain;
    public final List<Object> listeners = new ArrayList<>();
    public boolean flamedOut;
    public float overload;
    public int overloadSounds;
    public String floaty;
    public Color floatyColor;

    public ShipAPI(HullSize hullSize, int owner) {
        this.hullSize = hullSize;
        this.owner = owner;
        this.originalOwner = owner;
    }

    public HullSize getHullSize() {
        return hullSize;
    }

    public int getOwner() {
        return owner;
    }

    public int getOriginalOwner() {
        return originalOwner;
    }

    public boolean isAlive() {
        return alive;
    }

    public MutableShipStatsAPI getMutableStats() {
        return stats;
    }

    public ShipVariantAPI getVariant() {
        return stats.getVariant();
    }

    public PersonAPI getCaptain() {
        return captain;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListenerOfClass(Class<?> c) {
        listeners.removeIf(c::isInstance);
    }

    public EngineController getEngineController() {
        return new EngineController();
    }

    public FluxTracker getFluxTracker() {
        return new FluxTracker();
    }

    public Vector2f getLocation() {
        return location;
    }
}
