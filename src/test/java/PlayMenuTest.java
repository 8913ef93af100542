/*
 * Walks the play menu, options 1 to 5, through its wrap-around, its tutorial entry and return, and
 * option 5 back to the main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayMenuTest {

    @Test
    public void optionsWrapTutorialReturnsHereAndBack() {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.menu(0);
        assertEquals(GameFrame.eSTATE_PLAY_RESUME, f.m_GameState);
        assertEquals(1, f.m_MenuOption);
        Emulator.frames(6);
        // UP wraps from 1 to 5; '8' moves down and wraps from 5 to 1.
        Emulator.press(Emulator.UP);
        assertEquals(5, f.m_MenuOption);
        Emulator.frames(6);
        Emulator.press('8');
        assertEquals(1, f.m_MenuOption);

        // 教程 opens the tutorial, whose right soft comes back to this menu.
        Emulator.frames(6);
        // Option 1 is the tutorial.
        Emulator.press(Emulator.FIRE);
        assertEquals(GameFrame.eSTATE_TUTORIAL, f.m_GameState);
        Emulator.frames(11);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_PLAY_RESUME, f.m_GameState);

        Emulator.playMenu(5);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
    }
}
