package u;

/** The app's shrunk name for kotlin.UninitializedPropertyAccessException (u.q.c.g.g throws it). */
public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
