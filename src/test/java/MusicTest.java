/*
 * Follows the music from the title through a challenge game, its game over and the menu. It then
 * turns music off in the settings and checks that no player exists.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.Test;

public class MusicTest {

    /**
     * Checks that the named tune is the one playing and that its player has started.
     */
    static void playing(int tune) {
        Sfx sfx = Emulator.canvas.m_sfx;
        assertEquals(tune, sfx.MidiPlaying);
        assertEquals(Player.STARTED, sfx.s.player.getState());
    }

    @Test
    public void titleModeAndEndTunesThenSilenceWhenOff() {
        Emulator.manual();
        GameFrame f = Emulator.frame;
        Emulator.until(GameFrame.eSTATE_TITLE_SPLASH, 300);
        // Left soft on the title turns music on, where toMenu uses right soft to turn it off.
        Emulator.press(Emulator.LEFT_SOFT);
        playing(Sfx.TITLE);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.frames(25);
        Emulator.press(Emulator.FIRE);

        Emulator.startChallenge();
        playing(Sfx.ENDLESS);
        f.move_timer_paused = 300;
        f.TheBlocks[0].colour = 1;
        Emulator.frames(1);
        playing(Sfx.GAMEOVER);
        Emulator.until(GameFrame.eSTATE_MENU_MAIN, 100);
        playing(Sfx.TITLE);

        // Music off in the settings stops it, and a game then plays nothing.
        Emulator.menu(2);
        Emulator.frames(3);
        // The second settings item toggles the music.
        Emulator.press(Emulator.DOWN);
        Emulator.frames(3);
        Emulator.press(Emulator.FIRE);
        assertEquals(0, f.m_Sound);
        assertNull(Emulator.canvas.m_sfx.s.player);
        Emulator.frames(3);
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.startChallenge();
        assertNull(Emulator.canvas.m_sfx.s.player);
    }
}
