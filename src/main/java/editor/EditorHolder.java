package editor;

/**
 * The single shared instance that ServiceProvider.editorHolder hands out. Nothing in the present
 * tree reads anything from it beyond the instance itself.
 */
public final class EditorHolder {
    public static final EditorHolder instance = new EditorHolder();

    private EditorHolder() {
    }
}
