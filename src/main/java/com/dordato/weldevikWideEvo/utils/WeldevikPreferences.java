/*
 * Keeps the app's settings in one private SharedPreferences file, reached through a single shared
 * instance, either from the static field or from the Companion getter. Each public getter and
 * setter goes through small typed helpers, and every helper calls prefs(), so any access before
 * initWith throws. Writes use apply(), which updates the in-memory values at once and saves to
 * disk in the background. Writing a null string removes its key, so the getter falls back to its
 * default again. Enums are stored as their string value and turned back on read, with a fixed
 * fallback when no value is stored. A device pair is spread over two keys, built from one base key
 * plus ".name" and ".address".
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;

/**
 * The app's persistent settings, kept in one SharedPreferences file. {@link #initWith(Context)}
 * must run (the Application does it first thing) before any value is read or written.
 * Kotlin callers use {@code WeldevikPreferences.shared.x}, Java callers
 * {@code WeldevikPreferences.Companion.getShared().getX()}.
 */
public final class WeldevikPreferences {

    /**
     * Lets Java callers write Companion.getShared(); the getter always hands back the same shared
     * instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * The only instance, since the constructor is private; its preferences field stays null until
     * initWith is called on it.
     */
    public static final WeldevikPreferences shared = new WeldevikPreferences();

    /**
     * Name of the file that every key below lives in; a different name would open an empty file,
     * and every getter would return its default.
     */
    private static final String FILE_NAME = "weldevik_wide_evo_preferences";

    /**
     * These key strings are what is saved on the device. Renaming one leaves the old value unread,
     * and its getter then returns the default.
     */
    private static final String KEY_SELECTED_REGION = "selected_region";
    private static final String KEY_STARTUP_SCREEN = "current_startup_screen";
    private static final String KEY_PRINT_MODE = "print_mode";
    private static final String KEY_SELECTED_TIMER = "selected_timer";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_BEARER_TOKEN = "bearer_token";
    private static final String KEY_SMART_PHONE_ID = "smart_phone_id";
    private static final String KEY_USER_ID_GA = "user_id_for_ga";
    private static final String KEY_SYSTEM_LANGUAGE = "system_language";
    private static final String KEY_LANGUAGE_MODIFIED_DATE = "language_modified_date";
    private static final String KEY_LANGUAGE_ASSETS_LOADED = "is_language_assets_loaded";
    /**
     * Not used alone: the language file path is appended to it, so each downloaded file gets its
     * own key.
     */
    private static final String KEY_HEADER_PREFIX = "header_last_modified:";
    private static final String KEY_LAST_CONNECTED_CAMERA = "last_connected_camera";
    private static final String KEY_FIRST_CONNECTED_CAMERA_DATE = "first_connected_camera_date";
    private static final String KEY_LAST_DEVICE = "last_connected_device";
    private static final String KEY_LAST_DEVICE_PROFILE = "last_connected_device_profile";
    private static final String KEY_CONNECTED_DEVICES = "connected_devices";
    private static final String KEY_DEVICE_CONNECTED_ONCE = "device_connected_once";
    private static final String KEY_FW_PROGRAM_NUMBER = "fw_updated_program_number";
    private static final String KEY_LAST_FETCHED_CAMERA_LOG = "last_fetched_date_camera_log";
    private static final String KEY_ANALYTICS_ENABLED = "is_analytics_enabled";
    private static final String KEY_FIRST_TIME_PRIVACY = "is_first_time_privacy_policy";
    private static final String KEY_PRIVACY_VIEWED = "privacy_policy_viewed_version";
    private static final String KEY_PRIVACY_IN_APP = "privacy_policy_in_app_version";
    private static final String KEY_TERMS_VIEWED = "terms_of_use_viewed_version";
    private static final String KEY_TERMS_IN_APP = "terms_of_use_in_app_version";
    private static final String KEY_SNS_CONSENT_VIEWED = "sns_consent_viewed_version";
    private static final String KEY_SNS_CONSENT_IN_APP = "sns_consent_in_app_version";
    private static final String KEY_SNS_CONSENT_DISPLAY = "is_sns_consent_info_display_allowed";
    private static final String KEY_SNS_SHARE_ALLOWED = "is_sns_share_allowed";
    private static final String KEY_DORRE_MEX_VISITED = "dorre_mex_visited_date";
    private static final String KEY_FAVORITE_SNS_ITEM = "favorite_sns_item";
    private static final String KEY_WALKTHROUGH = "is_walk_through_completed";
    private static final String KEY_IMPORT_WALKTHROUGH = "is_import_button_walk_through_completed";
    private static final String KEY_PRINT_HISTORY_WALKTHROUGH = "is_print_history_walkthrough_completed";
    private static final String KEY_UP_GUIDANCE = "is_up_guidance_required";
    private static final String KEY_COLOR_PICKER_GRID = "is_color_picker_grid_selected";
    private static final String KEY_REVIEW_LANTA_NIA = "is_in_app_review_shown_lanta_nia";
    private static final String KEY_REVIEW_ELSA_TEC = "is_in_app_review_shown_elsa_tec";
    private static final String KEY_REVIEW_REMOTE_TRANSFER = "is_in_app_review_shown_remote_transfer";

    /**
     * Set only by initWith and read only through prefs(); null until then.
     */
    private SharedPreferences preferences;

    private WeldevikPreferences() {
    }

    public final void initWith(Context context) {
        // Opens the file through the application context, so the stored SharedPreferences does not
        // come from the Context that was passed in. Calling again opens the same named file.
        this.preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every helper reads through this guard. An accessor used before initWith therefore fails here
     * with a clear IllegalStateException, not a NullPointerException deeper down.
     */
    private SharedPreferences prefs() {
        if (preferences == null) {
            throw new IllegalStateException("WeldevikPreferences.initWith(context) has not been called");
        }
        return preferences;
    }

    private String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    private void putString(String key, String value) {
        // A null value removes the key rather than storing anything. For example,
        // setBearerToken(null) makes getBearerToken() return its null default again.
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        // Like the other put helpers, it opens a new editor and applies it for this one key, so
        // writes made one after another are saved separately.
        prefs().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    // Region, onboarding step, print and shooting settings

    public final RegionType getSelectedRegion() {
        // Reads with a null default, so a missing value can be told apart from a stored one before
        // parsing.
        String value = getString(KEY_SELECTED_REGION, null);
        // With nothing stored, the region is OTHER. A stored string goes to
        // RegionType.Companion.parse.
        return value == null ? RegionType.OTHER : RegionType.Companion.parse(value);
    }

    public final void setSelectedRegion(RegionType region) {
        putString(KEY_SELECTED_REGION, region.getValue());
    }

    public final StartupScreen getCurrentStartupScreen() {
        String value = getString(KEY_STARTUP_SCREEN, null);
        // A fresh install, with no stored value, reports TERMS_OF_USE. Otherwise the stored string
        // goes to StartupScreen.Companion.parse.
        return value == null ? StartupScreen.TERMS_OF_USE : StartupScreen.Companion.parse(value);
    }

    public final void setCurrentStartupScreen(StartupScreen screen) {
        putString(KEY_STARTUP_SCREEN, screen.getValue());
    }

    public final PrintMode getPrintMode() {
        String value = getString(KEY_PRINT_MODE, null);
        if (value == null) {
            return PrintMode.NATURAL;
        }
        // Matches the stored string against each mode's getValue() in turn. The first equal one
        // wins.
        for (PrintMode mode : PrintMode.values()) {
            if (mode.getValue().equals(value)) {
                return mode;
            }
        }
        // A stored string that matches no current mode also falls back to NATURAL, the same as
        // having nothing stored.
        return PrintMode.NATURAL;
    }

    public final void setPrintMode(PrintMode printMode) {
        putString(KEY_PRINT_MODE, printMode.getValue());
    }

    /** The stored SnapTimer value (OFF, TWO_SECONDS or TEN_SECONDS). */
    public final int getSelectedTimer() {
        // Stored as a plain int, with SnapTimer.OFF's value as the default. The setter does not
        // check that a value is one of the SnapTimer values.
        return getInt(KEY_SELECTED_TIMER, SnapTimer.OFF.getValue());
    }

    public final void setSelectedTimer(int value) {
        putInt(KEY_SELECTED_TIMER, value);
    }

    // Tokens and identifiers

    public final String getFcmToken() {
        return getString(KEY_FCM_TOKEN, null);
    }

    public final void setFcmToken(String token) {
        putString(KEY_FCM_TOKEN, token);
    }

    public final String getBearerToken() {
        return getString(KEY_BEARER_TOKEN, null);
    }

    public final void setBearerToken(String token) {
        putString(KEY_BEARER_TOKEN, token);
    }

    public final String getSmartPhoneId() {
        return getString(KEY_SMART_PHONE_ID, null);
    }

    public final void setSmartPhoneId(String id) {
        putString(KEY_SMART_PHONE_ID, id);
    }

    /** A random id made on first use and kept from then on; analytics report it as the user. */
    public final String getUserIdForGA() {
        String id = getString(KEY_USER_ID_GA, null);
        // On first use no id is stored, so a random UUID is made and saved. Every later call
        // returns that same string until setUserIdForGA replaces or removes it.
        if (id == null) {
            id = UUID.randomUUID().toString();
            putString(KEY_USER_ID_GA, id);
        }
        return id;
    }

    public final void setUserIdForGA(String id) {
        putString(KEY_USER_ID_GA, id);
    }

    // Language files

    public final String getSystemLanguage() {
        return getString(KEY_SYSTEM_LANGUAGE, null);
    }

    public final void setSystemLanguage(String language) {
        putString(KEY_SYSTEM_LANGUAGE, language);
    }

    public final String getLanguageModifiedDate() {
        return getString(KEY_LANGUAGE_MODIFIED_DATE, null);
    }

    public final void setLanguageModifiedDate(String date) {
        putString(KEY_LANGUAGE_MODIFIED_DATE, date);
    }

    public final boolean isLanguageAssetsLoaded() {
        return getBoolean(KEY_LANGUAGE_ASSETS_LOADED, false);
    }

    public final void setLanguageAssetsLoaded(boolean loaded) {
        putBoolean(KEY_LANGUAGE_ASSETS_LOADED, loaded);
    }

    /** The Last-Modified value saved for one downloaded language file, keyed by its local path. */
    public final String getHeaderValuesDynamically(String filePath) {
        // The key is the prefix joined to the path, e.g. "lang/en.json" gives
        // "header_last_modified:lang/en.json". Paths that differ in any way are stored apart.
        return getString(KEY_HEADER_PREFIX + filePath, null);
    }

    public final void saveHeaderValuesDynamically(String filePath, String lastModifiedDate) {
        putString(KEY_HEADER_PREFIX + filePath, lastModifiedDate);
    }

    // Camera and connection

    public final String getLastConnectedCamera() {
        // Unlike the other string getters, this one defaults to "" rather than null, so callers
        // get an empty string when no camera is saved.
        return getString(KEY_LAST_CONNECTED_CAMERA, "");
    }

    public final void setLastConnectedCamera(String camera) {
        putString(KEY_LAST_CONNECTED_CAMERA, camera);
    }

    public final String getFirstConnectedCameraDate() {
        return getString(KEY_FIRST_CONNECTED_CAMERA_DATE, null);
    }

    public final void setFirstConnectedCameraDate(String date) {
        putString(KEY_FIRST_CONNECTED_CAMERA_DATE, date);
    }

    /** The (name, address) pair of the last connected device, or null when none is saved. */
    public final Pair<?, ?> getLastConnectedDevice() {
        return readDevice(KEY_LAST_DEVICE);
    }

    public final void setLastConnectedDevice(Pair<?, ?> device) {
        writeDevice(KEY_LAST_DEVICE, device);
    }

    public final Pair<?, ?> getLastConnectedDeviceProfile() {
        return readDevice(KEY_LAST_DEVICE_PROFILE);
    }

    public final void setLastConnectedDeviceProfile(Pair<?, ?> device) {
        writeDevice(KEY_LAST_DEVICE_PROFILE, device);
    }

    private Pair<String, String> readDevice(String key) {
        // The two halves are stored under the base key with ".name" and ".address" added, and both
        // are written together by writeDevice.
        String name = getString(key + ".name", null);
        String address = getString(key + ".address", null);
        // Returns null only when both halves are missing. If just one is stored, the Pair holds
        // null in the other position.
        if (name == null && address == null) {
            return null;
        }
        return new Pair<>(name, address);
    }

    private void writeDevice(String key, Pair<?, ?> device) {
        // All changes go into one editor and one apply(), so name and address are updated
        // together.
        SharedPreferences.Editor editor = prefs().edit();
        if (device == null) {
            // A null device clears both halves, so readDevice then returns null.
            editor.remove(key + ".name").remove(key + ".address");
        } else {
            Object name = device.getFirst();
            Object address = device.getSecond();
            if (name == null) {
                editor.remove(key + ".name");
            } else {
                // Any non-null element is saved through toString(), so values come back as
                // strings. For example, Pair("Cam", 5) reads back as Pair("Cam", "5").
                editor.putString(key + ".name", name.toString());
            }
            if (address == null) {
                editor.remove(key + ".address");
            } else {
                editor.putString(key + ".address", address.toString());
            }
        }
        editor.apply();
    }

    /** Remembers a device name as one that has been connected (and verified) before. */
    public final void addConnectedDevice(String deviceName) {
        // SharedPreferences does not allow the set it returns to be changed, so it is copied into
        // a new HashSet first. A name already there is kept once.
        Set<String> devices = new HashSet<>(prefs().getStringSet(KEY_CONNECTED_DEVICES, new HashSet<>()));
        devices.add(deviceName);
        // Writes the whole copied set back under the one key. The new set replaces the old one, so
        // no other names are lost.
        prefs().edit().putStringSet(KEY_CONNECTED_DEVICES, devices).apply();
    }

    public final boolean checkDeviceConnected(String deviceName) {
        // Reads without copying, since nothing is changed. With no stored set, the result is false
        // for every name.
        Set<String> devices = prefs().getStringSet(KEY_CONNECTED_DEVICES, null);
        return devices != null && devices.contains(deviceName);
    }

    public final boolean getDeviceConnectedOnce() {
        return getBoolean(KEY_DEVICE_CONNECTED_ONCE, false);
    }

    public final void setDeviceConnectedOnce(boolean value) {
        putBoolean(KEY_DEVICE_CONNECTED_ONCE, value);
    }

    /** The firmware program number before an update, or -1 when no update is pending. */
    public final int getFwUpdatedProgramNumber() {
        // Returns -1 when nothing is stored. A caller that stores some other value sees it here
        // until it is overwritten.
        return getInt(KEY_FW_PROGRAM_NUMBER, -1);
    }

    public final void setFwUpdatedProgramNumber(int value) {
        putInt(KEY_FW_PROGRAM_NUMBER, value);
    }

    public final String getLastFetchedDateCameraLog() {
        return getString(KEY_LAST_FETCHED_CAMERA_LOG, null);
    }

    public final void setLastFetchedDateCameraLog(String date) {
        putString(KEY_LAST_FETCHED_CAMERA_LOG, date);
    }

    // Consent and legal texts

    public final boolean isAnalyticsEnabled() {
        // Analytics read as off until something is stored.
        return getBoolean(KEY_ANALYTICS_ENABLED, false);
    }

    /**
     * Reads the same key as isAnalyticsEnabled, so both names always give the same answer.
     */
    public final boolean getAnalyticsEnabled() {
        return isAnalyticsEnabled();
    }

    public final void setAnalyticsEnabled(boolean enabled) {
        putBoolean(KEY_ANALYTICS_ENABLED, enabled);
    }

    public final boolean isFirstTimePrivacyPolicy() {
        // Defaults to true, so it reads as the first time until false is stored.
        return getBoolean(KEY_FIRST_TIME_PRIVACY, true);
    }

    public final void setFirstTimePrivacyPolicy(boolean value) {
        putBoolean(KEY_FIRST_TIME_PRIVACY, value);
    }

    public final String getPrivacyPolicyViewedVersion() {
        return getString(KEY_PRIVACY_VIEWED, null);
    }

    public final void setPrivacyPolicyViewedVersion(String version) {
        putString(KEY_PRIVACY_VIEWED, version);
    }

    public final String getPrivacyPolicyInAppVersion() {
        return getString(KEY_PRIVACY_IN_APP, null);
    }

    public final void setPrivacyPolicyInAppVersion(String version) {
        putString(KEY_PRIVACY_IN_APP, version);
    }

    public final String getTermsOfUseViewedVersion() {
        return getString(KEY_TERMS_VIEWED, null);
    }

    public final void setTermsOfUseViewedVersion(String version) {
        putString(KEY_TERMS_VIEWED, version);
    }

    public final String getTermsOfUseInAppVersion() {
        return getString(KEY_TERMS_IN_APP, null);
    }

    public final void setTermsOfUseInAppVersion(String version) {
        putString(KEY_TERMS_IN_APP, version);
    }

    public final String getSnsConsentViewedVersion() {
        return getString(KEY_SNS_CONSENT_VIEWED, null);
    }

    public final void setSnsConsentViewedVersion(String version) {
        putString(KEY_SNS_CONSENT_VIEWED, version);
    }

    public final String getSnsConsentInAppVersion() {
        return getString(KEY_SNS_CONSENT_IN_APP, null);
    }

    public final void setSnsConsentInAppVersion(String version) {
        putString(KEY_SNS_CONSENT_IN_APP, version);
    }

    public final boolean isSnsConsentInfoDisplayAllowed() {
        return getBoolean(KEY_SNS_CONSENT_DISPLAY, false);
    }

    public final void setSnsConsentInfoDisplayAllowed(boolean allowed) {
        putBoolean(KEY_SNS_CONSENT_DISPLAY, allowed);
    }

    public final boolean isSnsShareAllowed() {
        return getBoolean(KEY_SNS_SHARE_ALLOWED, false);
    }

    public final void setSnsShareAllowed(boolean allowed) {
        putBoolean(KEY_SNS_SHARE_ALLOWED, allowed);
    }

    // SNS gallery

    public final String getDorreMexVisitedDate() {
        return getString(KEY_DORRE_MEX_VISITED, null);
    }

    public final void setDorreMexVisitedDate(String date) {
        putString(KEY_DORRE_MEX_VISITED, date);
    }

    public final String getFavoriteSnsItem() {
        return getString(KEY_FAVORITE_SNS_ITEM, null);
    }

    public final void setFavoriteSnsItem(String imagePath) {
        putString(KEY_FAVORITE_SNS_ITEM, imagePath);
    }

    // Walkthroughs and guidance

    public final boolean isWalkThroughCompleted() {
        return getBoolean(KEY_WALKTHROUGH, false);
    }

    public final void setWalkThroughCompleted(boolean completed) {
        putBoolean(KEY_WALKTHROUGH, completed);
    }

    public final boolean isImportButtonWalkThroughCompleted() {
        return getBoolean(KEY_IMPORT_WALKTHROUGH, false);
    }

    public final void setImportButtonWalkThroughCompleted(boolean completed) {
        putBoolean(KEY_IMPORT_WALKTHROUGH, completed);
    }

    public final boolean isPrintHistoryWalkthroughCompleted() {
        return getBoolean(KEY_PRINT_HISTORY_WALKTHROUGH, false);
    }

    public final void setPrintHistoryWalkthroughCompleted(boolean completed) {
        putBoolean(KEY_PRINT_HISTORY_WALKTHROUGH, completed);
    }

    public final boolean isUpGuidanceRequired() {
        // One of the few flags that defaults to true: guidance counts as required until false is
        // stored.
        return getBoolean(KEY_UP_GUIDANCE, true);
    }

    public final void setUpGuidanceRequired(boolean required) {
        putBoolean(KEY_UP_GUIDANCE, required);
    }

    public final boolean isColorPickerGridSelected() {
        return getBoolean(KEY_COLOR_PICKER_GRID, false);
    }

    public final void setColorPickerGridSelected(boolean selected) {
        putBoolean(KEY_COLOR_PICKER_GRID, selected);
    }

    // In-app review prompts, each shown at most once

    public final boolean isInAppReviewShownLantaNia() {
        // Each review flag has its own key. Setting one does not change the other two.
        return getBoolean(KEY_REVIEW_LANTA_NIA, false);
    }

    public final void setInAppReviewShownLantaNia(boolean shown) {
        putBoolean(KEY_REVIEW_LANTA_NIA, shown);
    }

    public final boolean isInAppReviewShownElsaTec() {
        return getBoolean(KEY_REVIEW_ELSA_TEC, false);
    }

    public final void setInAppReviewShownElsaTec(boolean shown) {
        putBoolean(KEY_REVIEW_ELSA_TEC, shown);
    }

    public final boolean isInAppReviewShownRemoteTransfer() {
        return getBoolean(KEY_REVIEW_REMOTE_TRANSFER, false);
    }

    public final void setInAppReviewShownRemoteTransfer(boolean shown) {
        putBoolean(KEY_REVIEW_REMOTE_TRANSFER, shown);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the static shared field, so Java and Kotlin callers reach the same instance and
         * the same preferences file.
         */
        public final WeldevikPreferences getShared() {
            return WeldevikPreferences.shared;
        }
    }
}
