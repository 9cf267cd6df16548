package epic.photo.builder.body;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
