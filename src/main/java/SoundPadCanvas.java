/*
 * Draws a three-by-four grid and plays a sample when a keypad key or a grid cell is pressed. Keys
 * and touches both resolve to a pad index from 0 to 11, which picks a player in the bank and an
 * entry in sampleFiles. playPad stores that index in selectedPad so paint can mark the pad, and
 * keyReleased clears it. The bottom screen row holds pads 0–2 and always shows fixed glyphs.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPadCanvas extends Canvas {

    PlayerBank players;

//## Class variables

    private int canvasWidth;
    private int canvasHeight;
    private int keyCode;
    /**
     * Pad to mark, or -1 when none is marked.
     */
    private int selectedPad;

    private int glyphScaleX = 8;
    private int glyphScaleY = 8;

    private int columns = 3;
    private int rows = 4; // one extra for the symbols

    /**
     * Index k is pad k. Both arrays must stay parallel and hold twelve entries, the count passed
     * to PlayerBank.
     */
    private String[] sampleFiles = {"1.mid", "2.mid", "3.mid", "4.wav", "5.wav", "6.wav", "7.wav", "8.wav", "9.wav", "10.wav", "11.wav", "12.wav"};
    private String[] sampleTypes = {"audio/midi", "audio/midi", "audio/midi", "audio/x-wav", "audio/x-wav", "audio/x-wav", "audio/x-wav", "audio/x-wav", "audio/x-wav", "audio/x-wav", "audio/x-wav", "audio/x-wav"};

    /**
     * Each string is a run of four-digit groups, x1 y1 x2 y2, one line per group, ended by Z.
     */
    private String[] glyphStrokes = {"11777117Z", "24616724Z", "64212764Z", "162716252536273641366441Z"};

//## paint
    public final void paint(final Graphics graphics) {

        graphics.setColor(0);
        graphics.fillRect(0, 0, canvasWidth, canvasHeight);

        graphics.setColor(0x00ff00);
        //Draw horizontal lines:
        for (int row = 1; row < rows; row++) {

            graphics.drawLine(0, row * getHeight() / rows, getWidth(), row * getHeight() / rows);
        }
        //Draw vertical lines:
        for (int column = 1; column < columns; column++) {

            graphics.drawLine(column * getWidth() / columns, 0, column * getWidth() / columns, getHeight());
        }

        graphics.setColor(0xff0000);

        // Mark the selected pad
        for (int row = 0; row < rows - 1; row++) {

            for (int column = 0; column < columns; column++) {

                // Screen row r shows pads starting at (r+1)*3, so the top row is pads 3–5. The
                // bottom-row pads 0–2 are never marked here.
                if (selectedPad == column + ((row + 1) * columns) && selectedPad >= 0) {

                    drawGlyph(this, graphics, 3, column * getWidth() / columns, row * getHeight() / rows, getWidth() / columns, getHeight() / rows);

                }
            }
        }

        // Draw symbols
        int row = 3;
        drawGlyph(this, graphics, 1, 0 * getWidth() / columns, row * getHeight() / rows, getWidth() / columns, getHeight() / rows);
        drawGlyph(this, graphics, 0, 1 * getWidth() / columns, row * getHeight() / rows, getWidth() / columns, getHeight() / rows);
        drawGlyph(this, graphics, 2, 2 * getWidth() / columns, row * getHeight() / rows, getWidth() / columns, getHeight() / rows);

    }

//## keyPressed
    public final void keyPressed(final int keyCode) {

        this.keyCode = keyCode;

        switch (this.keyCode) {
            // Each of these three codes ends the application.
            case -7:
                AKAIMidlet.midlet.destroyApp(true);
                break;
            case -6:
                AKAIMidlet.midlet.destroyApp(true);
                return;
            case -5:
                AKAIMidlet.midlet.destroyApp(true);
                return;

            // The keys follow the keypad layout: star, zero and pound are pads 0–2 on the bottom
            // row, and keys 1–9 are pads 3–11.
            case KEY_STAR:
                playPad(0);
                return;
            case KEY_NUM0:
                playPad(1);
                return;
            case KEY_POUND:
                playPad(2);
                return;

            case KEY_NUM1:
                playPad(3);
                return;
            case KEY_NUM2:
                playPad(4);
                return;
            case KEY_NUM3:
                playPad(5);
                return;

            case KEY_NUM4:
                playPad(6);
                return;
            case KEY_NUM5:
                playPad(7);
                return;
            case KEY_NUM6:
                playPad(8);
                return;

            case KEY_NUM7:
                playPad(9);
                return;
            case KEY_NUM8:
                playPad(10);
                return;
            case KEY_NUM9:
                playPad(11);
                return;
        }

    }

//## keyReleased
    public final void keyReleased(final int keyCode) {
        selectedPad = -1;
        repaint();
    }

//## pointerPressed
    public final void pointerPressed(final int x, final int y) {
        // Shifting the row by one puts the bottom screen row at pads 0–2. For example, a touch in
        // the middle column of the bottom row gives column 1 and row 3; (3+1)%4 = 0, so pad 1, the
        // same pad as key 0.
        playPad(x / (getWidth() / columns) + ((y / (getHeight() / rows) + 1) % rows) * columns);
    }

//## playPad
    private void playPad(final int pad) {

        // Out-of-range pads and slots whose player failed to load only cause a repaint.
        if (pad >= 0 && pad < 12 && players.players[pad] != null) {

            selectedPad = pad;

            try {

                players.players[pad].start();

            } catch (MediaException exception) {
            }

            // If the state is still PREFETCHED after start, the sample did not start or has
            // already ended. Stop and deallocate return the player to REALIZED, and a later start
            // prefetches it again.
            if (players.players[pad].getState() == Player.PREFETCHED) {
                try {
                    players.players[pad].stop();
                    players.players[pad].deallocate();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            repaint();

        }

        repaint();
    }

//## drawGlyph
    private static void drawGlyph(final SoundPadCanvas canvas, final Graphics graphics, final int glyph, final int x0, final int y0, final int cellWidth, final int cellHeight) {

        int k = 0;
        // The string must end with Z after whole groups of four, or charAt reads past its end.
        while (canvas.glyphStrokes[glyph].charAt(k) != 'Z') {

            // Each digit d maps to d/8 of the cell. With a 60-pixel-wide cell, digit 4 lands 30
            // pixels right of x0.
            graphics.drawLine(x0 + (canvas.glyphStrokes[glyph].charAt(k) - '0') * cellWidth / canvas.glyphScaleX,
                    y0 + (canvas.glyphStrokes[glyph].charAt(k + 1) - '0') * cellHeight / canvas.glyphScaleY,
                    x0 + (canvas.glyphStrokes[glyph].charAt(k + 2) - '0') * cellWidth / canvas.glyphScaleX,
                    y0 + (canvas.glyphStrokes[glyph].charAt(k + 3) - '0') * cellHeight / canvas.glyphScaleY);
            k += 4;

        }

    }

//## Class constructor
    public SoundPadCanvas() {

        // Width and height are cached after the switch to full-screen mode. paint fills the
        // background with these cached values, while the grid uses live sizes.
        setFullScreenMode(true);

        canvasWidth = getWidth();
        canvasHeight = getHeight();
        players = new PlayerBank(sampleFiles, sampleTypes, 12);
        selectedPad = -1;

        repaint();

    }

} // end of SoundPadCanvas class
