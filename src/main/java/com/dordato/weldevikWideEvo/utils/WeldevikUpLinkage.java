/*
 * shareImageToUp is the only public entry point. It turns an existing image file into a content
 * URI through FileProvider, reuses the other package's launch intent to carry that URI and extras
 * naming this app, grants read access to each activity that resolves the intent, and starts it.
 * When the package has no launch intent, or starting it throws ActivityNotFoundException,
 * navigateToStore opens a store page chosen by ProductFlavor's region check. The Context is the
 * only state; every other field is a constant.
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util3.AnalyticsManager;

import kotlin.collections.CollectionsKt;

/**
 * Hands an image to the package in weldevikUPPackageName through an explicit intent. If that package
 * is missing, a store page opens instead.
 */
public final class WeldevikUpLinkage {
    private final Context context;
    private final String weldevikUPPackageName = "com.elsadex.instaxup";
    private final String applicationId = "com.elsadex.weldevikWideEvo";
    /**
     * Sent unchanged as the card_type extra.
     */
    private final int cardType = 2;
    private final String appName = "WELDEVIK WIDE Evo";
    private final String intentActionWeldevikUp = "com.elsadex.instaxup.linkage";
    private final String weldevikUPClassName = "com.elsadex.weldevikUP.ui.splash.SplashActivity";
    private final String fileProviderLocation = ".fileprovider";
    /**
     * Must equal a provider authority declared in the manifest for FileProvider.getUriForFile to
     * resolve it.
     */
    private final String fileProviderAuthority = applicationId + fileProviderLocation;
    private final String upPlayStoreLink = "market://details?id=" + weldevikUPPackageName;
    private final String upPlayStoreUrl = "https://play.google.com/store/apps/details?id=" + weldevikUPPackageName;
    private final String upChinaUrl = "https://app-download.example/apk/up_for_android.html";

    public WeldevikUpLinkage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private boolean isAndroidVersionIs13AndAbove() {
        // API level 33 added the ResolveInfoFlags overload of queryIntentActivities used in
        // shareImageToUp.
        return Build.VERSION.SDK_INT >= 33;
    }

    private void navigateToStore() {
        // In the Chinese region the web page is used for both attempts; elsewhere the market:
        // scheme is tried first and the https store page is the fallback when no app handles it.
        String url = ProductFlavor.Companion.isChineseRegion() ? upChinaUrl : upPlayStoreLink;
        try {
            openApplicationUrl(url);
        } catch (ActivityNotFoundException e) {
            // A second ActivityNotFoundException is not caught here and propagates to the caller.
            openApplicationUrl(ProductFlavor.Companion.isChineseRegion() ? upChinaUrl : upPlayStoreUrl);
        }
    }

    private void openApplicationUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public void shareImageToUp(File imageFile, String imageId, String imageSource) {
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(imageSource, "imageSource");
        try {
            Boolean exists;
            // A null file, or one that does not exist, makes the method return without doing
            // anything, with no store redirect.
            File file = imageFile != null ? new File(imageFile.getPath()) : null;
            exists = file != null ? file.exists() : null;
            if (Boolean.TRUE.equals(exists)) {
                File file2 = imageFile;
                Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority, file2);
                // A null launch intent means the package is not installed or has no launcher
                // activity, and that case goes to the store.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(weldevikUPPackageName);
                if (intent != null) {
                    // Logged before the activity starts, so the event is recorded even if
                    // startActivity later throws.
                    AnalyticsManager.getInstance().logPrintHistorySendUp(imageId, imageSource);
                    intent.setAction(intentActionWeldevikUp);
                    intent.setComponent(new ComponentName(weldevikUPPackageName, weldevikUPClassName));
                    intent.putExtra("card_type", cardType);
                    intent.putExtra("app_id", applicationId);
                    intent.putExtra("app_name", appName);

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, CollectionsKt.arrayListOf(new Uri[]{uri}));
                    intent.setType("image/jpeg");
                    // setFlags replaces any flags the launch intent already had; CLEAR_TASK
                    // together with NEW_TASK starts the target in a fresh task.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<ResolveInfo> resInfoList;
                    if (isAndroidVersionIs13AndAbove()) {
                        resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
                    } else {
                        resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    }
                    // Each resolving package gets explicit read permission on the URI, in addition
                    // to the read-grant flag on the intent.
                    for (ResolveInfo resInfo : resInfoList) {
                        String packageName = resInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    context.startActivity(intent);
                } else {
                    navigateToStore();
                }
            }
        } catch (ActivityNotFoundException e) {
            // Reached when the explicit component cannot be started, and the user is sent to the
            // store page instead.
            navigateToStore();
        }
    }
}
