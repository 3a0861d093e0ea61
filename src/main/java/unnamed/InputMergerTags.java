package unnamed;

public abstract class InputMergerTags {
    /**
     * Log tag for InputMerger, built once when the class loads.
     */
    public static final String TAG = LogTags.tagFor("InputMerger");
}
