/*
 * Models one attachment point of a layout owner and its link to another anchor. connect records
 * the target, an offset and an optional fallback offset, and adds this anchor to the target's
 * dependents set so links can be followed both ways. isValidConnection decides which type ordinals
 * may pair, and reset undoes a link on both sides. getResolvedMargin chooses between offset and
 * fallback from the owners' g0 values. resolveDependents walks the reverse links with a
 * LinearSystem, and ensureSolverVariable keeps one reusable SolverVariable per anchor.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.analyzer.LinearSystem;

public final class ConstraintAnchor {
    /**
     * The anchor this one is attached to; null means unconnected, which is what isConnected
     * reports.
     */
    public ConstraintAnchor target;
    public final TouchCallback owner;
    public final CropTouchListener type;
    /**
     * getMargin reports margin only while hasMargin is set by setMargin; reset clears both fields.
     */
    public int margin;
    public boolean hasMargin;
    /**
     * Reverse links to the anchors whose target is this one. The set is created on first connect
     * and set back to null when it empties, so readers must handle null.
     */
    public HashSet dependents;
    public int offset;
    /**
     * Integer.MIN_VALUE means no fallback. Any other value replaces offset in getResolvedMargin
     * when the target's owner has g0 equal to 8.
     */
    public int fallbackOffset;
    public app.solver.SolverVariable solverVariable;

    public ConstraintAnchor(TouchCallback owner, CropTouchListener type) {
        this.dependents = null;
        this.offset = 0;
        this.fallbackOffset = Integer.MIN_VALUE;
        this.solverVariable = null;
        this.owner = owner;
        this.type = type;
    }

    /**
     * Connects with type checking and no fallback offset. The boolean result is dropped, so a
     * rejected pairing leaves this anchor unchanged.
     */
    public final void connectTo(ConstraintAnchor target, int offset) {
        connect(target, offset, Integer.MIN_VALUE, false);
    }

    /**
     * A null target clears the anchor through reset and still returns true. forceConnection skips
     * isValidConnection. Because dependents is a HashSet, repeated connects add this anchor to it
     * only once. offset and fallbackOffset are overwritten on each successful call.
     */
    public final boolean connect(ConstraintAnchor target, int offset, int fallbackOffset, boolean forceConnection) {
        if (target == null) {
            reset();
            return true;
        } else if (!forceConnection && !isValidConnection(target)) {
            return false;
        } else {
            this.target = target;
            if (target.dependents == null) {
                target.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            this.offset = offset;
            this.fallbackOffset = fallbackOffset;
            return true;
        }
    }

    /**
     * Calls d_2.k once for each dependent, passing that anchor's owner along with i,
     * dependentsList and system. Order follows HashSet iteration, and nothing happens when
     * dependents is null.
     */
    public final void resolveDependents(int i, LinearSystem system, ArrayList dependentsList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ConstraintAnchor anchor = (ConstraintAnchor) it.next();
                com.bumptech.glide.d_2.k(anchor.owner, i, dependentsList, system);
            }
        }
    }

    public final int getMargin() {
        if (!this.hasMargin) {
            return 0;
        }
        return this.margin;
    }

    public final int getResolvedMargin() {
        // An owner whose g0 is 8 yields 0 before either offset is looked at.
        if (this.owner.g0 == 8) {
            return 0;
        }
        // Example: with offset 16 and fallbackOffset 4, the result is 4 when the target's owner
        // has g0 of 8 and 16 otherwise. With fallbackOffset at MIN_VALUE, offset is returned
        // unless this owner's g0 is 8.
        int i = this.fallbackOffset;
        if (i != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.g0 == 8) {
                return i;
            }
        }
        return this.offset;
    }

    public final ConstraintAnchor findAnchorForType() {
        int ordinal = this.type.ordinal();
        TouchCallback constraintWidget = this.owner;
        switch (ordinal) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return constraintWidget.K;
            case 2:
                return constraintWidget.L;
            case 3:
                return constraintWidget.I;
            case 4:
                return constraintWidget.J;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    /**
     * True as soon as one dependent's findAnchorForType result is connected; a null or empty set
     * gives false.
     */
    public final boolean hasDependentTargets() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (((ConstraintAnchor) it.next()).findAnchorForType().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        if (this.target != null) {
            return true;
        }
        return false;
    }

    /**
     * Anchors of the same type always pair, except that two BASELINE anchors also need E set on
     * both owners. Otherwise ordinal 0 never connects, and ordinals 1 and 3 accept LEFT or RIGHT.
     * Ordinals 2 and 4 accept TOP or BOTTOM. When the target's owner is an AlertDialog, CENTER_X
     * or CENTER_Y is also accepted, respectively.
     */
    public final boolean isValidConnection(ConstraintAnchor to) {
        if (to == null) {
            return false;
        }
        CropTouchListener type = to.type;
        CropTouchListener fromType = this.type;
        TouchCallback owner = to.owner;

        if (type == fromType) {
            if (fromType != CropTouchListener.BASELINE || (owner.E && this.owner.E)) {
                return true;
            }
            return false;
        }

        int ordinal = fromType.ordinal();
        if (ordinal == 0) {
            return false;
        }
        if (ordinal != 1 && ordinal != 3) {
            if (ordinal == 2 || ordinal == 4) {
                boolean z = type == CropTouchListener.TOP || type == CropTouchListener.BOTTOM;
                if (owner instanceof AlertDialog) {
                    return z || type == CropTouchListener.CENTER_Y;
                }
                return z;
            }
            // Ordinal 5 accepts anything but LEFT and RIGHT. Ordinal 6 accepts anything but
            // BASELINE, CENTER_X and CENTER_Y. Ordinals 7 and 8 are always refused.
            if (ordinal != 5) {
                if (ordinal != 6) {
                    if (ordinal != 7 && ordinal != 8) {
                        throw new AssertionError(fromType.name());
                    }
                    return false;
                }
                return (type == CropTouchListener.BASELINE || type == CropTouchListener.CENTER_X || type == CropTouchListener.CENTER_Y) ? false : true;
            }
            if (type == CropTouchListener.LEFT || type == CropTouchListener.RIGHT) {
                return false;
            }
            return true;
        }

        boolean z2 = type == CropTouchListener.LEFT || type == CropTouchListener.RIGHT;
        if (owner instanceof AlertDialog) {
            return z2 || type == CropTouchListener.CENTER_X;
        }
        return z2;
    }

    /**
     * Removes this anchor from the target's dependents first, then drops that set if it is now
     * empty, keeping the rule that an empty set is stored as null. This anchor's own dependents
     * field is then simply set to null.
     */
    public final void reset() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet hashSet = constraintAnchor.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.offset = 0;
        // Restores the no-fallback value so that getResolvedMargin returns offset again.
        this.fallbackOffset = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Allocates the SolverVariable on the first call and resets the same object on later calls, so
     * repeated solves reuse it.
     */
    public final void ensureSolverVariable() {
        app.solver.SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new app.solver.SolverVariable(1);
        } else {
            solverVariable.reset();
        }
    }

    public final void setMargin(int i) {
        this.margin = i;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        // Produces the owner's h0, a colon, then the anchor type's text.
        return this.owner.h0 + ":" + this.type.toString();
    }
}
