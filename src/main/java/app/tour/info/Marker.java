package app.tour.info;

/** Marker interface without members. */
public interface Marker {
}
