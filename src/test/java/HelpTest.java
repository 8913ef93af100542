/*
 * Steps through the help pages from main menu option 4, including their ends, the tutorial and the
 * way back.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {

    @Test
    public void pagesClampTutorialAndBack() throws Exception {
        Emulator.toMenu();
        GameFrame f = Emulator.frame;
        Emulator.menu(4);
        assertEquals(GameFrame.eSTATE_INSTRUCTIONS, f.m_GameState);
        assertEquals(0, f.m_HelpPage);
        assertEquals("【故事】", f.Manual.reader.readLine(0));
        Emulator.press(Emulator.UP);
        assertEquals(0, f.m_HelpPage);
        // Eight downs from page 0 stop on the last page, 6.
        for (int i = 0; i < 8; i++) {
            Emulator.press(Emulator.DOWN);
        }
        assertEquals(6, f.m_HelpPage);
        // '2' moves up a page, like UP.
        Emulator.press('2');
        assertEquals(5, f.m_HelpPage);

        // The tutorial: 12 pages on left soft, right soft back to help.
        Emulator.press('*');
        assertEquals(GameFrame.eSTATE_TUTORIAL, f.m_GameState);
        for (int page = 1; page <= 12; page++) {
            Emulator.frames(11);
            Emulator.press(Emulator.LEFT_SOFT);
            // The twelfth press wraps back to page 0.
            assertEquals(page % 12, f.TutorialPage);
        }
        Emulator.frames(11);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_INSTRUCTIONS, f.m_GameState);
        // A second right soft leaves help for the main menu.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
    }
}
