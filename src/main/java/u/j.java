package u;

/** The app's shrunk name for kotlin.Unit: the one value a function without a result returns. */
public final class j {
    /**
     * The single instance; the private constructor keeps it the only one.
     */
    public static final j a = new j();

    private j() {
    }
}
