package u.u;

public final class k {
    // Platform line separator, read once at class load.
    public static final String a;

    static {
        // A missing property fails class initialization instead of leaving a null separator.
        String property = System.getProperty("line.separator");
        if (property == null) {
            u.q.c.g.e();
            throw null;
        }
        a = property;
    }
}
