/*
 * Moves over the main menu with arrows and number keys while no save exists, checking the
 * wrap-around and that continue, at 1, is skipped.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void movesWrapAndSkipContinueWithoutASave() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.frames(3);
        // From 0, right skips continue to reach 2, and left comes back to 0.
        Emulator.press(Emulator.RIGHT);
        assertEquals(2, f.m_MenuOption);
        Emulator.frames(3);
        Emulator.press(Emulator.LEFT);
        assertEquals(0, f.m_MenuOption);
        Emulator.frames(3);
        // '4' moves left and wraps from 0 to 6; '6' moves right and wraps back.
        Emulator.press('4');
        assertEquals(6, f.m_MenuOption);
        Emulator.frames(3);
        Emulator.press('6');
        assertEquals(0, f.m_MenuOption);
        // A second press within the same three frames does not move.
        Emulator.frames(3);
        Emulator.press(Emulator.RIGHT);
        Emulator.press(Emulator.RIGHT);
        assertEquals(2, f.m_MenuOption);
        // Left soft opens the option.
        Emulator.frames(4);
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(GameFrame.eSTATE_MENU_OPTIONS, f.m_GameState);
    }
}
