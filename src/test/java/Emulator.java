import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real GameMIDlet in MicroEmulator's headless host, once per test JVM, and drives it
 * as the host does: key codes through the display, frames painted one at a time.
 */
class Emulator {

    static GameMIDlet midlet;
    static GameCanvas canvas;
    static GameFrame frame;
    static Graphics g;

    /** Starts the MIDlet, or returns the one this JVM already runs. */
    static GameMIDlet start() {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "GameMIDlet"});
            midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
            canvas = midlet.canvas;
            frame = canvas.gameFrame;
            g = Image.createImage(240, 320).getGraphics();
        }
        return midlet;
    }

    /** Stops the paint timer so each frame is one call of {@link #frames}. */
    static void manual() {
        start();
        canvas.paintTimer.cancel();
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            canvas.paint(g);
        }
    }

    /** Presses and releases a key between two frames, as the host sends it. */
    static void press(int key) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
        frames(1);
    }

    /** Holds a key down for n frames. */
    static void hold(int key, int n) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
        frames(n);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
    }

    /** Frames until the state is reached, at most max. */
    static boolean until(int state, int max) {
        for (int i = 0; i < max && frame.m_GameState != state; i++) {
            frames(1);
        }
        return frame.m_GameState == state;
    }

    /** Waits in real time, with the paint timer running, until the state is reached. */
    static boolean waitFor(int state, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (frame.m_GameState != state && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return frame.m_GameState == state;
    }
}
