import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameFrame {

	int m_GameState;
	int m_Timer;
	int m_ScreenHCentre;
	int m_Sound;

	protected Graphics graphics;
	protected GameCanvas m_TheCanvas;

	Image m_Logo;
	static THiscore Depth_hiscore = new THiscore("depth", 5, 6);
	static THiscore Endless_hiscore = new THiscore("endless", 5, 6);
	static THiscore Time_hiscore = new THiscore("time", 5, 6);

	THiscoreEntryForm nameEntry;
	int secs;
	int mins;
	int Player_score;
	int Depthline_y;

	int move_timer_paused;

	int move_row;
	int speed_lvl;

	int board_offset_X;
	int board_offset_Y;

	int depth_clear;
	int start_speed_lvl;
	int timer_mode;
	int clock_mode;
	int can_play;
	int new_highscore;
	int row_shift;
	int brick_size;
	int mypos;
	//0 = easy ; 1 = normal; 2 = hard
	int Difficulty;

	FWSprite[] TutorialSprites;
	FWSprite[] GameSprites;
	Block[] TheBlocks;

	int GameTypePlayed;

	int FP_state;

	int StarIndex;
	Star[] TheStars;

	private Image rolesImg;
	private Image starImg;
	private Image starImg2;
	
	// 0 = role selection, 1 = mode description
	int subState;
	boolean roleChoice;
	
	public void DrawDepthLine()
	{
		// The line is only drawn while can_play is 1. It subtracts row_shift so it scrolls with
		// the board.
		if (can_play != 1) { return; }

		Font myfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

		graphics.setFont(myfont);

		String s = "<";
		int myX = (board_offset_X + (brick_size * 6)) - (myfont.stringWidth(s) + 1);
		int myY = (Depthline_y - row_shift) + 24;
		// The grey level is rerolled every frame, so the line flickers.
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
	 * Seeds each table with five entries in falling order and saves each table right after it is
	 * filled.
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
			// roleChoice false puts the selected star at x 92, and true puts it at x 147. Both
			// slots first get the unselected star image.
			if(roleChoice==true){
				graphics.drawImage(starImg, 147, mypos+65, Graphics.TOP|Graphics.HCENTER);
			}else{
				graphics.drawImage(starImg, 92, mypos+65, Graphics.TOP|Graphics.HCENTER);
			}
			drawRoleChoose();
			// Keys 2/52 pick the left role and 5/54 the right one. These are read while held down,
			// but the confirm and back keys act on release.
			if(IsKeyDown(2)||IsKeyDown(52)){
				roleChoice=false;			
			}else if(IsKeyDown(5)||IsKeyDown(54)){
				roleChoice=true;
			}else if(IsKeyUp(53)||IsKeyUp(8)||IsKeyUp(121)){
				subState++;
			}else if(IsKeyUp(120)){
				DisposeState(m_GameState);
				m_GameState = 7;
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
			// Keys are ignored until m_Timer passes 5 frames, so the key release that opened this
			// page does not also start the game.
			m_Timer++;
			if (m_Timer > 5) {
				if (IsKeyUp(53) || IsKeyUp(8)||IsKeyUp(121)) {
					m_TheCanvas.m_sfx.stop(99);
					// Game data is reset before the state switch, so state 18 starts with a
					// cleared board, score and clock.
					InitTimeModeData();
					DisposeState(m_GameState);
					m_GameState = 18;
					tipNum = Math.abs(new Random().nextInt()/ tipString.length);
					InitState(m_GameState);
				}else if(IsKeyUp(120)){
					DisposeState(m_GameState);
					m_GameState = 7;
					InitState(m_GameState);
					subState=0;
				}
			}			
		}		
	}

	/**
	 * Sets up a timed run. mins = 2 and secs = 60 give 2*60 + 60 = 180 seconds, the three minutes
	 * the mode screen announces. timer_mode 2 marks this run as timed.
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
			if (IsKeyUp(52)||IsKeyUp(2)) {
				roleChoice=false;
			}			
			if(IsKeyUp(54)||IsKeyUp(5)){
				roleChoice=true;
			}
			if (IsKeyUp(53) || IsKeyUp(8)||IsKeyUp(121)) {
				m_TheCanvas.m_sfx.stop(99);
				InitEndlessModeData();				
				DisposeState(m_GameState);
				m_GameState = 18;
				tipNum = Math.abs(new Random().nextInt()/ tipString.length);
				InitState(m_GameState);
			} else if (IsKeyUp(120)) {
				DisposeState(m_GameState);
				m_GameState = 7;
				InitState(m_GameState);
			}
		}
	}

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
		// timer_mode 1 with the clock at 0:00 is the untimed mode, unlike the countdown set up for
		// the timed mode.
		timer_mode = 1;
		mins = 0;
		secs = 0;
	}

	/**
	 * Entry 0 of the table for the mode just played is the bar to beat, and a tie does not
	 * qualify. Game types are 0 depth, 1 time and 2 endless. Any other value leaves the bar at 0.
	 */
	boolean CheckForHighScore() {
		int LowestScore = 0;
		if (GameTypePlayed == 0) {
			LowestScore = Depth_hiscore.getScore( 0 );
		} else if (GameTypePlayed == 1) {
			LowestScore = Time_hiscore.getScore( 0 );
		} else if (GameTypePlayed == 2) {
			LowestScore = Endless_hiscore.getScore( 0 );
		}
		if (Player_score > LowestScore) { return true; }
		return false;
	}

	public void StateEnterName() {
		if (nameEntry.IsDone()) {
			DisposeState(m_GameState);
			m_GameState = 4;
			InitState(m_GameState);
			LoadMenuSprites();
			if (m_Sound == 1) {
				m_TheCanvas.m_sfx.play(1);
			}
		}
	}

	public void LaunchMidiTune() {
		if (m_Sound == 1) {
			if (GameTypePlayed == 0) {
				m_TheCanvas.m_sfx.play(2);
			} else if (GameTypePlayed == 1) {
				m_TheCanvas.m_sfx.play(3);
			} else if (GameTypePlayed == 2) {
				m_TheCanvas.m_sfx.play(4);
			}
		}
	}

	/**
	 * Stars share a ring of 20 slots. The index advances before use, so a new star overwrites the
	 * oldest slot whether or not that star is still in flight.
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
		// The trail points start at the launch point, so the first frames do not draw the trail
		// from a previous star's old position.
		TheStars[StarIndex].sx1 = TheStars[StarIndex].x;
		TheStars[StarIndex].sx2 = TheStars[StarIndex].x;
		TheStars[StarIndex].sx3 = TheStars[StarIndex].x;
		TheStars[StarIndex].sy1 = TheStars[StarIndex].y;
		TheStars[StarIndex].sy2 = TheStars[StarIndex].y;
		TheStars[StarIndex].sy3 = TheStars[StarIndex].y;
		TheStars[StarIndex].sprite = 38;
	}

	public void LaunchTutorialStar(int starIndex, int x, int y) {
		TheStars[starIndex].state = 1;
		TheStars[starIndex].x = x;
		TheStars[starIndex].y = y;
		TheStars[starIndex].xVel = -2 + GetRandom(6);
		TheStars[starIndex].yVel = -9 + GetRandom(4);
		TheStars[starIndex].sprite = 8;
	}

	/**
	 * This loop only uses slots 0 to 2 and does not check state. It applies gentler gravity, 1 per
	 * frame up to 12.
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
	 * Gravity adds 2 per frame until yVel reaches 18, and negative yVel moves a star up the
	 * screen.
	 */
	public void RenderStars() {
		int spr = 0;
		for (int x = 0; x < 20; x++) {
			if (TheStars[x].state == 1) {
				spr = TheStars[x].sprite;
				if (spr == 38) {
					// fire star: random flame frame plus a three-step trail
					spr += GetRandom(4);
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
	 * Each coloured block launches a star before it is cleared. If more than 20 blocks are
	 * coloured, the star ring wraps and earlier stars are replaced.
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

	String[] tipString;
	int tipNum;
	
}
