/*
 * Main menu option 6 ends the MIDlet, so the bridge no longer holds the one the emulator started.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Emulator.toMenu();
        Emulator.menu(6);
        assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
