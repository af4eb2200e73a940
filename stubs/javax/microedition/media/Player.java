// Stand-in for the phone's Mobile Media API (JSR-135) Player: only the members that AKAI calls.
package javax.microedition.media;

/**
 * JSR-135 also defines CLOSED and close(), which this stub lacks.
 */
public interface Player {

//## Class variables

    int UNREALIZED = 100;
    int REALIZED = 200;
    int PREFETCHED = 300;
    int STARTED = 400;

//## realize
    void realize() throws MediaException;

//## prefetch
    void prefetch() throws MediaException;

//## start
    void start() throws MediaException;

//## stop
    void stop() throws MediaException;

//## deallocate
    void deallocate();

//## getState
    int getState();

} // end of Player interface
