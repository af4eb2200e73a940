// Stand-in for the phone's media player: decodes a WAV or MIDI stream with Java Sound and plays it on a Clip.
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Unlike a JSR-135 player, this stub posts no PlayerListener events and has no close method, so
 * playback ending only sets the state back to PREFETCHED.
 */
final class ClipPlayer implements Player, LineListener {

//## Class variables

    private final InputStream stream;
    private AudioFormat format;
    private byte[] samples;
    private Clip clip;
    private int state = UNREALIZED;

//## Class constructor
    ClipPlayer(final InputStream stream) {
        this.stream = stream;
    }

//## realize
    public final synchronized void realize() throws MediaException {

        if (state == UNREALIZED) {
            try {
                final AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
                format = audio.getFormat();
                samples = new byte[(int) audio.getFrameLength() * format.getFrameSize()];
                new DataInputStream(audio).readFully(samples);
            } catch (Exception exception) {
                throw new MediaException(exception.toString());
            }
            state = REALIZED;
        }

    }

//## prefetch
    public final synchronized void prefetch() throws MediaException {

        realize();
        if (state == REALIZED) {
            try {
                clip = AudioSystem.getClip();
                clip.open(format, samples, 0, samples.length);
                clip.addLineListener(this);
            } catch (Exception exception) {
                throw new MediaException(exception.toString());
            }
            state = PREFETCHED;
        }

    }

//## start
    public final synchronized void start() throws MediaException {

        prefetch();
        if (state == PREFETCHED) {
            if (clip.getFramePosition() >= clip.getFrameLength()) {
                clip.setFramePosition(0);
            }
            state = STARTED;
            clip.start();
        }

    }

//## stop
    public final synchronized void stop() {

        if (state == STARTED) {
            clip.stop();
            state = PREFETCHED;
        }

    }

//## deallocate
    public final synchronized void deallocate() {

        stop();
        if (state == PREFETCHED) {
            clip.close();
            clip = null;
            state = REALIZED;
        }

    }

//## getState
    public final synchronized int getState() {
        return state;
    }

//## update
    public final synchronized void update(final LineEvent event) {

        if (event.getType() == LineEvent.Type.STOP && event.getLine() == clip && state == STARTED) {
            state = PREFETCHED;
        }

    }

} // end of ClipPlayer class
