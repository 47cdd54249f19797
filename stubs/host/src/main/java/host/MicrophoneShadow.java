// The device's microphone recorder: Robolectric's MediaRecorder writes nothing, this one writes a
// short audio clip (an MPEG-4 audio header) to the output path the app set once recording starts;
// the device's player then knows the clip (three seconds long).
package host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(MediaRecorder.class)
public class MicrophoneShadow extends ShadowMediaRecorder {
    private static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' ', 0, 0, 0, 0,
            'M', '4', 'A', ' ', 'i', 's', 'o', 'm', 0, 0, 0, 8, 'f', 'r', 'e', 'e'};

    @Implementation
    @Override
    protected void start() {
        super.start();
        if (getOutputPath() == null) return;
        try {
            Files.write(Paths.get(getOutputPath()), CLIP);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
