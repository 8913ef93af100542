/*
 * Opens the about screen as main menu option 5, then checks that right soft, a few frames later,
 * returns to the main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutThenBack() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.menu(5);
        assertEquals(GameFrame.eSTATE_ABOUT, f.m_GameState);
        Emulator.frames(5);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
    }
}
