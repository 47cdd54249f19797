// Stand-in for Play services' Google Maps on the device (a Robolectric shadow of SupportMapFragment,
// named in src/test/resources/robolectric.properties): the maps module and its tiles can't be had
// here, so the fragment shows a blank map and hands the app a GoogleMap whose camera moves where
// the app sends it (and reports idle and finished as the real map does); the app's code is untouched.
// The listener interfaces are play-services-maps 19.0.0's (zzd: cancelable callback, zzp: idle).
package host;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

@Implements(SupportMapFragment.class)
public class MapsShadow {
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private zzp idleListener;
    private View view;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new FrameLayout(inflater.getContext());
        return view;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, args) -> {
            switch (m.getName()) {
                case "newLatLng":
                    return ObjectWrapper.wrap(args[0]);
                case "newLatLngZoom":
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
                case "newCameraPosition":
                    return ObjectWrapper.wrap(args[0]);
                case "zoomTo":
                    return ObjectWrapper.wrap(args[0]);
                default:
                    return ObjectWrapper.wrap(null);
            }
        }));
        GoogleMap map = new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, args) -> {
            switch (m.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                    move((IObjectWrapper) args[0], null);
                    return null;
                case "animateCameraWithCallback":
                    move((IObjectWrapper) args[0], (zzd) args[1]);
                    return null;
                case "animateCameraWithDurationAndCallback":
                    move((IObjectWrapper) args[0], (zzd) args[2]);
                    return null;
                case "setOnCameraIdleListener":
                    idleListener = (zzp) args[0];
                    return null;
                case "getProjection":
                    // the screen's centre (where the app's pin stands) is the camera's target
                    return proxy(m.getReturnType(), (q, pm, pargs) -> "fromScreenLocation".equals(pm.getName()) ? camera.target
                            : "toScreenLocation".equals(pm.getName()) ? ObjectWrapper.wrap(new Point(view.getWidth() / 2, view.getHeight() / 2))
                            : none(pm.getReturnType()));
                default:
                    return none(m.getReturnType());
            }
        }));
        main.post(() -> callback.onMapReady(map));
    }

    /** The camera goes to the update's place; the animation finishes, then the camera is idle. */
    private void move(IObjectWrapper update, zzd callback) {
        Object to = ObjectWrapper.unwrap(update);
        if (to instanceof LatLng) camera = new CameraPosition((LatLng) to, camera.zoom, camera.tilt, camera.bearing);
        else if (to instanceof CameraPosition) camera = (CameraPosition) to;
        else if (to instanceof Float) camera = new CameraPosition(camera.target, (Float) to, camera.tilt, camera.bearing);
        main.post(() -> {
            try {
                if (callback != null) callback.zzc();
                if (idleListener != null) idleListener.zzb();
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** What a map call that the app doesn't look at answers: nothing, or an object that does nothing. */
    private static Object none(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type.isInterface()) return proxy(type, (p, m, args) -> none(m.getReturnType()));
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return "equals".equals(m.getName()) ? p == args[0] : "hashCode".equals(m.getName()) ? System.identityHashCode(p) : type.getSimpleName();
            }
            if ("asBinder".equals(m.getName())) return null;
            return handler.invoke(p, m, args);
        });
    }
}
