package stubs.phone;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone's geocoder (android.location.Geocoder, a service of the platform that looks places up
 * online), as a Robolectric shadow the start installs: it knows the places the script put the phone at (`location`),
 * each with its country's code, and answers a spot with the nearest of them, the country named in the language the
 * app asks for.
 */
@Implements(Geocoder.class)
public class PhoneGeocoder {
  private static final List<double[]> spots = new ArrayList<>();
  private static final List<String> countries = new ArrayList<>();

  @RealObject private Geocoder real;

  /** A place the phone was at, in the country with that ISO code. */
  public static void place(double latitude, double longitude, String country) {
    spots.add(new double[] {latitude, longitude});
    countries.add(country);
  }

  @Implementation
  protected static boolean isPresent() {
    return true;
  }

  @Implementation
  protected List<Address> getFromLocation(double latitude, double longitude, int max) {
    List<Address> out = new ArrayList<>();
    int nearest = -1;
    for (int i = 0; i < spots.size(); i++) {
      double d = Math.hypot(spots.get(i)[0] - latitude, spots.get(i)[1] - longitude);
      if (nearest < 0 || d < Math.hypot(spots.get(nearest)[0] - latitude, spots.get(nearest)[1] - longitude)) nearest = i;
    }
    if (nearest < 0 || max < 1) return out;
    Locale asked = ReflectionHelpers.getField(real, "mLocale");
    Address a = new Address(asked);
    a.setLatitude(latitude);
    a.setLongitude(longitude);
    a.setCountryCode(countries.get(nearest));
    a.setCountryName(new Locale("", countries.get(nearest)).getDisplayCountry(asked));
    out.add(a);
    return out;
  }

  @Implementation
  protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
    listener.onGeocode(getFromLocation(latitude, longitude, max));
  }
}
