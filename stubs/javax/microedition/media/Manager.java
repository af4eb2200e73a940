// Stand-in for the phone's Mobile Media API (JSR-135) Manager: WAV and MIDI players that play through Java Sound.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

//## createPlayer
    public static Player createPlayer(final InputStream stream, final String type) throws IOException, MediaException {

        // A null type throws here. JSR-135 would first try to detect the type.
        if (!"audio/x-wav".equalsIgnoreCase(type) && !"audio/midi".equalsIgnoreCase(type)) {
            throw new MediaException("Unsupported type: " + type);
        }
        return new ClipPlayer(stream);

    }

} // end of Manager class
