/*
 * An RxJava Predicate that tests an event's runtime type, with the type chosen by an integer index
 * fixed at construction. Shared instances sit in static fields, some built in field initialisers
 * and the rest in the static block. Several indices accept the same type, so differently named
 * fields can filter identically. Index 25 rejects everything, and any index above 25 or below 0
 * accepts everything.
 */
package app.deviceinfo;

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

public final class EventTypePredicate implements io.reactivex.functions.Predicate<Object> {
    /**
     * Field names do not tell what is tested, so go by the index. For example,
     * connectionEventFilter7 (5) accepts AutoTransferImageReceivedEvent. appEventFilter2 (6) and
     * imageEventFilter (23) accept ElsaTecErrorEvent.
     */
    public static final EventTypePredicate appEventFilter;
    public static final EventTypePredicate appEventFilter2;
    /**
     * connectionStateFilter (0) and connectionEventFilter to connectionEventFilter6 (2, 3, 4, 7, 9
     * and 20) all accept CameraConnectionEvent, so any of them can stand in for another.
     */
    public static final EventTypePredicate connectionEventFilter;
    public static final EventTypePredicate connectionEventFilter2;
    public static final EventTypePredicate connectionEventFilter3;
    public static final EventTypePredicate connectionEventFilter4;
    public static final EventTypePredicate connectionEventFilter5;
    public static final EventTypePredicate connectionEventFilter6;
    public static final EventTypePredicate connectionEventFilter7;
    public static final EventTypePredicate connectionStateFilter;
    /**
     * deviceEventFilter (1) is the only field that accepts CameraLogReceivedEvent.
     */
    public static final EventTypePredicate deviceEventFilter;
    /**
     * galleryEventFilter (19) and imageEventFilter2 (13) both accept DorreMexUpdateEvent.
     */
    public static final EventTypePredicate galleryEventFilter;
    public static final EventTypePredicate imageEventFilter;
    public static final EventTypePredicate imageEventFilter2;
    /**
     * The only state, fixed at construction and used solely to pick a case in test, so a shared
     * predicate can serve many streams.
     */
    public final int index;
    /**
     * printEventFilter (11) accepts SnsVisitedDateEvent, and the printStatusFilter fields accept
     * SnsHashtagEvent. remoteEventFilter accepts DorviLixDownloadedEvent, mediaEventFilter accepts
     * FwAppUpdateCheckEvent and photoEventFilter accepts CameraInfoUpdateEvent.
     */
    public static final EventTypePredicate mediaEventFilter = new EventTypePredicate(22);
    public static final EventTypePredicate photoEventFilter = new EventTypePredicate(24);
    public static final EventTypePredicate printEventFilter = new EventTypePredicate(11);
    public static final EventTypePredicate printStatusFilter = new EventTypePredicate(12);
    public static final EventTypePredicate printStatusFilter2 = new EventTypePredicate(14);
    public static final EventTypePredicate printStatusFilter3 = new EventTypePredicate(17);
    /**
     * profileEventFilter (16) and profileEventFilter2 (18) both accept SnsProfileUpdateEvent.
     */
    public static final EventTypePredicate profileEventFilter = new EventTypePredicate(16);
    public static final EventTypePredicate profileEventFilter2 = new EventTypePredicate(18);
    public static final EventTypePredicate remoteEventFilter = new EventTypePredicate(15);
    /**
     * settingsEventFilter (8) and settingsEventFilter2 (10) both accept FwUpdateCompleteEvent.
     */
    public static final EventTypePredicate settingsEventFilter = new EventTypePredicate(8);
    public static final EventTypePredicate settingsEventFilter2 = new EventTypePredicate(10);

    static {
        // Java runs this block after the field initialisers declared above it, in text order; each
        // line just builds an index-only predicate.
        connectionStateFilter = new EventTypePredicate(0);
        deviceEventFilter = new EventTypePredicate(1);
        connectionEventFilter = new EventTypePredicate(2);
        connectionEventFilter2 = new EventTypePredicate(3);
        connectionEventFilter3 = new EventTypePredicate(4);
        connectionEventFilter4 = new EventTypePredicate(7);
        connectionEventFilter5 = new EventTypePredicate(9);
        connectionEventFilter6 = new EventTypePredicate(20);
        connectionEventFilter7 = new EventTypePredicate(5);
        // appEventFilter (21) accepts AutoTransferImageReceivedEvent, the same type as
        // connectionEventFilter7.
        appEventFilter = new EventTypePredicate(21);
        appEventFilter2 = new EventTypePredicate(6);
        imageEventFilter = new EventTypePredicate(23);
        imageEventFilter2 = new EventTypePredicate(13);
        galleryEventFilter = new EventTypePredicate(19);
    }

    public EventTypePredicate(int i) {
        this.index = i;
    }

    @Override
    public final boolean test(Object event) {
        switch (this.index) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                // instanceof also matches subclasses of the named event type, so a subclass event
                // passes the same filter.
                return event instanceof CameraConnectionEvent;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraLogReceivedEvent;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraConnectionEvent;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraConnectionEvent;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraConnectionEvent;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof AutoTransferImageReceivedEvent;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof ElsaTecErrorEvent;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraConnectionEvent;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof FwUpdateCompleteEvent;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraConnectionEvent;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof FwUpdateCompleteEvent;
            // Indices 12, 14 and 17 all accept SnsHashtagEvent. Indices 16 and 18 accept
            // SnsProfileUpdateEvent, and 13 and 19 accept DorreMexUpdateEvent.
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof SnsVisitedDateEvent;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof SnsHashtagEvent;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof DorreMexUpdateEvent;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof SnsHashtagEvent;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof DorviLixDownloadedEvent;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof SnsProfileUpdateEvent;
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof SnsHashtagEvent;
            case 18:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof SnsProfileUpdateEvent;
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof DorreMexUpdateEvent;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraConnectionEvent;
            case 21:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof AutoTransferImageReceivedEvent;
            case 22:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof FwAppUpdateCheckEvent;
            case 23:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof ElsaTecErrorEvent;
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "it");
                return event instanceof CameraInfoUpdateEvent;
            // A constant false filter; none of the static fields here uses 25 or any higher index.
            case 25:
                return false;
            // Any other index, negative ones included, gives a pass-through filter that accepts
            // every event, null included.
            default:
                return true;
        }
    }
}
