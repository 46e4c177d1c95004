package app.util;

// Marker class with no methods or fields
public final class Marker {
}
