package app.navi.model;

/**
 * A part of the map vendor's implementation handed to MapClientStub; the MapEngine among them
 * serves the map requests.
 */
public interface MapComponent {
}
