package eu.inloop.confirme.model;

/**
 * A position; getLat and getLon give the strings that ProductApi sends as lat and lon.
 */
public class Location {

    private final double lat;
    private final double lon;

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public String getLat() {
        return String.valueOf(lat);
    }

    public String getLon() {
        return String.valueOf(lon);
    }
}
