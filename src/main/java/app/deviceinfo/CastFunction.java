/*
 * Adapts RxJava's Function to a set of fixed, numbered conversions chosen by the opcode passed to
 * the constructor. Opcodes 0 to 24 are held by the CAST constants. Each of them rejects a null
 * argument and casts it to one event class, so a stream of mixed objects can be narrowed to the
 * expected type, and several opcodes share a class. Opcode 25 passes the argument through
 * untouched. Any other opcode reads a system property named by the argument. The opcode is fixed
 * per instance and selects the branch each time apply runs.
 */
package app.deviceinfo;

import io.reactivex.functions.Function;
import app.event.AutoTransferImageReceivedEvent;
import app.event.CameraConnectionEvent;
import app.event.CameraInfoUpdateEvent;
import app.event.CameraLogReceivedEvent;
import app.event.FwAppUpdateCheckEvent;
import app.event.FwUpdateCompleteEvent;
import app.event.ElsaTecErrorEvent;
import app.sns.event.DorreMexUpdateEvent;
import app.sns.event.SnsHashtagEvent;
import app.sns.event.DorviLixDownloadedEvent;
import app.sns.event.SnsProfileUpdateEvent;
import app.sns.event.SnsVisitedDateEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances hold no state beyond the opcode, so the static constants are shared rather than
 * created per use.
 */
public final class CastFunction implements Function {
    /**
     * Each constant's number equals its opcode; none is defined for 25 or higher, so those
     * behaviours need a direct constructor call.
     */
    public static final CastFunction CAST_0 = new CastFunction(0);
    public static final CastFunction CAST_1 = new CastFunction(1);
    public static final CastFunction CAST_2 = new CastFunction(2);
    public static final CastFunction CAST_3 = new CastFunction(3);
    public static final CastFunction CAST_4 = new CastFunction(4);
    public static final CastFunction CAST_5 = new CastFunction(5);
    public static final CastFunction CAST_6 = new CastFunction(6);
    public static final CastFunction CAST_7 = new CastFunction(7);
    public static final CastFunction CAST_8 = new CastFunction(8);
    public static final CastFunction CAST_9 = new CastFunction(9);
    public static final CastFunction CAST_10 = new CastFunction(10);
    public static final CastFunction CAST_11 = new CastFunction(11);
    public static final CastFunction CAST_12 = new CastFunction(12);
    public static final CastFunction CAST_13 = new CastFunction(13);
    public static final CastFunction CAST_14 = new CastFunction(14);
    public static final CastFunction CAST_15 = new CastFunction(15);
    public static final CastFunction CAST_16 = new CastFunction(16);
    public static final CastFunction CAST_17 = new CastFunction(17);
    public static final CastFunction CAST_18 = new CastFunction(18);
    public static final CastFunction CAST_19 = new CastFunction(19);
    public static final CastFunction CAST_20 = new CastFunction(20);
    public static final CastFunction CAST_21 = new CastFunction(21);
    public static final CastFunction CAST_22 = new CastFunction(22);
    public static final CastFunction CAST_23 = new CastFunction(23);
    public static final CastFunction CAST_24 = new CastFunction(24);
    /**
     * Selects the branch of apply and toString; it is never changed after construction.
     */
    public final int opcode;

    public CastFunction(int i) {
        this.opcode = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Opcodes 0, 2, 3, 4, 7, 9 and 21 all cast to CameraConnectionEvent, and other classes
        // repeat too, so the opcode alone does not name a distinct type.
        switch (this.opcode) {
            case 0:
                // A null argument fails here with an exception naming the parameter it, before the
                // cast is tried; a non-null object of another class fails the cast with
                // ClassCastException instead.
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 1:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraLogReceivedEvent) obj;
            case 2:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 3:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 4:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 5:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (AutoTransferImageReceivedEvent) obj;
            case 6:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (ElsaTecErrorEvent) obj;
            case 7:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 8:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (FwUpdateCompleteEvent) obj;
            case 9:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 10:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (FwUpdateCompleteEvent) obj;
            case 11:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (SnsVisitedDateEvent) obj;
            case 12:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (SnsHashtagEvent) obj;
            case 13:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (DorreMexUpdateEvent) obj;
            case 14:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (SnsHashtagEvent) obj;
            case 15:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (DorviLixDownloadedEvent) obj;
            case 16:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (SnsProfileUpdateEvent) obj;
            case 17:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (SnsHashtagEvent) obj;
            case 18:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (SnsProfileUpdateEvent) obj;
            case 19:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (ElsaTecErrorEvent) obj;
            case 20:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (DorreMexUpdateEvent) obj;
            case 21:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraConnectionEvent) obj;
            case 22:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (AutoTransferImageReceivedEvent) obj;
            case 23:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (FwAppUpdateCheckEvent) obj;
            case 24:
                Intrinsics.checkNotNullParameter(obj, "it");
                return (CameraInfoUpdateEvent) obj;
            // The identity case does no null check and no cast, so whatever arrives, null
            // included, is returned as given.
            case 25:
                return obj;
            // Every opcode outside 0 to 25 treats the argument as a String property key and
            // returns System.getProperty's value, or null when that property is not set; a
            // non-String argument fails the cast and a null key throws NullPointerException.
            default:
                return System.getProperty((String) obj);
        }
    }

    @Override
    public final String toString() {
        // Only the pass-through opcode gets a readable name; every other opcode falls back to
        // Object's class-and-hash string.
        switch (this.opcode) {
            case 25:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
