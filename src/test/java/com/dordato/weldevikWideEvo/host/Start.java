package com.dordato.weldevikWideEvo.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs the app on its host (Robolectric) as a user meets it. Not a test; run it with
 * {@code mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false} and these settings:
 * <ul>
 * <li>{@code start.activity}: class to open (default: the manifest's launcher);</li>
 * <li>{@code start.extras}: {@code key=value;flag:b=true;count:i=3} for its intent;</li>
 * <li>{@code start.device}: a serial number: the camera-printer stand-in is switched on with it first;</li>
 * <li>{@code start.actions}: {@code ;}-separated steps: {@code click:viewIdName}, {@code clickText:Shown text},
 * {@code type:viewIdName=text}, {@code back}, {@code wait:millis}; a screen a step opens becomes the current one;</li>
 * <li>{@code start.png}: file to save the last screen to.</li>
 * </ul>
 * It prints each screen reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private Activity current;

    @Test
    public void run() throws Exception {
        // Android creates the manifest's providers at process start; Robolectric only on first use.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.elsadex.weldevikWideEvo.androidx-startup").close();
        String device = System.getProperty("start.device");
        if (device != null && !device.isEmpty()) {
            Class.forName("standin.device.CameraPrinter").getMethod("switchOn", String.class).invoke(null, device);
        }
        String activity = System.getProperty("start.activity");
        Intent intent = activity == null || activity.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), activity);
        for (String extra : System.getProperty("start.extras", "").split(";")) {
            if (extra.isEmpty()) continue;
            String[] keyValue = extra.split("=", 2);
            String[] keyType = keyValue[0].split(":", 2);
            String type = keyType.length > 1 ? keyType[1] : "s";
            if (type.equals("b")) intent.putExtra(keyType[0], Boolean.parseBoolean(keyValue[1]));
            else if (type.equals("i")) intent.putExtra(keyType[0], Integer.parseInt(keyValue[1]));
            else intent.putExtra(keyType[0], keyValue[1]);
        }
        open(intent);
        for (String step : System.getProperty("start.actions", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            String[] action = step.split(":", 2);
            switch (action[0]) {
                case "click":
                    view(action[1]).performClick();
                    break;
                case "clickText":
                    java.util.ArrayList<View> found = new java.util.ArrayList<>();
                    current.getWindow().getDecorView().findViewsWithText(found, action[1], View.FIND_VIEWS_WITH_TEXT);
                    if (found.isEmpty()) throw new IllegalArgumentException("no view shows " + action[1]);
                    found.get(0).performClick();
                    break;
                case "type":
                    String[] idText = action[1].split("=", 2);
                    ((EditText) view(idText[0])).setText(idText[1]);
                    break;
                case "back":
                    current.onBackPressed();
                    break;
                case "wait":
                    waitFor(Long.parseLong(action[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
        }
        String png = System.getProperty("start.png");
        if (png != null && !png.isEmpty()) {
            View root = current.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }
    }

    private View view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = id == 0 ? null : current.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getName());
        return view;
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        settle();
    }

    /** Lets the screen's work run, then follows what it opened, as the user would see it. */
    private void settle() throws ClassNotFoundException {
        waitFor(500);
        Intent next = Shadows.shadowOf(current).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            System.out.println("sent " + next);
            next = Shadows.shadowOf(current).getNextStartedActivity();
        }
        if (next != null) {
            open(next);
            return;
        }
        System.out.println("== " + current.getClass().getName());
        print(current.getWindow().getDecorView(), "   ");
    }

    private static void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String name = view.getId() > 0 ? safeName(view) : "";
                System.out.println(indent + name + "\"" + text.toString().replace('\n', ' ') + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (RuntimeException noName) {
            return "";
        }
    }
}
