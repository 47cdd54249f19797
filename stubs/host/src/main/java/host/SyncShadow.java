// The device's sync manager as ContentResolver.requestSync(SyncRequest) reaches it (a Robolectric
// shadow of ContentResolver, named in src/test/resources/robolectric.properties): Robolectric's
// own ContentResolver keeps the sync settings and one-time requests but has no system service for
// a SyncRequest; here a periodic request is kept as a periodic sync and a one-time one is queued,
// as those calls are (HostRun runs the queued ones as the system's SyncManager would).
package host;

import android.content.ContentResolver;
import android.content.SyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class SyncShadow extends ShadowContentResolver {

    @Implementation
    protected static void requestSync(SyncRequest request) {
        if (request.isPeriodic()) {
            addPeriodicSync(request.getAccount(), request.getProvider(), request.getBundle(), request.getSyncRunTime());
        } else {
            requestSync(request.getAccount(), request.getProvider(), request.getBundle());
        }
    }
}
