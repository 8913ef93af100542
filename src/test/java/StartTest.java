import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashSoundQuestionStoryLogoThenMenu() throws Exception {
        Emulator.start();
        assertTrue(Emulator.waitFor(GameFrame.eSTATE_TITLE_SPLASH, 20000));
        Emulator.manual();
        GameFrame f = Emulator.frame;

        // The first run fills the three tables, lowest first.
        for (int i = 0; i < 5; i++) {
            assertEquals(500 + 100 * i, GameFrame.Depth_hiscore.getScore(i));
            assertEquals(500 + 100 * i, GameFrame.Endless_hiscore.getScore(i));
            assertEquals(500 + 100 * i, GameFrame.Time_hiscore.getScore(i));
        }
        assertEquals("深度1", GameFrame.Depth_hiscore.getName(4));
        assertEquals("挑战5", GameFrame.Endless_hiscore.getName(0));
        assertEquals("限时3", GameFrame.Time_hiscore.getName(2));

        // Left soft: music on, and the story begins.
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(1, f.m_Sound);
        assertFalse(f.soundStep);

        // FIRE advances the story once its lines are shown.
        for (int i = 0; i < 200 && !GameFrame.Key_c; i++) {
            Emulator.frames(1);
        }
        Emulator.press(Emulator.FIRE);
        assertEquals(1, f.row_charControl);

        // Right soft skips to the logo, and any key opens the menu.
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.frames(25);
        assertEquals(GameFrame.eSTATE_TITLE_SPLASH, f.m_GameState);
        Emulator.press('3');
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
    }
}
