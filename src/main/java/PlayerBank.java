/*
 * Builds one player per sample resource and prefetches it, so a pad can start without a loading
 * delay.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class PlayerBank {

//## Class variables

    public Player[] players = new Player[12];

//## Class constructor
    public PlayerBank(final String[] sampleFiles, final String[] sampleTypes, final int numFiles) {

        // numFiles must not exceed twelve or either array's length. If createPlayer fails, the
        // slot stays null; if realize or prefetch fails, the error is only printed.
        for (int k = 0; k < numFiles; k++) {
            try {
                try {
                    players[k] = Manager.createPlayer(getClass().getResourceAsStream("/" + sampleFiles[k]), sampleTypes[k]);
                    players[k].realize();
                    players[k].prefetch();
                } catch (MediaException exception) {
                    exception.printStackTrace();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

    }

} // end of PlayerBank class
