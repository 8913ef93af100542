import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real GameMIDlet in MicroEmulator's headless host, once per test JVM, and drives it
 * as the host does: key codes through the display, frames painted one at a time.
 */
class Emulator {

    // Key codes of MicroEmulator's resizable device.
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4,
        FIRE = -5;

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
        try {
            Thread.sleep(100); // a frame the timer had begun ends first
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            canvas.paint(g);
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key between two frames, with the host's key code. */
    static void press(int key) {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        frames(1);
    }

    /** Holds a key down for n frames, then releases it. */
    static void hold(int key, int n) {
        canvas.keyPressed(key);
        frames(n);
        canvas.keyReleased(key);
        frames(1);
    }

    /** Lets the host's event thread catch up, as with a shown or hidden screen. */
    static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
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

    /** From launch to the main menu: music off, story skipped, any key on the logo. */
    static void toMenu() {
        manual();
        assertEquals(true, until(GameFrame.eSTATE_TITLE_SPLASH, 300));
        press(RIGHT_SOFT);
        press(RIGHT_SOFT);
        frames(25);
        press(FIRE);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, frame.m_GameState);
    }

    /** Moves right over the main menu to the option and opens it. */
    static void menu(int option) {
        while (frame.m_MenuOption != option) {
            frames(3);
            press(RIGHT);
        }
        frames(4);
        press(FIRE);
    }

    /** Moves down over the play menu (options 1 to 5) to the option and opens it. */
    static void playMenu(int option) {
        while (frame.m_MenuOption != option) {
            frames(6);
            press(DOWN);
        }
        frames(6);
        press(FIRE);
    }

    /** Runs the 3-2-1-GO count-down, moving its clock on a second a frame. */
    static void countDown() {
        assertEquals(true, until(GameFrame.eSTATE_GAME_PLAY, 10));
        for (int i = 0; i < 10 && frame.clock_mode == 0; i++) {
            frame.m_LastMixemTime -= 1100;
            frames(1);
        }
        assertEquals(frame.timer_mode, frame.clock_mode);
    }

    /** From the main menu into a challenge game, past its count-down. */
    static void startChallenge() {
        menu(0);
        playMenu(4);
        assertEquals(GameFrame.eSTATE_ENDLESS, frame.m_GameState);
        frames(6);
        press(FIRE);
        countDown();
    }
}
