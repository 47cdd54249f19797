// Stand-in for the device's geocoder (a Robolectric shadow of android.location.Geocoder, named in
// src/test/resources/robolectric.properties): a phone asks Google's geocoding service, which can't
// be had here; this one answers a reverse lookup with the nearest of the places it knows (the
// seed's pincode areas), within 25 km, as the service gives the address at a point.
package host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderShadow {
    /** Known places: pincode, locality, state, and the centre's latitude and longitude. */
    private static final Object[][] PLACES = {
            {"110001", "New Delhi", "Delhi", 28.6328, 77.2197},
            {"400001", "Mumbai", "Maharashtra", 18.9388, 72.8354},
            {"560001", "Bengaluru", "Karnataka", 12.9716, 77.5946},
            {"302001", "Jaipur", "Rajasthan", 26.9124, 75.7873},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new IllegalArgumentException("latitude or longitude out of range");
        }
        List<Address> found = new ArrayList<>();
        Object[] nearest = null;
        float best = 25_000;
        for (Object[] place : PLACES) {
            float[] metres = new float[1];
            Location.distanceBetween(latitude, longitude, (Double) place[3], (Double) place[4], metres);
            if (metres[0] < best) {
                best = metres[0];
                nearest = place;
            }
        }
        if (nearest != null && maxResults > 0) {
            Address a = new Address(Locale.getDefault());
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            a.setPostalCode((String) nearest[0]);
            a.setLocality((String) nearest[1]);
            a.setAdminArea((String) nearest[2]);
            a.setCountryCode("IN");
            a.setCountryName("India");
            a.setAddressLine(0, nearest[1] + ", " + nearest[2] + " " + nearest[0] + ", India");
            found.add(a);
        }
        return found;
    }
}
