package measurement;

/** The app a measurement call is made for: package name and version. */
public final class AppInfo {
    public final String packageName;
    public final String versionName;

    public AppInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
