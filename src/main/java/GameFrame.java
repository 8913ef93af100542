import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameFrame {

  static final int SOFTKEY2 = 120;
  static final int SOFTKEY1 = 121;
  int color00 = 0xCF1F4;
  int color01 = 0xFFFFFF;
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
   * About uses 66 instead of the next number in the sequence. New states must not reuse 66,
   * because states are told apart only by their value.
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

  int m_GameState;
  int m_Timer;
  int m_MenuOption;
  int m_HelpPage;
  int m_AnimDelay;

  int m_ScreenWidth;
  int m_ScreenHeight;
  int m_ScreenWCentre;
  int m_ScreenHCentre;
  int Col;
  int m_Sound;
  boolean m_Paused = false;

  long m_LastLightTime;

  // Input key flags
  private int[] m_Keys;
  private int[] m_KeyMap;
  /**
   * 999 lies outside the 128 slots of m_Keys, so it can never equal a stored key index.
   */
  final int KEY_ANY = 999;

  // Resources
  protected Graphics graphics;
  protected GameCanvas m_TheCanvas;
  Instructions Manual;
  Random Rnd;
  SaveResume m_SaveResume;

  byte KeyDelay = 0;

  Image m_Logo;
  Image music_image;

  Image[] BG_cartoon = new Image[7];
  Image[] BG_bj = new Image[5];
  Image BG_star;

  Image menuselect;

  // Hi-score tables
  static final int HISCORE_ENTRIES = 5;
  static final int HISCORE_NAME = 6;
  /**
   * These tables are static, so all GameFrame instances share them. They are built once when the
   * class loads, before any constructor runs.
   */
  static THiscore Depth_hiscore = new THiscore("depth", HISCORE_ENTRIES, HISCORE_NAME);
  static THiscore Endless_hiscore = new THiscore("endless", HISCORE_ENTRIES, HISCORE_NAME);
  static THiscore Time_hiscore = new THiscore("time", HISCORE_ENTRIES, HISCORE_NAME);

  THiscoreEntryForm nameEntry = null;

  int TableToShow = 1;

  Image CopyRight;


  int secs2;

  long m_LastMixemTime;

  int secs, mins, hrs;
  int Player_score;

  int Cursor_x;
  int Cursor_y;
  int Depthline_x;
  int Depthline_y;

  int block1_number;
  int block2_number;

  int Buffer_colour1;
  int Buffer_colour2;

  int secondary_colour;
  int multiplier = 1;

  int cursor_size;

  int move_timer;
  int move_timer_max = 100;
  int move_timer_paused = 0;
  int move_row;
  int speed_lvl = 0;

  int board_center_x;
  int board_center_y;

  int board_offset_X;
  int board_offset_Y;

  int Depthgage_y;
  int depth_clear;
  int depth_lvl;
  int start_speed_lvl;
  int timer_mode;
  int clock_mode;

  int can_play;

  int new_highscore;
  int flash;
  int slow_flash;

  int fin_timer;
  int can_show_speedup_txt, row_shift;

  int frame;
  int brick_size;
  int mypos;
  int depth_block_number;

  int multi_timer;
  int score_popup;
  int score_popup_X;
  int score_popup_Y;
  int score_popup_counter;
  int show_score_popup;

  int can_bleep;

  int Difficulty;
  public static final int NORMAL = 0;
  public static final int HARD = 1;
  public static final int INSANE = 2;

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
  FWSprite[] TutorialSprites;

  int TutorialDelay = 0;
  int TutorialBlock1 = 0;
  int TutorialBlock2 = 1;

  public static final int MENU_BUTT_0 = 0;
  public static final int MENU_BUTT_1 = 1;
  public static final int MENU_SLIDER = 2;
  public static final int MENU_WORD_SELECT = 3;
  public static final int MENU_WORDS = 4;

  public static final int MAX_MENU_SPRITES = 5;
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
   * 56 is one more than Role_id (55), the highest sprite ID above. Adding an ID means raising this
   * so the new ID still fits an array of this size.
   */
  public static final int MAX_GAME_SPRITES = 56;
  FWSprite[] GameSprites;

  public static final int MAX_BLOCKS = 78;
  Block[] TheBlocks;

  public static final int SOUND_OFF = 0;
  public static final int SOUND_MUSIC = 1;

  public static final int DEPTH = 0;
  public static final int TIME = 1;
  public static final int ENDLESS = 2;

  int GameTypePlayed;

  int FP_x;
  int FP_y;
  int FP_vel;
  int FP_state;
  String FP_str;

  Image[] imgShowWords;
  int hiWord;

  // max number of stars
  public static final int MAX_STARS = 20;
  int StarIndex = 0;
  Star[] TheStars;

  int TutorialPage = 0;

  int bombshake = 0;

  private int m_AboutPage;
  private Image m_Logos;
  private Image m_BG;
  private Image m_roll_1;
  private Image m_roll_2;
  private Image m_word;
  private Image rolesImg;
  private Image starImg;
  private Image starImg2;

  private Image chooseImg;

  private Image m_Logo1;
  private Image m_Logo2;


  

  private Image button;
  private Image buttonS;

  /**
   * There is one offset per B_* constant, each 12 apart, so entry n is 12 * n. For example,
   * B_RETURN (3) gives 36.
   */
  int[] buttons = new int[] { 0, 12, 24, 36, 48, 60, 72 };

  /**
   * These values index buttons, so they must stay within 0..6.
   */
  public static final int B_OPEN = 0;
  public static final int B_CLOSE = 1;
  public static final int B_SELECT = 2;
  public static final int B_RETURN = 3;
  public static final int B_NEXTP = 4;
  public static final int B_NEXTC = 5;
  public static final int B_CONT = 6;

  int m_starTime;



  Image ImgAbout;

  int energy = 100;
  int skillLevel = 3;
  int addEnergy = 0;
  
  Image aboutImg;

  /**
   * Each row holds two display lines, and there are 15 rows in all.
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
  static int row;
  static int showInt;
  static int rindex = 0;
  static int stime;
  public int row_charControl;
  /**
   * The font is static and created once at class load. font_W and font_H stay 0 until the
   * constructor measures this font.
   */
  public static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
  public static int font_W = 0;
  public static int font_H = 0;
  int c_time = 0;
  boolean soundStep = true;
  int BG_x = 0;
  int BG_xx = 0;
  int image_index;
  boolean BG_flag = true;
  boolean BG_black = true;
  boolean BG_run = false;
  static boolean Key_c = false;
  Random random = new Random();

  int[] iii;
  int[] ttt;
  int laowang = 0;
  boolean isInGame;
  int subState;
  public static int keyDuring = 0;

  int keyDelay = 2;
  boolean roleChoice = true;

  String[] tipString = new String[] {
      
      "同时消去数组方块可以获得组合奖励！",
      "新颜色方块合成的话，生成两个炸弹！",
      "可以在一行摆上6 个炸弹，然后通过合成奖励来引爆它们!",
      "按5 键来引爆炸弹的话，将会减去400分!!"};

  int tipNum;
  int rollLen = 179;
  boolean isDrawingTip;// 当前是否在显示tips
  Font tipF = Font.getFont(0, 0, Font.SIZE_SMALL);

  public GameFrame() {
    try {
      Col = 0;
      // Rnd is seeded from the clock, so each run gets a different sequence. The separate field
      // random uses the default Random constructor.
      Rnd = new Random(System.currentTimeMillis());

      Manual = new Instructions();

      m_HelpPage = 1;
      m_Sound = SOUND_OFF;
      m_MenuOption = 0;
      m_Timer = 0;
      m_LastLightTime = 0;
      // Indexes into m_Keys must stay below 128, and indexes into m_KeyMap below 32.
      m_Keys = new int[128];
      m_KeyMap = new int[32];
      m_Logo = null;

      m_SaveResume = new SaveResume(this);
      // SaveResume gets this object while it is still being built. Fields assigned later in the
      // constructor, such as Difficulty and PointsTarget, still hold their field defaults when
      // this call runs.
      m_SaveResume.SetupPauseAndResume();

      mixem_main();

      Difficulty = NORMAL;
      // This replaces the field initializer value of 0 with 2000 for every new frame.
      PointsTarget = 2000;

      CreateBlocks();

      CreateStars();

      // Setup initial state
      m_GameState = eSTATE_DEVICE_CHECK;
      // InitState runs before the button, select and star images are loaded. Work done for
      // eSTATE_DEVICE_CHECK therefore sees button, buttonS and BG_star as null.
      InitState(m_GameState);

      button = Image.createImage("/Button.png");
      buttonS = Image.createImage("/Select.png");

      BG_star=Image.createImage("/star.png"); 

      // Options are loaded after the defaults set above, such as m_Sound = SOUND_OFF, so stored
      // values can replace those defaults. Moving this call earlier would let the defaults
      // overwrite the saved options.
      m_SaveResume.LoadOptions();
      
      // The width is measured on a single CJK character, so font_W gives a per-character width
      // suited to the Chinese text above.
      font_W = font.charWidth('锐');
        font_H = font.getHeight();
    } catch (Exception e) {
      System.out.println("111111111111111111111");
    }
  }

}
