/*
 * Runs every screen of a colour-mixing falling-block puzzle as one state machine: RenderScene is
 * called each frame, dispatches on m_GameState to a State method, then ages key releases. Screens
 * change through DisposeState on the old state, a new m_GameState, then InitState, which zeroes
 * the per-screen counters, clears keys and loads that screen's images. The board is 78 cells, 13
 * rows of 6, indexed row*6+column. Move_rows scrolls it up, Render_blocks drops, matches and
 * clears blocks, and Player_Cursor edits the two cells under the cursor. Show_timer runs the
 * countdown, the mode clock and the end of a game.
 */
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds all game state in instance fields shared by the state methods; the high-score tables and
 * the intro typewriter counters are static, so they are shared by every instance.
 */
public class GameFrame {

  /**
   * Key codes for the two soft keys. They index m_Keys, so like every key code stored there they
   * must stay below 128.
   */
  static final int SOFTKEY2 = 120;
  static final int SOFTKEY1 = 121;
  /**
   * color00 is the colour of the selected menu item and color01 the colour of the others;
   * CentreString and SetMenuColour choose between them.
   */
  int color00 = 0xCF1F4;
  int color01 = 0xFFFFFF;
  /**
   * Background fill colour for the About screen.
   */
  // 字体颜色
  int color02 = 0xFFFFFF;

  // States for game
  public static final int eSTATE_DEVICE_CHECK = 0;
  public static final int eSTATE_DISTRO_SPLASH = 1;
  public static final int eSTATE_BGLOGO_SPLASH = 2;
  public static final int eSTATE_TITLE_SPLASH = 3;
  public static final int eSTATE_MENU_MAIN = 4;
  public static final int eSTATE_MENU_OPTIONS = 5;
  public static final int eSTATE_INSTRUCTIONS = 6;
  /**
   * eSTATE_ABOUT breaks the numbering, so the numeric m_GameState > 7 test in SetMenuColour treats
   * the About screen like the later states.
   */
  public static final int eSTATE_ABOUT = 66;
  public static final int eSTATE_PLAY_RESUME = 7;
  public static final int eSTATE_GAME_PLAY = 8;
  public static final int eSTATE_LEVEL_CLEAR = 9;
  public static final int eSTATE_SCORE_RESET = 10;
  public static final int eSTATE_DEPTH_SELECT = 11;
  public static final int eSTATE_TIME_SELECT = 12;
  public static final int eSTATE_ENDLESS = 13;
  public static final int eSTATE_HIGHSCORES = 14;
  public static final int eSTATE_ENTER_NAME = 15;
  public static final int eSTATE_TUTORIAL = 16;
  public static final int eSTATE_HIGHSCORE_FIREWORKS = 17;
  public static final int eSTATE_LOADING = 18;
  public static final int eSTATE_ROLE_SELECT = 19;
  public static final int eSTATE_PLAY_INSTRUCTIONS = 20;
  public static final int eSTATE_PLAY_TUTORIAL = 21;

  // variables
  //--- Class variables ---//
  int m_GameState;
  /**
   * Per-screen frame counter, zeroed by InitState. Most screens ignore keys until it passes a
   * small threshold and zero it after each accepted key, which spaces out repeated menu moves;
   * several screens also use it as their animation clock.
   */
  int m_Timer;
  int m_MenuOption;
  int m_HelpPage;
  int m_AnimDelay;

  /**
   * Canvas size and its halves, filled by StateDeviceCheck on the first frame; text and logos are
   * centred on m_ScreenWCentre and m_ScreenHCentre.
   */
  int m_ScreenWidth;
  int m_ScreenHeight;
  // Screen Dimensions
  int m_ScreenWCentre;
  int m_ScreenHCentre;
  int Col;
  int m_Sound;
  /**
   * While true, StateGamePlay draws the pause menu from SaveResume instead of advancing the board.
   */
  boolean m_Paused = false;

  long m_LastLightTime;

  // Input key flags
  private int[] m_Keys;
  private int[] m_KeyMap;
  /**
   * Passing KEY_ANY (999) to IsKeyDown or IsKeyUp scans all 128 entries of m_Keys instead of
   * reading one. Each entry is 0 when idle, 1 while held and -1 from its release until the next
   * DoInputHandling.
   */
  final int KEY_ANY = 999;

  // Resources
  protected Graphics graphics;
  /**
   * The owning canvas must set this before the first RenderScene: StateDeviceCheck reads its size,
   * all sound goes through its m_sfx, and name entry uses its display.
   */
  protected GameCanvas m_TheCanvas;
  Instructions Manual;
  /**
   * Seeded from the clock in the constructor and read only by GetRandom; the star positions use
   * the separate random field.
   */
  Random Rnd;
  SaveResume m_SaveResume;

  byte KeyDelay = 0;

  // Screen IMAGE
  Image m_Logo;
  Image music_image;

  /**
   * Intro pictures: indices 0..3 are the panning scenes picked by image_index, 4 and 5 the two
   * frames of the blinking key hint, and 6 the corner label. InitState for the title splash loads
   * them and DisposeState for it drops the array.
   */
  Image[] BG_cartoon = new Image[7];
  /**
   * Main menu art: 0 is the background, 1 the title panel and 2..4 animated decorations cut out of
   * sprite sheets by clipping.
   */
  Image[] BG_bj = new Image[5];
  Image BG_star;

  Image menuselect;

  // Hi-score tables
  static final int HISCORE_ENTRIES = 5;
  static final int HISCORE_NAME = 6;
  /**
   * One table per game type, each with HISCORE_ENTRIES scores. DrawTop5 lists entry 0 as rank 5
   * and CheckForHighScore compares against it, so entry 0 is the lowest score.
   */
  static THiscore Depth_hiscore = new THiscore("depth", HISCORE_ENTRIES, HISCORE_NAME);
  static THiscore Endless_hiscore = new THiscore("endless", HISCORE_ENTRIES, HISCORE_NAME);
  static THiscore Time_hiscore = new THiscore("time", HISCORE_ENTRIES, HISCORE_NAME);

  THiscoreEntryForm nameEntry = null;

  /**
   * Which table StateHighScores shows: 0 depth, 1 endless, 2 time, the same order DrawTop5 uses.
   */
  int TableToShow = 1;

  Image CopyRight;


  int secs2;

  long m_LastMixemTime;

  /**
   * Game clock shared by Show_timer, Init_timer and Write_timer; the fireworks screen reuses secs
   * as a plain count of elapsed seconds.
   */
  int secs, mins, hrs;
  int Player_score;

  int Cursor_x;
  int Cursor_y;
  /**
   * Pixel y of the depth-mode target line. Move_rows subtracts brick_size from it for every
   * scrolled row, so it stays on the same board row.
   */
  int Depthline_x;
  int Depthline_y;

  /**
   * Board indices of the two cells under the cursor, recomputed every frame by Player_Cursor;
   * block2_number is always block1_number + 1.
   */
  int block1_number;
  int block2_number;

  int Buffer_colour1;
  int Buffer_colour2;

  /**
   * Loop variable of the match scan in Render_blocks, stepping through the mixed colours 4, 5 and
   * 6.
   */
  int secondary_colour;
  /**
   * Combo multiplier. Each match adds to it, each cleared cell scores 30 times its value, and it
   * falls back to 1 after 40 frames without a new match.
   */
  int multiplier = 1;

  int cursor_size;

  /**
   * Frames counted toward the next one-pixel scroll step; Move_rows takes the step once this
   * passes (move_timer_max - 5*speed_lvl)/5.
   */
  int move_timer;
  /**
   * 100 normally. Player_Cursor sets it to 0 while the cursor is held down on row 11 or while row
   * 8 is empty; the threshold then drops to 0 or below and the board scrolls a pixel every frame.
   */
  int move_timer_max = 100;
  /**
   * Frames during which scrolling is held. Clears add to it, a bomb detonation sets it to 100, and
   * Move_rows caps it at 320 and removes 2 per frame.
   */
  int move_timer_paused = 0;
  /**
   * Set to 1 when row_shift passes brick_size; Move_rows then shifts every colour up a row. Match
   * checks and clear animations are skipped while it is 1.
   */
  int move_row;
  int speed_lvl = 0;

  /**
   * Board centre and top-left offset in pixels, set by mixem_main. Render_blocks jitters
   * board_offset_X during a frame and restores it at the end.
   */
  int board_center_x;
  int board_center_y;

  int board_offset_X;
  int board_offset_Y;

  /**
   * Top of the depth ruler drawn by Play_SuperMixEm; it moves up by brick_size with every scrolled
   * row.
   */
  int Depthgage_y;
  /**
   * 1 once the depth target has been cleared; Show_timer then shows the clear banner and score
   * instead of game over.
   */
  int depth_clear;
  int depth_lvl;
  int start_speed_lvl;
  /**
   * Game type as the board code sees it: 1 endless (clock counts up), 2 time (counts down from
   * 2:59), 3 depth. LoadGameSprites picks the background and the end banner from it.
   */
  int timer_mode;
  /**
   * Phase of Show_timer: 0 during the 3-2-1 countdown, then timer_mode's value (1, 2 or 3) during
   * play, and 5 once the game has ended.
   */
  int clock_mode;

  /**
   * Set each frame by Show_timer: 0 during the countdown and after the end, 1 while the clock
   * runs. It gates row movement, the cursor and the depth line.
   */
  int can_play;

  int new_highscore;
  int flash;
  int slow_flash;

  /**
   * Frames left on the end screen; Show_timer leaves play when it reaches 0.
   */
  int fin_timer;
  /**
   * can_show_speedup_txt counts down the 40 frames of the level-up message. row_shift is how many
   * pixels the board has scrolled toward the next row and is subtracted from every cell's y when
   * drawing.
   */
  int can_show_speedup_txt, row_shift;

  int frame;
  /**
   * Cell size in pixels (24). Cursor coordinates are multiples of it plus 1, so dividing by it
   * gives the column or row.
   */
  int brick_size;
  // General
  int mypos;
  /**
   * First index of the board row under the depth line, used for the clear test in Move_rows.
   */
  int depth_block_number;

  /**
   * multi_timer counts frames since the last match. score_popup is the per-cell value shown in the
   * floating text, and score_popup_X/Y say where it starts.
   */
  int multi_timer;
  int score_popup;
  int score_popup_X;
  int score_popup_Y;
  int score_popup_counter;
  int show_score_popup;

  int can_bleep;

  //0 = easy ; 1 = normal; 2 = hard
  int Difficulty;
  public static final int NORMAL = 0;
  public static final int HARD = 1;
  public static final int INSANE = 2;

  /**
   * Score needed per speed level, set with Difficulty in the options menu to 2000, 1200 or 600.
   * speed_lvl rises while Player_score / PointsTarget exceeds it, so 4100 points at 2000 allows
   * level 2.
   */
  int PointsTarget = 0;

  public static final int RED_BLOCK = 0;
  public static final int YELLOW_BLOCK = 1;
  public static final int CURSOR = 2;
  public static final int ORANGE = 3;
  public static final int BLUE = 4;
  public static final int GREEN = 5;
  public static final int RED = 6;
  public static final int PURPLE = 7;
  public static final int STAR = 8;
  public static final int ROLE=9;
  

  public static final int MAX_TUT_SPRITES = 10;
  // Tutorial Variables
  FWSprite[] TutorialSprites;

  // counter for tutorial examples
  int TutorialDelay = 0;
  /**
   * Sprite indices drawn as the left and right demo blocks in the tutorial. Pages 1 and 2 toggle
   * them between 0 and 1; the mixing pages assign them directly.
   */
  int TutorialBlock1 = 0;
  int TutorialBlock2 = 1;

  public static final int MENU_BUTT_0 = 0;
  public static final int MENU_BUTT_1 = 1;
  public static final int MENU_SLIDER = 2;
  public static final int MENU_WORD_SELECT = 3;
  public static final int MENU_WORDS = 4;

  public static final int MAX_MENU_SPRITES = 5;
  // menu sprites
  FWSprite[] MenuSprites;

  // Sprite ID's
  public static final int Backg_id = 0;
  public static final int Curtain_id = 1;
  public static final int Depthclear_id = 2;
  public static final int Rblock_id = 3;
  public static final int Yblock_id = 4;
  public static final int Bblock_id = 5;
  public static final int Oblock_id = 6;
  public static final int Gblock_id = 7;
  public static final int Pblock_id = 8;
  public static final int Rblock2_id = 9;
  public static final int Yblock2_id = 10;
  public static final int Bblock2_id = 11;
  public static final int Oblock2_id = 12;
  public static final int Gblock2_id = 13;
  public static final int Pblock2_id = 14;
  public static final int Wblock_id = 15;
  public static final int Kblock_id = 16;
  public static final int CursorA_id = 17;
  public static final int CursorB_id = 18;
  public static final int Clock_id = 19;
  public static final int Stop_id = 20;
  public static final int One_id = 21;
  public static final int Two_id = 22;
  public static final int Three_id = 23;
  public static final int Go_id = 24;
  public static final int Gameover_id = 25;
  public static final int Mbutt3_id = 26;
  public static final int Mbutt4_id = 27;
  public static final int anim_explode_0 = 28;
  public static final int anim_explode_1 = 29;
  public static final int anim_explode_2 = 30;
  public static final int OrangeStar = 31;
  public static final int PurpleStar = 32;
  public static final int GreenStar = 33;
  public static final int DarkOrange = 34;
  public static final int DarkPurple = 35;
  public static final int DarkGreen = 36;
  public static final int BombFuse = 37;
  public static final int FireStar1 = 38;
  public static final int FireStar2 = 39;
  public static final int FireStar3 = 40;
  public static final int FireStar4 = 41;
  public static final int Smoke1 = 42;
  public static final int Smoke2 = 43;
  public static final int Smoke3 = 44;
  public static final int Rblock_id2 = 45;
  public static final int Yblock_id2 = 46;
  public static final int Bblock_id2 = 47;
  public static final int Oblock_id2 = 48;
  public static final int Gblock_id2 = 49;
  public static final int Pblock_id2 = 50;
  public static final int Backgb_id = 51;
  public static final int Mana_id = 52;
  public static final int Star_id = 53;
  public static final int Level_id = 54;
  public static final int Role_id = 55;
  
  
  

  /**
   * Number of GameSprites slots. Slot numbers match the *_id constants above; for example Role_id
   * 55 holds the role icon that LoadGameSprites loads there.
   */
  public static final int MAX_GAME_SPRITES = 56;
  FWSprite[] GameSprites;

  public static final int MAX_BLOCKS = 78;
  /**
   * Board cells, row r and column c at index r*6+c. Colour 0 is empty, 1..3 the basic colours,
   * 4..6 the mixed colours and 7 a bomb; state 5 marks a cell that is being cleared.
   */
  Block[] TheBlocks;

  public static final int SOUND_OFF = 0;
  public static final int SOUND_MUSIC = 1;

  public static final int DEPTH = 0;
  public static final int TIME = 1;
  public static final int ENDLESS = 2;

  /**
   * DEPTH, TIME or ENDLESS, set when a mode is chosen. It selects the high-score table, the
   * name-entry table and the music.
   */
  int GameTypePlayed;

  /**
   * Floating text effect. While FP_state is 1, Play_SuperMixEm draws FP_str at FP_x,FP_y and
   * raises it one pixel per frame until FP_vel passes 30.
   */
  int FP_x;
  int FP_y;
  int FP_vel;
  int FP_state;
  String FP_str;

  /**
   * Four praise images indexed by hiWord, where bigger combos pick higher indices; they are loaded
   * with the game sprites.
   */
  Image[] imgShowWords;
  int hiWord;

  // max number of stars
  public static final int MAX_STARS = 20;
  int StarIndex = 0;
  /**
   * Particle pool of MAX_STARS entries, reused round-robin through StarIndex by LaunchStar and
   * LaunchFireStar. State 1 means the particle is in flight.
   */
  Star[] TheStars;

  int TutorialPage = 0;

  /**
   * Frames of extra board shake left after a bomb detonation; Render_blocks counts it down.
   */
  int bombshake = 0;

  private int m_AboutPage;
  private Image m_Logos;
  private Image m_BG;
  private Image m_roll_1;
  private Image m_roll_2;
  private Image m_word;
  //角色选择
  private Image rolesImg;
  private Image starImg;
  private Image starImg2;

  private Image chooseImg;

  private Image m_Logo1;
  private Image m_Logo2;


  

  private Image button;
  private Image buttonS;

  /**
   * Pixel offsets of the seven 12-pixel label cells in the Select.png strip, indexed by the B_
   * constants. Each Do...Button method clips to one cell and draws the strip shifted up by that
   * cell's offset.
   */
  int[] buttons = new int[] { 0, 12, 24, 36, 48, 60, 72 };

  public static final int B_OPEN = 0;
  public static final int B_CLOSE = 1;
  public static final int B_SELECT = 2;
  public static final int B_RETURN = 3;
  public static final int B_NEXTP = 4;
  public static final int B_NEXTC = 5;
  public static final int B_CONT = 6;

  int m_starTime;



  Image ImgAbout;

  // 玩家的能量
  int energy = 100;
  // 按键的难度级别
  int skillLevel = 3;
  /**
   * Energy earned by the matches found in one scan of Render_blocks. The first clearing cell drawn
   * that frame converts it with (a-2)^2/a and then resets it.
   */
  int addEnergy = 0;
  
  Image aboutImg;

  /**
   * Intro story, one page of two lines per entry; StateTitleSplash shows page row_charControl
   * through Control and drawString.
   */
  String[][] BG_Char = {

      { "在美丽山林的深处有", "一座幸福的精灵国度。" },

      { "那有延绵不断的山脉、", "以及清澈见底的溪流。" },

      { "微微的暖风,招展地", "笑着向森林走来,"},

      { "使万物显出无限生机.", "一缕缕金黄色的阳光" },

      { "温暖的照耀整个森林,", "这就是精灵们的家！" },

      { "然而，黑暗的老巫", "一心想侵占这片国度，" },

      { "使这里所有善良的精", "灵们归到她的统治、" },

      { "服从她的命令，", "让原本幸福的国度迅" },

      { "速变成巫婆统治下的", "黑暗之国。" },

      { "虽然精灵们勇敢的团", "结起来与老巫战斗，" },

      { "可法力高强的老巫终", "究利用它的巫术把他" },

      { "们变成了不同颜色的", "方块，使得它们没有" },

      { "办法作出任何的反抗，", "只能目睹惨剧的发生。" },

      { "救救他们吧！勇敢的", "斗士。为了幸福王国" },

      { "重生和精灵们的解脱，", "挑战开始了……" } };
  /**
   * Typewriter state shared by Control and drawString: row is the line being revealed, rindex how
   * many of its characters show, and stime the frame counter between reveals.
   */
  static int row;
  static int showInt;
  static int rindex = 0;
  static int stime;
  public int row_charControl;
  /**
   * Font whose character width and height, measured in the constructor, set the typewriter's line
   * spacing.
   */
  public static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
  public static int font_W = 0;
  public static int font_H = 0;
  int c_time = 0;
  boolean soundStep = true;
  /**
   * BG_x is the pan offset of the intro picture. BG_xx is the width of each black side bar in the
   * wipe run by BG_black().
   */
  int BG_x = 0;
  int BG_xx = 0;
  /**
   * Which intro picture is shown. BG_black() advances it in the middle of each wipe, up to 3.
   */
  int image_index;
  /**
   * BG_flag is the pan direction (true moves left), BG_black the wipe phase (true while closing),
   * and BG_run turns true once the wipe has reopened, which lets scenes 3 to 5 pan.
   */
  boolean BG_flag = true;
  boolean BG_black = true;
  boolean BG_run = false;
  /**
   * True once the whole intro page is revealed; only then may FIRE or 5 turn the page.
   */
  static boolean Key_c = false;
  // Random stars
  Random random = new Random();

  /**
   * Positions of the five twinkling menu stars, refilled by getRandom_x and getRandom_y.
   */
  int[] starX;
  int[] starY;
  int laowang = 0;
  /**
   * Set when the tutorial is opened from the play menu, so that its back key returns there instead
   * of to the instructions.
   */
  boolean isInGame;
  // 0 = role selection, 1 = mode description
  int subState;
  /**
   * Counts frames with a cursor key held. With keyDelay 2 the cursor moves only on odd counts,
   * which halves the repeat rate; it wraps to 0 past 100.
   */
  public static int keyDuring = 0;

  int keyDelay = 2;
  //角色选择
  boolean roleChoice = true;

  /**
   * 滚动tips
   * */
  String[] tipString = new String[] {
      
      "同时消去数组方块可以获得组合奖励！",
      "新颜色方块合成的话，生成两个炸弹！",
      "可以在一行摆上6 个炸弹，然后通过合成奖励来引爆它们!",
      "按5 键来引爆炸弹的话，将会减去400分!!"};

  /**
   * Random index into tipString, taken modulo its length when drawn.
   */
  int tipNum;
  // 滚动tip的绘制x坐标
  int rollLen = 179;
  // 是否正在绘制tip
  boolean isDrawingTip;// 当前是否在显示tips
  Font tipF = Font.getFont(0, 0, Font.SIZE_SMALL);

  /**
   * Builds the long-lived objects in dependency order: m_Keys must exist before InitState calls
   * ClearKeys, and the blocks and stars must exist before any game code runs. The screen size is
   * not known yet, so the first state is only the device check. One catch covers the whole body,
   * so an exception leaves every later field in it unset.
   */
  public GameFrame() {
    try {
      Col = 0;
      Rnd = new Random(System.currentTimeMillis());

      Manual = new Instructions();

      m_HelpPage = 1;
      m_Sound = SOUND_OFF;
      m_MenuOption = 0;
      m_Timer = 0;
      m_LastLightTime = 0;
      m_Keys = new int[128];
      m_KeyMap = new int[32];
      m_Logo = null;

      m_SaveResume = new SaveResume(this);
      m_SaveResume.SetupPauseAndResume();

      mixem_main();

      Difficulty = NORMAL;
      PointsTarget = 2000;

      CreateBlocks();

      CreateStars();

      // Setup initial state
      m_GameState = eSTATE_DEVICE_CHECK;
      InitState(m_GameState);

      button = Image.createImage("/Button.png");
      buttonS = Image.createImage("/Select.png");

      BG_star=Image.createImage("/star.png"); 

      m_SaveResume.LoadOptions();
      
      // A full-width CJK character is measured, so font_W is the width of one such character.
      font_W = font.charWidth('锐');
        font_H = font.getHeight();
    } catch (Exception e) {
      System.out.println("111111111111111111111");
    }
  }




	
	/**
	 * Prepares the screen being entered. It first zeroes m_Timer and m_MenuOption and clears every
	 * key flag, so a key released on the previous screen cannot act on this one. Then each case
	 * loads what its State method draws; states without a case need nothing more.
	 */
	public void InitState(int state)
	    {
            m_Timer = 0;
            m_MenuOption = 0;
            ClearKeys();
            switch(state)
            {
            case eSTATE_BGLOGO_SPLASH:
                try
			                {
			                   // Load failures are ignored, which leaves the logos null for
			                   // StateBGLogoSplash.
			                   m_Logo = Image.createImage("/music.png");
							   m_Logo1 = Image.createImage("/monternet.png");
							   m_Logo2 = Image.createImage("/mbox.png");
			            }
			            catch(IOException e) { }
			            break;
						case eSTATE_TITLE_SPLASH:
			// Plays the title tune when sound is already on; this needs m_TheCanvas to be set.
			if(m_Sound == 1) {				
			m_TheCanvas.m_sfx.play(Sfx.TITLE);
		}

			            try
			            {
			                // Loads the seven intro pictures BG0..BG6. DisposeState for this state
			                // sets the array itself to null.
			                for(int i = 0; i < BG_cartoon.length; i++)
			                    BG_cartoon[i] = Image.createImage("/BG" + i + ".png");
			                music_image = Image.createImage("/music.png");
			                // Here m_Logo is the game logo shown by the last intro scene. Leaving
			                // the splash replaces it with Title.PNG for the menus.
			                m_Logo = Image.createImage("/Menu176.png");
			                m_Logos = Image.createImage("/Logo.png");
			            }
			            catch(IOException e) {
			System.out.println("222222222222222222");
			}

			            break;
						case eSTATE_MENU_MAIN:
			            try
			            {
			                // Main menu art b0..b4, plus the selection strip that StateMenuMain
			                // shifts under its clip.
			                for(int i = 0; i < BG_bj.length; i++)
			                    BG_bj[i] = Image.createImage("/b" + i + ".png");

			                menuselect = Image.createImage("/menu/menuselect.png");
			            }
			            catch(IOException e) {
				System.out.println("222222222222222222");
			}
			            m_MenuOption = 0;
			            break;
            case eSTATE_INSTRUCTIONS:
                m_HelpPage = 0;
			            break;
			        case eSTATE_PLAY_RESUME:
			            // The play menu numbers its entries from 1, so the selection starts on the
			            // first of them.
			            m_MenuOption = 1;
			            break;
			        case eSTATE_GAME_PLAY:
			            // Stops the menu music and loads the board sprites. timer_mode must
			            // already be set by one of the Init...ModeData methods, because
			            // LoadGameSprites picks the background and the end banner from it.
			            if(m_Sound != 0)
			                m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
			            m_Timer = 0;
			            m_AnimDelay = 0;
			            LoadGameSprites();
			            break;
			        case eSTATE_DEPTH_SELECT:
			            // depth_lvl keeps its value between games; anything outside 0..20 starts
			            // again at 0.
			            if(depth_lvl < 0 || depth_lvl > 20)
			                depth_lvl = 0;

			            try
			            {
			                // The three mode-select screens load the same role and star images,
			                // plus the tutorial sprites that the skill demo in drawRoleChoose
			                // draws.
			                rolesImg = Image.createImage("/game/roles.png");
			                starImg = Image.createImage("/game/Stars.png");
			                starImg2 = Image.createImage("/game/Stars2.png");
			                chooseImg = Image.createImage("/game/choose.png");
			                try
			                {
			                    LoadTutorialSprites();
			                }
			                catch(Exception exception)
			                {
				System.out.println("!!!!!!!");
				}
				            }
				            catch(IOException e) {
					e.printStackTrace();
				}
				            break;
				        case eSTATE_TIME_SELECT:
				            try
				            {
				                rolesImg = Image.createImage("/game/roles.png");
				                starImg = Image.createImage("/game/Stars.png");
				                starImg2 = Image.createImage("/game/Stars2.png");
				                chooseImg = Image.createImage("/game/choose.png");
				                try
				                {
					                    LoadTutorialSprites();
					                }
					                catch(Exception exception)
					                {
						         System.out.println("!!!!!!!");
						                }
						            }
						            catch(IOException e1) {
							e1.printStackTrace();
						}
						            break;
						        case eSTATE_ENDLESS:
						            try
						            {
						                rolesImg = Image.createImage("/game/roles.png");
						                starImg = Image.createImage("/game/Stars.png");
						                starImg2 = Image.createImage("/game/Stars2.png");
						                chooseImg = Image.createImage("/game/choose.png");
						                try
						                {
							                    LoadTutorialSprites();
							                }
							                catch(Exception exception)
							                {
								            System.out.println("!!!!!!!");
								                }
								            }
								            catch(IOException e) {
									e.printStackTrace();
								}
								            break;
								        case eSTATE_HIGHSCORES:
								            m_MenuOption = 0;
								            TableToShow = 0;
								            break;
								        case eSTATE_ENTER_NAME:
								            // Opens the name form on the table for the mode just
								            // played. If GameTypePlayed is none of the three,
								            // nameEntry keeps its previous value.
								            if(GameTypePlayed == DEPTH)
								            	nameEntry = new THiscoreEntryForm(Depth_hiscore, Player_score, m_TheCanvas.display, m_TheCanvas);
								            else
								                if(GameTypePlayed == TIME)
								            	nameEntry = new THiscoreEntryForm(Time_hiscore, Player_score, m_TheCanvas.display, m_TheCanvas);
								                else
								                    if(GameTypePlayed == ENDLESS)
								            	nameEntry = new THiscoreEntryForm(Endless_hiscore, Player_score, m_TheCanvas.display, m_TheCanvas);

								            break;
								        case eSTATE_TUTORIAL:
								            // Restarts the tutorial at its first page with the
								            // swap demo in its initial order.
								            TutorialPage = 0;
								            TutorialBlock1 = 0;
								            TutorialBlock2 = 1;
								            TutorialDelay = 0;
								            try
								            {
								                LoadTutorialSprites();
								            }
								            catch(Exception exception)
								            {
									        System.out.println("!!!!!!!");
									            }
									            m_MenuOption = 0;
									            break;
									        case eSTATE_HIGHSCORE_FIREWORKS:
									            // secs counts the seconds the fireworks screen has
									            // been showing.
									            secs = 0;
									            m_Timer = 0;
									            m_AnimDelay = 0;
									            if(m_Sound == 1)
									            {
										            m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
										            m_TheCanvas.m_sfx.play(Sfx.LEVELCLEAR);
										            }
										            break;
										        case eSTATE_PLAY_INSTRUCTIONS:
										            m_HelpPage = 0;
										            break;
										        case eSTATE_PLAY_TUTORIAL:
										            TutorialPage = 0;
										            TutorialBlock1 = 0;
										            TutorialBlock2 = 1;
										            TutorialDelay = 0;
										            try
										            {
											            LoadTutorialSprites();
											            }
											            catch(Exception exception)
											            {
												           System.out.println("!!!!!!!");
												            }
												            m_MenuOption = 0;
												            break;
																				        case eSTATE_ABOUT:
                                                m_AboutPage = 0;
                                                break;
                                            }
        }

    

	
	/**
	 * Per-frame entry point. It keeps g for every drawing helper, runs one step of the current
	 * screen, and at the end turns this frame's key releases into idle keys. Because that aging
	 * happens last, IsKeyUp reports each release for exactly one run of a screen.
	 */
	public void RenderScene(Graphics g)
	    {
				this.graphics = g;
            // m_starTime runs 0..100 and wraps. The screens below move their stars when it is a
            // multiple of 20, which happens on 6 of every 101 frames.
            m_starTime++;
            if(m_starTime > 100)
                m_starTime = 0;
    		BackLights();	
            if(m_Sound == 1)
                m_TheCanvas.m_sfx.MidiLoopManager(m_GameState);
            switch(m_GameState)
            {
            case eSTATE_DEVICE_CHECK:
                try
			                {
				                    StateDeviceCheck();
				                }
				                catch(Exception e) {System.out.println("333333333333333333333333");
				}
				            break;
				         case eSTATE_BGLOGO_SPLASH:
					            try
					            {
						                    StateBGLogoSplash();
						                }
						                catch(Exception e) {
							System.out.println("44444444444444444444444");
						}
						            break;
						        case eSTATE_TITLE_SPLASH:
							            StateTitleSplash();
							            break;
							        case eSTATE_MENU_MAIN:
			            // Most menu screens draw their own page first and then the twinkling stars
			            // over it.
			            StateMenuMain();
			            break;
		        case eSTATE_MENU_OPTIONS:
                StateMenuOptions();
                 if(m_starTime % 20 == 0)
    		{
                       getRandom_x();
                       getRandom_y();
                       }
                drawStar();
    		break;
     		case eSTATE_INSTRUCTIONS:
	  		StateInstructions();
	  		if(m_starTime % 20 == 0)
    		{
                    getRandom_x();
                    getRandom_y();
                   }
      		drawStar();
      		break;
       	case eSTATE_PLAY_RESUME:
    		StatePlayResume();
    	 	if(m_starTime % 20 == 0)
    		{
                    getRandom_x();
                    getRandom_y();
                 }
    	 	drawStar();
    	 	break;
       	case eSTATE_GAME_PLAY:
	    	try
	    	{
	      	// Runtime errors raised during play are printed rather than propagated out of
	      	// RenderScene.
	      	StateGamePlay();
	    	}
	    	catch(RuntimeException e) {
		
		e.printStackTrace();
	}
	    	break;
	   	case eSTATE_SCORE_RESET:
	    	StateScoreReset();
	    	if(m_starTime % 20 == 0)
	        {
                    getRandom_x();
                    getRandom_y();
                 }
	    	drawStar();
	    	break;
	    	case eSTATE_DEPTH_SELECT:
	        StateDepthSelect();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
            break;
	    	case eSTATE_TIME_SELECT:
	        StateTimeSelect();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	    	case eSTATE_ENDLESS:
	        StateEndlessSelect();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	    	case eSTATE_HIGHSCORES:
	        StateHighScores();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	    	case eSTATE_ENTER_NAME:
	        StateEnterName();
	        break;
	    	case eSTATE_TUTORIAL:
	        StateTutorial();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	 		case eSTATE_HIGHSCORE_FIREWORKS:
		        StateHighScoreFireworks();
		        if(m_starTime % 20 == 0)
		        {
                         getRandom_x();
                         getRandom_y();
                     }
		        drawStar();
		        break;
	 		case eSTATE_LOADING:
		        StateLoading();
		        if(m_starTime % 20 == 0)
		    	{
                         getRandom_x();
                         getRandom_y();
                     }
		        drawStar();
		        break;
	 		case eSTATE_PLAY_INSTRUCTIONS:
	 			StateInstructionsInGame();
	  		if(m_starTime % 20 == 0)
                    {	
                    getRandom_x();
    			    getRandom_y();
                    }	
	 			drawStar();
	 			break;
	 		case eSTATE_PLAY_TUTORIAL:
	 			StateTutorialinGame();
	  		if(m_starTime % 20 == 0)
     		{
                    getRandom_x();
                    getRandom_y();
                 	}
	 			drawStar();
	 			break; 
                                           case eSTATE_ABOUT:
                                                 StateAbout();
                                                 if(m_starTime % 20 == 0)	
                                                 {getRandom_x();
                                                 getRandom_y();
	                             }
                                                 drawStar();
                                                 break;

	        }
	        // Must stay after the switch: it clears released keys only after the current screen
	        // has had its chance to see them.
	        DoInputHandling();
	    } 

	
	/**
	 * Draws the About page over the menu background and returns to the main menu on the right soft
	 * key. aboutImg is loaded on first use and dropped on exit.
	 */
	private void StateAbout()
        {
                   m_Timer++;
		            	graphics.setColor(color02);
		           	graphics.fillRect(0, 0, m_ScreenWidth, m_ScreenHeight);
		            	graphics.drawImage(m_Logo, 0, 0, 0);
                   
                if(aboutImg == null){
                   try {
                	   aboutImg = Image.createImage("/About.png");
				   } catch (IOException e) {
					e.printStackTrace();
				}
                }
                
                DoBackButton();
                
                graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
                graphics.setColor(242, 245, 12);
                // Anchor 0x11 is TOP|HCENTER, so each credit line is centred on the screen.
                graphics.drawString("发行：示例游戏", m_ScreenWidth/2, 10, 0x11);
                graphics.drawString("示例工作室", m_ScreenWidth/2, 30, 0x11);
                
                graphics.drawString("联系电话：", m_ScreenWidth/2, 50, 0x11);
                graphics.drawString("000-00000000", m_ScreenWidth/2, 70, 0x11);
                graphics.drawString("客服邮箱：", m_ScreenWidth/2, 90, 0x11);
                graphics.drawString("service@publisher.example", m_ScreenWidth/2, 110, 0x11);

                
                if(IsKeyUp(SOFTKEY2))
                {
                   if(aboutImg!=null){
                      aboutImg = null;
                   }
                   DisposeState(m_GameState);
                   m_GameState = eSTATE_MENU_MAIN;
                   InitState(m_GameState);
                }
                
                }	

	
	/**
	 * Releases what InitState loaded for the screen being left and resets per-screen counters.
	 * Leaving the title splash is also where the menu resources are created: this case nulls the
	 * intro logo, then LoadMenuSprites sets m_Logo to the menu background. States without a case
	 * keep their resources.
	 */
	public void DisposeState(int state)
        {
            switch(state)
            {
            case eSTATE_BGLOGO_SPLASH:
                m_Logo1 = null;
                m_Logo2 = null;
                m_Timer = 0;
                break;

            
			            case eSTATE_TITLE_SPLASH:
			            	music_image = null;
			            	CopyRight = null;
			            	m_Logo = null;
			            	m_Logos = null;
			            	m_roll_1 = null;
			            	m_roll_2 = null;
			            	BG_cartoon = null;
			               BG_x = 0;
			             BG_xx = 0;
			            	LoadMenuSprites();
			            		break;
			  			case eSTATE_MENU_MAIN:
			                 m_MenuOption = 0;
			                	m_Timer = 0;
			                	break;
		  	                case eSTATE_MENU_OPTIONS:
		                m_MenuOption = 0;
		               		m_Timer = 0;
		        	break;
		  case eSTATE_PLAY_RESUME:
		            m_MenuOption = 0;
		            m_Timer = 0;
		          break;
		    case eSTATE_GAME_PLAY:
		        // Drops the board sprites; LoadGameSprites must have run before, because this
		        // indexes GameSprites directly.
		        DisposeGameSprites();
		         break;
		  case eSTATE_SCORE_RESET:
                    	m_MenuOption = 0;
                    	m_Timer = 0;
                    	break;	
    	            	case eSTATE_DEPTH_SELECT:
                     	chooseImg = null;
         				rolesImg = null;
         				starImg = null;
                         starImg2 = null;
                  		DisposeTutorialSprites();
                     	break;	
                     	case eSTATE_TIME_SELECT:
                     		chooseImg = null;
         				rolesImg = null;
         				starImg = null;
                         starImg2 = null;
                  		DisposeTutorialSprites();
                     	break;	
                     	case eSTATE_ENDLESS:
                     		chooseImg = null;
         				rolesImg = null;
         				starImg = null;
                         starImg2 = null;
                  		DisposeTutorialSprites();
                     	break;	
                     case eSTATE_HIGHSCORES:
                     	m_MenuOption = 0;
                       m_Timer = 0;
                    	break;
                     case eSTATE_ENTER_NAME:
                      	nameEntry = null;
                      	break;	
                     case eSTATE_TUTORIAL:
                                 m_MenuOption = 0;
                                 DisposeTutorialSprites();
                                 m_Timer = 0;
                                 break;
                                 default:
                                 break;
                             } 

            }

	
	/**
	 * Runs once on the first frame, when the canvas has a size. It caches the width, the height
	 * and their halves (for a 240x320 canvas the centres are 120 and 160), then moves to the logo
	 * splash.
	 */
	public void StateDeviceCheck()
	       {
               m_ScreenHeight = m_TheCanvas.getHeight();
               m_ScreenHCentre = m_TheCanvas.getHeight() >> 1;
               m_ScreenWidth = m_TheCanvas.getWidth();
               m_ScreenWCentre = m_TheCanvas.getWidth() >> 1;
               DisposeState(m_GameState);
               m_GameState = eSTATE_BGLOGO_SPLASH;
               InitState(m_GameState);
            }
    
	        /**
	         * Shows the first logo on white for frames 0..17 and the second logo from frame 18,
	         * then moves to the title splash after 56 frames. It also seeds the three high-score
	         * tables while the depth table reports -1 for entry 1 or flags itself as new.
	         */
	        public void StateBGLogoSplash()
        {
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, m_TheCanvas.width, m_TheCanvas.height);
            if(m_Timer < 18) { 
                // Anchor 0x10|4 is TOP|LEFT, so each image is centred by subtracting half its size
                // from the screen centre.
                graphics.drawImage(m_Logo1, m_ScreenWCentre - (m_Logo1.getWidth() >> 1), m_ScreenHCentre - (m_Logo1.getHeight() >> 1), 0x10 | 4);
            } else if(m_Timer > 17 && m_Timer < 37) { 
                graphics.drawImage(m_Logo2, m_ScreenWCentre - (m_Logo2.getWidth() >> 1), m_ScreenHCentre - (m_Logo2.getHeight() >> 1), 0x10 | 4);
            } else if(m_Timer > 36 ) { 
                graphics.drawImage(m_Logo2, m_ScreenWCentre - (m_Logo2.getWidth() >> 1), m_ScreenHCentre - (m_Logo2.getHeight() >> 1), 0x10 | 4);
            }
            if(Depth_hiscore.getScore(1) == -1 || Depth_hiscore.isInit)
                InitAllHighscoreTables();
            // Pre-increment: the switch happens on the frame in which m_Timer becomes 56.
            if(++m_Timer > 55)
            { 
                DisposeState(m_GameState);
                m_GameState = eSTATE_TITLE_SPLASH;
                InitState(m_GameState);
            }
        }
		
	// Advances the typewriter-style reveal of the given text lines
	public static void Control(String[] text){
		// The last line is fully shown, so the page is complete: Key_c turns true and stime only
		// cycles 0..20.
		if(row ==(text.length - 1) && rindex ==text[text.length - 1].length()){
			stime++;
			if(stime>20){
				stime =0;
			}
			Key_c = true;
		}else{
			Key_c = false;
			stime++;
			// One more character every third call, so a 9-character line takes 27 frames to
			// appear.
			if(stime>=3){
				rindex++;
				stime =0;
			}
			
			showInt = text[row].length()*font_W /200;
			
			// A finished line moves on to the next one. The last line stays put and is caught by
			// the first branch on the next call. StateTitleSplash resets row, rindex and stime
			// before passing a new page.
			if(rindex == text[row].length()){
				if(row!=text.length - 1){
					row++;
					rindex=0;
					System.out.println("333");
				}
			}
		}
			
	}

    
	/**
	 * Draws the lines Control has already revealed in full, then the current line up to rindex
	 * characters. Lines are font_H + 3 pixels apart, starting 3 pixels below y.
	 */
	public static void drawString(Graphics g,int x,int y,String[] text){
			for(int j=0;j<row;j++){
				if(j<row){
					g.drawString(text[j], x,y+j*(font_H + 3)+3,0);
				}
			}
				g.drawString(text[row].substring(0, rindex), x, y+row*(font_H + 3)+3, 0);
	}
	
	/**
	 * One frame of the scene-change wipe. While closing, BG_xx grows 4 pixels a frame; past 120
	 * the next picture is selected and the wipe reopens, shrinking 4 a frame until it goes below
	 * -1 and sets BG_run. It paints 240x220 black and leaves the clip on the band from BG_xx, 240
	 * - 2*BG_xx wide, so the caller's next drawing shows only inside it. From 0 it closes in 31
	 * frames and reopens in 32.
	 */
	public void BG_black(){
		if(BG_black){
			BG_xx+=4;
			if(BG_xx>120){
				image_index++;
				if(image_index>3)
					image_index=3;
				BG_black=false;
			}
		}else {
			BG_xx-=4;
			if(BG_xx<-1){
				BG_run =true;
				BG_xx=0;
			}else{
				BG_run=false;
			}
		}		
		    graphics.setColor(0, 0, 0);
	       	graphics.fillRect(0, 0, 240, 220);
	       	graphics.setClip(BG_xx, 0, 240-BG_xx*2, 220);
		}


    /**
     * Intro after the logos. First it asks whether to enable sound; either soft key answers, sets
     * m_Sound, sets m_Timer to 2 and clears soundStep. Then m_Timer selects the scene: 2 to 5 are
     * illustrated story scenes with the typewriter text of page row_charControl, and 6 zooms in
     * the game logo and waits for any key before opening the main menu.
     */
    public void StateTitleSplash()
    {
    	graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
        graphics.setColor(0,0,0);
        graphics.fillRect(0,0,m_ScreenWidth,m_ScreenHeight);
        graphics.drawImage(music_image,m_ScreenWidth / 2,m_ScreenHeight / 2-40, 3);
    try{
        if (soundStep) {
			if (m_Sound == 1) {
                // Both sound settings show the same question.
                CentreString(666, "是否开启声音？", m_ScreenHCentre);
            } 
            else 
            {
                CentreString(666, "是否开启声音？", m_ScreenHCentre);
            }
            DoSoundOnButton();
            DoSoundOffButton();
            m_Timer = 0;
            if (IsKeyUp(SOFTKEY1))
            {
                m_Sound = 1;
                m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                m_TheCanvas.m_sfx.play(Sfx.TITLE);
                soundStep =false;
                m_Timer = 2;
            }
            if (IsKeyUp(SOFTKEY2))
            {
                m_Sound = 0;
                m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                soundStep = false;
                m_Timer =2;
            }
        }
        
        else 	 {
	        // A page can be turned only once Control has revealed all of it. Starting in scene 2
	        // on page 0, turning to pages 5, 9 and 13 moves on to scenes 3, 4 and 5 and restarts
	        // the wipe. One press after the last page (14) keeps that page and moves to the logo
	        // scene 6.
	        if(Key_c)
	        {
		        if (IsKeyUp(Canvas.FIRE)||IsKeyUp(Canvas.KEY_NUM5))
		        {
		        	stime=0;
		        	row=0;
					rindex=0;
					row_charControl++;
					if(row_charControl==5)
					{
						m_Timer++;
						BG_flag=true;
				        BG_black=true;
					}
					if(row_charControl==9)
					{
						m_Timer++;
						BG_flag=true;
				        BG_black=true;
				        BG_run=false;
					}
					if(row_charControl==13)
					{
						m_Timer++;
						BG_flag=true;
				        BG_black=true;
				        BG_run=false;
					}
					if(row_charControl>BG_Char.length-1)
					{
						row_charControl=BG_Char.length-1;	
						m_Timer++;
					}
					// Scene 6 is the last; extra presses cannot go past it.
					if(m_Timer>6)
							m_Timer=6;
		        }
	        }
	        
            // The right soft key skips the rest of the story.
            if (IsKeyUp(SOFTKEY2)) 
            {
            	 m_Timer = 6;
            }
            
            graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
            graphics.setColor(0,0,0);
            graphics.fillRect(0,0,m_ScreenWidth,m_ScreenHeight);
            switch(m_Timer)
            {
             // Pans the picture one pixel per frame between 0 and -(picture width - screen width),
             // reversing at each end.
             case 2: 
		            	if(BG_flag)
		    			{
		    				BG_x--;
		    				if(BG_x==-(BG_cartoon[0].getWidth()-m_ScreenWidth))
		    				{
		    					BG_flag=false;
		    				}
		    			}
		    			else
		    			{
		    				BG_x++;
		    				if(BG_x==0)
		    					BG_flag=true;
		    			}
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	            		// BG_x changes by one every frame, so picture 4 shows one frame in four
	            		// and picture 5 the rest, which makes the key hint blink.
	            		if(BG_x%4==0)
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
	            		}
	            		else
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
	            		}
	            		graphics.setColor(255,255,255);
	            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
	            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
	            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
	            		// Control runs before drawString, so the text drawn already includes this
	            		// frame's newly revealed character.
	            		Control(BG_Char[row_charControl]);
    					drawString(graphics,5, 220,BG_Char[row_charControl]);
            		break;
            		
             case 3:	
            			// Scenes 3 to 5 pan only after their wipe has reopened. BG_black() then
            			// sets the clip the picture is drawn through.
            			if(BG_run){
	    	    			if (BG_flag) {
	    	    				BG_x--;
	    	    				if (BG_x == -(BG_cartoon[0].getWidth() - m_ScreenWidth)) {
	    	    					BG_flag = false;
	    	    				}
	    	    			}
	    	    			else {
	    	    				BG_x++;
	    	    				if (BG_x == 0)
	    	    					BG_flag = true;
	    	    			}
            			}
            			BG_black();
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	    	    		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	            		if(BG_x%4==0)
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
	            		}
	            		else
	            		{
	            			graphics.setClip(115,m_ScreenHeight-20,20,20);
	            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
	            		}
	            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
	            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
	            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
	            		graphics.setColor(255, 255, 255);
	            		Control(BG_Char[row_charControl]);
    					drawString(graphics,5, 220,BG_Char[row_charControl]);	
            		break;
             case 4:
				 if (BG_run) 
				 {
					if (BG_flag) {
						BG_x--;
						if (BG_x == -(BG_cartoon[0].getWidth() - m_ScreenWidth)) {
							BG_flag = false;
						}
					} else {
						BG_x++;
						if (BG_x == 0)
							BG_flag = true;
					}
				}
				BG_black();
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
	            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
		            		if(BG_x%4==0)
		            		{
		            			graphics.setClip(115,m_ScreenHeight-20,20,20);
		            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
		            		}
		            		else
		            		{
		            			graphics.setClip(115,m_ScreenHeight-20,20,20);
		            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
		            		}
	            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
	            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
	            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
	            		graphics.setColor(255,255,255);
	            		Control(BG_Char[row_charControl]);
    					drawString(graphics,5, 220,BG_Char[row_charControl]);
	            		break;
             case 5:
            	 if (BG_run) 
				 {
						if (BG_flag) {
							BG_x--;
							if (BG_x == -(BG_cartoon[0].getWidth() - m_ScreenWidth)) {
								BG_flag = false;
							}
						} else {
							BG_x++;
							if (BG_x == 0)
								BG_flag = true;
						}
					}
					BG_black();
		            		graphics.drawImage(BG_cartoon[image_index], BG_x, 40, 0);
		            		graphics.drawImage(BG_cartoon[image_index], BG_x,40, 0);
			            		if(BG_x%4==0)
			            		{
			            			graphics.setClip(115,m_ScreenHeight-20,20,20);
			            			graphics.drawImage(BG_cartoon[4], 115, m_ScreenHeight-20, 0);
			            		}
			            		else
			            		{
			            			graphics.setClip(115,m_ScreenHeight-20,20,20);
			            			graphics.drawImage(BG_cartoon[5], 115, m_ScreenHeight-20, 0);
			            		}
		            		graphics.setClip(m_ScreenWidth-45,m_ScreenHeight-20,37,19);
		            		graphics.drawImage(BG_cartoon[6], m_ScreenWidth-45, m_ScreenHeight-20, 0);
		            		graphics.setClip(0,0,m_ScreenWidth,m_ScreenHeight);
		            		graphics.setColor(255,255,255);
		            		Control(BG_Char[row_charControl]);
	    					drawString(graphics,5, 220,BG_Char[row_charControl]);
		            		break;
             case 6:	
            	   // Logo zoom: for c_time 1..20 the clip is a band centred at mid-canvas, 26 +
            	   // 20*c_time pixels tall, so it grows 20 pixels a frame. After that the whole
            	   // logo is drawn.
            	   c_time++;
            	   if(c_time < 20 || c_time == 20){
            		// line zoom effect
               		if(c_time != 0){
	            		graphics.setClip(0,m_TheCanvas.height/2-13-10*c_time, m_ScreenWidth, (26+20*c_time));
	        			graphics.drawImage(m_Logo, 0, 0, Graphics.TOP
	        					| Graphics.LEFT);
	        			graphics.setClip(0,0,m_TheCanvas.width, m_TheCanvas.height);
               		}
            	   }else if(c_time > 20)
            		   graphics.drawImage(m_Logo, 0, 0, Graphics.TOP
        					| Graphics.LEFT);
           		
            	   if (c_time > 20) {
            		   FooterString("请按任意键", 1);
            		   
	        		   // After frame 20, c_time rises by 2 per frame (here and at the top of the
	        		   // case), so without a key the menu opens about 290 frames later.
	        		   if (++c_time > 600 || IsKeyUp(KEY_ANY)) 
	        		   {
	                   DisposeState(m_GameState);
	                   m_GameState = eSTATE_MENU_MAIN;
	                   InitState(m_GameState);
	        		}
            	   }
            		break;
             default:break;
            }
        }
    }
    catch(Exception e){System.out.println("!!!!!!!!!");}
    }
    

    /**
     * Fills starX with five distinct x values in 0..223; n counts earlier entries that differ, so n
     * == i means no duplicate and a clash simply redraws.
     */
    public void getRandom_x() {
        starX=new int[5];
        int i_, n, i;
        i = 0;//Define a counter
        n = 0;
        while (i <= 4) {
            int flag = 0;//set a flag represent esist in the array
            do {
                // nextInt() % 224 lies in -223..223, so its absolute value is 0..223.
                i_ = Math.abs(random.nextInt() % 224);//prodece x coordinate
                for (int j = 0; j < i; j++) {
                    if (i_ != starX[j])
                        n++;
                }
                if (n == i) {
                    flag = 1;
                    starX[i] = i_;
                    i++;
                }
                n = 0;
            }
            while (flag == 0);
        }
    }

    /**
     * Works like getRandom_x: fills starY with five distinct values, each in 0..303.
     */
    public void getRandom_y()
    {
    	starY=new int[5];
        int  i_,n,i;
        i=0;
        n=0;
        while(i<=4)
        {
           int flag=0;
           do
           { //产生y坐标
             i_=Math.abs(random.nextInt()%304);
             for(int j=0;j<i;j++)
            	 if(i_!=starY[j])n++;
             if(n==i)
             {
            	 flag=1;
                 starY[i]=i_;
                 i++;
             }
             n=0;
           }while(flag == 0);
        }
    } 

    /**
     * 60-tick cycle in 15-tick quarters: the 16x16 clip shows the sheet's second cell, then its
     * first, then the second again, and nothing in the last quarter. starX and starY must already be
     * filled.
     */
    public void drawStar()
    {
    	if(m_Timer%60>=0&&m_Timer%60<15)
    	{
    		for(int i=0;i<starX.length;i++){
    		graphics.setClip(starX[i], starY[i], 16, 16);
    		graphics.drawImage(BG_star,starX[i]-16, starY[i],0);
    		}
    	}
    	else if(m_Timer%60>=15&&m_Timer%60<30)
    	{
    		for(int i=0;i<starX.length;i++){
        		graphics.setClip(starX[i], starY[i], 16, 16);
        		graphics.drawImage(BG_star,starX[i], starY[i],0);
        		}
    	}
    	else if(m_Timer%60>=30&&m_Timer%60<45)
    	{
    		for(int i=0;i<starX.length;i++){
        		graphics.setClip(starX[i], starY[i], 16, 16);
        		graphics.drawImage(BG_star,starX[i]-16, starY[i],0);
        		}
    	}
    }

    /**
     * Main menu with seven entries, m_MenuOption 0..6: play, continue the saved game, options,
     * high scores, instructions, about and exit. It draws the animated background and the
     * highlight strip, then handles left and right to move and 5, FIRE or the left soft key to
     * select.
     */
    public void StateMenuMain()
    {
    	mypos=m_ScreenHCentre-37;
    	graphics.drawImage(BG_bj[0], 0, 0, 0);
    	
    	// m_Timer % 20 splits the animation into four 5-frame phases, and each phase shifts the
    	// decoration sheets under fixed clips. For example BG_bj[3] is drawn at x 6, -78, -162 and
    	// -246, so successive 84-pixel frames fill the 84x79 window at x 6.
    	if (m_Timer % 20 >= 0 && m_Timer % 20 < 5) {
			graphics.setClip(121, 112, 106, 86);
			graphics.drawImage(BG_bj[4],
					121, 112, 0);
			
		    graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],6, 10,0);
			
			graphics.setClip(10,
					m_ScreenHeight - 40 - 10, 28, 29);
			graphics.drawImage(BG_bj[2], 10,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 15, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 15
							- 28,
					m_ScreenHeight - 40 - 10, 0);

		} else if (m_Timer % 20 >= 5 && m_Timer % 20 < 10) {
			graphics.setClip(121, 112, 106, 86);
			graphics.drawImage(BG_bj[4], 121,
					-60, 0);
			
			graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],-78, 10,0);

			graphics.setClip(9,
					m_ScreenHeight - 40 - 10, 28, 29);
			graphics.drawImage(BG_bj[2], 9,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14
							- 28,
					m_ScreenHeight - 40 - 10, 0);
		} else if (m_Timer % 20 >= 10 && m_Timer % 20 < 15) 
		{
			graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],-162, 10,0);
			
			graphics.setClip(8, m_ScreenHeight - 40 - 10,28, 29);
			graphics.drawImage(BG_bj[2], 8,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 13, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 13
							- 28,
					m_ScreenHeight - 40 - 10, 0);
			
			graphics.setClip(121, 112, 106, 78);
			graphics.drawImage(BG_bj[4], 121,
					18, 0);

		} else if (m_Timer % 20 >= 15 && m_Timer % 20 < 20) {
			graphics.setClip(121, 112, 106, 86);
			graphics.drawImage(BG_bj[4], 121,
					-60, 0);

			graphics.setClip(6, 10, 84, 79);
			graphics.drawImage(BG_bj[3],-246, 10,0);
			
			graphics.setClip(9,
					m_ScreenHeight - 40 - 10, 28, 29);
			graphics.drawImage(BG_bj[2], 9,
					m_ScreenHeight - 40 - 10, 0);
			graphics.setClip(m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14, m_ScreenHeight - 40
							- 10, 28, 29);
			graphics.drawImage(BG_bj[2], m_ScreenWidth
							- BG_bj[2].getWidth()/2
							- 14
							- 28,
					m_ScreenHeight - 40 - 10, 0);
			
		}
    	graphics.setClip(30,30,195, 69);
		graphics.drawImage(BG_bj[1], 30, 30, 0);
		
    	// Stars are moved on frames where m_Timer is a multiple of 20. On entry m_Timer is 0,
    	// which fills starX and starY before drawStar first reads them.
    	if(m_Timer%20==0)
    	{
    		getRandom_x();
    		getRandom_y();
    	}
    	
    	drawStar();
    	// the highlighted entry is picked by shifting the selection strip under a fixed clip
    	switch(m_MenuOption)
    	{
    	 // The window is 28 pixels tall at y 266, and the strip is drawn 28*m_MenuOption pixels
    	 // higher. Option 3, for instance, draws it at y 182 and so shows its fourth row.
    	 case 0:
            graphics.setClip(52, 238+28, 127, 28);
            graphics.drawImage(menuselect, 52, 238+28, 0);
            break;

        case 1:
        	graphics.setClip(52, 238+28, 127, 28);
        	graphics.drawImage(menuselect, 52, 238, 0);
 	       	break; 
 	       	
        case 2:
       	 graphics.setClip(52, 238+28, 127, 28);
         graphics.drawImage(menuselect, 52, 238-28, 0);
         break;
         
        case 3:
          	 graphics.setClip(52, 238+28, 127, 28);
             graphics.drawImage(menuselect, 52, 238-56, 0);
             break;
             
        case 4:
        	 graphics.setClip(52, 238+28, 127, 28);
             graphics.drawImage(menuselect, 52, 238-84, 0);
             break;
        case 5:
        	 graphics.setClip(52, 238+28, 127, 28);
             graphics.drawImage(menuselect, 52, 238-112, 0);
             break;
        case 6:
       	 graphics.setClip(52, 238+28, 127, 28);
            graphics.drawImage(menuselect, 52, 238-140, 0);
            break;
    	}
        // Resets the clip to a fixed 176x220 area rather than the measured screen size.
        graphics.setClip(0, 0, 176, 220);
        mypos--;
        
        m_Timer++;
        // Navigation needs m_Timer above 2 and then resets it, so the selection moves at most once
        // every third frame.
        if (m_Timer > 2) 
        {
            if (IsKeyUp(Canvas.RIGHT) || IsKeyUp(Canvas.KEY_NUM6))
            {
                m_MenuOption++;
                if (m_MenuOption > 6)
                {
                    m_MenuOption = 0;
                }
                // Entry 1 continues a saved game and is skipped when no save exists, landing on 2
                // when moving right and on 0 when moving left.
                if(m_MenuOption==1&& m_SaveResume.saveGameExist()==false)m_MenuOption=2;
                m_Timer = 0;
            }
            else if (IsKeyUp(Canvas.LEFT) || IsKeyUp(Canvas.KEY_NUM4))
            {
                m_MenuOption--;
                if (m_MenuOption < 0) 
                {
                    m_MenuOption = 6;
                }
                if(m_MenuOption==1&& m_SaveResume.saveGameExist()==false)m_MenuOption=0;
                m_Timer = 0;
            }
        }

        try 
        {	
	        // select options
	        if ((m_Timer > 3) && (IsKeyUp(Canvas.KEY_NUM5) || IsKeyUp(Canvas.FIRE) || IsKeyUp(SOFTKEY1))) 
	        {
	            m_Timer = 0;
	            switch (m_MenuOption) 
	            {
		        	case 0:{
			            DisposeState(m_GameState);
			            m_GameState = eSTATE_PLAY_RESUME;
			            InitState(m_GameState);
	                  break;}
		        	case 1:{
		        		if(m_Sound==1)m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
			        	// Loads the saved game and enters play directly; InitState then loads the
			        	// game sprites for whatever timer_mode holds after the load.
			        	m_SaveResume.Load();
	                    DisposeState(m_GameState);
	                    m_GameState = eSTATE_GAME_PLAY;
	                    InitState(m_GameState);
	                	m_TheCanvas.m_sfx.Secs=999;
	                    LaunchMidiTune();
	                  break;}
		        	case 2:{
		        		 DisposeState(m_GameState);
				          m_GameState = eSTATE_MENU_OPTIONS;
				          InitState(m_GameState);
		        		break;
		        		}
	                case 3: {
                        DisposeState(m_GameState);
                        m_GameState = eSTATE_HIGHSCORES;
                        InitState(m_GameState);
                      break;

                  }
                  case 4: {
                        DisposeState(m_GameState);
                        m_GameState = eSTATE_INSTRUCTIONS;
                        InitState(m_GameState);
                      break;

                  }
                  case 5: {
                        DisposeState(m_GameState);
                        m_GameState = eSTATE_ABOUT;
                        InitState(m_GameState);
                      break;

                  }
	                case 6:
	                  if(m_Sound==1)m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
  				      DisposeState(m_GameState);
				 	  DisposeStars();
					  DisposeBlocks();
	                  m_TheCanvas.m_Midlet.destroyApp(false);
	                 break;

	            }
	        }
        }
        catch(Exception e){System.out.println("ddddddddddddddd");laowang=555555;}
    }

    
    /**
     * Options screen with four rows: game speed, music, reset scores and back. 5, FIRE or the left
     * soft key acts on the highlighted row; the back row and the right soft key both save the
     * options before returning.
     */
    public void StateMenuOptions()
    {
        mypos = m_ScreenHCentre - 17;
		{
			graphics.drawImage(m_Logo, 0, 0,Graphics.TOP|Graphics.LEFT);
			DoSelectButton();			
			DoBackButton(); 

			// Arrow sprites sit on both sides of the selected row, 20 pixels apart per row.
			MenuSprites[1].RenderSprite(34, mypos-6 + m_MenuOption * 20, graphics);
			MenuSprites[1].RenderSprite(191, mypos-6 + m_MenuOption * 20, graphics);


            mypos--;

             // Each label passes its row number to CentreString, which draws the row equal to
             // m_MenuOption in color00.
             CentreString(0, "游戏速度：", mypos -20);
              if(Difficulty ==0)
                    CentreString(0, "容易", mypos);
              else
                if(Difficulty ==1)
                    CentreString(0, "普通", mypos);
                else
                    CentreString(0, "困难", mypos);



			if(m_Sound==1)
                    CentreString(1, "音乐开", mypos+20);

			
			else
                    CentreString(1, "音乐关", mypos+20);


			

                        CentreString(2, "重置数据", mypos +40);
                        CentreString(3, "返回", mypos +60 );


			if (++m_Timer > 2)
			{
				if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
				{
					m_MenuOption++;

					if (m_MenuOption > 3)
						m_MenuOption = 0;

					m_Timer =0;
				}

				else if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
				{
					m_MenuOption--;

					if (m_MenuOption < 0)
						m_MenuOption = 3;

					m_Timer =0;
				}

				else if ((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE)) || (IsKeyUp(SOFTKEY1)))
				{
					m_Timer =0;

                    switch (m_MenuOption)
					{					
                        case 0: 
							 // Cycles Difficulty through 0, 1 and 2 and sets the matching points
							 // per level: 2000, 1200 or 600.
							 Difficulty++;
               
                       if(Difficulty > 2)
                             Difficulty =0;
                      
                      if(Difficulty ==0)
                          PointsTarget =2000;
                      else
                      if(Difficulty ==1)
                          PointsTarget =1200;
                      
                      if(Difficulty ==2)
                          PointsTarget =600;					
							
							break;
						case 1:
							
                           // Toggles music; turning it on restarts the title tune.
                           m_Sound++;
                            
                           if(m_Sound>1)
                               m_Sound=0;

                           if(m_Sound ==0)
								{
                                                                m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
								}
                           else
                           if(m_Sound ==1)
								{
								    m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                                                                    m_TheCanvas.m_sfx.play(Sfx.TITLE);
								}

                            break; 

						case 2:
                
                         DisposeState(m_GameState);
						 m_GameState = eSTATE_SCORE_RESET;
						 InitState(m_GameState);
						
							break; 


						case 3:


							m_SaveResume.SaveOptions();
							DisposeState(m_GameState);
							m_GameState = eSTATE_MENU_MAIN; 
							InitState(m_GameState);

							break;
					}
				} 
				else if (IsKeyUp(SOFTKEY2))
				{
					m_SaveResume.SaveOptions();
					DisposeState(m_GameState);
					m_GameState = eSTATE_MENU_MAIN;
					InitState(m_GameState);
				}
			}

            
		}		
	}

	/**
	 * Help pages 0..6 drawn by Instructions.DoManual. Down and up step through them within that
	 * range, * opens the tutorial, and 5 or FIRE (after 10 frames) or the right soft key return to
	 * the main menu. The if-else chain acts on at most one key per frame.
	 */
	public void StateInstructions()
	{

		m_Timer ++;
		graphics.setColor(color02);
             graphics.fillRect(0,0, m_ScreenWidth, m_ScreenHeight);

             graphics.drawImage(m_Logo, 0, 0,0);

        DoBackButton();
       
		Manual.DoManual(graphics, m_HelpPage );

		if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_HelpPage++;

			if (m_HelpPage > 6)
				m_HelpPage = 6;
		}
		else
			if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
			{
				m_HelpPage--;

				if (m_HelpPage < 0)
					m_HelpPage = 0;
			}
		else
			if (((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE))) && m_Timer > 10)
			{
                            DisposeState(m_GameState);
                            m_GameState = eSTATE_MENU_MAIN; 
                            InitState(m_GameState);		
			}	
		else
			if (IsKeyUp(SOFTKEY2))
			{
                            DisposeState(m_GameState);
                            m_GameState = eSTATE_MENU_MAIN; 
                            InitState(m_GameState);
			}
		else
                    if (IsKeyUp(Canvas.KEY_STAR))
                    {	
						DisposeState(m_GameState);
						m_GameState = eSTATE_TUTORIAL;
						InitState(m_GameState); 
			}	
		
	}

/**
 * The same help pages reached from the pause menu. It reloads the menu background if it was
 * released, and every exit sets m_Logo back to null before re-entering play. That InitState
 * reloads the game sprites but leaves the board, score and m_Paused as they were, so play comes
 * back to the pause menu.
 */
public void StateInstructionsInGame()
{
      m_Timer ++;
      graphics.setColor(0,0,32);
      graphics.fillRect(0,0, m_ScreenWidth, m_ScreenHeight);
             
    if(m_Logo ==null)
    {
         try{
               
                  m_Logo = Image.createImage("/Title.PNG");
           
          }
    catch( IOException e){e.printStackTrace();}  
    }

     graphics.drawImage(m_Logo, 0, 0,0);
        
         DoBackButton();      
	 Manual.DoManual(graphics, m_HelpPage);
	
	if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_HelpPage++;

			if (m_HelpPage > 6)
				m_HelpPage = 6;
		}
		else
			if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
			{
				m_HelpPage--;

				if (m_HelpPage < 0)
					m_HelpPage = 0;
			}
		else
			if (((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE))) && m_Timer > 10)
			{
                            DisposeState(m_GameState);
							// Only this exit also rewinds the help to page 0.
							m_HelpPage = 0;
                            m_GameState = eSTATE_GAME_PLAY; 
                            m_Logo =null;
                            InitState(m_GameState);		
               }	
		else
			if (IsKeyUp(SOFTKEY2))
			{
                            DisposeState(m_GameState);
                            m_GameState = eSTATE_GAME_PLAY; 
                            m_Logo =null;
                            InitState(m_GameState);
			}
		else
                    if (IsKeyUp(Canvas.KEY_STAR))
                    {	
						DisposeState(m_GameState);
						m_GameState = eSTATE_PLAY_TUTORIAL;
						m_Logo =null;
						InitState(m_GameState); 
			}	
		
	
}


 /**
  * Play menu with entries 1..5: tutorial, depth, time, challenge (endless) and back. Movement
  * wraps within 1..5, and both movement and selection wait until m_Timer passes 5 after entering
  * or after the last move.
  */
 public void StatePlayResume()
 {
    mypos = m_ScreenHCentre - 77;
    
    {
         graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
         
        DoSelectButton();
        DoBackButton();
        MenuSprites[1].RenderSprite(34, mypos-4 + m_MenuOption * 20, graphics);


      
        MenuSprites[1].RenderSprite( m_ScreenWidth-15 - 34, mypos-4 + m_MenuOption * 20, graphics);

        mypos--;

        CentreString(1, "教程", mypos +20);
        CentreString(2, "深度模式", mypos +40);
        CentreString(3, "限时模式", mypos +60);
        CentreString(4, "挑战模式", mypos +80);
        CentreString(5, "返回", mypos +100);

     m_Timer ++;

	 
		if (m_Timer > 5)
                    {

		if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_MenuOption++;

			if (m_MenuOption > 5)
				m_MenuOption = 1;

			m_Timer =0;
		}
		
		else if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
		{
			m_MenuOption--;

			if (m_MenuOption < 1)
				m_MenuOption = 5;

			m_Timer =0;
		}


          else if (m_Timer > 5)
        {

		if ((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE)) || (IsKeyUp(SOFTKEY1)))
		{
			m_Timer =0;

			switch (m_MenuOption)
			{

                                case 1: 


					DisposeState(m_GameState);
					// isInGame makes the tutorial's back key return to this menu.
					isInGame= true;
                                        m_GameState = eSTATE_TUTORIAL;
 					InitState(m_GameState);

					break; 

				case 2: 
					DisposeState(m_GameState);
                                        m_GameState = eSTATE_DEPTH_SELECT;
					InitState(m_GameState);
                                        m_Paused = false;
                                        // GameTypePlayed is set after InitState; the select
                                        // screens do not read it while initialising, so the order
                                        // is harmless.
                                        GameTypePlayed =DEPTH;
					break; 

                                case 3: 
					DisposeState(m_GameState);
                                        m_GameState = eSTATE_TIME_SELECT;
					InitState(m_GameState);
                                        m_Paused = false;
                                        GameTypePlayed =TIME;
					break; 

				case 4: 
					DisposeState(m_GameState);
                                        m_GameState = eSTATE_ENDLESS;
					InitState(m_GameState);
                                        m_Paused = false;
                                        GameTypePlayed =ENDLESS;
					break; 


				case 5:
					DisposeState(m_GameState);
                    m_GameState = eSTATE_MENU_MAIN; 
					InitState(m_GameState);
					break;
			}
		}
		else if (IsKeyUp(SOFTKEY2))
		{
			DisposeState(m_GameState);
			m_GameState = eSTATE_MENU_MAIN;
			InitState(m_GameState);
		}

	}
 }
}
}
 
/**
 * One frame of play. While paused it only draws the SaveResume pause menu and acts on its answer:
 * 1 help, 4 tutorial, 2 resume, 5 toggle music, 3 quit to the main menu. Otherwise it runs
 * Play_SuperMixEm and toggles pause on the left soft key.
 */
public void StateGamePlay()
{

     if(m_Paused)
    {
    int Answer=m_SaveResume.DrawSaveResume(graphics);

    if(Answer ==1)
        {
        // The help screen is drawn at once and then made current without InitState, so m_Timer and
        // m_HelpPage keep their values.
        StateInstructionsInGame();
        m_GameState = eSTATE_PLAY_INSTRUCTIONS;
        }
    if(Answer ==4)
        {
        StateTutorialinGame();
        m_GameState = eSTATE_PLAY_TUTORIAL;
        }

    if(Answer ==2)
        {
        m_Paused = !m_Paused;
        }

          if(Answer ==5)
        {
                  m_Sound++;

                           if(m_Sound>1)
                               m_Sound=0;

                           if(m_Sound ==0)
								{
                                                                m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
								}
                           else
                           if(m_Sound ==1)
								{
								    m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                                                                    // Turning music on from the pause menu always starts
                                                                    // the endless-mode tune.
                                                                    m_TheCanvas.m_sfx.play(Sfx.ENDLESS);
								}
        
        }

      if(Answer ==3)
        {
        DisposeState(m_GameState);
        m_GameState = eSTATE_MENU_MAIN; 
        InitState(m_GameState);
        
	// DisposeState for play released the game sprites; the menu needs the menu sprites and
	// background back.
	LoadMenuSprites();	

         if(m_Sound ==1)
		              {
                                
							m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                                                        m_TheCanvas.m_sfx.play(Sfx.TITLE);
								}        
        }


     // Returning early keeps the board frozen while the pause menu is up.
     return;

    }

    Play_SuperMixEm();
    
    if(IsKeyUp(SOFTKEY1))
    {
       m_Paused= !m_Paused;
       
       // SetupPauseAndResume runs each time play is paused.
       if(m_Paused)
       m_SaveResume.SetupPauseAndResume();       
    }

}

        


 
 /**
  * Celebration screen: shows the score, a fixed 00'00 time and the level or depth, launches
  * firework stars, and after more than 10 seconds of wall-clock time releases the game sprites and
  * opens name entry.
  */
 public void StateHighScoreFireworks()
 {
    
 
Font GameFont=Font.getFont(32,1,8);
    graphics.setFont(GameFont);
      
mypos = 30;                

              GameSprites[0].RenderSprite(0, 0, graphics);
              
    
              String scorestr =  ""+Player_score;

              // centre the text on x = 148
              int textwidth = GameFont.stringWidth(scorestr);
              // Text is centred on x 296 / 2 = 148, so a 30-pixel string starts at 133.
              int textxpos = ((296 ) / 2) - (textwidth >> 1);  
              
              graphics.setColor(color02);
              graphics.drawString(scorestr ,  textxpos, 37 , Graphics.TOP|Graphics.LEFT);


              graphics.setColor(color02);
              String timestr =  "00'00";
             //Lets Get the Width based on the Font of the Text
              textwidth = GameFont.stringWidth(timestr);
              textxpos = ((296 ) / 2) - (textwidth >> 1);  
              graphics.drawString(timestr ,  textxpos , 96  , Graphics.TOP|Graphics.LEFT);
              
              
              
              // Depth mode shows the chosen depth (depth_lvl + 10); the other modes show the speed
              // level reached.
              if(timer_mode ==3)
              {
               scorestr =  ""+(depth_lvl+10);
               //Lets Get the Width based on the Font of the Text
               textwidth = GameFont.stringWidth(scorestr);
               textxpos = ((296) / 2) - (textwidth >> 1);  
               
              graphics.drawString(scorestr ,  textxpos , 165 , Graphics.TOP|Graphics.LEFT );
            
              }
              else
               {
               scorestr =  ""+(speed_lvl);
               //Lets Get the Width based on the Font of the Text
               textwidth = GameFont.stringWidth(scorestr);
               textxpos = ((296) / 2) - (textwidth >> 1);  
               
              graphics.drawString(scorestr ,  textxpos , 165 , Graphics.TOP|Graphics.LEFT );
              }
              
              
GameSprites[20].RenderSprite(125 , 108, graphics);    

RenderStars();


			GameFontCentre("恭喜!", 45);

                        GameFontCentre("您赢得A", 60);



			graphics.drawImage(m_Logo, 24,82,Graphics.TOP|Graphics.LEFT);
             
             GameSprites[1].RenderSprite( 0, 198, graphics);

             
for(int loop = 0; loop < 40; loop++)
{

if(TheStars[loop].state ==0)
LaunchFireWorkStar(loop);
	

                 
if(TheStars[loop].y  >  m_ScreenHeight)
     TheStars[loop].state=0;	

} 

      // secs advances once per elapsed second of System.currentTimeMillis, so the 10-second wait
      // does not depend on the frame rate.
      if(System.currentTimeMillis() - m_LastMixemTime >1000) 
        {  
            secs++;
            m_LastMixemTime= System.currentTimeMillis();           
        }
      
      if(secs>10)
      {
        DisposeState(m_GameState);
        DisposeGameSprites();
        m_GameState = eSTATE_ENTER_NAME;
        InitState(m_GameState);  
      }

}


/**
 * Starts star num at x 58 on the bottom edge with x speed -3..4 and y speed -20..-14, in one of
 * three random colours.
 */
public void LaunchFireWorkStar(int num)
{
TheStars[num].state = 1;
TheStars[num].x = 58;
TheStars[num].y = m_ScreenHeight;
TheStars[num].xVel = -3 + GetRandom(8);
TheStars[num].yVel = -20 + GetRandom(7);


int offset = GetRandom(3);

if(offset ==0)
TheStars[num].sprite = 32 ;
else
if(offset ==1)
TheStars[num].sprite = 33 ;
else
TheStars[num].sprite = 31 ;


}

 
/**
 * Confirmation screen: row 0 keeps the scores and row 1 calls ResetHighScores. Both, and the right
 * soft key, return to the options screen.
 */
public void StateScoreReset()
 {
    mypos = m_ScreenHCentre - 27;

    {

                graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
      
        CentreString(666, "重置数据! ", mypos );
        CentreString(666, "您确定吗?", mypos + 17);

        DoSelectButton();
        DoBackButton();
        MenuSprites[1].RenderSprite(34, mypos + 47 + m_MenuOption * 17, graphics);


      
        MenuSprites[1].RenderSprite( 127, mypos + 47 + m_MenuOption * 17, graphics);

         CentreString(0, "保留分数", mypos + 51);
        CentreString(1, "分数清零", mypos + 68);

         m_Timer ++;
        if (m_Timer > 2)
        {
		if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
		{
			m_MenuOption++;

			if (m_MenuOption > 1)
				m_MenuOption = 0;

			m_Timer =0;
		}

		else if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
		{
			m_MenuOption--;

			if (m_MenuOption < 0)
				m_MenuOption = 1;

			m_Timer =0;
		}

		else if ((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE)) || (IsKeyUp(SOFTKEY1)))
		{
			m_Timer =0;
			switch (m_MenuOption)
			{
				case 0: 

					DisposeState(m_GameState);
                    m_GameState = eSTATE_MENU_OPTIONS; 
					InitState(m_GameState);

					break;

				case 1:
				 ResetHighScores();                 
                 DisposeState(m_GameState);
                 m_GameState = eSTATE_MENU_OPTIONS; 
                 InitState(m_GameState);
					
					break;
			}

}		
		else if (IsKeyUp(SOFTKEY2))
{
		DisposeState(m_GameState);
                m_GameState = eSTATE_MENU_OPTIONS; 
		InitState(m_GameState);


}
}

 }

 }


 /**
  * Shows one of the three tables, chosen by TableToShow (0 depth, 1 endless, 2 time). Down, right
  * or the left soft key show the next table and up or left the previous one, wrapping around; 5 or
  * FIRE after 10 frames, or the right soft key, return to the main menu.
  */
 public void StateHighScores()
 {
    mypos = m_ScreenHCentre - 77;
    
    {
        graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
         

        CentreString(0, "高分", 5);

        if(TableToShow ==0)
             CentreString(0, "深度模式", 55);
        else
             if(TableToShow ==1)
                CentreString(0, "挑战模式", 55);
             else
                CentreString(0, "限时模式", 55);

        DrawTop5();

        DoBackButton();
        DoNextTableButton();

        m_Timer ++;
        if ((IsKeyUp(Canvas.DOWN)) || (IsKeyUp(Canvas.KEY_NUM8)))
				{
					TableToShow++;

					if (TableToShow > 2)
						TableToShow = 0;

					m_Timer = 0;
				}
		else
			if ((IsKeyUp(Canvas.UP)) || (IsKeyUp(Canvas.KEY_NUM2)))
				{
					TableToShow--;

					if (TableToShow < 0)
						TableToShow = 2;

					m_Timer = 0;
				}
		else
			if (((IsKeyUp(Canvas.KEY_NUM5)) || (IsKeyUp(Canvas.FIRE))) && m_Timer > 10)
		{
                    DisposeState(m_GameState);
                    m_GameState = eSTATE_MENU_MAIN; 
                    InitState(m_GameState);
		}
		else
			if (IsKeyUp(SOFTKEY2))
		{
                    DisposeState(m_GameState);
                    m_GameState = eSTATE_MENU_MAIN; 
                    InitState(m_GameState);
		}
		else
			if ((IsKeyUp(SOFTKEY1)) || (IsKeyUp(Canvas.RIGHT)))					
				{
					TableToShow++;

					if (TableToShow > 2)
						TableToShow = 0;

					m_Timer = 0;
				}
			else
				if (IsKeyUp(Canvas.LEFT))
				{
					TableToShow--;

					if (TableToShow < 0)
						TableToShow = 2;

					m_Timer = 0;
				}

	}
 }

 /**
  * Draws the five entries of the table chosen by TableToShow, entry i at y 165 - 23*i with rank 5
  * - i. Entry 0, ranked 5th, is therefore the lowest score at the bottom, and entry 4, ranked 1st,
  * sits at y 73. Scores are right-aligned to x 211.
  */
 public void DrawTop5()
 {
   String  Points = "";
  String  Scores = "";
  Font LFont =Font.getFont(   32,   1,  8);
  graphics.setFont(LFont);

  for(int State_Loop_Int=0; State_Loop_Int < 5;State_Loop_Int++)
      {
        String State_Loop= "" + String.valueOf(5-State_Loop_Int);
        
       if(TableToShow==0)
         {
         Points = Depth_hiscore.getName(State_Loop_Int);
         Scores = String.valueOf(Depth_hiscore.getScore(State_Loop_Int));
          }
       else
           if(TableToShow==1)
               {
                     Points = Endless_hiscore.getName(State_Loop_Int);
                     Scores = String.valueOf(Endless_hiscore.getScore(State_Loop_Int));
               }
           else
               {
                     Points = Time_hiscore.getName(State_Loop_Int);
                     Scores = String.valueOf(Time_hiscore.getScore(State_Loop_Int));
               }
       HighScoreFont( State_Loop +".",  30, 165-State_Loop_Int*23);
       HighScoreFont( Points,  87, 165-State_Loop_Int*23);
       // scores are right-aligned at x = 211
       HighScoreFont( Scores,  211 -  LFont.stringWidth(Scores), 165-State_Loop_Int*23);
      
      
      }  
 }
	
    /**
     * Draws text with a one-pixel blue outline: four copies offset left, right, up and down, then
     * white on top. In MIDP, Font.getFont(32, 1, 8) is monospace, bold, small.
     */
    public void HighScoreFont(String myText, int myX, int myY)

{
		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	
		graphics.setColor(0x2449aa);
	        graphics.drawString(myText,  myX-1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX+1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY-1, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY+1, Graphics.LEFT|Graphics.TOP); 	    
			graphics.setColor(0xffffff);
	        graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP); 
	}

    /**
     * Draws the button frame at the bottom right with the B_RETURN label cell on it. The clip is
     * one cell tall (strip height / 7), two pixels inside the frame, and the strip is drawn
     * buttons[3] = 36 pixels higher, so only its fourth cell shows.
     */
    public void DoBackButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = m_ScreenWidth - ((font.stringWidth("返回")) + 5);
	    int myY = m_ScreenHeight - 16;
	    String myText = "返回";


	    //draw button
	    graphics.drawImage(button, m_ScreenWidth - button.getWidth(), m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[3]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
	}

/**
 * Bottom-left button showing the B_NEXTP cell, built the same way as DoBackButton.
 */
public void DoNextTableButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    String myText = "下一页";
		int myX = 5;
	    int myY = m_ScreenHeight - 16;


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[4]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);

	}

    /**
     * Bottom-left button with the B_OPEN cell, the yes answer to the sound question.
     */
    public void DoSoundOnButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    String myText = "打开";
	    int myX = 5;
	    int myY = m_ScreenHeight - 16;


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[0]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}

    /**
     * Bottom-right button with the B_CLOSE cell, the no answer to the sound question.
     */
    public void DoSoundOffButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	
		
		int myX = m_ScreenWidth - ((font.stringWidth("关闭")) + 5);
	    int myY = m_ScreenHeight - 16;
	    String myText = "关闭";


	    //draw button
	    graphics.drawImage(button, m_ScreenWidth - button.getWidth(), m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[1]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);

	}

    /**
     * Bottom-left button with the B_CONT cell, used by the mode-select screens.
     */
    public void DoPlayButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = 5;
	    int myY = m_ScreenHeight - 16;
	    String myText = "继续";


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[6]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}

    /**
     * Bottom-left button with the B_SELECT cell.
     */
    public void DoSelectButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = 5;
	    int myY = m_ScreenHeight - 16;
	    String myText = "选择";


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[2]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}

    /**
     * Bottom-left button with the B_NEXTC cell, used by both tutorials.
     */
    public void DoNextLessonButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = 5;
	    int myY = m_ScreenHeight - 16;
	    String myText = "下一课";


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[5]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}
    /**
     * Picks the text colour for menu item myItem. States numbered above 7, while unpaused, use a
     * red of intensity Col for the selected item and grey for the others; the rest use color00 and
     * color01. The test is numeric, so eSTATE_ABOUT (66) counts as above 7.
     */
    public void SetMenuColour(int myItem) 
	{  
		
		if((m_GameState > 7) && (m_Paused == false))
		{
			if (m_MenuOption == myItem) graphics.setColor(Col, 0, 0); 
			else graphics.setColor(100,100,100) ;
		}
		else
		{
			if (m_MenuOption == myItem) graphics.setColor(color00); 
			else graphics.setColor(color01);
		}
}

 /**
  * Draws a centred line above the bottom edge. Its blue channel Col steps by 32 each call and
  * wraps after 224, so the colour cycles from yellow to near white every 8 frames; shadow 1 adds a
  * black outline at the four diagonals.
  */
 public void FooterString(String myText, int shadow )
	{
	    Col += 32;
	    if (Col > 255) { Col = 0; }
		Font font = Font.getFont(32, 1, 16);
		graphics.setFont(font);		
		int myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1);
	    int myY = (m_ScreenHeight - (font.getHeight() + 24));
		if (shadow == 1)
	    {
		 graphics.setColor(0,0,0);
	 	 graphics.drawString(myText,  myX-1, myY-1, Graphics.LEFT|Graphics.TOP); 
	 	 graphics.drawString(myText,  myX-1, myY+1, Graphics.LEFT|Graphics.TOP); 
	     graphics.drawString(myText,  myX+1, myY-1, Graphics.LEFT|Graphics.TOP); 
	     graphics.drawString(myText,  myX+1, myY+1, Graphics.LEFT|Graphics.TOP); 
	    }

	     graphics.setColor(255,255,Col);    
	     graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP);   
	}
    /**
     * Outlined text for the floating score. The == comparison with "-400" matches the bomb penalty
     * because Player_Cursor assigns that same literal to FP_str, and equal string literals are one
     * shared instance. The penalty is drawn red on black; everything else is white on blue.
     */
    public void MenuString(String myText, int myX, int myY )
	{
		Font font = Font.getFont(32, 1, 0);
		graphics.setFont(font);	
		if (myText == "-400"){graphics.setColor(0,0,0);}else{graphics.setColor(0x2449aa);}
	        graphics.drawString(myText,  myX-1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX+1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY-1, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY+1, Graphics.LEFT|Graphics.TOP); 
	     	if (myText == "-400"){graphics.setColor(255,0,0);}else{graphics.setColor(0xffffff);}    
	        graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP); 
	}
	    /**
	     * Draws text centred horizontally. myItem selects the colour: an item equal to
	     * m_MenuOption gets color00 and other items color01, 99 gets color02, and 666 (0x29A) is
	     * replaced by m_MenuOption, so such informational lines always draw in color00. 555
	     * behaves like any unselected item.
	     */
	    public void CentreString(int myItem, String myText, int myY )
	{
		
		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);		
		//x centre
		int myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1);
		
		
		if (myItem == 666) { myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1); graphics.setColor(color01); myItem = m_MenuOption; } //selection
		if (myItem == 555) { myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1); } //selection
		if (m_MenuOption == myItem) graphics.setColor(color00); 
		else graphics.setColor(color01);
	    if (myItem == 99)
	    {
	       graphics.setColor(color02);
	    }
        graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP);       
	}
	/**
	 * Only refreshes m_LastLightTime once more than 2000 ms have passed; nothing else happens
	 * here.
	 */
	public void BackLights()
	{
 		if (System.currentTimeMillis() - m_LastLightTime > 2000)
		{
			
			m_LastLightTime = System.currentTimeMillis();
		}
	
	}
	/**
	 * Returns 0..range-1 by scaling the low byte b of a random int: (b * range) >> 8. For range 3,
	 * b = 200 gives 600 >> 8 = 2, and range 0 always gives 0.
	 */
	public int GetRandom(int range)
	{
		return ((Rnd.nextInt() & 0xFF) * range) >> 8;
	}
	//Key Handling...
	int DoInputHandling(){
		// Invalidate keys going from pressed to not pressed
 		for(int key=0; key < 128; key++){
			// A -1 release flag lasts until this runs; RenderScene calls it after the screen has
			// run, turning releases into 0 while held keys (1) stay.
			if (m_Keys[key] == -1) m_Keys[key] = 0;
		}
       return 1;
	}

	/**
	 * Zeroes every key flag. InitState calls it so that keys pressed or released on the previous
	 * screen do not carry over.
	 */
	public void ClearKeys()
	{
		for (int key = 0; key < 128; key++) m_Keys[key] = 0;
	}
	/**
	 * Marks a key as held; theKey must be 0..127. MIDP game actions and the standard key codes for
	 * digits, * and # are all below 128, so both kinds index this one array.
	 */
	public void SetKeyDown(int theKey) {	
		m_Keys[theKey] = 1;
	}

	/**
	 * Marks a key as released; IsKeyUp reports it until the next DoInputHandling resets it.
	 */
	public void SetKeyUp(int theKey) {
		m_Keys[theKey] = -1;
	}

	/**
	 * True while the key is held; 999 asks whether any key is held by scanning all 128 entries.
	 */
	public boolean IsKeyDown(int theKey) {
		if (theKey == 999) 
		{
			for (int i=0; i < 128; i++)
			{
				if (IsKeyDown(i) == true)
				{
					return true;
				}
			}
			return false;
		}
		else if (m_Keys[theKey] == 1)
		{
			return true;
		}
		return false;
	}

	/**
	 * True from a key's release until the next DoInputHandling; 999 asks whether any key was
	 * released. A key pressed and released between frames shows only as a release, so menus test
	 * IsKeyUp, while the role and depth selectors test IsKeyDown for continuous movement.
	 */
	public boolean IsKeyUp(int theKey) {		
		if (theKey == 999) 
		{
			for (int i=0; i < 128; i++)
			{
				if (IsKeyUp(i) == true)
				{
					return true;
				}
			}
			return false;
		}
		else if (m_Keys[theKey] == -1)
		{
			return true;
		}
		return false;
	}


/**
 * Draws the role name, energy and skill level as plain red text at the top left.
 */
void Render_Role() 
	{
		graphics.setColor(0xff0000);
		if (roleChoice)
		{
			graphics.drawString("战士", 0, 0, Graphics.TOP | Graphics.LEFT);
		}else
		{
			graphics.drawString("法师", 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	
		//energy
		graphics.drawString("能量:"+energy, 40, 5, Graphics.TOP | Graphics.LEFT);
		//skill level
		graphics.drawString("技能:"+skillLevel+"级", 90, 5, Graphics.TOP | Graphics.LEFT);
	}

	
	/**
	 * Draws and advances one frame of the board: background and frame, scrolling and clears, depth
	 * marks, cursor input, score and level, messages, particles, energy bar, skill stars, clock
	 * and role icon. Move_rows runs before Render_blocks so a freshly shifted row is drawn at
	 * once. Show_timer sets can_play only after it has been read here, so a change takes effect on
	 * the next frame.
	 */
	public void Play_SuperMixEm()
	{
		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	
		
		GameSprites[51].RenderSprite(0,0,graphics);
		GameSprites[0].RenderSprite(0,0,graphics);

		if(can_play == 1)
		{
			Move_rows();
		}
		
		Render_blocks();
		
		if(timer_mode == 3 && fin_timer>0)
		{
				DrawDepthLine();
				if(flash == 1)
			{
				graphics.setColor(0,255,255);
			}else
			{
				graphics.setColor(255,255,255);
			}
				
			int temp_x = 0;
			for(int j=0;j<50;j++)
			{		
				// Ruler mark j labels depth j*5 and sits 5 rows (120 pixels at brick_size 24)
				// below the previous one. With Depthgage_y at 120 and no scroll, mark 0 is at y
				// 130.
				int temp_y = Depthgage_y - row_shift + j*5*brick_size+10 ;
				
				graphics.setColor(255,255,255);
				if(temp_y<m_ScreenHeight && temp_y>0)
				{
					graphics.drawString(Integer.toString(j*5), temp_x+2, temp_y, Graphics.TOP | Graphics.LEFT);
				}
				if(temp_y > m_ScreenHeight)
				{
					// Setting j past 50 ends the loop once a mark falls below the screen.
					j = 999;
				}
			}
		}
		
		
	
		if(can_play==1)
		{
			Player_Cursor();
		}
		
		String myText = "" + Player_score;
		int myX =0;
		// Every score band assigns 3, so the skills always accept colours 1 to 3.
		if(Player_score<45000 && Player_score>=15000)
		{
			skillLevel = 3;
			}else if(Player_score<15000)
			{
				skillLevel = 3;
			}else
			{
				skillLevel = 3;
			}
		// The score is centred on x 196 in the side panel.
		myX = 196 - (font.stringWidth(myText) >> 1);	
		graphics.setColor(36, 0, 0);
	    graphics.drawString(myText,  myX, 84, Graphics.LEFT|Graphics.TOP); 
	    if(timer_mode ==3)
	    {
		    myText = "" + (depth_lvl+10);
			myX = 196 - (font.stringWidth(myText) >> 1);
			   graphics.drawString(myText,  myX, 262, Graphics.LEFT|Graphics.TOP);  
			    // The level label sheet is clipped to 33x16 at y 222. Drawing it at 222 shows its
			    // top cell in depth mode, and drawing it at 206 shows its second cell otherwise.
			    graphics.setClip(178 , 222, 33, 16);
			    GameSprites[54].RenderSprite(   178  ,  222 ,graphics);
			   graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
	    }
		else
		{
			myText = "" + speed_lvl;
			myX = 196 - (font.stringWidth(myText) >> 1);
			   graphics.drawString(myText,  myX, 262, Graphics.LEFT|Graphics.TOP);  
			   
			   graphics.setClip(178 , 222, 33, 16);
			    GameSprites[54].RenderSprite(   178  ,  206 ,graphics);
			   graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
			   
			   
		}
	
		
		if (can_show_speedup_txt > 0)
		{
			can_show_speedup_txt--;
			if(slow_flash > 1)
			{
			 GameFontCentre("加速!",70);
			 GameFontCentre("级别",85);
			 GameFontCentre("" + speed_lvl,100);
			}
		}
		// The stop sign shows while scrolling is held.
		if (move_timer_paused > 0) 
		{
			GameSprites[20].RenderSprite( 136 +51,191,graphics);
		}
		
		//stars
		RenderStars();
		
//new words effect
		if(FP_state==1)
		{
		   // The floating text rises one pixel a frame and ends after 31 frames, when FP_vel
		   // passes 30.
		   FP_vel++;
		   FP_y--;
		  
		   if(FP_vel>30)
		   {
			   FP_state = 0;
			   FP_str = "";
		   }
		   
		   MenuString(FP_str,FP_x,FP_y);
		   
		   graphics.drawImage(imgShowWords[hiWord],m_TheCanvas.width/3, m_TheCanvas.height/2,Graphics.TOP|Graphics.HCENTER);
		}
		
		
	//energy bar
		    GameSprites[1].RenderSprite(0, m_TheCanvas.height-30, graphics);
		    // Energy bar: the clip width is energy*145/100, so 60 energy shows 87 of the 145
		    // pixels.
		    graphics.setClip(6 , m_TheCanvas.height-30+6, energy*145/100, 6);
		    GameSprites[52].RenderSprite(6, m_TheCanvas.height-30+6 ,graphics);
		    graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);

		//skill
		   for(int i=0;i<skillLevel;i++)
		   {
			   // One star per skill level, right-aligned and 15 pixels apart.
			   GameSprites[53].RenderSprite( m_TheCanvas.width-4-(15*(3-i))  , 18, graphics);
		   }
		   
		//time text
		if(clock_mode != 5)
		{
				
			

			
		}
			Show_timer();
	
			// the role icon is a strip of frames; the clip window shows only one of them
			if(roleChoice)
			{
				
				   // The warrior shows the first 24-pixel frame; the mage branch draws the strip
				   // 24 pixels further left so the second frame falls inside the clip.
				   graphics.setClip(176- 15, 16-8, 24, 24);
				   GameSprites[55].RenderSprite(176-15, 16-8 ,graphics);
				  graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
				  
			}else
			{
				     graphics.setClip(176- 15, 16-8, 24, 24);
					   GameSprites[55].RenderSprite(176-15-24, 16-8 ,graphics);
					  graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
			}
	}


	/**
	 * Advances the board scroll and checks for the end of the game. It counts down the scroll
	 * hold, raises speed_lvl from the score and steps row_shift by one pixel when move_timer
	 * passes its threshold. When a whole row has scrolled, it shifts every colour up a row, feeds
	 * a random bottom row and moves the cursor and depth markers with the board. Depth mode ends
	 * on a cleared target row; every mode ends when a block reaches the top row.
	 */
	public void Move_rows()
	{
		int i;

		// Together with the decrement below, a positive hold loses 2 per frame, so a hold of 100
		// lasts about 50 frames.
		if (--move_timer_paused < 1)
			move_timer_paused = 0;

		if (move_timer_paused > 320)
			move_timer_paused = 320;

		if (move_timer_paused > 0)
		{
			move_timer_paused--;
		}

		// level up as the score grows
		if ((timer_mode == 1) || (timer_mode == 2))
		{
			// The level rises by one per frame while the score quotient exceeds both
			// start_speed_lvl and the current level, up to 20.
			if (Player_score/PointsTarget > start_speed_lvl && speed_lvl < Player_score/PointsTarget)
			{
				if (speed_lvl < 20)
					speed_lvl++;
					can_show_speedup_txt = 40;
			 }
		}

        if (timer_mode == 3)
        {
            if (Player_score/PointsTarget > start_speed_lvl && speed_lvl < Player_score/PointsTarget)
            {
                if (speed_lvl < 20)
                    speed_lvl++;
                can_show_speedup_txt = 40;
            }
        }
	 	
		// rows move faster as the level increases
		if (move_timer_paused == 0 && ++move_timer > (move_timer_max - (speed_lvl * 5)) / 5)
		{
			// A step happens once move_timer passes (move_timer_max - 5*speed_lvl)/5. At level 1
			// that is 19, so one pixel every 20 frames and a 25-pixel row every 500 frames; at
			// level 20, or with move_timer_max 0, the threshold is 0 or below and the board moves
			// a pixel every frame.
			move_timer = 0;
			if(++row_shift > brick_size){
				move_row = 1;
			}
		}
		if (move_row == 1)
		{
			// Row r takes row r+1's colours, so the top row's colours are overwritten; states and
			// falling flags stay with their cells.
			for (i = 0; i < 72; i++)
			{
				TheBlocks[i].colour = TheBlocks[i + 6].colour;
			}

			for (i = 72; i < 78; i++)
			{
				// New bottom row: colours 1..3, or 1..4 from level 21. A 4 is replaced by a basic
				// colour 18 times in 20 and by a bomb otherwise.
				if (speed_lvl < 21)
					TheBlocks[i].colour = 1 + GetRandom(3);
				else
					TheBlocks[i].colour = 1 + GetRandom(4);

				if (TheBlocks[i].colour == 4)
				{
					if (GetRandom(20) < 18)
						TheBlocks[i].colour = 1 + GetRandom(3);
					else
						TheBlocks[i].colour = 7;
				}
			}
            row_shift = 0;
			// Setting move_timer above the maximum makes the next frame's threshold test pass at
			// once.
			move_timer = move_timer_max + 1;
			move_row = 0;

			// move cursor and ruler
			Cursor_y  -= brick_size;
			Depthline_y -= brick_size;
			Depthgage_y -= brick_size;


		}

        // check for depth clear
        if (timer_mode == 3)
        {
            if (Depthline_y < m_ScreenHeight - 32)
            {
                // First index of the row under the depth line: Depthline_y 250 gives row 10, index
                // 60. The depth is cleared when that row and the row above (cells 54..65 here) are
                // empty.
                depth_block_number = (Depthline_y / brick_size) *6;

                if (TheBlocks[depth_block_number].colour == 0 &&
                    TheBlocks[depth_block_number + 1].colour == 0 &&
                    TheBlocks[depth_block_number + 2].colour == 0 &&
                    TheBlocks[depth_block_number + 3].colour == 0 &&
                    TheBlocks[depth_block_number + 4].colour == 0 &&
                    TheBlocks[depth_block_number + 5].colour == 0 &&
                    TheBlocks[depth_block_number - 1].colour == 0 &&
                    TheBlocks[depth_block_number - 2].colour == 0 &&
                    TheBlocks[depth_block_number - 3].colour == 0 &&
                    TheBlocks[depth_block_number - 4].colour == 0 &&
                    TheBlocks[depth_block_number - 5].colour == 0 &&
                    TheBlocks[depth_block_number - 6].colour == 0)
                {
                    if (can_play == 1)
                    {
                        // Clearing the target bursts every remaining block and ends the game as a
                        // win with an 80-frame end screen.
                        Explode_blocks();
                        depth_clear = 1;
                        clock_mode = 5;
                        can_play = 0;
                        fin_timer = 80;

                        if (m_Sound == 1){
                            m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                            m_TheCanvas.m_sfx.play(Sfx.LEVELCLEAR);
                        }
                    }
                }
            }
        }
		// game over when the top row holds a block
		if (TheBlocks[0].colour + TheBlocks[1].colour + TheBlocks[2].colour + TheBlocks[3].colour + TheBlocks[4].colour + TheBlocks[5].colour > 0)
		{
			// Only the first detection, while can_play is still 1, sets the 70-frame end timer.
			if (can_play == 1)
			{
				clock_mode = 5;
				can_play = 0;
				fin_timer = 70;
			}
			if (m_Sound == 1)
            {
                m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
                m_TheCanvas.m_sfx.play(Sfx.GAMEOVER);
            }
		}
	}
	
	/**
	 * Animated demo of the selected role's two skills on the select screens, using the tutorial
	 * sprites and a 101-frame cycle in TutorialDelay. The first half targets the left block with
	 * *, the second half the right block with #. The warrior demo bursts the block into a star at
	 * frames 26 and 75; the mage demo shows the block stepping red, yellow, blue in 17-frame
	 * steps.
	 */
	void drawRoleChoose(){
		int ystart = 170;
		if(roleChoice){//战士
			CentreString(666, "战士技能", ystart+20);
			CentreString(666, "按*击碎左侧目标", ystart+40);
			CentreString(666, "按#击碎右侧目标", ystart+60);
			// A 51x38 window on the roles sheet; the warrior draws the sheet at x -31 and the mage
			// at x 20, so a different portrait shows through.
			graphics.setClip(27 , ystart+85, 51, 38);
			
			TutorialSprites[9].RenderSprite(-31, ystart+85,graphics);
			
			graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);

			if (TutorialDelay < 50){
				
				if(TutorialDelay < 25){
					TutorialSprites[0].RenderSprite(75,+ystart+85+8,graphics);
					graphics.drawString("按*键", 125, ystart+85+8, 0);
				}else{
					if(TutorialDelay == 26){
						LaunchTutorialStar(0, 75,ystart+85+8);
					}else{
						RenderTutorialStars();
					}
				}
				
				
			} else if (TutorialDelay < 75){
				TutorialSprites[0].RenderSprite(99,+ystart+85+8,graphics);
				graphics.drawString("按#键", 125, ystart+85+8, 0);
			}else{
				if(TutorialDelay == 75){
					LaunchTutorialStar(0, 99,ystart+85+8);
				}else{
					RenderTutorialStars();
				}
			}
			
			TutorialSprites[2].RenderSprite(72, ystart+85+5,graphics);
			if(++TutorialDelay > 100){
				TutorialDelay = 0;
			}
						
		}else{
			CentreString(666, "法师技能", ystart+20);
			CentreString(666, "按*变换左侧目标", ystart+40);
			CentreString(666, "按#变换右侧目标", ystart+60);
			
			graphics.setClip(27 , ystart+85, 51, 38);
			TutorialSprites[9].RenderSprite(20, ystart+85,graphics);
			graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);

		
			
			if (TutorialDelay < 50){
				
				if(TutorialDelay < 17){
					TutorialSprites[0].RenderSprite(75,+ystart+85+8,graphics);
					graphics.drawString("按*键", 125, ystart+85+8, 0);
				} else if (TutorialDelay < 34){
					TutorialSprites[1].RenderSprite(75,+ystart+85+8,graphics);
					graphics.drawString("按*键", 125, ystart+85+8, 0);
				}else{
					TutorialSprites[4].RenderSprite(75,+ystart+85+8,graphics);
				}
			} else if (TutorialDelay < 67){
				TutorialSprites[0].RenderSprite(99,+ystart+85+8,graphics);
				graphics.drawString("按#键", 125, ystart+85+8, 0);
			}else if (TutorialDelay < 84){
				TutorialSprites[1].RenderSprite(99,+ystart+85+8,graphics);
				graphics.drawString("按#键", 125, ystart+85+8, 0);
			}else{
				TutorialSprites[4].RenderSprite(99,+ystart+85+8,graphics);
			}
			
			if(++TutorialDelay > 100){
				TutorialDelay = 0;
			}
			
			TutorialSprites[2].RenderSprite(72, ystart+85+5,graphics);
		}


	}
	/**
	 * Depth-mode setup in two steps held in subState. First choose a role (left for mage, right
	 * for warrior, both read while held), then choose the target depth and start. Confirm keys act
	 * on release, and the right soft key returns to the play menu from either step and resets
	 * subState.
	 */
	public void StateDepthSelect()
	{

		mypos = m_ScreenHCentre - 100;
		graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);	
		
		DoPlayButton();
		DoBackButton();
		
		if(subState == 0){
			CentreString(666,"请选择角色",mypos);
			graphics.drawImage(rolesImg,m_TheCanvas.width/2,mypos+15,Graphics.HCENTER|Graphics.TOP);
			graphics.drawImage(starImg2, 92, mypos+65, Graphics.HCENTER|Graphics.TOP);
			graphics.drawImage(starImg2, 147, mypos+65, Graphics.HCENTER|Graphics.TOP);
			
			
			
			if(roleChoice){
				graphics.drawImage(starImg, 147, mypos+65, Graphics.HCENTER|Graphics.TOP);
			}else{
				graphics.drawImage(starImg, 92, mypos+65, Graphics.HCENTER|Graphics.TOP);	
			}


			drawRoleChoose();
			
			
			if(IsKeyDown(Canvas.LEFT) || IsKeyDown(Canvas.KEY_NUM4)){
				roleChoice = false;
			}else if(IsKeyDown(Canvas.RIGHT) || IsKeyDown(Canvas.KEY_NUM6)){
				roleChoice = true;
			}else if(IsKeyUp(Canvas.KEY_NUM5) || IsKeyUp(Canvas.FIRE)|| IsKeyUp(SOFTKEY1) ){
				subState ++;;
			}else if( IsKeyUp(SOFTKEY2)){
				DisposeState(m_GameState);
				m_GameState = eSTATE_PLAY_RESUME;
				InitState(m_GameState);
				subState = 0;
			}
			
		}else if(subState == 1){
		
			mypos = m_ScreenHCentre - 40;
			CentreString(666,"消除所指定", mypos - 20);
			CentreString(666,"深度线往上", mypos);
            CentreString(666,"的所有方块!", mypos + 20);
			CentreString(666,"指定深度:", mypos + 50);
			CentreString(666,Integer.toString(depth_lvl+10), mypos + 65);
			MenuSprites[0].RenderSprite( m_ScreenWCentre - 49, mypos + 85, graphics);
			// The knob moves 2 pixels per depth level along the slider track.
			MenuSprites[2].RenderSprite( m_ScreenWCentre - 43 + (depth_lvl * 2), mypos + 83, graphics);
			
			if(IsKeyDown(Canvas.LEFT) || IsKeyDown(Canvas.KEY_NUM4)){
				// Held keys change depth_lvl by one per frame, within 0..40; the screen shows it
				// as depth_lvl + 10.
				if(--depth_lvl < 0) depth_lvl = 0;
			}else if(IsKeyDown(Canvas.RIGHT) || IsKeyDown(Canvas.KEY_NUM6)){
				if(++depth_lvl > 40) depth_lvl = 40;
			}else if(IsKeyUp(Canvas.KEY_NUM5) || IsKeyUp(Canvas.FIRE)|| IsKeyUp(SOFTKEY1) ){
				if(m_Sound == 1)m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
				//Init game.
				InitDepthModeData();
				DisposeState(m_GameState);
				m_GameState = eSTATE_LOADING;
				// Dividing before Math.abs keeps the value away from Integer.MIN_VALUE, whose
				// absolute value stays negative; drawTips then takes it modulo the number of tips.
				tipNum = Math.abs(new Random().nextInt() / tipString.length);
				InitState(m_GameState);
				subState = 0;
			}else if( IsKeyUp(SOFTKEY2)){
				DisposeState(m_GameState);
				m_GameState = eSTATE_PLAY_RESUME;
				InitState(m_GameState);
				subState = 0;
			}
		}
	} //end depth mode setup state
	
	/**
	 * Resets the state for a depth game. Init_blocks reads speed_lvl, so level 1 is set first,
	 * which fills the board from index 36.
	 */
	public void InitDepthModeData()
	{
		start_speed_lvl=1;
		speed_lvl = start_speed_lvl;
		Player_score = 0; 
		new_highscore = 0;	
        depth_clear = 0;
	
		Init_timer();
		Init_blocks();
		InitStars();

		FP_state = 0;
		move_timer_paused = 0;
		clock_mode = 0;
        timer_mode = 3;

        // The target line starts 250 pixels down plus one row per level: level 0 at 250 and level
        // 40 at 1210, far below the screen until the rows scroll it up.
        Depthline_y = 250 + (depth_lvl) * brick_size;
        Depthgage_y = 5 * brick_size;
	}
	
	/**
	 * Fixed board geometry: 24-pixel cells, board origin at (7, 8) and centre at (78, 112), where
	 * the countdown and end messages are placed.
	 */
	public void mixem_main()
	{
		brick_size = 24;
		board_offset_X = 7;
		board_offset_Y = 8;
		board_center_x = 78;
		board_center_y = 112;
	}
/**
 * Creates the board sprites in GameSprites, indexed as the *_id constants. Slots 51 (background)
 * and 2 (end banner) depend on timer_mode, which must be 1, 2 or 3 before this runs. The four
 * praise images follow; a missing one is printed and left null.
 */
public void LoadGameSprites()
{
GameSprites = new FWSprite[56];

	GameSprites[0] = new FWSprite("/game/UI176.png");
	GameSprites[1] = new FWSprite("/game/333.png");
	
	GameSprites[52] = new FWSprite("/game/Power01.png");
	GameSprites[53] = new FWSprite("/game/Star.png");
	GameSprites[55] = new FWSprite("/game/roleIcon.png");


		if (timer_mode == 1)
		{
			GameSprites[51] = new FWSprite("/game/Back01.png");
			GameSprites[2] = new FWSprite("/game/high_score.png");
		}
		else if (timer_mode == 2)
		{
			GameSprites[51] = new FWSprite("/game/Back02.png");
			GameSprites[2] = new FWSprite("/game/time_clear.png");
		}
		if (timer_mode == 3)
		{
			GameSprites[51] = new FWSprite("/game/Back03.png");
			GameSprites[2] = new FWSprite("/game/depth_clear.png");
		}
		GameSprites[54] = new FWSprite("/game/Level.png");

			GameSprites[3] = new FWSprite("/game/Rblock9.png");
			GameSprites[4] = new FWSprite("/game/Yblock9.png");
			GameSprites[5] = new FWSprite("/game/Bblock9.png");
			GameSprites[6] = new FWSprite("/game/Oblock7.png");
			GameSprites[7] = new FWSprite("/game/Gblock7.png");
			GameSprites[8] = new FWSprite("/game/Pblock7.png");
			
			GameSprites[45] = new FWSprite("/game/Rblock99.png");
			GameSprites[46] = new FWSprite("/game/Yblock99.png");
			GameSprites[47] = new FWSprite("/game/Bblock99.png");
			GameSprites[48] = new FWSprite("/game/Oblock77.png");
			GameSprites[49] = new FWSprite("/game/Gblock77.png");
			GameSprites[50] = new FWSprite("/game/Pblock77.png");
                      
			GameSprites[9] = new FWSprite("/game/Rblock9b.png");
			GameSprites[10] = new FWSprite("/game/Yblock9b.png");
			GameSprites[11] = new FWSprite("/game/Bblock9b.png");
			GameSprites[12] = new FWSprite("/game/Oblock8.png");
			GameSprites[13] = new FWSprite("/game/Gblock8.png");
			GameSprites[14] = new FWSprite("/game/Pblock8.png");
	
	GameSprites[15] = new FWSprite("/game/Wblock.png");
	GameSprites[16] = new FWSprite("/game/Kblock.png");	
	
	GameSprites[17] = new FWSprite("/game/cursor6.png");
	GameSprites[18] = new FWSprite("/game/cursor6b.png");	
	
	GameSprites[19] = new FWSprite("/game/clock2.png");
		
	GameSprites[20] = new FWSprite("/game/stop.png");
	GameSprites[21] = new FWSprite("/game/1.png");
	GameSprites[22] = new FWSprite("/game/2.png");
	GameSprites[23] = new FWSprite("/game/3.png");
	GameSprites[24] = new FWSprite("/game/go.png");	
	GameSprites[25] = new FWSprite("/game/gameover.png");

	GameSprites[26] = new FWSprite("/menu/yesno0.png");
	GameSprites[27] = new FWSprite("/menu/yesno2.png");	
	GameSprites[28] = new FWSprite("/game/poof1b.png");
	GameSprites[29] = new FWSprite("/game/poof2b.png");
	GameSprites[30] = new FWSprite("/game/poof3b.png");
	
	GameSprites[31] = new FWSprite("/game/OrangeStar.PNG");
	GameSprites[32] = new FWSprite("/game/PurpleStar.PNG");
	GameSprites[33] = new FWSprite("/game/GreenStar.PNG");	
	GameSprites[34] = new FWSprite("/game/DarkOrange.PNG");
	GameSprites[35] = new FWSprite("/game/DarkPurple.PNG");
	GameSprites[36] = new FWSprite("/game/DarkGreen.PNG");
	
	
	GameSprites[37] = new FWSprite("/game/fuse.PNG");
	
	GameSprites[38] = new FWSprite("/game/FireStar1.PNG");
	GameSprites[39] = new FWSprite("/game/FireStar2.PNG");
	GameSprites[40] = new FWSprite("/game/FireStar3.PNG");
	GameSprites[41] = new FWSprite("/game/FireStar4.PNG");					

	GameSprites[42] = new FWSprite("/game/Smoke1.PNG");
	GameSprites[43] = new FWSprite("/game/Smoke2.PNG");
	GameSprites[44] = new FWSprite("/game/Smoke3.PNG");
	
	imgShowWords = new Image[4];
	for(int i =0;  i<imgShowWords.length;i++){
		try {
			imgShowWords[i] = Image.createImage("/game/word"+i+".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
/**
 * Releases all 56 sprite slots and the praise images; both arrays must already exist.
 */
public void DisposeGameSprites()
{
	for (int i = 0; i < 56; i++)
	{
		GameSprites[i] = null;
	}
	for(int i =0;  i<imgShowWords.length;i++){
		imgShowWords[i] = null;
	}
}
/**
 * Loads the menu background into m_Logo, keeping the old image if the load fails, and the menu
 * sprites: the screens here use 0 as the slider track, 1 as the selection arrow and 2 as the
 * slider knob.
 */
public void LoadMenuSprites()
{
	try
	{
		m_Logo = Image.createImage("/Title.PNG");
	}
	catch (IOException e)
	{
	}
	MenuSprites = new FWSprite[5];
	MenuSprites[0] = new FWSprite("/menu/menu_butt0.png");
	MenuSprites[1] = new FWSprite("/menu/menu_butt1.png");
	MenuSprites[2] = new FWSprite("/menu/sliderbutt.png");
	MenuSprites[3] = new FWSprite("/menu/Menufont2.png");
	MenuSprites[4] = new FWSprite("/menu/Menufont.png");
}
/**
 * Releases the menu sprites and background; StateLoading calls it before play starts.
 */
public void DisposeMenuSprites()
{
	for (int i = 0; i < 5; i++)
	{
		MenuSprites[i] = null;
	}
	m_Logo = null;
}
/**
 * 78 cells make 13 rows of 6.
 */
public void CreateBlocks()
{
	TheBlocks = new Block[78];
	for (int i = 0; i < 78; i++)
	{
		TheBlocks[i] = new Block();
	}
}
public void DisposeBlocks()
{
	for (int i = 0; i < 78; i++)
	{
		TheBlocks[i] = null;
	}
}
public void CreateStars()
{
	TheStars = new Star[20];
	for (int i = 0; i < 20; i++)
	{
		TheStars[i] = new Star();
	}
}
public void DisposeStars()
{
	for (int i = 0; i < 20; i++)
	{
		TheStars[i] = null;
	}
}
/**
 * Marks every particle idle; with StarIndex at 0 the next launch uses slot 1.
 */
public void InitStars()
{
	for (int i = 0; i < 20; i++)
	{
		TheStars[i].state = 0;
	}
	StarIndex = 0;
}
/**
 * Resets every cell with InitBlock, then fills from index 35 + speed_lvl to the bottom with random
 * basic colours; at level 1 that is cells 36..77. The cursor starts at column 2, row 6 (pixel 49,
 * 145), and the end timer is reset to 20.
 */
public void Init_blocks()
{
	int i;

	for (i = 0; i < 78; i++)
	{
		TheBlocks[i].InitBlock(i);
	}
	for (i = 35 + speed_lvl; i < 78; i++)
	{
		TheBlocks[i].colour =  1 + GetRandom(3);
	}

	Cursor_x = brick_size*2 + 1;
	Cursor_y = brick_size*6 + 1;

	fin_timer = 20;
}


	/**
	 * Draws the board and runs its rules for one frame. Blocks above an empty cell drop, runs of
	 * one mixed colour (4..6) or six bombs in a row are flagged as clearing (state 5), and
	 * clearing cells animate for 9 frames, score 30 times the multiplier and burst into stars.
	 * Only mixed colours match, so basic colours must be merged before they can be cleared.
	 */
	public void Render_blocks()
	{

		int spare_index = 0;
		int block_index;

		// 0 - Nothing
		// 4, 5, 6 - Stars
		// 7 - Bomb

		// Shake the board while the second row holds blocks
		int temp_X = board_offset_X;

		// The board shakes by one pixel either way while row 1 (cells 6..11) holds a block, and
		// bombshake adds a wider -2..3 shake. The offset is restored at the end of the method.
		if(TheBlocks[6].colour+TheBlocks[7].colour+TheBlocks[8].colour+TheBlocks[9].colour+TheBlocks[10].colour+TheBlocks[11].colour > 0 && clock_mode != 5)
			board_offset_X += -1 + (GetRandom(3));

		if(bombshake > 0)
		{
			--bombshake;
			if(clock_mode != 5)
				board_offset_X += -2 + (GetRandom(6));
		}

	   	for(block_index = 0; block_index < 78; ++block_index)
	   	{
			// The incoming bottom row, which the cursor cannot reach, and the whole board once the
			// game has ended, use the dimmed sprites.
			if(block_index > 71 || clock_mode == 5)
			{
				// Bottom row, or clock mode 5
				if(TheBlocks[block_index].colour == 1)
					GameSprites[9].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 2)
					GameSprites[10].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 3)
					GameSprites[11].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 7)
				{
					GameSprites[16].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					GameSprites[37].RenderSprite(board_offset_X+TheBlocks[block_index].x+8,board_offset_Y+TheBlocks[block_index].y - row_shift - 3,graphics);
				}
				else if(TheBlocks[block_index].colour == 4)
					GameSprites[34].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 5)
					GameSprites[36].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 6)
					GameSprites[35].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
			}			
			else
			{

				if(TheBlocks[block_index].colour == 1)
				{
					// Cells under the cursor use the highlighted sprites 45..50.
					if(block_index != block1_number && block_index != block2_number)
						GameSprites[3].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					else GameSprites[45].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				}
				else if(TheBlocks[block_index].colour == 2)
				{
					if(block_index != block1_number && block_index != block2_number)
						GameSprites[4].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					else GameSprites[46].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				}
				else if(TheBlocks[block_index].colour == 3)
				{
					if(block_index != block1_number && block_index != block2_number)
						GameSprites[5].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					else GameSprites[47].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				}
				else if(TheBlocks[block_index].colour == 4)
				{
					if(block_index != block1_number && block_index != block2_number)
						GameSprites[6].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					else GameSprites[48].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				}
				else if(TheBlocks[block_index].colour == 5)
				{
					if(block_index != block1_number && block_index != block2_number)
						GameSprites[7].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					else GameSprites[49].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				}
				else if(TheBlocks[block_index].colour == 6)
				{
					if(block_index != block1_number && block_index != block2_number)
						GameSprites[8].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					else GameSprites[50].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				}
				else if(TheBlocks[block_index].colour == 7)
				{
					GameSprites[16].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
					GameSprites[37].RenderSprite(board_offset_X+TheBlocks[block_index].x+8,board_offset_Y+TheBlocks[block_index].y - row_shift - 3,graphics);
				}

			}

			// During the 3-2-1 countdown the basic colours are drawn dimmed over the normal
			// sprites.
			if(clock_mode==0)
			{
				if(TheBlocks[block_index].colour == 1)
					GameSprites[9].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 2)
					GameSprites[10].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 3)
					GameSprites[11].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
			}

			if(m_Paused && TheBlocks[block_index].colour > 0)
				GameSprites[15].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);

		}

		// Make the blocks fall
		for(block_index = 0; block_index < 72; ++block_index)
		{
			// The scan runs top to bottom, and a colour moved into the cell below is examined
			// again when the scan reaches it, so a block can drop several rows in one pass until
			// it lands.
			if(TheBlocks[block_index+6].colour == 0 && TheBlocks[block_index+6].state == 0)
			{
				// Make the block fall
				TheBlocks[block_index+6].colour = TheBlocks[block_index].colour;
				TheBlocks[block_index+6].state = 0;
				TheBlocks[block_index+6].falling = 1;

				TheBlocks[block_index].state = 0;
				TheBlocks[block_index].colour = 0;
				// After a move, falling is 1 on the cell the block moved into, until its own turn
				// finds it landed. The three-in-a-row check below requires all three cells to have
				// falling 0.
				TheBlocks[block_index].falling = 0;
			}
			else
			{
				// Need to determine if a block has stopped falling!
				TheBlocks[block_index].falling = 0;
			}

			// Six bombs in one row; the y test rejects runs that wrap into the next row. Defusing
			// them scores 2000 and fills energy to 100.
			if(TheBlocks[block_index].colour == 7 	&& TheBlocks[block_index+1].colour == 7 && TheBlocks[block_index+2].colour == 7 &&
												  TheBlocks[block_index+3].colour == 7 && TheBlocks[block_index+4].colour == 7 &&
												  TheBlocks[block_index+5].colour == 7 &&

					TheBlocks[block_index].y == TheBlocks[block_index+5].y
					&& TheBlocks[block_index].state != 5
					&& move_row == 0)
			{
				TheBlocks[block_index].state = 5;
				TheBlocks[block_index+1].state = 5;
				TheBlocks[block_index+2].state = 5;
				TheBlocks[block_index+3].state = 5;
				TheBlocks[block_index+4].state = 5;
				TheBlocks[block_index+5].state = 5;
				score_popup = 0;
				score_popup_X = TheBlocks[block_index+2].x + (brick_size>>2);
				score_popup_Y = TheBlocks[block_index].y;
				Player_score += 2000;
				FP_state = 1;
				FP_vel = 0;
				FP_x = 10;
				FP_y = board_offset_Y+Cursor_y-2 - row_shift - 16;
				FP_str = "BOMB DEFUSE BONUS!";
				energy += 100;
				if(energy > 100)
					energy = 100;

			}

			// Check conditions...
			for(secondary_colour = 4; secondary_colour < 7; ++secondary_colour)
			{
				// Check for star...
				if(move_row == 0)
				{

					// A 2x3 rectangle of one mixed colour: multiplier +4, 180 points per cell
					// shown, 6 energy.
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+1].colour == secondary_colour &&
														  					   TheBlocks[block_index+6].colour == secondary_colour &&
																			   TheBlocks[block_index+7].colour == secondary_colour &&
																			   TheBlocks[block_index+12].colour == secondary_colour &&
																			   TheBlocks[block_index+13].colour == secondary_colour &&
							TheBlocks[block_index].y == TheBlocks[block_index+1].y
							&& TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+1].state = 5;
						TheBlocks[block_index+6].state = 5;
						TheBlocks[block_index+7].state = 5;
						TheBlocks[block_index+12].state = 5;
						TheBlocks[block_index+13].state = 5;
						multiplier += 4;
						multi_timer = 0;
						addEnergy += 6;
						score_popup = 180;
						score_popup_X = TheBlocks[block_index].x + (brick_size>>2);
						score_popup_Y = TheBlocks[block_index].y;
					}

					// A 2x2 square: multiplier +1, 120 points per cell shown, 4 energy.
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+1].colour == secondary_colour &&
														  					   TheBlocks[block_index+6].colour == secondary_colour &&
																			   TheBlocks[block_index+7].colour == secondary_colour &&
							TheBlocks[block_index].y == TheBlocks[block_index+1].y
							&& TheBlocks[block_index].state != 5)
					{

						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+1].state = 5;
						TheBlocks[block_index+6].state = 5;
						TheBlocks[block_index+7].state = 5;
						addEnergy += 4;
						multiplier ++;
						multi_timer = 0;
						score_popup = 120;
						score_popup_X = TheBlocks[block_index].x + (brick_size>>2);
						score_popup_Y = TheBlocks[block_index].y;
					}



					// Horizontal runs are tested from six cells down to three. Each test only
					// checks that block_index is not yet clearing, so once a longer run has
					// flagged it, shorter runs starting at the same cell are skipped: five oranges
					// at 36..40 match only the five-run.
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+1].colour == secondary_colour &&
														  					   TheBlocks[block_index+2].colour == secondary_colour &&
																			   TheBlocks[block_index+3].colour == secondary_colour &&
																	 		   TheBlocks[block_index+4].colour == secondary_colour &&
																			   TheBlocks[block_index+5].colour == secondary_colour &&

							TheBlocks[block_index].y == TheBlocks[block_index+5].y
							&& TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+1].state = 5;
						TheBlocks[block_index+2].state = 5;
						TheBlocks[block_index+3].state = 5;
						TheBlocks[block_index+4].state = 5;
						TheBlocks[block_index+5].state = 5;
						multiplier += 4;
						multi_timer = 0;
						addEnergy += 6;
						score_popup = 180;
						score_popup_X = TheBlocks[block_index+2].x + (brick_size>>2);
						score_popup_Y = TheBlocks[block_index].y;
					}

					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+1].colour == secondary_colour &&
														  					   TheBlocks[block_index+2].colour == secondary_colour &&
																			   TheBlocks[block_index+3].colour == secondary_colour &&
																	 		   TheBlocks[block_index+4].colour == secondary_colour &&
							TheBlocks[block_index].y == TheBlocks[block_index+4].y
							&& TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+1].state = 5;
						TheBlocks[block_index+2].state = 5;
						TheBlocks[block_index+3].state = 5;
						TheBlocks[block_index+4].state = 5;
						multiplier += 3;
						multi_timer = 0;
						addEnergy += 5;
						score_popup = 150;
						score_popup_X = TheBlocks[block_index+2].x - (brick_size>>1);
						score_popup_Y = TheBlocks[block_index].y;

					}
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+1].colour == secondary_colour &&
														  					   TheBlocks[block_index+2].colour == secondary_colour &&
																			   TheBlocks[block_index+3].colour == secondary_colour &&
							TheBlocks[block_index].y == TheBlocks[block_index+3].y
							&& TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+1].state = 5;
						TheBlocks[block_index+2].state = 5;
						TheBlocks[block_index+3].state = 5;
						multiplier += 2;
						multi_timer = 0;
						addEnergy += 4;
						score_popup = 120;
						score_popup_X = TheBlocks[block_index+1].x + (brick_size>>2);
						score_popup_Y = TheBlocks[block_index].y;
					}
					// Only the three-run requires all three cells to have landed (falling 0).
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+1].colour == secondary_colour &&
														  					   TheBlocks[block_index+2].colour == secondary_colour &&
							TheBlocks[block_index].y == TheBlocks[block_index+2].y
							&& TheBlocks[block_index].falling == 0					&& TheBlocks[block_index+1].falling == 0 		&& TheBlocks[block_index+2].falling == 0
							&& TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+1].state = 5;
						TheBlocks[block_index+2].state = 5;
						multiplier ++;
						multi_timer = 0;
						addEnergy += 3;
						score_popup = 90;
						score_popup_X = TheBlocks[block_index+1].x;
						score_popup_Y = TheBlocks[block_index].y;
					}

					// Vertical runs step by 6 through one column, from six cells down to three.
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+6].colour == secondary_colour &&
														  					   TheBlocks[block_index+12].colour == secondary_colour &&
																			   TheBlocks[block_index+18].colour == secondary_colour &&
																	 		   TheBlocks[block_index+24].colour == secondary_colour &&
																			   TheBlocks[block_index+30].colour == secondary_colour &&
							TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+6].state = 5;
						TheBlocks[block_index+12].state = 5;
						TheBlocks[block_index+18].state = 5;
						TheBlocks[block_index+24].state = 5;
						TheBlocks[block_index+30].state = 5;
						multiplier += 4;
						multi_timer = 0;
						addEnergy += 6;
						score_popup = 180;
						score_popup_X = TheBlocks[block_index].x;
						score_popup_Y = TheBlocks[block_index].y;
					}

					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+6].colour == secondary_colour &&
														  					   TheBlocks[block_index+12].colour == secondary_colour &&
																			   TheBlocks[block_index+18].colour == secondary_colour &&
																	 		   TheBlocks[block_index+24].colour == secondary_colour &&
							TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+6].state = 5;
						TheBlocks[block_index+12].state = 5;
						TheBlocks[block_index+18].state = 5;
						TheBlocks[block_index+24].state = 5;
						multiplier += 3;
						multi_timer = 0;
						addEnergy += 5;
						score_popup = 150;
						score_popup_X = TheBlocks[block_index].x;
						score_popup_Y = TheBlocks[block_index].y;
					}

					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+6].colour == secondary_colour &&
														  					   TheBlocks[block_index+12].colour == secondary_colour &&
																			   TheBlocks[block_index+18].colour == secondary_colour &&
							TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+6].state = 5;
						TheBlocks[block_index+12].state = 5;
						TheBlocks[block_index+18].state = 5;
						multiplier += 2;
						multi_timer = 0;
						addEnergy += 4;
						score_popup = 120;
						score_popup_X = TheBlocks[block_index].x;
						score_popup_Y = TheBlocks[block_index].y;
					}
					if(TheBlocks[block_index].colour == secondary_colour 	&& TheBlocks[block_index+6].colour == secondary_colour &&
														  					   TheBlocks[block_index+12].colour == secondary_colour &&
							TheBlocks[block_index].state != 5)
					{
						TheBlocks[block_index].state = 5;
						TheBlocks[block_index+6].state = 5;
						TheBlocks[block_index+12].state = 5;
						multiplier ++;
						multi_timer = 0;
						addEnergy += 3;
						score_popup = 90;
						score_popup_X = TheBlocks[block_index].x;
						score_popup_Y = TheBlocks[block_index].y;
					}
				}
			}

			// Render stars
			if(TheBlocks[block_index].state == 5 && move_row == 0)
			{
				// Any clearing cell holds the scroll: move_timer restarts and the hold grows by
				// one per clearing cell per frame.
				move_timer = 0;
				move_timer_paused++;
				if(block_index != block1_number && block_index == block2_number)
				{

				}

				if(TheBlocks[block_index].colour == 4)
					GameSprites[12].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 5)
					GameSprites[13].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 6)
					GameSprites[14].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 7)
					GameSprites[15].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);

				// anim_timer counts 0..2, so counter rises every 3 frames and reaches 3 after 9;
				// the explosion frame drawn below is sprite 28 + counter.
				if(TheBlocks[block_index].anim_timer < 2)
					TheBlocks[block_index].anim_timer++;
				else
				{
					TheBlocks[block_index].anim_timer = 0;
					TheBlocks[block_index].counter++;
				}

				// Now show score popup...
				if(FP_str != "BOMB DEFUSE BONUS!")
				{
					FP_state = 1;
					FP_vel = 0;
					FP_x = score_popup_X + board_offset_X - 5;
					FP_y = board_offset_Y+Cursor_y-2 - row_shift - 16;
					FP_str = ""+score_popup+" x "+multiplier;
					// hiWord picks the praise image: 90 x 2 gives 0 and 180 x 5 gives 900 / 360 =
					// 2, capped at 3.
					hiWord = (score_popup * multiplier) / 360;
					if(hiWord > 3)
						hiWord = 3;

					// Add this in along the matches.. not to each one
					if(addEnergy > 0)
					{
						// (a-2)^2/a rewards larger combos more: 3 gives 0, 6 gives 2, 10 gives 6.
						// addEnergy is zeroed after the first clearing cell, so later cells in the
						// same frame add nothing.
						energy += ((addEnergy - 2) * (addEnergy - 2)) / addEnergy;
						if(energy > 100)
							energy = 100;
					}
					addEnergy = 0;


				}
				// Release the star when animating done
				if(TheBlocks[block_index].counter >= 3)
				{
					LaunchStar(block_index);

					TheBlocks[block_index].state = 0;
					TheBlocks[block_index].colour = 0;
					TheBlocks[block_index].counter = 0;

					// Each cell scores 30 times the multiplier, so three cells at multiplier 3
					// score 270.
					Player_score += 30 * multiplier;
					// With blocks in row 6 and a combo running, each cleared cell holds the scroll
					// for (1 + speed_lvl) * multiplier more frames.
					if((TheBlocks[36].colour + TheBlocks[37].colour + TheBlocks[38].colour + TheBlocks[39].colour + TheBlocks[40].colour + TheBlocks[41].colour) > 0 && multiplier > 1)
					{
						move_timer_paused += (1+speed_lvl) * multiplier;
					}
				}

				// And render it
				GameSprites[28+TheBlocks[block_index].counter].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
			}

			// State 6 plays the same animation without scoring and resets the multiplier when
			// done.
			if(TheBlocks[block_index].state == 6 && move_row == 0)
			{
				move_timer = 0;

				if(TheBlocks[block_index].colour == 4)
					GameSprites[12].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 5)
					GameSprites[13].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 6)
					GameSprites[14].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);

				if(TheBlocks[block_index].anim_timer < 2)
					TheBlocks[block_index].anim_timer++;
				else
				{
					TheBlocks[block_index].anim_timer = 0;
					TheBlocks[block_index].counter++;
				}

				// Release the star when animating done
				if(TheBlocks[block_index].counter >= 3)
				{

					TheBlocks[block_index].state = 0;
					TheBlocks[block_index].colour = 0;
					TheBlocks[block_index].counter = 0;
					multiplier = 1;
				}

				// And render it
				GameSprites[28+TheBlocks[block_index].counter].RenderSprite(board_offset_X+brick_size/4+TheBlocks[block_index].x,board_offset_Y+brick_size/4+TheBlocks[block_index].y - row_shift,graphics);
			}

		}

		// The multiplier expires 40 frames after the last match; holding multi_timer at 41 stops
		// it from growing.
		if(++multi_timer > 40)
		{
			multiplier = 1;
			multi_timer = 41;
		}

		board_offset_X = temp_X;

	}
// Player cursor and its key input, the on-screen timer with its count-down
// and count-up modes, centred text drawing, and the pause and mix buttons.



// 玩家光标
	public void Player_Cursor() 
	{
		// Movement is read once m_Timer passes 2, and each held frame resets it, while keyDuring %
		// keyDelay lets only odd counts move. Holding a direction therefore moves on the 3rd frame
		// and then every 6th.
		if(++m_Timer>2) {	
			if( IsKeyDown(Canvas.UP)==true || IsKeyDown(Canvas.KEY_NUM2) ) 
			{    	m_Timer=0;
					keyDuring ++;	
					if( keyDuring%keyDelay==1 ){
						if( Cursor_y>brick_size ) 
							Cursor_y= Cursor_y-brick_size;
					}
			}
			else {
					if( IsKeyDown(Canvas.DOWN)|| IsKeyDown(Canvas.KEY_NUM8))
					{	m_Timer=0;
						keyDuring ++;		
							
						// Down stops at row 11; row 12 is the incoming row. Holding down on row 11
						// drops the hold and sets move_timer_max to 0, pulling rows up fast until
						// neither up nor down is held, which restores 100.
						if( Cursor_y<brick_size*11 && move_row==0 ){  
							if( keyDuring%keyDelay==1 ){
							    Cursor_y= Cursor_y+brick_size;
							}
						}
						if( Cursor_y==brick_size*11 && move_row==0 ){  
							if( keyDuring%keyDelay==1 ){
					    		move_timer_paused=0;
					    		move_timer_max=0;					        
							}
						}						
					}
					else move_timer_max=100;
			  }				  
			if( IsKeyDown(Canvas.LEFT) || IsKeyDown(Canvas.KEY_NUM4)) 
			{	m_Timer=0;
				keyDuring ++;	
				// x is 24*column + 1, so left stops at column 0 (x 1 is not above 7) and right at
				// column 4 (x 97), keeping the cursor pair inside the 6 columns.
				if( Cursor_x>board_offset_X ){ 
					if( keyDuring%keyDelay==1 ){
						Cursor_x= Cursor_x-brick_size;
					}
				}
			}
			else {	
					if( IsKeyDown(Canvas.RIGHT)|| IsKeyDown(Canvas.KEY_NUM6))
					{	m_Timer=0;
						keyDuring ++;	
				 		if( Cursor_x<brick_size*4 ) 
				 		{if( keyDuring%keyDelay==1 ){
								        Cursor_x= Cursor_x+brick_size;
											}
								}
					}
			}	
			if( keyDuring>100  )keyDuring=0;
		}
		
		// Below level 20, while row 8 (cells 48..53) is empty, scrolling runs at full speed to
		// bring blocks up.
		if( speed_lvl<20 ) 
		{
			if( TheBlocks[48].colour+TheBlocks[49].colour+TheBlocks[50].colour+
				TheBlocks[51].colour+TheBlocks[52].colour+TheBlocks[53].colour==0	)
			{
				move_timer_max=0;
			}
		}
		
		//玩家光标和可动块交换
		block1_number= ( Cursor_x/brick_size )+( Cursor_y/brick_size*6 );
		// The cursor at (49, 145) covers cells 2 + 6*6 = 38 and 39.
		block2_number=block1_number+1;
		// The swap repeats while 5 or FIRE is held, every 4th frame, and is refused while either
		// cell is clearing.
		if( 	m_Timer>3 && ( (IsKeyDown(Canvas.FIRE)  ||
				IsKeyDown(Canvas.KEY_NUM5)) &&
				 TheBlocks[block1_number].state<5 && 
			     TheBlocks[block2_number].state<5  )
			)
		{
			m_Timer=0;
			// Two bombs under the cursor detonate: 400 points off (never below 0), 50 frames of
			// shake, 100 frames of scroll hold, six fire particles, and both cells emptied.
			if( TheBlocks[block1_number].colour==7 &&  
				TheBlocks[block2_number].colour==7)
			{
				bombshake=50; 
				Player_score-=400;
				if( Player_score<0 ) Player_score=0;
				
				FP_state=1;
				FP_vel=0;
				FP_x=   Cursor_x+8;
				FP_y=   (board_offset_Y+Cursor_y-2)-row_shift - 16;
				FP_str="-400"; 
				
		   		move_timer_paused=100;
				
				LaunchFireStar(block1_number);
				LaunchFireStar(block2_number);
				LaunchFireStar(block1_number);
				LaunchFireStar(block2_number);
				LaunchFireStar(block1_number);
				LaunchFireStar(block2_number);		
					
				TheBlocks[block1_number].colour=0;			
				TheBlocks[block1_number].state=0;			
				TheBlocks[block2_number].colour=0;
				TheBlocks[block2_number].state=0;	
			}
			else	
			{	Buffer_colour1=TheBlocks[block1_number].colour;
				TheBlocks[block1_number].colour=TheBlocks[block2_number].colour;
				TheBlocks[block2_number].colour=Buffer_colour1;		
			}
		}	
				
		//玩家光标和可动块融合		
		if( IsKeyUp(SOFTKEY2) && m_Timer>3){ 
			m_Timer=0;
				Buffer_colour1=TheBlocks[block1_number].colour;
				Buffer_colour2=TheBlocks[block2_number].colour;
			
				// Two different basic colours give two of a mixed colour (1+2 to 4, 2+3 to 5, 3+1
				// to 6), and two different mixed colours give two bombs; other pairs stay as they
				// were. After any rule fires the pair is equal, so no later rule can fire on the
				// same press.
				if( (Buffer_colour1==1 && Buffer_colour2==2) ||(Buffer_colour2==1 && Buffer_colour1==2)	  ){		Buffer_colour1=4; Buffer_colour2=4;	}	
				if( (Buffer_colour1==2 && Buffer_colour2==3) ||(Buffer_colour2==2 && Buffer_colour1==3)   ){		Buffer_colour1=5; Buffer_colour2=5;	}		
				if( (Buffer_colour1==3 && Buffer_colour2==1) ||(Buffer_colour2==3 && Buffer_colour1==1)   ){		Buffer_colour1=6; Buffer_colour2=6;	}
				if( (Buffer_colour1==4 && Buffer_colour2==5) ||(Buffer_colour2==4 && Buffer_colour1==5)   ){		Buffer_colour1=7; Buffer_colour2=7;	}
				if( (Buffer_colour1==5 && Buffer_colour2==6) ||(Buffer_colour2==5 && Buffer_colour1==6)   ){		Buffer_colour1=7; Buffer_colour2=7;	}
				if( (Buffer_colour1==6 && Buffer_colour2==4) ||(Buffer_colour2==6 && Buffer_colour1==4)   ){		Buffer_colour1=7; Buffer_colour2=7;	}
				
				TheBlocks[block1_number].colour=Buffer_colour1;
				TheBlocks[block2_number].colour=Buffer_colour2;
		}

		
		//消耗能量改变光标处的方块
		if( IsKeyUp(Canvas.KEY_STAR) )
		{
			// Skills cost 30 energy and act only on colours 1..skillLevel; * targets the left cell
			// and # the right one. The warrior flags the cell for clearing, so it scores like a
			// match, and the mage cycles it 1, 2, 3, 1.
			if (energy>=30 )
			{
				if ( roleChoice == true  )
				{
					if (  TheBlocks[block1_number].colour!=0 && TheBlocks[block1_number].colour<=skillLevel   )
					{	
						TheBlocks[block1_number].state=5;
						energy-=30;
					}
				}
				else
				{
					if (  TheBlocks[block1_number].colour!=0 && TheBlocks[block1_number].colour<=skillLevel   )
					{	
						if (TheBlocks[block1_number].colour==3)
							TheBlocks[block1_number].colour=1;
						else 
							TheBlocks[block1_number].colour++;
						energy-=30;
					}
				}
			}
		}
		else if(IsKeyUp(Canvas.KEY_POUND) && energy>=30)
		{
			if ( roleChoice == true  )
			{
				if (  TheBlocks[block2_number].colour!=0 && TheBlocks[block2_number].colour<=skillLevel   )
				{	
					TheBlocks[block2_number].state=5;
					energy-=30;
				}
			}
			else
			{
				if (  TheBlocks[block2_number].colour!=0 && TheBlocks[block2_number].colour<=skillLevel   )
				{	
					if (TheBlocks[block2_number].colour==3)
						TheBlocks[block2_number].colour=1;
					else 
						TheBlocks[block2_number].colour++;
					energy-=30;
				}
			}
		}		

		// Clamps keep the cursor within rows 0..11.
		if( Cursor_y < 1 )  { 
			Cursor_y=0;
		}
		if( Cursor_y >brick_size*11-1  ){  
			Cursor_y=brick_size*11;
		}		
		
		   //光标动画
			cursor_size=cursor_size+1;
			// cursor_size cycles 0..20; above 10 sprite 17 is drawn, otherwise sprite 18 one pixel
			// further up and left. On row 0 the scroll offset is not applied.
			if( cursor_size>20 ) cursor_size=0;
				if( cursor_size>10 )
				{	if( Cursor_y>0 ) 
					{GameSprites[17].RenderSprite( board_offset_X+Cursor_x-2 ,board_offset_Y+Cursor_y-2-row_shift,graphics );}
					else
					{GameSprites[17].RenderSprite( board_offset_X+Cursor_x-2 ,board_offset_Y+Cursor_y-2 ,graphics );             }
			    }
				else
				{	if( Cursor_y>0 ) 
					{GameSprites[18].RenderSprite( board_offset_X+Cursor_x-3 ,board_offset_Y+Cursor_y-3-row_shift,graphics );}
					else
					{GameSprites[18].RenderSprite( board_offset_X+Cursor_x-3 ,board_offset_Y+Cursor_y-3 ,graphics );             }
				}
	}
	
		
	
	/**
	 * Runs the mode clock by clock_mode: 0 shows the countdown and a static time, 1 and 3 count
	 * up, 2 counts down and ends the game at 00'00, and 5 counts down the end screen before
	 * leaving for name entry or the menu. It sets can_play every frame, to 1 only while the clock
	 * runs.
	 */
	public void Show_timer()
	{
		int zero=0;
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		
		if( clock_mode==0){          
			can_play=0;
			Threetwoonego();
			if( timer_mode==1)  {	graphics.setColor(0x24, 0x00, 0x00);
				                                int x = 196-(font.stringWidth("00'00"  )>>1);
				                                graphics.drawString("00'00", x, 166, Graphics.LEFT|Graphics.TOP);
			                           	   }	
			else if( timer_mode==2)  
				 {graphics.setColor(0x24, 0x00, 0x00);
				  // Time mode shows 03'00 during the countdown, although the clock then starts
				  // from 02'59.
				  int x = 196-(font.stringWidth("03'00"  )>>1);
				  graphics.drawString("03'00", x, 166, Graphics.LEFT|Graphics.TOP);
				 }
				 else if( timer_mode==3)  
					  {graphics.setColor(0x24, 0x00, 0x00);
					   int x = 196-(font.stringWidth("00'00"  )>>1);
					   graphics.drawString("00'00", x, 166, Graphics.LEFT|Graphics.TOP);
							}
			   }	

		if( clock_mode==1 ){ 
			can_play=1;
			// A second is added whenever more than 1000 ms have passed, and the reference time is
			// reset then, so each step takes at least a full second.
			if ( System.currentTimeMillis() -m_LastMixemTime   >1000) {
			   secs=secs+1;
			   m_LastMixemTime=System.currentTimeMillis();
		    }
			if( secs>59 ){    mins=mins+1;  secs=0;  }
			if( mins>59 ){    hrs=hrs+1;    mins=0;  }
			Write_timer();
		}	
		
		if( clock_mode==2 ){ 
			can_play=1;
			if ( System.currentTimeMillis() -m_LastMixemTime   >1000) {
				secs=secs-1;
				m_LastMixemTime=System.currentTimeMillis();
			 }
			// secs and mins both at 0 end time mode: the remaining blocks burst and the clear
			// sound plays.
			if( secs<1 && mins<1 ){  
				Explode_blocks();
				secs=0;
				mins=0;
				clock_mode=5;       // clock states
			 	fin_timer=80;		// on screen 'finished' timer	
			 	if( m_Sound==1 ) {
			 		m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
			 		m_TheCanvas.m_sfx.play(Sfx.LEVELCLEAR); 
			 	}
			}
			// Borrow: 1:00 becomes 0:59 on the next tick.
			if( secs<0 ){    mins=mins-1;  secs=59;  }
			if( mins<0 ){     mins=0;  }
			Write_timer();
		}
		
		if( clock_mode==3){
			can_play=1;
			if ( System.currentTimeMillis() -m_LastMixemTime   >1000) {
				secs=secs+1;
				m_LastMixemTime=System.currentTimeMillis();
			}
			if( secs>59 ){    mins=mins+1;  secs=0;  }
			if( mins>59 ){    hrs=hrs+1;    mins=0;  }
			Write_timer();
		}
				

		if( clock_mode==5 ){
			can_play=0;
			fin_timer--;
			if( fin_timer<0 ) fin_timer=0;
			// A high score goes to name entry; otherwise the game sprites are released and the
			// menu is restored with its sprites and music.
			if( fin_timer==0 ){	
				if( m_Sound!=0 )
					{m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS); }
				if (	CheckForHighScore()==true	){	
					             m_GameState=eSTATE_ENTER_NAME;
				        	     InitState(m_GameState);
			        }
					else{	
							DisposeState(m_GameState);
							     m_GameState=eSTATE_MENU_MAIN;			
							InitState(m_GameState);
							LoadMenuSprites();
							if( m_Sound==1 ) m_TheCanvas.m_sfx.play(Sfx.TITLE);	
			       }
			}
			// In time mode the clear banner shows at time-out. Other endings show game over, or
			// the clear banner with the score when the depth target was cleared.
			if( GameTypePlayed==TIME&&mins<=0&&secs<=0){ 
				   if( fin_timer>0 ) {GameSprites[2].RenderSprite(board_center_x-37,board_center_y-28 , graphics); }
				}
			else{if ( depth_clear==0 ) 
					{ 
					if( fin_timer>0 )  GameSprites[25].RenderSprite( board_center_x-34,board_center_y-28,graphics );
					 }
				 if ( depth_clear==1 ){ 
					   if( fin_timer>0 ) 		GameSprites[2].RenderSprite( board_center_x-37,board_center_y-28,graphics ); 
					   GameFontCentre("您的",  board_center_y-70 );
					   GameFontCentre("分数",  board_center_y-58+2 );
					   GameFontCentre(""+Player_score,   board_center_y-46+4 );
				     }
				}
			Write_timer();
		}
				
	}
	
	/**
	 * Outlined text centred on x 65, the middle of the board.
	 */
	public void GameFontCentre(String text,int y){
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		int x = 65-(font.stringWidth(text  )>>1);
		graphics.setColor(0x24, 0x49, 0xaa);
		graphics.drawString( text,x-1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x+1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y-1,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y+1,Graphics.LEFT|Graphics.TOP);
		graphics.setColor(0xff,0xff, 0xff);
		graphics.drawString( text,x,y,Graphics.LEFT|Graphics.TOP);		
	}
	
	
	
	/**
	 * Countdown by wall clock: secs2 counts seconds. It shows 3, 2, 1 at seconds 1 to 3 and GO at
	 * 4 and 5, plays the go sound at 1, and at 6 starts the mode clock, resets the timer and
	 * starts the music.
	 */
	public void Threetwoonego(){
		if ( System.currentTimeMillis() -m_LastMixemTime   >1000) {
			   secs2=secs2+1;
			   m_LastMixemTime=System.currentTimeMillis();
			 if( secs2==1 &&  m_Sound!=0) {
			 	m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
			 	m_TheCanvas.m_sfx.play(Sfx.GO);
			 }
		    }
		if( secs2==1 ) {  GameSprites[23].RenderSprite( board_center_x-8, board_center_y-10, graphics ); }
		else 
		if( secs2==2 ){	  GameSprites[22].RenderSprite( board_center_x-7, board_center_y-10, graphics ); }
		else 
		if( secs2==3 ) {  GameSprites[21].RenderSprite( board_center_x-7, board_center_y-10, graphics ); }
		else 
		if( secs2>3 ){    GameSprites[24].RenderSprite( board_center_x-20, board_center_y-13, graphics ); }
		if( secs2>=6 ) {
				clock_mode=timer_mode;
				// Init_timer runs after clock_mode is set, so time mode starts at 02'59.
				Init_timer();
				LaunchMidiTune();
		}
		can_bleep++;
		if( can_bleep>24 ) can_bleep=0;		
	}
	
	
	/**
	 * Zeroes the clock and takes the current time as the reference; only when clock_mode is
	 * already 2 does it start from 2:59.
	 */
	public void Init_timer() {
		m_LastMixemTime=System.currentTimeMillis();
		secs2=0;
		secs=0;
		mins=0;
		hrs=0;
		if( clock_mode==2 ) {
			mins=2;
			secs=59;
		}
	}	
		
	/**
	 * Formats mins and secs as two-digit mm'ss (2 and 5 give 02'05), centred at x 196, y 166;
	 * hours are not shown.
	 */
	public void Write_timer()
	{
		String sec_str;
		String min_str;
		if (secs<10) sec_str="0"+secs;
		else         sec_str=""+secs;
		if (mins<10) min_str="0"+mins;
		else         min_str=""+mins;
		String timer_str=min_str+"'"+sec_str;

		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		int x = 196-(font.stringWidth(timer_str  )>>1);
		graphics.setColor(0x24, 0, 0);
		graphics.drawString( timer_str, x, 166, Graphics.LEFT|Graphics.TOP);
	}	

	
	/**
	 * Darkens the screen by drawing black lines on every even column and row, leaving only the
	 * pixels with odd x and odd y, a quarter of the screen.
	 */
	public void FadeOutBackground()
	{
		int putpixel_x=0;
		int putpixel_y=0;
	   	graphics.setColor(0,0,0);
		for (  putpixel_x=0; putpixel_x<=m_ScreenWidth; putpixel_x+=2 ){
		   		graphics.drawLine( putpixel_x , 0, putpixel_x, m_ScreenHeight); 
		}
		for ( putpixel_y=0; putpixel_y<=m_ScreenHeight; putpixel_y+=2 ){
			   	graphics.drawLine( 0 , putpixel_y, m_ScreenWidth, putpixel_y);
		}
	}	
	
	/**
	 * Outlined merge label at the bottom right.
	 */
	public void DoMixEmButton()
	{
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		String text = "合成";
		int x = m_ScreenWidth-(font.stringWidth(text  )) - 5;
		int y = m_ScreenHeight-11;
		graphics.setColor(0,0,0);
		graphics.drawString( text,x-1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x+1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y-1,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y+1,Graphics.LEFT|Graphics.TOP);
		graphics.setColor(color02);
		graphics.drawString( text,x,y,Graphics.LEFT|Graphics.TOP);		
	}//end method DoMixEmButton
	
	
	/**
	 * Outlined pause label at the bottom left.
	 */
	public void DoPauseButton(){
		int x=5;
		int y=m_ScreenHeight - 11;
		String text= "暂停";	
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		graphics.setColor(0,0,0);
		graphics.drawString( text,x-1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x+1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y-1,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y+1,Graphics.LEFT|Graphics.TOP);
		graphics.setColor(color02);
		graphics.drawString( text,x,y,Graphics.LEFT|Graphics.TOP);
	}
	
	/**
	 * Draws the depth target only during play: a 3-pixel line across the six columns at
	 * Depthline_y - row_shift + 22, in a grey that flickers between 128 and 255, with an outlined
	 * marker at its right end.
	 */
	public void DrawDepthLine()
	{
		if (can_play != 1) { return; }

		Font myfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

		graphics.setFont(myfont);

		String s = "<";
		int myX = (board_offset_X + (brick_size * 6)) - (myfont.stringWidth(s) + 1);
		int myY = (Depthline_y - row_shift) + 24;
		int myrand = 128 + GetRandom( 128 );
		graphics.setColor(myrand,myrand,myrand);
		graphics.fillRect(board_offset_X,myY -2,6 * brick_size,3);

		myY += 2;
		// black outline around the marker
		graphics.setColor(0, 0, 0);
		graphics.drawString(s,myX +8,myY+ -8, Graphics.TOP|Graphics.LEFT);
		graphics.drawString(s,myX +10,myY+ -8, Graphics.TOP|Graphics.LEFT);
		graphics.drawString(s,myX +9,myY+ -9, Graphics.TOP|Graphics.LEFT);
		graphics.drawString(s,myX +9,myY+ -7, Graphics.TOP|Graphics.LEFT);
		graphics.setColor(myrand,myrand,255);
		graphics.drawString(s,myX +9,myY+ -8, Graphics.TOP|Graphics.LEFT);
	}

	/**
	 * Fills each table with five default scores from 900 down to 500 and saves it.
	 */
	public void InitAllHighscoreTables(){
		System.out.println("init dada");
		Depth_hiscore.Add("深度1",900);
		Depth_hiscore.Add("深度2",800);
		Depth_hiscore.Add("深度3",700);
		Depth_hiscore.Add("深度4",600);
		Depth_hiscore.Add("深度5",500);
		Depth_hiscore.SaveHiscores();

		Endless_hiscore.Add("挑战1",900);
		Endless_hiscore.Add("挑战2",800);
		Endless_hiscore.Add("挑战3",700);
		Endless_hiscore.Add("挑战4",600);
		Endless_hiscore.Add("挑战5",500);
		Endless_hiscore.SaveHiscores();

		Time_hiscore.Add("限时1",900);
		Time_hiscore.Add("限时2",800);
		Time_hiscore.Add("限时3",700);
		Time_hiscore.Add("限时4",600);
		Time_hiscore.Add("限时5",500);
		Time_hiscore.SaveHiscores();
	}

	/**
	 * Time-mode setup: role choice as in depth mode, then a page with the rules and the current
	 * speed. Confirming on that page after 5 frames stops sound, prepares the board and opens the
	 * loading screen.
	 */
	public void StateTimeSelect() {
		mypos = m_ScreenHCentre - 100;
		graphics.drawImage(m_Logo, 0, 0, Graphics.TOP | Graphics.LEFT);
		DoPlayButton();
		DoBackButton();		
		if(subState==0){
			CentreString(666, "请选择角色", mypos);
			graphics.drawImage(rolesImg, m_TheCanvas.width/2, mypos+15,Graphics.TOP|Graphics.HCENTER);
			graphics.drawImage(starImg2, 92, mypos+65, Graphics.TOP|Graphics.HCENTER);
			graphics.drawImage(starImg2, 147, mypos+65, Graphics.TOP|Graphics.HCENTER);
			if(roleChoice==true){
				graphics.drawImage(starImg, 147, mypos+65, Graphics.TOP|Graphics.HCENTER);
			}else{
				graphics.drawImage(starImg, 92, mypos+65, Graphics.TOP|Graphics.HCENTER);
			}
			drawRoleChoose();
			if(IsKeyDown(Canvas.LEFT)||IsKeyDown(Canvas.KEY_NUM4)){
				roleChoice=false;			
			}else if(IsKeyDown(Canvas.RIGHT)||IsKeyDown(Canvas.KEY_NUM6)){
				roleChoice=true;
			}else if(IsKeyUp(Canvas.KEY_NUM5)||IsKeyUp(Canvas.FIRE)||IsKeyUp(SOFTKEY1)){
				subState++;
			}else if(IsKeyUp(SOFTKEY2)){
				DisposeState(m_GameState);
				m_GameState = eSTATE_PLAY_RESUME;
				InitState(m_GameState);
				subState=0;
			}
		}else if(subState==1){
			mypos = m_ScreenHCentre - 40;
			CentreString(666, "3分钟！", mypos);
			CentreString(666, "争取最高分数!", mypos + 20);
			CentreString(666, "方块速度：", mypos + 40);
			if(Difficulty==0){
				CentreString(666, "容易", mypos + 60);
			}else if(Difficulty==1){
				CentreString(666, "普通", mypos + 60);
			}else{
				CentreString(666, "困难", mypos + 60);
			}
			m_Timer++;
			if (m_Timer > 5) {
				if (IsKeyUp(Canvas.KEY_NUM5) || IsKeyUp(Canvas.FIRE)||IsKeyUp(SOFTKEY1)) {
					m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
					InitTimeModeData();
					DisposeState(m_GameState);
					m_GameState = eSTATE_LOADING;
					tipNum = Math.abs(new Random().nextInt()/ tipString.length);
					InitState(m_GameState);
					subState=0;
				}else if(IsKeyUp(SOFTKEY2)){
					DisposeState(m_GameState);
					m_GameState = eSTATE_PLAY_RESUME;
					InitState(m_GameState);
					subState=0;
				}
			}			
		}		
	}

	/**
	 * Resets the state for a time game with timer_mode 2. The mins and secs set last are replaced
	 * when the countdown ends, by Init_timer starting from 2:59.
	 */
	public void InitTimeModeData() {
		start_speed_lvl = 1;
		speed_lvl = start_speed_lvl;
		Player_score = 0;
		new_highscore = 0;
		depth_clear = 0;
		Init_timer();
		Init_blocks();
		InitStars();
		FP_state = 0;
		move_timer_paused = 0;
		clock_mode = 0;
		timer_mode = 2;

		mins = 2;
		secs = 60;
	}

	/**
	 * Endless-mode setup on one page: left and right pick the role on release, confirm starts the
	 * game after 5 frames, and the right soft key returns.
	 */
	public void StateEndlessSelect() {
		mypos = m_ScreenHCentre - 100;
		graphics.drawImage(m_Logo, 0, 0, Graphics.TOP | Graphics.LEFT);
		DoPlayButton();
		DoBackButton();
		CentreString(666, "请选择角色", mypos);
		graphics.drawImage(rolesImg, m_TheCanvas.width/2, mypos+15,Graphics.TOP|Graphics.HCENTER);
		graphics.drawImage(starImg2, 92, mypos+65, Graphics.TOP|Graphics.HCENTER);
		graphics.drawImage(starImg2, 147, mypos+65, Graphics.TOP|Graphics.HCENTER);
		if(roleChoice==true){
			graphics.drawImage(starImg, 147, mypos+65, Graphics.TOP|Graphics.HCENTER);
		}else{
			graphics.drawImage(starImg, 92, mypos+65, Graphics.TOP|Graphics.HCENTER);
		}
		drawRoleChoose();
		m_Timer++;
		if (m_Timer > 5) {
			if (IsKeyUp(Canvas.KEY_NUM4)||IsKeyUp(Canvas.LEFT)) {
				roleChoice=false;
			}			
			if(IsKeyUp(Canvas.KEY_NUM6)||IsKeyUp(Canvas.RIGHT)){
				roleChoice=true;
			}
			if (IsKeyUp(Canvas.KEY_NUM5) || IsKeyUp(Canvas.FIRE)||IsKeyUp(SOFTKEY1)) {
				m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
				InitEndlessModeData();				
				DisposeState(m_GameState);
				m_GameState = eSTATE_LOADING;
				tipNum = Math.abs(new Random().nextInt()/ tipString.length);
				InitState(m_GameState);
			} else if (IsKeyUp(SOFTKEY2)) {
				DisposeState(m_GameState);
				m_GameState = eSTATE_PLAY_RESUME;
				InitState(m_GameState);
			}
		}
	}

	/**
	 * Resets the state for an endless game, whose clock counts up from 0.
	 */
	public void InitEndlessModeData() {
		start_speed_lvl = 1;
		speed_lvl = start_speed_lvl;
		Player_score = 0;
		new_highscore = 0;
		depth_clear = 0;
		Init_timer();
		Init_blocks();
		InitStars();
		FP_state = 0;
		move_timer_paused = 0;
		clock_mode = 0;
		timer_mode = 1;
		mins = 0;
		secs = 0;
	}

	/**
	 * A score qualifies only when it is strictly above entry 0, the lowest one shown by DrawTop5;
	 * a tie does not. With no known game type the bar is 0.
	 */
	boolean CheckForHighScore() {
		int LowestScore = 0;
		if (GameTypePlayed == DEPTH) {
			LowestScore = Depth_hiscore.getScore( 0 );
		} else if (GameTypePlayed == TIME) {
			LowestScore = Time_hiscore.getScore( 0 );
		} else if (GameTypePlayed == ENDLESS) {
			LowestScore = Endless_hiscore.getScore( 0 );
		}
		if (Player_score > LowestScore) { return true; }
		return false;
	}

	/**
	 * Waits for the name form created by InitState; once it is done, returns to the main menu and
	 * reloads its sprites and music.
	 */
	public void StateEnterName() {
		if (nameEntry.IsDone()) {
			DisposeState(m_GameState);
			m_GameState = eSTATE_MENU_MAIN;
			InitState(m_GameState);
			LoadMenuSprites();
			if (m_Sound == 1) {
				m_TheCanvas.m_sfx.play(Sfx.TITLE);
			}
		}
	}

	public void LaunchMidiTune() {
		if (m_Sound == 1) {
			if (GameTypePlayed == DEPTH) {
				m_TheCanvas.m_sfx.play(Sfx.DEPTH);
			} else if (GameTypePlayed == TIME) {
				m_TheCanvas.m_sfx.play(Sfx.TIME);
			} else if (GameTypePlayed == ENDLESS) {
				m_TheCanvas.m_sfx.play(Sfx.ENDLESS);
			}
		}
	}

	/**
	 * Takes the next slot round-robin, overwriting the oldest when more than 20 are live, and
	 * throws a star from the cell with x speed -2..3 and y speed -15..-12. Its colour follows the
	 * block: 6 purple, 5 green, anything else orange.
	 */
	public void LaunchStar(int block) {
		StarIndex++;
		if (StarIndex >= 20) {
			StarIndex = 0;
		}
		TheStars[StarIndex].state = 1;
		TheStars[StarIndex].x = board_offset_X + TheBlocks[block].x;
		TheStars[StarIndex].y = board_offset_Y + TheBlocks[block].y - row_shift;
		TheStars[StarIndex].xVel = -2 + GetRandom(6);
		TheStars[StarIndex].yVel = -15 + GetRandom(4);
		if (TheBlocks[block].colour == 6) {
			TheStars[StarIndex].sprite = 32;
		} else
			if (TheBlocks[block].colour == 5) {
				TheStars[StarIndex].sprite = 33;
			} else {
				TheStars[StarIndex].sprite = 31;
			}
	}

	/**
	 * Bomb particle: all three trail points start at the launch position, so the smoke begins
	 * stacked.
	 */
	public void LaunchFireStar(int block) {
		StarIndex++;
		if (StarIndex >= 20) {
			StarIndex = 0;
		}
		TheStars[StarIndex].state = 1;
		TheStars[StarIndex].x = (board_offset_X + TheBlocks[block].x);
		TheStars[StarIndex].y = (board_offset_Y + TheBlocks[block].y) - row_shift;
		TheStars[StarIndex].xVel = -3 + GetRandom(7);
		TheStars[StarIndex].yVel = -14 + GetRandom(4);
		TheStars[StarIndex].sx1 = TheStars[StarIndex].x;
		TheStars[StarIndex].sx2 = TheStars[StarIndex].x;
		TheStars[StarIndex].sx3 = TheStars[StarIndex].x;
		TheStars[StarIndex].sy1 = TheStars[StarIndex].y;
		TheStars[StarIndex].sy2 = TheStars[StarIndex].y;
		TheStars[StarIndex].sy3 = TheStars[StarIndex].y;
		TheStars[StarIndex].sprite = 38;
	}

	/**
	 * Sets slot starIndex directly, without touching StarIndex, for the demo bursts.
	 */
	public void LaunchTutorialStar(int starIndex, int x, int y) {
		TheStars[starIndex].state = 1;
		TheStars[starIndex].x = x;
		TheStars[starIndex].y = y;
		TheStars[starIndex].xVel = -2 + GetRandom(6);
		TheStars[starIndex].yVel = -9 + GetRandom(4);
		TheStars[starIndex].sprite = 8;
	}

	/**
	 * Moves slots 0..2 with gravity of 1 per frame up to 12 and draws them with the tutorial star
	 * sprite.
	 */
	public void RenderTutorialStars() {
		for (int x = 0; x < 3; x++) {
			if (TheStars[x].yVel < 12) {
				TheStars[x].yVel++;
			}
			TheStars[x].x += TheStars[x].xVel;
			TheStars[x].y += TheStars[x].yVel;
			TutorialSprites[8].RenderSprite(TheStars[x].x, TheStars[x].y, graphics);
		}
	}

	/**
	 * Moves and draws live particles with gravity of 2 per frame up to 18.
	 */
	public void RenderStars() {
		int spr = 0;
		for (int x = 0; x < 20; x++) {
			if (TheStars[x].state == 1) {
				spr = TheStars[x].sprite;
				if (spr == 38) {
					// fire star: random flame frame plus a three-step trail
					spr += GetRandom(4);
					// The trail shifts each frame: sx1/sy1 is the oldest point and sx3/sy3 the
					// position before this move.
					TheStars[x].sx1 = TheStars[x].sx2;
					TheStars[x].sy1 = TheStars[x].sy2;
					TheStars[x].sx2 = TheStars[x].sx3;
					TheStars[x].sy2 = TheStars[x].sy3;
					TheStars[x].sx3 = TheStars[x].x;
					TheStars[x].sy3 = TheStars[x].y;
					GameSprites[42].RenderSprite(TheStars[x].sx1, TheStars[x].sy1, graphics);
					GameSprites[43].RenderSprite(TheStars[x].sx2, TheStars[x].sy2, graphics);
					GameSprites[44].RenderSprite(TheStars[x].sx3, TheStars[x].sy3, graphics);
				}
				if (TheStars[x].yVel < 18) {
					TheStars[x].yVel += 2;
				}
				TheStars[x].x += TheStars[x].xVel;
				TheStars[x].y += TheStars[x].yVel;
				GameSprites[spr].RenderSprite(TheStars[x].x, TheStars[x].y, graphics);
			}
		}
	}

	/**
	 * Empties the board, launching a star from every filled cell; move_row is cleared so no
	 * half-done row shift follows.
	 */
	public void Explode_blocks() {
		int j = 0;
		move_row = 0;
		for (int i = 0; i < 78; i++) {
			if (TheBlocks[i].colour > 0) {
				LaunchStar(i);
				TheBlocks[i].colour = 0;
				TheBlocks[i].state = 0;
			}
		}
	}

	/**
	 * Writes the five default entries of each table through Reset, from 500 up to 900, then saves
	 * it.
	 */
	public void ResetHighScores() {
		System.out.println("rest data");
		Depth_hiscore.Reset( "深度5" , 500);
		Depth_hiscore.Reset( "深度4" , 600);
		Depth_hiscore.Reset( "深度3" , 700);
		Depth_hiscore.Reset( "深度2" , 800);
		Depth_hiscore.Reset( "深度1" , 900);
		Depth_hiscore.SaveHiscores();

		Endless_hiscore.Reset( "挑战5" , 500);
		Endless_hiscore.Reset( "挑战4" , 600);
		Endless_hiscore.Reset( "挑战3" , 700);
		Endless_hiscore.Reset( "挑战2" , 800);
		Endless_hiscore.Reset( "挑战1" , 900);
		Endless_hiscore.SaveHiscores();

		Time_hiscore.Reset( "时间5" , 500);
		Time_hiscore.Reset( "时间4" , 600);
		Time_hiscore.Reset( "时间3" , 700);
		Time_hiscore.Reset( "时间2" , 800);
		Time_hiscore.Reset( "时间1" , 900);
		Time_hiscore.SaveHiscores();
	}
   

    /////////////////////////////////////////////////////////////////////////////// tutorial //////////////////////////////
    public void StateTutorial()
    {
    	  // Tutorial pages 0..11, reached from the instructions or the play menu: basics, swap,
    	  // move, merge rules, clearing, roles and skills. The left soft key turns the page after
    	  // 10 frames and wraps to 0; the right soft key leaves for the play menu when isInGame is
    	  // set, otherwise for the instructions.
    	  m_Timer = m_Timer + 1;
          mypos = m_ScreenHCentre - 62;

       	  this.graphics.drawImage( m_Logo,0,0, Graphics.TOP| Graphics.LEFT);
       	  
       	  DoNextLessonButton();
          DoBackButton();
          
       	  switch(TutorialPage)
    	  {
    	  case 0:
         		    CentreString(666,"欢迎来到超级",mypos );
            		CentreString(666,"魔方世界！我",mypos + 20);
            		CentreString(666,"们将告诉你怎",mypos + 40);
            		CentreString(666,"么玩这个游戏！",mypos + 60);
            		CentreString(666,"请按左软键开",mypos + 80);
            		CentreString(666,"始第一课！",mypos + 100);
            		break;

            	    case 1:
            	    	CentreString(666,"交换：",mypos );
            	    	CentreString(666,"按5键或中间键",mypos + 40);
            	    	CentreString(666,"两者交换！",mypos + 60);
            	    	
            	    	// Every 31 frames both demo blocks flip between sprites 0 and 1, showing a
            	    	// swap.
            	    	if(++TutorialDelay > 30)
            	    	{
            	    		TutorialDelay = 0;
            	    		
            	    		if(++TutorialBlock1 > 1)
            	    			TutorialBlock1 = 0;
            	    		if(++TutorialBlock2 > 1)
            	    			TutorialBlock2 = 0;
            	    	}
            	    	TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre - 24,260,graphics);
            	    	TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
            	    	TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);
            	    	break;
            	    	
            	    case 2:
            	    	CentreString(666,"移动：",mypos);
            	    	CentreString(666,"按5键或中间键",mypos + 40);
            	    	CentreString(666,"选中魔方块然",mypos + 60);
            	    	CentreString(666,"后能移动!",mypos + 80);
            	    	
            	    	if(++TutorialDelay > 30)
            	    	{
            	    		TutorialDelay = 0;
            	    		
            	    		if(++TutorialBlock1 > 1)
            	    			TutorialBlock1 = 0;
            	    		if(++TutorialBlock2 > 1)
            	    			TutorialBlock2 = 0;
            	    	}
            	    	// Only the yellow block is drawn, so it appears to move between the two
            	    	// cells.
            	    	if(TutorialBlock1 == 1)
            	    		TutorialSprites[TutorialBlock1].RenderSprite( m_ScreenWCentre - 24,260,graphics);
            	    	if(TutorialBlock2 == 1)
          	    		TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
            	    	
            	    	TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);
            	    	
            	    	break;
            	    	
            	    case 3:
            	    	CentreString(666,"合成",mypos);
        	    		CentreString(666,"合成：按“合成”键",mypos + 40);
        	    		CentreString(666,"把两个不同的方块",mypos + 60);
        	    		CentreString(666,"变成新的方块",mypos + 80);
        	    		
        	    		TutorialSprites[TutorialBlock1].RenderSprite( m_ScreenWCentre - 24,260,graphics);
        	    		TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
        	    		TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);
            	    	
            	    	break;
            	    	
            	    case 4:
            	    	CentreString(666,"合成：红+黄 ",mypos);
        	    		CentreString(666,"红块和黄块合",mypos + 40);
        	    		CentreString(666,"成两个橘色块",mypos + 60);
        	    		// The first 29 frames show red and yellow and the rest orange, repeating
        	    		// every 61 frames.
        	    		if(++TutorialDelay < 30)
        	    		{
        	    			TutorialBlock1 = 0; TutorialBlock2 = 1;
        	    		}
        	    		else
        	    		{
        	    			TutorialBlock1 = 3; TutorialBlock2 = 3;
        	    		}
        	    		if(TutorialDelay > 60)
        	    			TutorialDelay = 0;
        	    		
        	    		TutorialSprites[TutorialBlock1].RenderSprite( m_ScreenWCentre - 24,260,graphics);
        	    		TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
        	    		TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);
            	    	
            	    	break;
            	    	
            	    case 5:
            	    	CentreString(666,"合成：蓝+黄",mypos);
        	    		CentreString(666,"蓝块和黄块合",mypos + 40);
        	    		CentreString(666,"成两个绿色块",mypos + 60);
        	    		if(++TutorialDelay < 30)
        	    		{
        	    			// Sprite 4 is blue; the pair turns into sprite 5, green.
        	    			TutorialBlock1 = 4; TutorialBlock2 = 1;
        	    		}
        	    		else
        	    		{
        	    			TutorialBlock1 = 5; TutorialBlock2 = 5;
        	    		}
        	    		if(TutorialDelay > 60)
        	    			TutorialDelay = 0;
        	    		
        	    		TutorialSprites[TutorialBlock1].RenderSprite( m_ScreenWCentre - 24,260,graphics);
        	    		TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
        	    		TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);

            	    	
            	    	break;
            	    	
            	    case 6:
            	    	CentreString(666,"合成：红+蓝",mypos);
        	    		CentreString(666,"红块和蓝块合",mypos + 40);
        	    		CentreString(666,"成两个紫色块",mypos + 60);
        	    		if(++TutorialDelay < 30)
        	    		{
        	    			// Blue and red (sprite 6) become purple (sprite 7).
        	    			TutorialBlock1 = 4; TutorialBlock2 = 6;
        	    		}
        	    		else
        	    		{
        	    			TutorialBlock1 = 7; TutorialBlock2 = 7;
        	    		}
        	    		if(TutorialDelay > 60)
        	    			TutorialDelay = 0;
        	    		
        	    		TutorialSprites[TutorialBlock1].RenderSprite( m_ScreenWCentre - 24,260,graphics);
        	    		TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
        	    		TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);

            	    	break;
            	    	
            	    case 7:
            	    	CentreString(666,"消除",mypos);
        	    		CentreString(666,"3个或3个以上",mypos + 40);
        	    		CentreString(666,"相同的块连在",mypos + 60);
        	    		CentreString(666,"一起就会消除！",mypos + 80);
        	    		// Three purple blocks show for 59 frames and burst into three stars at
        	    		// frame 60, which fly until the cycle restarts after frame 120.
        	    		if(++TutorialDelay < 30)
        	    		{
        	    			TutorialSprites[7].RenderSprite( m_ScreenWCentre - 48,260,graphics);
                	    	TutorialSprites[7].RenderSprite( m_ScreenWCentre,260,graphics);
                	    	TutorialSprites[7].RenderSprite( m_ScreenWCentre + 24,260,graphics);
        	    		}
        	    		else if(TutorialDelay < 60)
        	    		{
        	    			TutorialSprites[7].RenderSprite( m_ScreenWCentre - 48,260,graphics);
            	    		TutorialSprites[7].RenderSprite( m_ScreenWCentre,260,graphics);
            	    		TutorialSprites[7].RenderSprite( m_ScreenWCentre + 24,260,graphics);
        	    		}
        	    		else if(TutorialDelay == 60)
        	    		{
        	    			// Launch Sparkle Effects
        	    			
        	    			LaunchTutorialStar(0, m_ScreenWCentre - 24,260);
        					LaunchTutorialStar(1, m_ScreenWCentre,260);
        					LaunchTutorialStar(2, m_ScreenWCentre + 24,260);
        	    		}
        	    		else
        	    		{
        	    			RenderTutorialStars();
        	    		}
        	    		if(TutorialDelay > 120)
        	    			TutorialDelay = 0;
        	    		
        	    		TutorialSprites[2].RenderSprite(m_ScreenWCentre - 51,257,graphics);
            	    	break;
            	    	
            	    case 8:
            	    	CentreString(666,"选择角色",mypos - 40);
        	    		CentreString(666,"选择不同的角色",mypos);
        	    		CentreString(666,"可以获得不同的",mypos + 20);
        	    		CentreString(666,"技能，技能将消",mypos + 40);
        	    		CentreString(666,"耗法力",mypos + 60);
        	    		
        	    		// The clip window moves 51 pixels every 10 frames, alternating between the
        	    		// two portraits.
        	    		graphics.setClip(69 + (51*((TutorialDelay % 20)/10)), mypos+85+100 - 40,51, 38);
        	    		
        	    		TutorialSprites[9].RenderSprite(69,mypos+85 + 100 - 40,graphics);
        	    		
    					graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);

        	    		if(++TutorialDelay > 40)
        	    			TutorialDelay = 0;
        	    	
        	    		break;
        	    		
            	    case 9:
            	    	CentreString(666,"战士技能",mypos - 40);
        	    		CentreString(666,"按*击碎左侧目标",mypos);
        	    		CentreString(666,"按#击碎右侧目标",mypos + 20);
        	    		CentreString(666,"击碎方块的种类",mypos + 40);
        	    		CentreString(666,"取决于技能等级",mypos + 60);
        	    		graphics.setClip(59, mypos+85 + 100 - 40,11, 38);
        	    		TutorialSprites[9].RenderSprite(1,mypos+85 + 100 - 40,graphics);
        	    		
    					graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);
    					if(TutorialDelay < 50)
        	    		{
        	    			if(TutorialDelay < 25)
        	    			{
        	    				TutorialSprites[0].RenderSprite(131 - 24,mypos+85 + 8 + 100 - 40,graphics);
        	    				graphics.drawString("按*键",107, mypos + 30 + 85 + 8 + 100 - 40, 0);
        	    			}
        	    			else if(TutorialDelay == 25)
        	    			{
        	    				LaunchTutorialStar(0, 131 - 24,mypos+85 + 8 + 100 - 40);
        	    			}
        	    			else
        	    			{
        	    				RenderTutorialStars();
        	    			}
        	    		}
        	    		else
        	    		{
        	    			if(TutorialDelay < 75)
        	    			{
        	    				TutorialSprites[0].RenderSprite(131,mypos+85 + 8 + 100 - 40,graphics);
        	    				graphics.drawString("按#键",107, mypos + 30 + 85 + 8 + 100 - 40, 0);
        	    			}
        	    			else if(TutorialDelay == 75)
        	    			{
        	    				LaunchTutorialStar(0, 131,mypos+85 + 8 + 100 - 40);
        	    			}
        	    			else
        	    			{
        	    				RenderTutorialStars();
        	    			}
        	    		}
        	    		TutorialSprites[2].RenderSprite(131 - 27,mypos+85 + 5 + 100 - 40,graphics);
        	    		
        	    		if(++TutorialDelay > 100)
        	    			TutorialDelay = 0;
        	    		
            	    	break;
            	    	
            	    case 10:
            	    	CentreString(666,"法师技能",mypos - 40);
        	    		CentreString(666,"按*变换左侧目标",mypos);
        	    		CentreString(666,"按#变换右侧目标",mypos + 20);
        	    		CentreString(666,"变换方块的种类",mypos + 40);
        	    		CentreString(666,"取决于技能等级",mypos + 60);
        	    		
        	    		graphics.setClip(27, mypos+85 + 100 - 40, 51, 38);
        	    		TutorialSprites[9].RenderSprite(20,mypos+85 + 100 - 40,graphics);
        	    		
    					graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);
    					if(TutorialDelay < 50)
        	    		{
        	    			if(TutorialDelay < 17)
        	    			{
        	    				TutorialSprites[0].RenderSprite(131 - 24,mypos+85 + 8 + 100 - 40,graphics);
        	    				graphics.drawString("按*键",107, mypos + 30 + 85 + 8 + 100 - 40, 0);
        	    			}
        	    			else if(TutorialDelay < 34)
        	    			{
        	    				TutorialSprites[1].RenderSprite(131 - 24,mypos+85 + 8 + 100 - 40,graphics);
        	    				graphics.drawString("按*键",107, mypos + 30 + 85 + 8 + 100 - 40, 0);
        	    			}
        	    			else
        	    			{
        	    				TutorialSprites[4].RenderSprite(131 - 24,mypos+85 + 8 + 100 - 40,graphics);
        	    			}
        	    		}
        	    		else
        	    		{
        	    			if(TutorialDelay < 67)
        	    			{
        	    				TutorialSprites[0].RenderSprite(131,mypos+85 + 8 + 100 - 40,graphics);
        	    				graphics.drawString("按#键",107, mypos + 30 + 85 + 8 + 100 - 40, 0);
        	    			}
        	    			else if(TutorialDelay < 84)
        	    			{
        	    				TutorialSprites[1].RenderSprite(131,mypos+85 + 8 + 100 - 40,graphics);
        	    				graphics.drawString("按#键",107, mypos + 30 + 85 + 8 + 100 - 40, 0);
        	    			}
        	    			else
        	    			{
        	    				TutorialSprites[4].RenderSprite(131,mypos+85 + 8 + 100 - 40,graphics);
        	    			}
        	    		}
        	    		TutorialSprites[2].RenderSprite(131 - 27,mypos+85 + 5 + 100 - 40,graphics);
        	    		
        	    		if(++TutorialDelay > 100)
        	    			TutorialDelay = 0;
        	    		
            	    	break;
            	    	
            	    case 11:
            	    	CentreString(666,"祝您游戏愉快！",mypos + 120 );
            	    	break;
    	  }
    	  
    	  // Scan for Tutorial Button Press
    	  
    	  if(m_Timer > 10)
    	  if(IsKeyUp(SOFTKEY1))
    	  {
    		  TutorialDelay = 0;
    		  if(++TutorialPage > 11)
    		  {
    			  TutorialPage = 0;
          		  TutorialBlock1 = 0;
          		  TutorialBlock2 = 1;
          		  TutorialDelay = 0;
    		  }
    		  m_Timer = 0;
    	  }
    	  else
    		  if(IsKeyUp(SOFTKEY2))
    		  {
    			  if (isInGame)
    			  {
    				DisposeState(m_GameState);
    				m_GameState = eSTATE_PLAY_RESUME;
    				isInGame = false;
    				InitState(m_GameState);
    			  }
    			  else
    			  {
    			  DisposeState(m_GameState);
    			  m_GameState = eSTATE_INSTRUCTIONS;
    			  InitState(m_GameState);
    			  }
    		  }
    		  
    }
	/**
	 * Shorter tutorial (pages 0..8, without the role pages) reached from the pause menu. Leaving
	 * it re-enters play with the board unchanged and reloads the game sprites.
	 */
	public void StateTutorialinGame()
	{
		m_Timer++;
		
		// set the current location onscreen for drawstring...
		mypos = (m_ScreenHCentre - 64);
		
		if(m_Logo == null) 
		{
			try 
			{
				m_Logo = Image.createImage("/Title.PNG");
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		graphics.drawImage(m_Logo, 0, 0, 0);
		
		DoNextLessonButton();
		DoBackButton();
		
		
		switch(TutorialPage)
		{
			case 0:
				CentreString(0x29A,"欢迎来到超级",mypos);
				CentreString(0x29A,"魔方世界！我",mypos+20);
				CentreString(0x29A,"们将告诉你怎",mypos+40);
				CentreString(0x29A,"么玩这个游戏！",mypos+60);
				CentreString(0x29A,"请按左软键开",mypos+80);
				CentreString(0x29A,"始第一课！",mypos+100);
				break;
			case 1:
				CentreString(0x29A,"交换：",mypos);
				CentreString(0x29A,"按5键或中间键",mypos+40);
				CentreString(0x29A,"两者交换！",mypos+60);
				
				if(++TutorialDelay > 30)
				{
					TutorialDelay = 0;
					if(++TutorialBlock1 > 1) TutorialBlock1 = 0;
					if(++TutorialBlock2 > 1) TutorialBlock2 = 0;
				}
				TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
				TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
				TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
				break;
			case 2:
				CentreString(0x29A,"移动：",mypos);
				CentreString(0x29A,"按5键或中间键",mypos+40);
				CentreString(0x29A,"选中魔方块然",mypos+60);
				CentreString(0x29A,"后能移动!",mypos+80);
				
				if(++TutorialDelay > 30)
				{
					TutorialDelay = 0;
					if(++TutorialBlock1 > 1) TutorialBlock1 = 0;
					if(++TutorialBlock2 > 1) TutorialBlock2 = 0;
				}
				if(TutorialBlock1 == 1)
					TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
				if(TutorialBlock2 == 1)
					TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
				TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
				break;
			
			case 3:
				CentreString(0x29A,"合成",mypos);
				CentreString(0x29A,"合成：按“合成”键",mypos+40);
				CentreString(0x29A,"把两个不同的方块",mypos+60);
				CentreString(0x29A,"变成新的方块",mypos+80);
				TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
				TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
				TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
				
				break;
				
			case 4:
				CentreString(0x29A,"合成：红+黄 ",mypos);
				CentreString(0x29A,"红块和黄块合",mypos+40);
				CentreString(0x29A,"成两个桔色块",mypos+60);
				
				if(++TutorialDelay < 30)
				{
					TutorialBlock1 = 0;
					TutorialBlock2 = 1;
				}
				else
				{
					TutorialBlock1 = 3;
					TutorialBlock2 = 3;
				}
				if(TutorialDelay > 60)TutorialDelay = 0;
				
				TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
				TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
				TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
				break;
			
			case 5:
						CentreString(0x29A,"合成：蓝+黄",mypos);
						CentreString(0x29A,"蓝块和黄块合",mypos+40);
						CentreString(0x29A,"成两个绿色块",mypos+60);
						if(++TutorialDelay < 30)
						{
							TutorialBlock1 = 4;
							TutorialBlock2 = 1;
						}
						else
						{
							TutorialBlock1 = 5;
							TutorialBlock2 = 5;
						}
						
						if(TutorialDelay > 60)TutorialDelay = 0;
						
						TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
						TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
						TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
						break;
			
			case 6:
				CentreString(0x29A,"合成：红+蓝",mypos);
				CentreString(0x29A,"红块和蓝块合",mypos+40);
				CentreString(0x29A,"成两个紫色块",mypos+60);
				
				if(++TutorialDelay < 30)
				{
					TutorialBlock1 = 4;
					TutorialBlock2 = 6;
				}
				else
				{
					TutorialBlock1 = 7;
					TutorialBlock2 = 7;
				}
				if(TutorialDelay > 60)TutorialDelay = 0;
				
				TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
				TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
				TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
				break;
				
			case 7:
						CentreString(0x29A,"消除",mypos);
						CentreString(0x29A,"3个或3个以上",mypos+40);
						CentreString(0x29A,"相同的块连在",mypos+60);
						CentreString(0x29A,"一起就会消除！",mypos+80);
						
						if(++TutorialDelay < 30)
						{
							TutorialSprites[7].RenderSprite(m_ScreenWCentre-48, 160, graphics);
							TutorialSprites[7].RenderSprite(m_ScreenWCentre, 260, graphics);
							TutorialSprites[7].RenderSprite(m_ScreenWCentre+24, 260, graphics);
						}
						else if(TutorialDelay < 60)
						{
							TutorialSprites[7].RenderSprite(m_ScreenWCentre-24, 260, graphics);
							TutorialSprites[7].RenderSprite(m_ScreenWCentre, 160, graphics);
							TutorialSprites[7].RenderSprite(m_ScreenWCentre+24, 260, graphics);
						}
						else if(TutorialDelay == 60)
						{
							LaunchTutorialStar(0, m_ScreenWCentre-24, 260);
							LaunchTutorialStar(1, m_ScreenWCentre, 260);
							LaunchTutorialStar(2, m_ScreenWCentre+24, 260);
						}
						else RenderTutorialStars();
						
						if(TutorialDelay > 120)TutorialDelay = 0;
						
						TutorialSprites[2].RenderSprite(m_ScreenWCentre-51, 257, graphics);
						break;
							
			case 8:
				CentreString(0x29A,"祝您游戏愉快！",mypos+120);
				break;
				
			
		}
		
		if(m_Timer > 10)
		{
			if(IsKeyUp(SOFTKEY1) == true) // view the next tutorial
			{
				TutorialDelay = 0;
				if(++TutorialPage > 8)
				{
					TutorialPage = 0;
					TutorialBlock1 = 0;
					TutorialBlock2 = 1;
					TutorialDelay = 0;
				}
				
				m_Timer = 0;
			}
			else if(IsKeyUp(SOFTKEY2) == true) // leave the tutorial
			{
				DisposeState(m_GameState);
				TutorialPage = 0;
				// m_Logo is released because play draws from GameSprites.
				m_Logo = null;
				m_GameState = eSTATE_GAME_PLAY;
				InitState(m_GameState);
			}
			
		}
	}
	
	/**
	 * Sprite indices used by the demos: 0 and 6 red, 1 yellow, 2 cursor, 3 orange, 4 blue, 5
	 * green, 7 purple, 8 star, 9 role portraits.
	 */
	public void LoadTutorialSprites()
	{
		TutorialSprites = new FWSprite[10];
		TutorialSprites[0] = new FWSprite("/game/Rblock9.png");
		TutorialSprites[1] = new FWSprite("/game/Yblock9.png");
		TutorialSprites[2] = new FWSprite("/game/cursor6b.png");
		
		TutorialSprites[3] = new FWSprite("/game/Oblock7.png");
		TutorialSprites[4] = new FWSprite("/game/Bblock9.png");
		TutorialSprites[5] = new FWSprite("/game/Gblock7.png");
		TutorialSprites[6] = new FWSprite("/game/Rblock9.png");
		TutorialSprites[7] = new FWSprite("/game/Pblock7.png");
		
		TutorialSprites[8] = new FWSprite("/game/PurpleStar.PNG");	// star
		TutorialSprites[9] = new FWSprite("/game/roles.png");
	}
	
	public void DisposeTutorialSprites()
	{
		for(int i=0; i < 10; i++)
			TutorialSprites[i] = null;
	}
	
	/**
	 * 滚动的tips
	 * @param posy 滚动的y坐标
	 */
	public void drawRollTips(int posy)
	{
		if(isDrawingTip)
		{ 
			int tipW=176;
			String tips=new String();
			tips=tipString[tipNum%tipString.length];
			graphics.setFont(tipF);
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, posy,tipW, 22);
			graphics.setColor(0xffffff);
			graphics.drawString(tips, rollLen, posy+1, 0);
			// Moves 3 pixels left per call. Once the tip is past the left edge by its width plus
			// 5, it restarts right of the screen and stops until isDrawingTip is set again.
			rollLen-=3;
			// the tip has scrolled fully off the left edge
			if(rollLen < -tipF.stringWidth(tips)-5)
			{
				rollLen=m_TheCanvas.width+3;
				isDrawingTip=false;   
			}
		}
	}
	  /**
	   * 绘制tips
	   * */
	   public void drawTips()
	  {
			  // Wraps the tip assuming 16-pixel characters on a 176-pixel line, 11 per line; tipH
			  // = (length-1)*16/176 is the number of extra lines. The first tip, 17 characters,
			  // becomes lines of 11 and 6 drawn 22 pixels apart.
			  int w=176;
			  int h=16;
			  String tips=new String();
			  tips=tipString[tipNum%tipString.length];
			  int tipH=(tips.length()-1)*h/w;
			  String[] tipss=new String[tipH+1];
			  for(int i=0;i<tipss.length;i++)
			  {
				  tipss[i]="";
			  }
			  System.out.println(tipH);
			  int tipsLine=0;
			  try
			  {
			   for(int i=0;i<tips.length();i++)
			   {    
				// Character i stays on the current line while i*16 is left of that line's end;
				// otherwise it starts the next line.
				if(i*h<w*(tipsLine+1))
					{
					 tipss[tipsLine]+=tips.charAt(i); 
					 System.out.println(tipsLine);
					 System.out.println(tipss[tipsLine]);
					}
				else
					{
				    tipsLine++;
					 tipss[tipsLine]+=tips.charAt(i);
					}
			    }
			  }
			  catch(Exception ex)
			  {
				  ex.printStackTrace();
			  }
			  try
			  {
			   for(int i=0;i<tipss.length;i++)
				  CentreString(0x29A,tipss[i],(mypos+67+22*i));
			  } 
			  catch(Exception ex)
			  {
				  System.out.println("!!!!!!!!!!");
			}
	  }   
	
	/**
	 * Loading screen with a tip. After 3 frames it stops sound, releases the menu sprites and
	 * enters play, which loads the game sprites for the board already prepared by the mode screen.
	 */
	public void StateLoading()
	{
		mypos = (m_ScreenHCentre - 22);
		graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
		CentreString(0x29A,"载入中...",mypos+25);
		CentreString(0x29A,"请稍候",mypos+45);
		drawTips();
		
		if(++m_Timer > 2) 
		{
			if(m_Sound == 1)
				m_TheCanvas.m_sfx.stop(Sfx.ALL_SOUNDS);
			
			// Dispose sprites
			DisposeMenuSprites();
			
			DisposeState(m_GameState);
			m_GameState = eSTATE_GAME_PLAY;
			InitState(m_GameState);
			m_TheCanvas.m_sfx.Secs = 999;
			LaunchMidiTune();
		}
		
		
	}
}
