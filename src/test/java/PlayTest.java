/*
 * Plays one challenge game across all tests; each test clears the board first, then colours row 11
 * under the cursor to check moves, swaps, falls, mixing, clears, scoring, bombs, skills and
 * speed-up. Blocks sit six to a row at index row * 6 + column, in 24-pixel cells.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** One challenge game; each test lays out the bottom rows and plays on them. */
public class PlayTest {

    static GameFrame f;

    @BeforeClass
    public static void startGame() {
        Emulator.toMenu();
        Emulator.startChallenge();
        f = Emulator.frame;
    }

    @Before
    public void emptyBoardCursorBottomLeft() {
        assertEquals(GameFrame.eSTATE_GAME_PLAY, f.m_GameState);
        for (int i = 0; i < 78; i++) {
            Block b = f.TheBlocks[i];
            // Clears rows 0 to 11 and fills row 12 with 1, 2, 3, 1, 2, 3, since i % 3 runs 0, 1, 2
            // from index 72.
            b.colour = i < 72 ? 0 : 1 + i % 3;
            b.state = 0;
            b.counter = 0;
            b.anim_timer = 0;
        }
        // A nonzero move_timer_paused holds the rows still; the speed test sets it to 0 to let
        // them rise.
        f.move_timer_paused = 300;
        f.multiplier = 1;
        f.Player_score = 0;
        f.energy = 100;
        f.roleChoice = true;
        f.FP_state = 0;
        f.FP_str = "";
        f.Cursor_x = 1;
        // The cursor covers two blocks; x 1 and y 11 * 24 put it on indexes 66 and 67.
        f.Cursor_y = 11 * 24;
        Emulator.frames(4);
    }

    static void row11(int... colours) {
        for (int i = 0; i < colours.length; i++) {
            f.TheBlocks[66 + i].colour = colours[i];
        }
    }

    static int colour(int index) {
        return f.TheBlocks[index].colour;
    }

    @Test
    public void cursorMovesAndStopsAtTheEdges() {
        Emulator.hold(Emulator.LEFT, 4);
        assertEquals(1, f.Cursor_x);
        Emulator.frames(3);
        Emulator.hold(Emulator.RIGHT, 1);
        assertEquals(25, f.Cursor_x);
        Emulator.frames(3);
        Emulator.hold('8', 1);
        assertEquals(11 * 24, f.Cursor_y);
        Emulator.frames(3);
        Emulator.hold(Emulator.UP, 1);
        assertEquals(10 * 24, f.Cursor_y);
        // Six presses of '6' stop at column 4, where the two-block cursor's right half reaches the
        // last column, 5.
        for (int i = 0; i < 6; i++) {
            Emulator.frames(3);
            Emulator.hold('6', 1);
        }
        assertEquals(4 * 24 + 1, f.Cursor_x);
    }

    @Test
    public void fireSwapsTheTwoBlocksUnderTheCursor() {
        row11(1, 2);
        Emulator.hold(Emulator.FIRE, 1);
        assertEquals(2, colour(66));
        assertEquals(1, colour(67));
        // A block that is clearing is not swapped.
        f.TheBlocks[66].state = 5;
        Emulator.frames(4);
        Emulator.hold(Emulator.FIRE, 1);
        assertEquals(1, colour(67));
    }

    @Test
    public void aStarFallingPastTwoOfItsColourDoesNotClearWithThem() {
        // Blocks 60 and 61 are colour 4 on row 10. Block 56, placed above column 2, falls past 62
        // beside them to rest at 68, and none of the three clears.
        row11(1, 2);
        f.TheBlocks[60].colour = 4;
        f.TheBlocks[61].colour = 4;
        Emulator.frames(1);
        f.TheBlocks[56].colour = 4;
        Emulator.frames(12);
        assertEquals(4, colour(60));
        assertEquals(4, colour(61));
        assertEquals(4, colour(68));
        assertEquals(0, f.Player_score);
    }

    @Test
    public void rightSoftMixesColours() {
        // Each triple is two colours and their mix: 1, 2 and 3 mix in pairs to 4, 5 and 6, and two
        // different mixed colours give 7.
        int[][] mixes = {{1, 2, 4}, {2, 1, 4}, {2, 3, 5}, {3, 1, 6}, {4, 5, 7}, {6, 5, 7},
            {4, 6, 7}};
        for (int[] mix : mixes) {
            row11(mix[0], mix[1]);
            Emulator.frames(4);
            Emulator.press(Emulator.RIGHT_SOFT);
            assertEquals(mix[2], colour(66));
            assertEquals(mix[2], colour(67));
        }
        // Equal colours, or a primary with a mixed one, stay as they are.
        int[][] kept = {{1, 1}, {4, 4}, {1, 5}};
        for (int[] pair : kept) {
            row11(pair[0], pair[1]);
            Emulator.frames(4);
            Emulator.press(Emulator.RIGHT_SOFT);
            assertEquals(pair[0], colour(66));
            assertEquals(pair[1], colour(67));
        }
    }

    @Test
    public void threeMixedInALineClearForThirtyTimesTheMultiplier() {
        // The three 4s on 66 to 68 clear; the score of 3 * 30 * 2 = 180 shows the multiplier at 2
        // when it is counted.
        row11(4, 4, 4, 1, 2);
        Emulator.frames(12);
        assertEquals(0, colour(66));
        assertEquals(0, colour(68));
        assertEquals(1, colour(69));
        assertEquals(3 * 30 * 2, f.Player_score);
        // Two primaries in a line never clear.
        row11(1, 1, 1, 0, 0);
        Emulator.frames(12);
        assertEquals(1, colour(66));
    }

    @Test
    public void verticalLineAndCombosRaiseMultiplierAndEnergy() {
        f.energy = 50;
        // Four 4s across row 11 and three 6s down column 5 (59, 65, 71) clear together: the
        // multiplier goes from 1 to 4, seven blocks score 7 * 30 * 4 = 840, and energy rises by 1.
        row11(4, 4, 4, 4, 1, 6);
        f.TheBlocks[65].colour = 6;
        f.TheBlocks[59].colour = 6;
        Emulator.frames(1);
        assertEquals(1 + 1 + 2, f.multiplier);
        Emulator.frames(11);
        assertEquals(7 * 30 * 4, f.Player_score);
        assertEquals(0, colour(59));
        assertEquals(51, f.energy);
    }

    @Test
    public void fireOnTwoBombsCostsFourHundredButNeverBelowZero() {
        // Two bombs under the cursor clear on FIRE at a cost of 400, so 1000 drops to 600.
        row11(7, 7);
        f.Player_score = 1000;
        Emulator.hold(Emulator.FIRE, 1);
        assertEquals(600, f.Player_score);
        assertEquals(0, colour(66));
        assertEquals(0, colour(67));
        row11(7, 7);
        f.Player_score = 300;
        Emulator.frames(4);
        Emulator.hold('5', 1);
        assertEquals(0, f.Player_score);
    }

    @Test
    public void sixBombsInARowScoreTwoThousandAndFillEnergy() {
        f.energy = 10;
        row11(7, 7, 7, 7, 7, 7);
        Emulator.frames(12);
        assertEquals(2000 + 6 * 30, f.Player_score);
        assertEquals(100, f.energy);
        assertEquals(0, colour(66));
    }

    @Test
    public void skillsCostThirtyEnergy() {
        // Warrior: * clears the left block.
        row11(1, 3);
        // The warrior's '*' puts block 66 into clearing state 5 and takes energy from 100 to 70.
        Emulator.press('*');
        assertEquals(5, f.TheBlocks[66].state);
        assertEquals(70, f.energy);
        Emulator.frames(12);
        assertEquals(0, colour(66));

        // Mage: # recolours the right block, 3 back to 1.
        f.roleChoice = false;
        row11(1, 3);
        // The mage's '#' turns 67 from 3 to 1 and '*' turns 66 from 1 to 2, each for 30 energy,
        // leaving 10.
        Emulator.press('#');
        assertEquals(1, colour(67));
        assertEquals(40, f.energy);
        Emulator.press('*');
        assertEquals(2, colour(66));
        assertEquals(10, f.energy);

        // Too little energy, or a colour above the skill level, does nothing.
        Emulator.press('*');
        assertEquals(2, colour(66));
        f.energy = 100;
        row11(4, 7);
        Emulator.press('*');
        Emulator.press('#');
        assertEquals(4, colour(66));
        assertEquals(7, colour(67));
        assertEquals(100, f.energy);
    }

    @Test
    public void rowsRiseFasterAsTheScoreGrows() {
        // Row 12 gets a colour 2 at index 72. A full row_shift and move timer make the next frame
        // raise the board a row, and a score of (speed + 2) times the points target moves the
        // speed up one level.
        f.TheBlocks[72].colour = 2;
        f.move_timer_paused = 0;
        f.row_shift = 24;
        f.move_timer = f.move_timer_max;
        int speed = f.speed_lvl;
        f.Player_score = (speed + 2) * f.PointsTarget;
        Emulator.frames(1);
        assertEquals(speed + 1, f.speed_lvl);
        assertTrue(f.can_show_speedup_txt > 0);
        // The raised colour lands at 66, and the cursor rises with the board.
        assertEquals(2, colour(66));
        assertEquals(10 * 24, f.Cursor_y);
    }
}
