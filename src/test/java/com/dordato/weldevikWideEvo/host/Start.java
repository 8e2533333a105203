package com.dordato.weldevikWideEvo.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.environment.AppEnvironment;
import standin.backup.BackupStorageServer;
import standin.device.CameraPrinter;
import standin.settings.SettingsServer;
import standin.sns.SnsServer;

/**
 * The start command: runs the app on its host (Robolectric) from the launcher as a user meets it. Not a test; run it
 * with {@code mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false} and these settings:
 * <ul>
 * <li>{@code start.activity}: class to open (default: the manifest's launcher);</li>
 * <li>{@code start.extras}: {@code key=value;flag:b=true;count:i=3} for its intent;</li>
 * <li>{@code start.device}: {@code SERIAL[,name=value...]}: the camera-printer stand-in is switched on with that serial
 * first; each {@code name=value} sets its field of that name (e.g. {@code fwRevision=00F0}, {@code battery=10}) or else
 * that entry of its {@code state} (true/false and numbers as such);</li>
 * <li>{@code start.snsPosts}: a folder: each picture in it is a post of another user on the SNS server, tagged with
 * its file name; {@code start.settingsFiles}: the folder the settings server serves (its Config/, Resources/ layout);</li>
 * <li>{@code start.actions}: {@code ;}-separated steps, below;</li>
 * <li>{@code start.png}: file to save the last screen (with its shown windows) to.</li>
 * </ul>
 * Steps look views up in the topmost shown window (dialog, sheet, popup) first, then down to the screen:
 * {@code click:viewIdName} and {@code clickText:Shown text} tap the nearest clickable view from that view up (a touch,
 * as a finger gives it), {@code click:viewIdName#N} its Nth shown item (a list's or grid's row, from 0); {@code type:viewIdName=text} focuses the field, selects its text and types the text key by
 * key into the focused field, {@code type:=text} into the field that has focus; {@code key:DEL} (any KEYCODE_ name)
 * presses a key; {@code back} presses Back; {@code hold:X,Y} holds a finger on that point (a pixel of the saved PNG)
 * of the topmost window for a long press; {@code wait:millis}; {@code pick:FILE} answers what the current screen
 * last asked for with a result (photo picker, document to open or create, folder) with that file or folder of this
 * machine as a {@code content://} URI; {@code share:FILE} shares that file of this machine with the app as another
 * app's share sheet does ({@code ACTION_SEND} of its {@code content://} URI, with the type of the file, opens the app's
 * screen that takes it); {@code push:key=value,key=value} hands the app's messaging service one message
 * with that data; {@code camera:action} makes the camera-printer stand-in run its method of that name (e.g.
 * {@code switchOff}, {@code restart}) and {@code camera:name=value} sets its state as in {@code start.device}.
 * <p>
 * A screen a step opens becomes the current one; when it finishes, the one beneath is resumed (with its result, if it
 * asked for one). As a phone's activity manager does, {@code finishAffinity} also finishes the screens below, and a
 * screen opened with {@code FLAG_ACTIVITY_CLEAR_TOP} finishes the screens from the top down to an open one of its
 * class. An intent that names no screen of the app (a share, a web page) is printed as {@code sent}. After each step
 * it prints the current screen and the texts of every window shown on it, the topmost last, and the toasts and
 * notifications shown since the step before. The host's part is done as a phone
 * does it: each shown window is told it is visible, the network is validated, storage is free, time passes for the
 * app's threads, and the settings, backup and SNS server stand-ins run at the address of the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = Start.Affinity.class) // a phone's screen (Robolectric's default, 320x470 dp, squeezes the home screen's carousel to nothing)
public class Start {

    /** The documents this machine's files are given to the app as. */
    static final String FILES = "start.files";

    private final Deque<Screen> screens = new ArrayDeque<>();
    private IntentForResult request;
    private Activity requester;
    private int toasts;
    private int notifications;

    /** A screen on the back stack, and the request code it was started for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void run() throws Exception {
        host();
        String[] device = System.getProperty("start.device", "").split(",");
        if (!device[0].isEmpty()) {
            CameraPrinter camera = CameraPrinter.switchOn(device[0]);
            for (int i = 1; i < device.length; i++) set(camera, device[i]);
        }
        String activity = System.getProperty("start.activity", "");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = activity.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        for (String extra : System.getProperty("start.extras", "").split(";")) {
            if (extra.isEmpty()) continue;
            String[] keyValue = extra.split("=", 2);
            String[] keyType = keyValue[0].split(":", 2);
            String type = keyType.length > 1 ? keyType[1] : "s";
            if (type.equals("b")) intent.putExtra(keyType[0], Boolean.parseBoolean(keyValue[1]));
            else if (type.equals("i")) intent.putExtra(keyType[0], Integer.parseInt(keyValue[1]));
            else intent.putExtra(keyType[0], keyValue[1]);
        }
        open(intent, -1);
        settle();
        for (String step : System.getProperty("start.actions", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            step(step.split(":", 2)[0], step.contains(":") ? step.split(":", 2)[1] : "");
            settle();
        }
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) png(png);
    }

    /** Saves the screen as it shows, with the windows shown on it, to a PNG file. */
    private void png(String file) throws java.io.IOException {
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            // where the window manager puts the window on the screen, and the dim behind a dialog
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            canvas.save();
            canvas.translate(window == screen ? 0 : frame.left, window == screen ? 0 : frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** What a phone gives every app: its providers, a validated network, free storage, and the servers it calls. */
    private static void host() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at process start; Robolectric only on first use.
        app.getContentResolver().acquireContentProviderClient("com.elsadex.weldevikWideEvo.androidx-startup").close();
        Robolectric.setupContentProvider(Files.class, FILES);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        SnsServer.start();
        BackupStorageServer.start(AppEnvironment.resolve().backupUrl);
        String served = System.getProperty("start.settingsFiles", "");
        if (!served.isEmpty()) SettingsServer.serve(new File(served));
        String posts = System.getProperty("start.snsPosts", "");
        File[] pictures = posts.isEmpty() ? new File[0] : new File(posts).listFiles(File::isFile);
        Arrays.sort(pictures);
        for (File picture : pictures) SnsServer.addPost(picture, picture.getName().replaceFirst("\\.[^.]*$", ""));
    }

    private void step(String action, String argument) throws Exception {
        switch (action) {
            case "click":
                String[] idItem = argument.split("#", 2);
                View clicked = find(idItem[0], true);
                tap(idItem.length > 1 ? ((ViewGroup) clicked).getChildAt(Integer.parseInt(idItem[1])) : clicked);
                break;
            case "clickText":
                tap(find(argument, false));
                break;
            case "hold":
                // a finger held on that point (a pixel of the saved PNG) of the topmost window for a long press
                List<View> shown = windows();
                String[] xy = argument.split(",");
                long now = SystemClock.uptimeMillis();
                MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]),
                        Float.parseFloat(xy[1]), 0);
                shown.get(shown.size() - 1).dispatchTouchEvent(touch);
                waitFor(ViewConfiguration.getLongPressTimeout() + 200);
                touch.setAction(MotionEvent.ACTION_UP);
                shown.get(shown.size() - 1).dispatchTouchEvent(touch);
                touch.recycle();
                break;
            case "type":
                String[] idText = argument.split("=", 2);
                if (!idText[0].isEmpty()) {
                    View field = find(idText[0], true);
                    field.requestFocus();
                    if (field instanceof TextView && ((TextView) field).getText() instanceof Spannable) {
                        Selection.selectAll((Spannable) ((TextView) field).getText());
                    }
                }
                for (char key : idText[1].toCharArray()) {
                    View focused = focused();
                    InputConnection keyboard = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
                    if (keyboard == null) throw new IllegalStateException("no field has focus");
                    keyboard.commitText(String.valueOf(key), 1);
                    waitFor(50);
                }
                break;
            case "key":
                press(KeyEvent.keyCodeFromString("KEYCODE_" + argument));
                break;
            case "back":
                press(KeyEvent.KEYCODE_BACK);
                break;
            case "png":
                png(argument);
                break;
            case "wait":
                waitFor(Long.parseLong(argument));
                break;
            case "pick":
                if (request == null) throw new IllegalStateException("nothing asked for a file");
                File file = new File(argument).getAbsoluteFile();
                Uri uri = Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.intent.getAction())
                        ? DocumentsContract.buildTreeDocumentUri(FILES, file.getPath())
                        : DocumentsContract.buildDocumentUri(FILES, file.getPath());
                Shadows.shadowOf(requester).callOnActivityResult(request.requestCode, Activity.RESULT_OK,
                        new Intent().setData(uri));
                request = null;
                break;
            case "share":
                // another app's share sheet: the file as a document of this machine, its type from the file
                Context from = RuntimeEnvironment.getApplication();
                Uri stream = DocumentsContract.buildDocumentUri(FILES, new File(argument).getAbsolutePath());
                Intent send = new Intent(Intent.ACTION_SEND).setType(from.getContentResolver().getType(stream))
                        .putExtra(Intent.EXTRA_STREAM, stream).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setPackage(from.getPackageName());
                ResolveInfo taker = from.getPackageManager().resolveActivity(send, 0);
                if (taker == null) throw new IllegalStateException("no screen of the app takes " + send);
                open(send.setClassName(taker.activityInfo.packageName, taker.activityInfo.name), -1);
                break;
            case "push":
                Context app = RuntimeEnvironment.getApplication();
                Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
                for (String pair : argument.split(",")) {
                    String[] keyValue = pair.split("=", 2);
                    message.putExtra(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
                ResolveInfo service = app.getPackageManager().resolveService(message, 0);
                Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(android.app.Service.class),
                        message).create().startCommand(0, 1);
                break;
            case "camera":
                CameraPrinter camera = CameraPrinter.current();
                if (argument.contains("=")) set(camera, argument);
                else CameraPrinter.class.getMethod(argument).invoke(camera);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + action);
        }
    }

    /** Sets the camera's field {@code name}, or else its state entry, to {@code value}. */
    private static void set(CameraPrinter camera, String nameValue) throws IllegalAccessException {
        String[] pair = nameValue.split("=", 2);
        Object value = pair[1].equals("true") || pair[1].equals("false") ? Boolean.valueOf(pair[1])
                : pair[1].matches("-?\\d{1,9}") ? (Object) Integer.valueOf(pair[1]) : pair[1];
        try {
            Field field = CameraPrinter.class.getField(pair[0]);
            field.set(camera, field.getType() == String.class ? pair[1] : value);
        } catch (NoSuchFieldException notAField) {
            camera.state.put(pair[0], value);
        }
    }

    private Activity current() {
        return screens.peek().controller.get();
    }

    /** The windows shown on the current screen, the screen first and the topmost last. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        View screen = current().getWindow().getDecorView();
        shown.add(screen);
        List<View> others = new ArrayList<>();
        for (Screen below : screens) others.add(below.controller.get().getWindow().getDecorView());
        for (View root : new ArrayList<View>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) {
            if (others.contains(root) || !root.isAttachedToWindow() || root.getVisibility() != View.VISIBLE) continue;
            Context owner = root.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == current() || !(owner instanceof Activity)) shown.add(root);
        }
        return shown;
    }

    /** The view with that id name (or else showing that text), topmost window first. */
    private View find(String name, boolean byId) {
        List<View> windows = windows();
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            if (byId) {
                View view = id == 0 ? null : shown(root, id);
                if (view == null && id != 0) view = root.findViewById(id);
                if (view != null) return view;
                continue;
            }
            // the view showing exactly that text, one that takes a tap first; else one whose text holds it
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            View exact = null;
            for (View view : found) {
                CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
                if (text == null || !text.toString().trim().equalsIgnoreCase(name.trim())) continue;
                if (target(view).isClickable()) return view;
                if (exact == null) exact = view;
            }
            if (exact != null) return exact;
            if (!found.isEmpty()) return found.get(0);
        }
        throw new IllegalArgumentException("no view " + name + " on " + current().getClass().getName());
    }

    /** The shown view with that id from the view down (of two panels' same button, the one on the screen). */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger's tap on the view: it lands on the nearest clickable view from there up. */
    private static void tap(View view) {
        View target = target(view);
        long now = SystemClock.uptimeMillis();
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The nearest clickable view from the view up to its root; the view itself if none is. */
    private static View target(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) return at;
        }
        return view;
    }

    private View focused() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View focused = windows.get(i).hasWindowFocus() ? windows.get(i).findFocus() : null;
            if (focused != null) return focused;
        }
        return null;
    }

    /** A key press, to the topmost window (Back closes a dialog or popup before the screen). */
    private void press(int keyCode) {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /** Opens a screen of the app on top of the current one. */
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screen below = screens.peek();
        if (below != null && !below.controller.get().isFinishing()) below.controller.pause();
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
        if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
    }

    /**
     * Lets the app's work run and follows the screens it opens and closes until what is shown stays the same (as a
     * user waits for it, at most 10 s), then prints it.
     */
    private void settle() throws ClassNotFoundException {
        String shown = "";
        for (int i = 0; i < 20; i++) {
            waitFor(500);
            boolean moved = follow();
            if (screens.isEmpty()) throw new IllegalStateException("the app closed its last screen");
            StringBuilder now = new StringBuilder("== " + current().getClass().getName() + "\n");
            List<View> windows = windows();
            for (View window : windows) {
                if (window != windows.get(0)) now.append("-- ").append(name(window)).append('\n');
                print(window, "   ", now);
            }
            if (!moved && now.toString().equals(shown)) break;
            shown = now.toString();
        }
        System.out.print(shown);
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("-- toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        for (; notifications < posted.size(); notifications++) {
            Bundle extras = posted.get(notifications).extras;
            System.out.println("-- notification \"" + extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
    }

    /** Opens the app's screens that were started, and drops the screens that finished. */
    private boolean follow() throws ClassNotFoundException {
        boolean moved = false;
        List<IntentForResult> forResult = new ArrayList<>();
        for (IntentForResult next; (next = Shadows.shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
            forResult.add(next);
        }
        for (Intent next; (next = Shadows.shadowOf(current()).getNextStartedActivity()) != null; ) {
            IntentForResult asked = null;
            for (IntentForResult candidate : forResult) if (candidate.intent.filterEquals(next)) asked = candidate;
            // an intent that names no screen goes to the other apps that take it, as a phone's chooser does
            ResolveInfo target = current().getPackageManager().resolveActivity(next, 0);
            if (next.getComponent() == null || target == null
                    || !target.activityInfo.packageName.equals(current().getPackageName())) {
                System.out.println("sent " + next);
                if (asked != null) {
                    request = asked;
                    requester = current();
                }
                continue;
            }
            next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            java.util.function.Predicate<Screen> ofItsClass =
                    screen -> screen.controller.get().getClass().getName().equals(target.activityInfo.name);
            // CLEAR_TOP (standard launch mode): the screens from the top down to an open one of its class finish, a new
            // one opens
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && screens.stream().anyMatch(ofItsClass)) {
                for (Screen screen : screens) {
                    screen.controller.get().finish();
                    if (ofItsClass.test(screen)) break;
                }
            }
            open(next, asked == null ? -1 : asked.requestCode);
            moved = true;
        }
        boolean affinity = false; // finishAffinity finishes the screens below the one that calls it too
        for (Screen screen : screens) {
            if (affinity) screen.controller.get().finish();
            affinity |= ((Affinity) Shadow.extract(screen.controller.get())).finished;
        }
        for (Screen screen : new ArrayList<>(screens)) {
            if (!screen.controller.get().isFinishing()) continue;
            boolean top = screen == screens.peek();
            screens.remove(screen);
            if (top) screen.controller.pause();
            Screen below = screens.peek();
            if (top && below != null) {
                below.controller.restart();
                if (screen.requestCode >= 0) {
                    Shadows.shadowOf(below.controller.get()).callOnActivityResult(screen.requestCode,
                            Shadows.shadowOf(screen.controller.get()).getResultCode(),
                            Shadows.shadowOf(screen.controller.get()).getResultIntent());
                }
                below.controller.resume().topActivityResumed(true);
            }
            if (top) screen.controller.stop();
            screen.controller.destroy();
            moved = true;
        }
        return moved;
    }

    /** Lets time pass: the main looper's clock runs and the app's other threads get real time. */
    private void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            if (!screens.isEmpty()) {
                List<View> shown = windows();
                boolean focus = true;
                for (int i = shown.size() - 1; i >= 0; i--) {
                    View window = shown.get(i);
                    // a phone's window manager tells each shown window that it is visible, and gives the topmost
                    // window that takes focus the window focus (the others lose it)
                    if (window.getWindowVisibility() != View.VISIBLE && window.getViewRootImpl() != null) {
                        window.getViewRootImpl().dispatchAppVisibility(true);
                    }
                    if (window.getViewRootImpl() == null || (((WindowManager.LayoutParams) window.getLayoutParams()).flags
                            & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) continue;
                    if (window.hasWindowFocus() != focus) window.getViewRootImpl().windowFocusChanged(focus);
                    focus = false;
                }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static String name(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return dialog.getClass().getName();
            }
        }
        return window.getClass().getSimpleName();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof ImageView ? view.getContentDescription() : null;
        if (text != null && text.length() > 0) {
            String name = view.getId() > 0 ? safeName(view) : "";
            String quote = view instanceof TextView ? "\"" : "[";
            out.append(indent).append(name).append(quote).append(text.toString().replace('\n', ' '))
                    .append(quote.equals("[") ? "]" : quote).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent, out);
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (RuntimeException noName) {
            return "";
        }
    }

    /** Notes that a screen called finishAffinity, which Robolectric takes as a plain finish. */
    @Implements(Activity.class)
    public static class Affinity extends ShadowActivity {
        boolean finished;

        @Implementation
        @Override
        protected void finishAffinity() {
            finished = true;
            super.finishAffinity();
        }
    }

    /** This machine's files as documents (what a phone's file picker hands out); a folder takes new documents. */
    public static class Files extends ContentProvider {
        static File file(Uri uri) {
            return new File(uri.getLastPathSegment());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file(uri).getName(), file(uri).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(file(uri).getName());
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            Uri folder = extras.getParcelable(DocumentsContract.EXTRA_URI);
            String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
            out.putParcelable(DocumentsContract.EXTRA_URI,
                    DocumentsContract.buildDocumentUri(FILES, new File(file(folder), name).getPath()));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
