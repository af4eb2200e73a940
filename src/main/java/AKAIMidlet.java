/*
 * Starts the sound pad. On first start it builds the canvas, which loads the samples, and shows
 * it; on destroy it releases each loaded player before signalling the platform.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class AKAIMidlet extends MIDlet {

    public static AKAIMidlet midlet;
    private SoundPadCanvas canvas;

//## startApp
    public final void startApp() {
        if (canvas == null) {
            canvas = new SoundPadCanvas();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

//## pauseApp
    public final void pauseApp() {
    }

//## destroyApp
    public final void destroyApp(final boolean unconditional) {
        // The null check makes this loop do nothing if startApp never ran.
        for (int k = 0; canvas != null && k < 12; k++) {
            if (canvas.players.players[k] != null) {
                canvas.players.players[k].deallocate();
            }
        }
        notifyDestroyed();
        System.gc();
    }

//## Class constructor
    public AKAIMidlet() {

        // The canvas reaches destroyApp through this static reference.
        midlet = this;

    }

} // end of AKAIMidlet class
