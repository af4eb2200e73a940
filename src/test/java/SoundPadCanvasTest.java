/*
 * Exercises the sound-pad canvas by painting it into an offscreen image and reading pixels, and by
 * checking the states of the first twelve entries of its player array. startMidlet runs once, then
 * keeps the canvas and that array in static fields that every test reads. The tests share this
 * state and depend on running in name order: a2 leaves pads 7 and 11 started and clears
 * players[0], and a4 expects pad 7's player to be back at REALIZED after the exit key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts AKAIMidlet in MicroEmulator's headless phone and drives its canvas; the exit test runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public final class SoundPadCanvasTest {

//## Class variables

    private static SoundPadCanvas canvas;
    private static Player[] players;

//## startMidlet
    @BeforeClass
    public static void startMidlet() throws Exception {

        Headless.main(new String[] {"--usesystemclassloader", "AKAIMidlet"});
        // Polls for up to 100 rounds of 100 ms, about ten seconds, until the midlet exists and has
        // set a current displayable; if that never happens, canvas ends up null and the players
        // lookup below throws.
        for (int k = 0; k < 100 && (AKAIMidlet.midlet == null || Display.getDisplay(AKAIMidlet.midlet).getCurrent() == null); k++) {
            Thread.sleep(100);
        }
        canvas = (SoundPadCanvas) Display.getDisplay(AKAIMidlet.midlet).getCurrent();
        players = canvas.players.players;

    }

//## screen: the painted canvas's pixels
    private static int[] screen() {

        // Calls paint directly rather than waiting for a repaint, so the pixels always match the
        // canvas's current state.
        final Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(image.getGraphics());
        final int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        image.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        return pixels;

    }

//## showsRed: whether the cell at column, row holds red inside its lines
    private static boolean showsRed(final int column, final int row) {

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        final int[] pixels = screen();
        // The screen is split into 3 columns and 4 rows. Only a cell's interior is scanned: it
        // skips 2 pixels after each grid line and stops 1 pixel before the next. With a width of
        // 240, column 1 scans x from 82 to 158.
        for (int y = row * height / 4 + 2; y < (row + 1) * height / 4 - 1; y++) {
            for (int x = column * width / 3 + 2; x < (column + 1) * width / 3 - 1; x++) {
                // Masks off the alpha byte so that only pure red counts.
                if ((pixels[y * width + x] & 0xffffff) == 0xff0000) {
                    return true;
                }
            }
        }
        return false;

    }

//## a1StartShowsGridAndLoadsSamples
    @Test
    public void a1StartShowsGridAndLoadsSamples() {

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // Samples x = width/3 at mid-height of row 0, which is on the first vertical grid line.
        assertEquals(0x00ff00, screen()[height / 8 * width + width / 3] & 0xffffff);
        // Samples y = height/4 at mid-width of column 0, which is on the first horizontal grid
        // line.
        assertEquals(0x00ff00, screen()[height / 4 * width + width / 6] & 0xffffff);
        for (int column = 0; column < 3; column++) {
            assertTrue(showsRed(column, 3));
        }
        for (int pad = 0; pad < 12; pad++) {
            assertEquals("pad " + pad, Player.PREFETCHED, players[pad].getState());
        }
        // Pausing and then restarting must bring back the same canvas, not a new one.
        AKAIMidlet.midlet.pauseApp();
        AKAIMidlet.midlet.startApp();
        assertSame(canvas, Display.getDisplay(AKAIMidlet.midlet).getCurrent());

    }

//## a2KeypadPlaysAndMarksPad
    @Test
    public void a2KeypadPlaysAndMarksPad() {

        // 'a' is not a pad key, so no player may start and none of the nine keypad cells may turn
        // red.
        canvas.keyPressed('a');
        for (int pad = 0; pad < 12; pad++) {
            assertEquals("pad " + pad, Player.PREFETCHED, players[pad].getState());
            // Only rows 0 to 2 are checked, because row 3 is already red.
            assertFalse(pad < 9 && showsRed(pad % 3, pad / 3));
        }

        // Digit 5 is expected to start players[7] and mark the centre cell, column 1 and row 1.
        canvas.keyPressed(Canvas.KEY_NUM5);
        assertEquals(Player.STARTED, players[7].getState());
        assertTrue(showsRed(1, 1));
        canvas.keyReleased(Canvas.KEY_NUM5);
        assertFalse(showsRed(1, 1));

        // This key is never released, so pad 11 stays marked for the later tests.
        canvas.keyPressed(Canvas.KEY_NUM9);
        assertEquals(Player.STARTED, players[11].getState());
        assertTrue(showsRed(2, 2));

        // Clears an entry in the shared array; the test passes only if the star key press then
        // returns without throwing.
        players[0] = null;
        canvas.keyPressed(Canvas.KEY_STAR);

    }

//## a3TouchPlaysAndMarksPad
    @Test
    public void a3TouchPlaysAndMarksPad() {

        // Touches the centre of column 2, row 1, where x is 5/6 of the width and y is 3/8 of the
        // height.
        canvas.pointerPressed(canvas.getWidth() * 5 / 6, canvas.getHeight() * 3 / 8);
        assertEquals(Player.STARTED, players[8].getState());
        assertTrue(showsRed(2, 1));

    }

//## a4SoftKeyEndsMidlet
    @Test
    public void a4SoftKeyEndsMidlet() {

        assertNotNull(MIDletBridge.getMIDletContext(AKAIMidlet.midlet));
        // Key code -7 is expected to end the midlet, which clears its context in the bridge.
        canvas.keyPressed(-7);
        assertNull(MIDletBridge.getMIDletContext(AKAIMidlet.midlet));
        // Pad 7 was started in a2, so this shows that ending the midlet deallocates the players.
        assertEquals(Player.REALIZED, players[7].getState());

    }

} // end of SoundPadCanvasTest class
