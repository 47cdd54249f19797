// Stand-in for Play services' fused location provider on the device (a Robolectric shadow of
// LocationServices, named in src/test/resources/robolectric.properties): Play services can't be
// bound here, so the clients it hands out answer with the device's location (HostRun's "location"
// step) as Play services would, and the app's code is untouched.
package host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

@Implements(LocationServices.class)
public class FusedLocationShadow {
    /** The device's location; null until it has one. */
    private static Location location;
    /** The update requests: each a callback or listener and the executor it is called on. */
    private static final List<Object[]> requests = new ArrayList<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    /** The device has a new fix: it is the last location, and each update request gets it. */
    static void set(Location fix) {
        location = fix;
        for (Object[] r : new ArrayList<>(requests)) deliver(r);
    }

    @Resetter
    public static void reset() {
        location = null;
        requests.clear();
    }

    private static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            return Tasks.forResult(location);
                        case "requestLocationUpdates":
                            // (request, callback or listener, looper) or (request, executor, callback or listener)
                            if (args.length == 3) {
                                boolean executor = args[1] instanceof Executor;
                                Looper looper = !executor && args[2] != null ? (Looper) args[2] : Looper.myLooper();
                                Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
                                Object[] r = {executor ? args[2] : args[1], executor ? args[1] : (Executor) handler::post};
                                requests.add(r);
                                if (location != null) deliver(r);
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            requests.removeIf(r -> r[0] == args[0]);
                            return Tasks.forResult(null);
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "FusedLocationProviderClient(device)";
                        default:
                            return method.getReturnType() == Task.class ? Tasks.forResult(null) : null;
                    }
                });
    }

    private static void deliver(Object[] r) {
        Location fix = location;
        ((Executor) r[1]).execute(() -> {
            if (r[0] instanceof LocationCallback) {
                ((LocationCallback) r[0]).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            } else if (r[0] instanceof LocationListener) {
                ((LocationListener) r[0]).onLocationChanged(fix);
            }
        });
    }
}
