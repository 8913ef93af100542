import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {

    static GameFrame f;

    /** Moves the pause menu's cursor down to the item and chooses it. */
    static void choose(int item) {
        while (f.m_SaveResume.m_Selected != item) {
            Emulator.press(Emulator.DOWN);
        }
        Emulator.press(Emulator.FIRE);
    }

    @Test
    public void pauseMenuSaveHelpTutorialSoundResumeAndMenu() {
        Emulator.toMenu();
        Emulator.startChallenge();
        f = Emulator.frame;
        f.move_timer_paused = 300;

        Emulator.press(Emulator.LEFT_SOFT);
        assertTrue(f.m_Paused);
        assertEquals(0, f.m_SaveResume.m_Selected);

        // 保存 writes the game, then shows the saving message.
        assertFalse(f.m_SaveResume.saveGameExist());
        choose(0);
        Emulator.frames(1);
        assertTrue(f.m_SaveResume.saveGameExist());
        assertEquals(7, f.m_SaveResume.m_iDotSave);
        f.m_SaveResume.m_iDotSave = 0;

        // 帮助 and back to the paused game.
        choose(1);
        assertEquals(GameFrame.eSTATE_PLAY_INSTRUCTIONS, f.m_GameState);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_GAME_PLAY, f.m_GameState);
        assertTrue(f.m_Paused);

        // 教程: nine pages, then back to the paused game.
        choose(2);
        assertEquals(GameFrame.eSTATE_PLAY_TUTORIAL, f.m_GameState);
        for (int page = 1; page <= 9; page++) {
            Emulator.frames(11);
            Emulator.press(Emulator.LEFT_SOFT);
            assertEquals(page % 9, f.TutorialPage);
        }
        Emulator.frames(11);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameFrame.eSTATE_GAME_PLAY, f.m_GameState);
        assertTrue(f.m_Paused);

        // 声音开/关 toggles the music.
        choose(3);
        assertEquals(1, f.m_Sound);
        Emulator.press(Emulator.FIRE);
        assertEquals(0, f.m_Sound);

        // Right soft resumes; hiding the canvas pauses again.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertFalse(f.m_Paused);
        Emulator.canvas.display.setCurrent(new Form("x"));
        Emulator.settle();
        assertTrue(f.m_Paused);
        Emulator.canvas.display.setCurrent(Emulator.canvas);

        // 菜单 returns to the main menu.
        choose(4);
        assertEquals(GameFrame.eSTATE_MENU_MAIN, f.m_GameState);
    }
}
