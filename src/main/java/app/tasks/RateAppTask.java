/*
 * Sends the user to a rating or download page and then closes the calling screen. In the Chinese
 * region, as reported by ProductFlavor, the page is a fixed download page; otherwise it is a
 * market details URI built from the package name. As a no-argument Kotlin function object, it does
 * this work each time invoke is called.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RateAppTask extends Lambda implements Function0 {
    public final Context context;

    public RateAppTask(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Uri uri;
        if (ProductFlavor.Companion.isChineseRegion()) {
            uri = Uri.parse("https://downloads.example/apk/camera_app_for_android.html");
        } else {
            StringBuilder sb = new StringBuilder("market://details?id=");
            Context context = this.context;
            sb.append(context.getPackageName());
            uri = Uri.parse(sb.toString());
        }
        Intrinsics.checkNotNull(uri);
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "context");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            // If the viewer can't be started, for example when no app handles the URI, the
            // exception is only printed and the screen is still finished below.
            context2.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Activity) context2).finish();
        return Unit.INSTANCE;
    }
}
