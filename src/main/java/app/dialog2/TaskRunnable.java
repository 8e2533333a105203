package app.dialog2;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogger;
import app.bluetooth.service.CameraConnectionManager;
import app.bluetooth.ui.ActivityHolder;
import app.bluetooth.ui.BluetoothConnectionReset;
import app.bluetooth.ui.BluetoothSettingsRunnable;
import app.bluetooth.ui.SerialIdInstructionsDialog;
import app.bluetooth.ui.SerialNumberDialog;
import app.elsatec.ElsaTecCallback;
import app.printer.ConnectionError;
import app.util3.AppHelpers;
import com.elsadex.weldevikWideEvo.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.k7_2;
import com.google.firebase.abt.AbtException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.posthog.PostHogEvent;
import com.posthog.internal.replay.RRPluginEvent;
import com.posthog.internal.replay.RRUtilsKt;
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity;
import com.dordato.weldevikWideEvo.models.logModels.BtSettingsLogModel;
import com.dordato.weldevikWideEvo.ui.bluetooth.BluetoothSettingsActivity;
import com.dordato.weldevikWideEvo.utils.ConnectMode;
import com.dordato.weldevikWideEvo.utils.ConnectionStatus;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;
import core.AnalyticsProvider;
import app.database.AppDatabaseHolder;
import dialog.CallbackDialog;
import app.clicks.TransferProgressDialog;
import app.messaging.InAppMessageListener;
import transfer.PhotoTransferActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.TransactionExecutor;


import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import com.posthog.internal.PostHogUtilsKt;

/**
 * One Runnable for many unrelated tasks: id selects the branch, and receiver and argument must
 * have the types that branch casts them to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int id;
    public final Object argument;
    public final Object receiver;

    /**
     * This constructor always selects branch 4, running command and then executor.scheduleNext().
     */
    public TaskRunnable(TransactionExecutor executor, Runnable command) {
        this.id = 4;
        this.argument = command;
        this.receiver = executor;
    }

    public TaskRunnable(Object receiver, int id, Object argument) {
        this.id = id;
        this.receiver = receiver;
        this.argument = argument;
    }

    /** Persists the event to disk, dropping the oldest queued event when the queue is full. */
    private void queueEvent() {
        me.s_2 queue = (me.s_2) receiver;
        PostHogEvent event = (PostHogEvent) argument;
        // Once the queue holds a.h or more entries, the oldest one is removed first, so each call
        // adds at most one net entry.
        if (queue.f.s >= queue.a.h) {
            try {
                Object oldest;
                synchronized (queue.g) {
                    // removeFirst throws when another thread has emptied the queue between the
                    // size check and this lock, which is caught below.
                    oldest = queue.f.removeFirst();
                }
                PostHogUtilsKt.deleteSafely((File) oldest, queue.a);
                queue.a.m.a("Queue is full, the oldest event " + ((File) oldest).getName() + " is dropped.");
            } catch (NoSuchElementException e) {
                // the queue was emptied concurrently
            }
        }
        String storagePrefix = queue.d;
        // With no storage prefix nothing is written or queued, although an old event may already
        // have been dropped above.
        if (storagePrefix != null) {
            File dir = new File(storagePrefix, queue.a.a);
            // p_3 makes mkdirs run only once per queue object.
            if (!queue.p_3) {
                dir.mkdirs();
                queue.p_3 = true;
            }
            // A random UUID name keeps concurrent events from writing to the same file.
            File file = new File(dir, UUID.randomUUID() + ".event");
            synchronized (queue.g) {
                // The file joins the queue before its content is written.
                queue.f.addLast(file);
            }
            try {
                queue.a.getClass();
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    me.x_2 serializer = queue.a.b();
                    Writer writer = new BufferedWriter(new OutputStreamWriter(stream, hj.a_2.a), 8192);
                    serializer.a.i(event, new me.p_2().b, writer);
                    // The writer itself is never closed, so this flush is what moves its buffered
                    // characters into the stream before CloseableKt.closeFinally is called on it.
                    writer.flush();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(stream, e);
                    throw e;
                }
                CloseableKt.closeFinally(stream, null);
                queue.a.m.a("Queued event " + file.getName() + ".");
                // c() runs only after a successful write; any failure in serializing or writing is
                // logged and swallowed.
                queue.c();
            } catch (Throwable e) {
                queue.a.m.a("Event " + event.getEvent() + " failed to parse: " + e + ".");
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0: {
                TransactionExecutor executor = (TransactionExecutor) receiver;
                Runnable command = (Runnable) argument;
                executor.getClass();
                // executor.scheduleNext() runs in finally, so it is called even when command throws; the
                // exception still propagates.
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1:
                ((da.w0_2) receiver).m((Typeface) argument);
                return;
            case 2: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) receiver;
                Context context = (Context) argument;
                initializer.getClass();
                Handler handler = h1.h_2.a(Looper.getMainLooper());
                // Math.max(1000, 1) is always 1000, so the delay ranges from 5000 to 5999 ms on
                // the main looper.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new h1.e_2(context, 0), delay + 5000);
                return;
            }
            case 3: {
                androidx.room.q client = (androidx.room.q) receiver;
                androidx.room.l_2 tracker = client.b;
                tracker.getClass();
                synchronized (tracker.j) {
                    Iterator iterator = tracker.j.iterator();
                    while (true) {
                        j.e_2 entries = (j.e_2) iterator;
                        if (!entries.hasNext()) {
                            return;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        androidx.room.n_2 observer = (androidx.room.n_2) entry.getKey();
                        androidx.room.k_2 wrapper = (androidx.room.k_2) entry.getValue();
                        observer.getClass();
                    }
                }
            }
            case 4: {
                Runnable command = (Runnable) argument;
                TransactionExecutor executor = (TransactionExecutor) receiver;
                // Same as branch 0: scheduleNext() runs whether or not command throws.
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 5:
                ((JobInfoSchedulerService) receiver).jobFinished((JobParameters) argument, false);
                return;
            case 6: {
                v9.p_2 provider = (v9.p_2) receiver;
                ib.c_2 value = (ib.c_2) argument;
                // provider.b still equal to the sentinel p_2.d means provide() has not run yet; a
                // second call throws.
                if (provider.b != v9.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ib.a_2 pendingHandler;
                // Handler and value are swapped under the lock, but the handler is called outside
                // it.
                synchronized (provider) {
                    pendingHandler = provider.a;
                    provider.a = null;
                    provider.b = value;
                }
                pendingHandler.b(value);
                return;
            }
            case 7: {
                v9.o_2 lazySet = (v9.o_2) receiver;
                ib.c_2 provider = (ib.c_2) argument;
                // Before b exists providers are kept unresolved in a; afterwards each is resolved
                // at once with get(). The lock keeps an add from racing the switch between the
                // two.
                synchronized (lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider);
                    } else {
                        lazySet.b.add(provider.get());
                    }
                }
                return;
            }
            case 9: {
                w9.a_2 factory = (w9.a_2) receiver;
                Runnable task = (Runnable) argument;
                // Priority and StrictMode policy are applied to the thread running this task
                // before the task starts; a null policy leaves the thread's current one in place.
                android.os.Process.setThreadPriority(factory.s);
                StrictMode.ThreadPolicy threadPolicy = factory.t;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
            }
            case 10: {
                Callable callable = (Callable) receiver;
                s7.g_2 holder = (s7.g_2) argument;
                // The future is completed with either the result or the Exception; an Error
                // escapes without completing it.
                try {
                    Object result = callable.call();
                    o.h_2 future = (w9.h_2) holder.q;
                    future.i(result);
                } catch (Exception e) {
                    o.h_2 future = (w9.h_2) holder.q;
                    future.j(e);
                }
                return;
            }
            case 11: {
                ga.c_2 sender = (ga.c_2) receiver;
                CountDownLatch latch = (CountDownLatch) argument;
                sender.getClass();
                try {
                    l5.r_2 transport = sender.h;
                    i5.d_2 priority = i5.d_2.HIGHEST;
                    // sender.h is declared as l5.r_2, so the warning branch runs only when it is
                    // null.
                    if (transport instanceof l5.r_2) {
                        l5.i_2 transportContext = transport.a.c(priority);
                        l5.t_2.a().d.a(transportContext, 1);
                    } else {
                        String tag = com.google.crypto.tink.internal.t_2.g("ForcedSender");
                        // Level 5 is Log.WARN.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException e) {
                    // the forced send is best effort
                }
                // Waiters are released after a successful send or a caught SQLException.
                latch.countDown();
                return;
            }
            case 12: {
                db.a_2 headless = (db.a_2) receiver;
                ta.q experiment = (ta.q) argument;
                headless.getClass();
                try {
                    s6.m_2.f("Updating active experiment: " + experiment.toString());
                    o9.b_2 abtIntegration = headless.a;
                    o9.a_2 experimentInfo = new o9.a_2(experiment.r(), experiment.w(), experiment.u(), new Date(experiment.s()), experiment.v(), experiment.t());
                    abtIntegration.e();
                    o9.a_2.d(experimentInfo.c());
                    ArrayList arrayList = new ArrayList<>();
                    HashMap map = experimentInfo.c();
                    // "triggerEvent" is removed from the experiment map before it is passed to
                    // abtIntegration.a.
                    map.remove("triggerEvent");
                    arrayList.add(o9.a_2.a(map));
                    abtIntegration.a(arrayList);
                } catch (AbtException e) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                }
                return;
            }
            case 13: {
                db.l_2 listenerWrapper = (db.l_2) receiver;
                hb.h_2 message = (hb.h_2) argument;
                ((InAppMessageListener) listenerWrapper.s).getClass();
                Map data = message.c;
                String campaignId = data != null ? (String) data.get("custom_campaign_id") : null;
                AnalyticsLogger logger = AnalyticsProvider.getLogger();
                String campaignValue = campaignId == null ? "" : campaignId;
                logger.getClass();
                // A missing campaign id is logged as an empty string, not omitted.
                logger.logEvent(AnalyticsEvent.INAPPMSG_VIEW, s6.h0_2.g(new ni.f_2("campaign_id", campaignValue)));
                // Store the displayed message as a notification
                NotificationEntity entity = null;
                // Only these four message types produce a notification; for any other type nothing
                // is inserted.
                if (message instanceof hb.e_2) {
                    hb.e_2 typedMessage = (hb.e_2) message;
                    String title = typedMessage.d.a;
                    hb.l_2 body = typedMessage.e;
                    String bodyText;
                    if (body == null || (bodyText = body.a) == null) {
                        bodyText = "";
                    }
                    hb.f_2 image = typedMessage.i;
                    String imageUrl = image != null ? image.a : null;
                    Map messageData = typedMessage.c;
                    String eventType = messageData != null ? (String) messageData.get("event_type") : null;
                    String customCampaignId = messageData != null ? (String) messageData.get("custom_campaign_id") : null;
                    hb.a_2 action = typedMessage.g;
                    String actionUrl = action.a;
                    String buttonText = null;
                    hb.d_2 button = action.b;
                    if (button != null) {
                        hb.l_2 buttonLabel = button.a;
                        if (buttonLabel != null) {
                            buttonText = buttonLabel.a;
                        }
                    }
                    entity = new NotificationEntity(0, null, title, bodyText, imageUrl, null, eventType, customCampaignId, actionUrl, buttonText, false, null, 2083, null);
                } else if (message instanceof hb.c_2) {
                    hb.c_2 typedMessage = (hb.c_2) message;
                    String title = typedMessage.d.toString();
                    hb.l_2 body = typedMessage.e;
                    String bodyText;
                    if (body == null || (bodyText = body.a) == null) {
                        bodyText = "";
                    }
                    hb.f_2 image = typedMessage.f;
                    String imageUrl = image != null ? image.a : null;
                    Map messageData = typedMessage.c;
                    String eventType = messageData != null ? (String) messageData.get("event_type") : null;
                    String customCampaignId = messageData != null ? (String) messageData.get("custom_campaign_id") : null;
                    hb.a_2 action = typedMessage.g;
                    String actionUrl = null;
                    if (action != null) {
                        actionUrl = action.a;
                    }
                    // This message type always stores an empty button text.
                    entity = new NotificationEntity(0, null, title, bodyText, imageUrl, null, eventType, customCampaignId, actionUrl, "", false, null, 2083, null);
                } else if (message instanceof hb.i_2) {
                    hb.i_2 typedMessage = (hb.i_2) message;
                    String title = typedMessage.d.a;
                    hb.l_2 body = typedMessage.e;
                    String bodyText;
                    if (body == null || (bodyText = body.a) == null) {
                        bodyText = "";
                    }
                    hb.f_2 image = typedMessage.f;
                    String imageUrl = image != null ? image.a : null;
                    Map messageData = typedMessage.c;
                    String eventType = messageData != null ? (String) messageData.get("event_type") : null;
                    String customCampaignId = messageData != null ? (String) messageData.get("custom_campaign_id") : null;
                    hb.a_2 action = typedMessage.g;
                    String actionUrl = action != null ? action.a : null;
                    String buttonText = null;
                    if (action != null) {
                        hb.d_2 button = action.b;
                        if (button != null) {
                            hb.l_2 buttonLabel = button.a;
                            if (buttonLabel != null) {
                                buttonText = buttonLabel.a;
                            }
                        }
                    }
                    entity = new NotificationEntity(0, null, title, bodyText, imageUrl, null, eventType, customCampaignId, actionUrl, buttonText, false, null, 2083, null);
                } else if (message instanceof hb.g_2) {
                    hb.g_2 typedMessage = (hb.g_2) message;
                    String imageUrl = typedMessage.d.a;
                    Map messageData = typedMessage.c;
                    String eventType = messageData != null ? (String) messageData.get("event_type") : null;
                    String customCampaignId = messageData != null ? (String) messageData.get("custom_campaign_id") : null;
                    hb.a_2 action = typedMessage.e;
                    String actionUrl = null;
                    if (action != null) {
                        actionUrl = action.a;
                    }
                    // An image-only message is stored with empty title and body.
                    entity = new NotificationEntity(0, null, "", "", imageUrl, null, eventType, customCampaignId, actionUrl, "", false, null, 2083, null);
                }
                if (entity != null) {
                    AppDatabaseHolder.getInstance().insertNotification(entity);
                }
                return;
            }
            case 14: {
                db.k_2 listenerWrapper = (db.k_2) receiver;
                hb.h_2 message = (hb.h_2) argument;
                ((InAppMessageListener) listenerWrapper.s).getClass();
                Map data = message.c;
                Object campaignId = null;
                if (data != null) {
                    campaignId = (String) data.get("custom_campaign_id");
                }
                AnalyticsLogger logger = AnalyticsProvider.getLogger();
                Object campaignValue = campaignId == null ? "" : campaignId;
                logger.getClass();
                logger.logEvent(AnalyticsEvent.INAPPMSG_DISMISS, s6.h0_2.g(new ni.f_2("campaign_id", campaignValue)));
                return;
            }
            case 16: {
                FirebaseMessaging messaging = (FirebaseMessaging) receiver;
                e7.h_2 taskSource = (e7.h_2) argument;
                messaging.getClass();
                try {
                    // The task source is completed with the value or with the Exception thrown
                    // while getting it.
                    taskSource.b(messaging.blockingGetToken());
                } catch (Exception e) {
                    taskSource.a(e);
                }
                return;
            }
            case 17: {
                nb.m_2 source = (nb.m_2) receiver;
                e7.h_2 taskSource = (e7.h_2) argument;
                source.getClass();
                try {
                    // Same completion pattern as branch 16.
                    taskSource.b(source.a());
                } catch (Exception e) {
                    taskSource.a(e);
                }
                return;
            }
            case 18: {
                // Returns the scan result, optionally with a snapshot of the scanned frame
                androidx.recyclerview.widget.o0_2 callback = (androidx.recyclerview.widget.o0_2) receiver;
                de.b_2 result = (de.b_2) argument;
                de.k_2 captureManager = (de.k_2) callback.r;
                boolean saveImage = captureManager.d;
                Activity activity = captureManager.a;
                String imagePath = null;
                if (saveImage) {
                    de.w_2 source = result.b;
                    u2.b_2 frame = source.a;
                    Rect rect = new Rect(0, 0, frame.b, frame.c);
                    YuvImage image = new YuvImage(frame.a, source.b, frame.b, frame.c, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The YUV frame is encoded at JPEG quality 90 and decoded at half width and
                    // height, e.g. 1280x720 becomes 640x360.
                    image.compressToJpeg(rect, 90, stream);
                    byte[] jpeg = stream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
                    int rotation = source.c;
                    // A nonzero rotation from the source is applied to the decoded bitmap.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream output = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        output.close();
                        imagePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        Log.w("k", "Unable to create temporary file and store bitmap! " + e);
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                // 524288 is Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", result.a.a);
                dd.j_2 rawResult = result.a;
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.d.toString());
                byte[] rawBytes = rawResult.b;
                // Raw bytes are attached only when present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map metadata = rawResult.e;
                if (metadata != null) {
                    dd.k_2 extensionKey = dd.k_2.UPC_EAN_EXTENSION;
                    if (metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                    }
                    Number orientation = (Number) metadata.get(dd.k_2.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String errorCorrectionLevel = (String) metadata.get(dd.k_2.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable segments = (Iterable) metadata.get(dd.k_2.BYTE_SEGMENTS);
                    if (segments != null) {
                        int index = 0;
                        // Segments are numbered from 0, one extra per segment.
                        for (byte[] segment : (Iterable<byte[]>) segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment);
                            index++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // -1 is Activity.RESULT_OK; the result is set before captureManager.a() runs.
                activity.setResult(-1, intent);
                captureManager.a();
                return;
            }
            case 19: {
                le.a_2 throttler = (le.a_2) receiver;
                Runnable runnable = (Runnable) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throttler, "this$0");
                AtomicBoolean atomicBoolean = throttler.f;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "$runnable");
                try {
                    // d records the time a run completes and is set only when the runnable returns
                    // normally.
                    runnable.run();
                    throttler.b.getClass();
                    throttler.d = System.nanoTime();
                } finally {
                    // The busy flag is cleared in finally, so a throwing runnable does not block
                    // later runs.
                    atomicBoolean.set(false);
                }
                return;
            }
            case 20: {
                // Forwards logcat lines to session replay while a session is active
                List list = (List) receiver;
                le.d_2 logcatIntegration = (le.d_2) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$cmd");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logcatIntegration, "this$0");
                Process process;
                try {
                    process = Runtime.getRuntime().exec((String[]) ((Collection) list).toArray(new String[0]));
                } catch (Throwable e) {
                    return;
                }
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), hj.a_2.a), 8192);
                    try {
                        logcatIntegration.r = true;
                        String line = null;
                        // The do-while's continue jumps to the loop condition, so a skipped line
                        // still ends the loop once readLine has returned null at end of stream.
                        do {
                            try {
                                line = bufferedReader.readLine();
                                boolean sessionActive;
                                // A line is forwarded only while q.k is set and the session
                                // manager's B and A differ, read under its lock z.
                                if (logcatIntegration.q.k) {
                                    he.b_2 sessionManager = he.b_2.I;
                                    synchronized (sessionManager.z) {
                                        sessionActive = !kotlin.jvm.internal.Intrinsics.areEqual(sessionManager.B, sessionManager.A);
                                    }
                                } else {
                                    sessionActive = false;
                                }
                                // Empty lines and lines that hj.i_2.n matches against "PostHog" or
                                // "StrictMode" are dropped before parsing.
                                if (!sessionActive || line == null || line.length() == 0
                                        || hj.i_2.n(line, "PostHog", false) || hj.i_2.n(line, "StrictMode", false)) {
                                    continue;
                                }
                                k7_2 logEntry = new le.b_2().a(line);
                                if (logEntry == null) {
                                    continue;
                                }
                                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                                linkedHashMap.put("level", ((String) logEntry.r).toString());
                                String tag = (String) logEntry.s;
                                String text = "";
                                String tagText;
                                if (tag == null || (tagText = hj.i_2.R(tag).toString()) == null) {
                                    tagText = "";
                                }
                                String rawText = (String) logEntry.t;
                                if (rawText != null) {
                                    String trimmed = hj.i_2.R(rawText).toString();
                                    if (trimmed != null) {
                                        text = trimmed;
                                    }
                                }
                                // The payload is "tag: text" with both parts passed through
                                // hj.i_2.R, e.g. tag "Camera" and text "open" give "Camera: open";
                                // a missing tag gives ": open".
                                linkedHashMap.put("payload", CollectionsKt.listOf(tagText + ": " + text));
                                Calendar calendar = (GregorianCalendar) logEntry.q;
                                long time;
                                Date date;
                                // Falls back to the current time when the parsed entry carries no
                                // timestamp.
                                if (calendar != null && (date = calendar.getTime()) != null) {
                                    time = date.getTime();
                                } else {
                                    logcatIntegration.q.x.getClass();
                                    time = System.currentTimeMillis();
                                }
                                RRUtilsKt.capture(CollectionsKt.listOf(new RRPluginEvent("rrweb/console@1", linkedHashMap, time)));
                            } catch (Throwable ignored) {
                                // a malformed line must not stop the reader
                            }
                        } while (line != null && logcatIntegration.r);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(bufferedReader, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                } catch (Throwable ignored) {
                    // the process is destroyed below in any case
                }
                // Reached after normal end of stream and after any read failure, so the child
                // process never outlives this task.
                process.destroy();
                return;
            }
            case 21:
                queueEvent();
                return;
            case 22:
                ((CameraConnectionManager) receiver).openElsaTec((ElsaTecCallback) argument);
                return;
            case 23: {
                CameraConnectionManager connectionManager = (CameraConnectionManager) receiver;
                ConnectionError error = (ConnectionError) argument;
                BluetoothConnectionReset connectionCallback = connectionManager.settingsPresenter;
                if (connectionCallback != null) {
                    BluetoothSettingsActivity bluetoothSettingsActivity = connectionCallback.activity;
                    bluetoothSettingsActivity.runOnUiThread(new BluetoothSettingsRunnable(bluetoothSettingsActivity, 6));
                    ConnectMode connectMode = AppHelpers.getSettings().connectMode;
                    if (connectMode == ConnectMode.MANUAL) {
                        BtSettingsLogModel btSettingsLogModel = bluetoothSettingsActivity.logModel;
                        // The failure count increases only for manual connections.
                        btSettingsLogModel.setConnectFailureCount(btSettingsLogModel.getConnectFailureCount() + 1);
                    }
                    bluetoothSettingsActivity.updateConnectionUi();
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(bluetoothSettingsActivity, LanguageManagerKt.localized(R.string.connection_toast_message, bluetoothSettingsActivity), 0).show();
                    int errorCode;
                    // A not-paired error reports code 1011 and clears the paired state; any other
                    // error reports 1010.
                    if (error == ConnectionError.REQUESTED_DEVICE_NOT_PAIRED) {
                        bluetoothSettingsActivity.setPairedState(false);
                        errorCode = 1011;
                    } else {
                        errorCode = 1010;
                    }
                    // Checked before the status is reset below, so only a manual attempt that was
                    // still connecting is logged.
                    if (bluetoothSettingsActivity.connectionStatus == ConnectionStatus.CONNECTING && AppHelpers.getSettings().connectMode == ConnectMode.MANUAL) {
                        AnalyticsLogger logger = AnalyticsProvider.getLogger();
                        String errorCodeText = String.valueOf(errorCode);
                        logger.getClass();
                        logger.connectionErrorHandler.invoke(errorCodeText);
                    }
                    bluetoothSettingsActivity.connectionStatus = ConnectionStatus.NOT_CONNECTED;
                }
                return;
            }
            case 24:
                ((CameraConnectionManager) receiver).connectWithListener((kotlin.jvm.functions.Function1) argument);
                return;
            case 25: {
                PhotoTransferActivity transferActivity = (PhotoTransferActivity) receiver;
                kotlin.jvm.functions.Function0 completion = (kotlin.jvm.functions.Function0) argument;
                String fcmToken = WeldevikPreferences.Companion.getShared().getFcmToken();
                String[] tokenParts = null;
                // With no stored token fcmTokenParts becomes null; completion runs in both cases.
                if (fcmToken != null) {
                    tokenParts = PhotoTransferActivity.splitToken(fcmToken);
                }
                transferActivity.fcmTokenParts = tokenParts;
                completion.invoke();
                return;
            }
            case 26: {
                PhotoTransferActivity transferActivity = (PhotoTransferActivity) receiver;
                app.progress.ProgressCounter transferPhotoCount = (app.progress.ProgressCounter) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferPhotoCount, "$transferPhotoCount");
                TransferProgressDialog progressDialog = transferActivity.progressDialog;
                if (progressDialog != null) {
                    // The text reads "<label>(sent/total)", e.g. "(3/10)"; the total is the number
                    // of images the camera reported waiting, and prints as "null" before that is
                    // known.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(LanguageManagerKt.localized(R.string.dialog_transfering_progress_text, transferActivity));
                    sb2.append('(');
                    sb2.append(transferPhotoCount.count);
                    sb2.append('/');
                    model.StatusRecord printJob = app.util2.ConnectionFlags.statusRecord;
                    sb2.append(printJob != null ? Integer.valueOf(printJob.third) : null);
                    sb2.append(')');
                    String string = sb2.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "updatedText");
                    progressDialog.getBinding().progressText.setText(string);
                }
                return;
            }
            case 27: {
                BluetoothSettingsActivity bluetoothSettingsActivity = (BluetoothSettingsActivity) receiver;
                String deviceId = (String) argument;
                SerialNumberDialog deviceInfoHolder = bluetoothSettingsActivity.progressDialog;
                if (deviceInfoHolder != null) {
                    androidx.lifecycle.MutableLiveData<CharSequence> deviceNumber = deviceInfoHolder.getSerialLiveData();
                    if (deviceNumber != null) {
                        // deviceId must contain "-", and the part after the first one is used,
                        // e.g. "ABC-123" gives "123".
                        deviceNumber.setValue(((String[]) ((Collection) kotlin.text.StringsKt.split(deviceId, new String[]{"-"}, false, 0)).toArray(new String[0]))[1]);
                    }
                }
                return;
            }
            case 28: {
                BluetoothSettingsActivity bluetoothSettingsActivity = (BluetoothSettingsActivity) receiver;
                kotlin.Pair<String, String> connectedDevice = (kotlin.Pair<String, String>) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bluetoothSettingsActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectedDevice, "$connectedDevice");
                BluetoothConnectionReset connectionCallback = new BluetoothConnectionReset(bluetoothSettingsActivity);
                // The connecting dialog is shown before the device info holder is created.
                bluetoothSettingsActivity.permissionDialog = new SerialIdInstructionsDialog(bluetoothSettingsActivity, connectionCallback);
                bluetoothSettingsActivity.permissionDialog.show();
                bluetoothSettingsActivity.progressDialog = new SerialNumberDialog(bluetoothSettingsActivity, new ActivityHolder(bluetoothSettingsActivity, connectedDevice));
                return;
            }
            // Any id without its own case runs this branch, which needs receiver to be a
            // CallbackDialog; a null callback is skipped.
            default: {
                ((CallbackDialog) receiver).getClass();
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) argument;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
