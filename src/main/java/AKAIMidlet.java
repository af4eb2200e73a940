import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class AKAIMidlet extends MIDlet {

    public static AKAIMidlet midlet;

//## startApp
    public final void startApp() {
        final SoundPadCanvas canvas = new SoundPadCanvas();
        Display.getDisplay(this).setCurrent(canvas);
    }

//## pauseApp
    public final void pauseApp() {
    }

//## destroyApp
    public final void destroyApp(final boolean unconditional) {
        notifyDestroyed();
        System.gc();
    }

//## Class constructor
    public AKAIMidlet() {

        midlet = this;

    }

} // end of AKAIMidlet class
