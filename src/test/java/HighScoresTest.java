/*
 * Opens the high score tables from main menu option 3 and cycles through the three of them.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoresTest {

    @Test
    public void tablesCycleAndBackReturns() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.menu(3);
        assertEquals(GameFrame.eSTATE_HIGHSCORES, f.m_GameState);
        assertEquals(0, f.TableToShow);
        // Right and left soft go forward, down wraps from 2 to 0, and left goes back from 0 to 2.
        Emulator.press(Emulator.RIGHT);
        assertEquals(1, f.TableToShow);
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(2, f.TableToShow);
        Emulator.press(Emulator.DOWN);
        assertEquals(0, f.TableToShow);
        Emulator.press(Emulator.LEFT);
        assertEquals(2, f.TableToShow);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
    }
}
