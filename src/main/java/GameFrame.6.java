import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Block board and sprite state for one game. TheBlocks is 13 rows of 6, where index = row * 6 +
 * column. Row 0 (0..5) is the top, and row 12 (72..77) is the row that feeds in from below.
 */
public class GameFrame
{

	int m_GameState;
	int m_Sound;
	protected Graphics graphics;
	protected GameCanvas m_TheCanvas;
	int m_ScreenWCentre;
	int m_ScreenHCentre;
	int m_ScreenHeight;
	Image m_Logo;
	
	int Player_score;
	int Cursor_x;
	int Cursor_y;
	int Depthline_y;
	
	int move_timer;
	int move_timer_max;
	int move_timer_paused;
	int move_row;
	int speed_lvl;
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
	int fin_timer;
	int can_show_speedup_txt;
	int row_shift;
	int brick_size;
	int mypos;

    int depth_block_number;
	int PointsTarget;



	// menu sprites
	FWSprite MenuSprites[];
	FWSprite GameSprites[];
	Block TheBlocks[];

	int FP_state;	

	Image [] imgShowWords;
	
	private Image rolesImg;//角色选择
	private Image starImg;
	private Image starImg2;
	int subState;
	
	
	boolean roleChoice ;//角色选择
	String [] tipString;
	int tipNum = 0;

	public void Move_rows()
	{
		int i;

		// The pause counter drops by two per call while it is above 1. For example, 10 becomes 8.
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
			// The level rises by at most one per call until it catches up with score /
			// PointsTarget. PointsTarget must not be zero.
			if (Player_score/PointsTarget > start_speed_lvl && speed_lvl < Player_score/PointsTarget)
			{
				if (speed_lvl < 20)
					speed_lvl++;
					// This runs whether or not the level was already 20.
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
			move_timer = 0;
			// row_shift counts pixel steps within a brick. A whole row moves only after brick_size
			// + 1 timer firings.
			if(++row_shift > brick_size){
				move_row = 1;
			}
		}
		if (move_row == 1)
		{
			// Copying upward in ascending order reads each source block before it is overwritten.
			// Descending order would smear one row up the whole board.
			for (i = 0; i < 72; i++)
			{
				TheBlocks[i].colour = TheBlocks[i + 6].colour;
			}

			for (i = 72; i < 78; i++)
			{
				if (speed_lvl < 21)
					TheBlocks[i].colour = 1 + GetRandom(3);
				else
					TheBlocks[i].colour = 1 + GetRandom(4);

				// Colour 4 can only come from the 1 + GetRandom(4) branch. Most of those draws are
				// redrawn to 1..3, and the rest become 7.
				if (TheBlocks[i].colour == 4)
				{
					if (GetRandom(20) < 18)
						TheBlocks[i].colour = 1 + GetRandom(3);
					else
						TheBlocks[i].colour = 7;
				}
			}
            row_shift = 0;
			// Setting the timer above the maximum makes the next call's ++move_timer pass the
			// threshold at once, so the pixel scroll restarts without a wait.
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
                // Gives the first block of the row under the depth line. For example, 250 / 24 =
                // 10, so the index is 60 and the checks cover blocks 54..65. This row and the one
                // above must both be empty. That needs an index from 6 up to 72, or the array
                // bounds are passed.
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
                    // The can_play guard makes the clear fire once. It runs before the top-row
                    // check, so on the same tick its fin_timer of 80 is not replaced by 70.
                    if (can_play == 1)
                    {
                        Explode_blocks();
                        depth_clear = 1;
                        clock_mode = 5;
                        can_play = 0;
                        fin_timer = 80;

                        if (m_Sound == 1){
                            m_TheCanvas.m_sfx.stop(99);
                            m_TheCanvas.m_sfx.play(6);
                        }
                    }
                }
            }
        }
		// game over when the top row holds a block
		if (TheBlocks[0].colour + TheBlocks[1].colour + TheBlocks[2].colour + TheBlocks[3].colour + TheBlocks[4].colour + TheBlocks[5].colour > 0)
		{
			if (can_play == 1)
			{
				clock_mode = 5;
				can_play = 0;
				fin_timer = 70;
			}
			// Unlike the state change above, the sound is outside the can_play guard, so it
			// restarts on every call while the top row holds a block.
			if (m_Sound == 1)
            {
                m_TheCanvas.m_sfx.stop(99);
                m_TheCanvas.m_sfx.play(5);
            }
		}
	}
	
	
	// counter for tutorial examples
	int TutorialDelay;
	FWSprite TutorialSprites[];
	
	int StarIndex;
	Star TheStars[];
	
	void drawRoleChoose(){
		int ystart = 170;
		if(roleChoice){//战士
			CentreString(666, "战士技能", ystart+20);
			CentreString(666, "按*击碎左侧目标", ystart+40);
			CentreString(666, "按#击碎右侧目标", ystart+60);
			// The clip window shows one frame of the sheet. The x offset (-31 here, 20 for the
			// other role) picks which frame falls inside it.
			graphics.setClip(27 , ystart+85, 51, 38);
			
			TutorialSprites[9].RenderSprite(-31, ystart+85,graphics);
			
			// The clip is reset, or every later draw this frame would be cut to the small window.
			graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);

			// The cycle is 0..100. The * prompt shows until 25, with a star launched on 26. The #
			// prompt shows from 50 to 74, with a star launched on 75.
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

		
			
			// Each side shows three steps of about 17 frames: sprite 0, sprite 1, then sprite 4.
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
	public void StateDepthSelect()
	{

		mypos = m_ScreenHCentre - 100;
		graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);	
		
		DoPlayButton();
		DoBackButton();
		
		// subState 0 picks the role and 1 picks the depth. It is reset to 0 on every exit so a
		// return starts at the role choice.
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
			
			
			// Key presses move the selection. Confirm and back act on release.
			if(IsKeyDown(2) || IsKeyDown(52)){
				roleChoice = false;
			}else if(IsKeyDown(5) || IsKeyDown(54)){
				roleChoice = true;
			}else if(IsKeyUp(53) || IsKeyUp(8)|| IsKeyUp(121) ){
				subState ++;;
			}else if( IsKeyUp(120)){
				DisposeState(m_GameState);
				m_GameState = 7;
				InitState(m_GameState);
				subState = 0;
			}
			
		}else if(subState == 1){
		
			mypos = m_ScreenHCentre - 40;
			CentreString(666,"消除所指定", mypos - 20);
			CentreString(666,"深度线往上", mypos);
            CentreString(666,"的所有方块!", mypos + 20);
			CentreString(666,"指定深度:", mypos + 50);
			// Shows depth_lvl + 10, so 10..50. The slider moves 2 px per step, so depth 40 sits 80
			// px right of its start.
			CentreString(666,Integer.toString(depth_lvl+10), mypos + 65);
			MenuSprites[0].RenderSprite( m_ScreenWCentre - 49, mypos + 85, graphics);
			MenuSprites[2].RenderSprite( m_ScreenWCentre - 43 + (depth_lvl * 2), mypos + 83, graphics);
			
			if(IsKeyDown(2) || IsKeyDown(52)){
				if(--depth_lvl < 0) depth_lvl = 0;
			}else if(IsKeyDown(5) || IsKeyDown(54)){
				if(++depth_lvl > 40) depth_lvl = 40;
			}else if(IsKeyUp(53) || IsKeyUp(8)|| IsKeyUp(121) ){
				if(m_Sound == 1)m_TheCanvas.m_sfx.stop(99);
				//Init game.
				InitDepthModeData();
				DisposeState(m_GameState);
				m_GameState = 18;
				tipNum = Math.abs(new Random().nextInt() / tipString.length);
				InitState(m_GameState);
				subState = 0;
			}else if( IsKeyUp(120)){
				DisposeState(m_GameState);
				m_GameState = 7;
				InitState(m_GameState);
				subState = 0;
			}
		}
	} //end depth mode setup state
	
	public void InitDepthModeData()
	{
		// speed_lvl must be set before Init_blocks, because it decides where the starting fill
		// begins.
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

        // Each depth step adds one brick of distance. For example, 250 + 40 * 24 = 1210.
        Depthline_y = 250 + (depth_lvl) * brick_size;
        Depthgage_y = 5 * brick_size;
	}
	
	public void mixem_main()
	{
		// This must run before Init_blocks, because the cursor start is derived from brick_size.
		brick_size = 24;
		board_offset_X = 7;
		board_offset_Y = 8;
		board_center_x = 78;
		board_center_y = 112;
	}
public void LoadGameSprites()
{
// The size of 56 must match the loop in DisposeGameSprites.
GameSprites = new FWSprite[56];

	GameSprites[0] = new FWSprite("/game/UI176.png");
	GameSprites[1] = new FWSprite("/game/333.png");
	
	GameSprites[52] = new FWSprite("/game/Power01.png");
	GameSprites[53] = new FWSprite("/game/Star.png");
	GameSprites[55] = new FWSprite("/game/roleIcon.png");


		// timer_mode must be set before loading. Any other mode leaves slots 2 and 51 null.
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
			// A failed load leaves that entry null.
			imgShowWords[i] = Image.createImage("/game/word"+i+".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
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
public void LoadMenuSprites()
{
	try
	{
		// A missing title image is ignored and leaves m_Logo null.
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
public void DisposeMenuSprites()
{
	for (int i = 0; i < 5; i++)
	{
		MenuSprites[i] = null;
	}
	m_Logo = null;
}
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
public void InitStars()
{
	for (int i = 0; i < 20; i++)
	{
		TheStars[i].state = 0;
	}
	StarIndex = 0;
}
public void Init_blocks()
{
	int i;

	for (i = 0; i < 78; i++)
	{
		TheBlocks[i].InitBlock(i);
	}
	// With speed_lvl 1 this fills 36..77, the bottom seven rows in colours 1..3. A higher level
	// starts the fill partway into row 6.
	for (i = 35 + speed_lvl; i < 78; i++)
	{
		TheBlocks[i].colour =  1 + GetRandom(3);
	}

	// Places the cursor at column 2, row 6, one pixel inside the brick.
	Cursor_x = brick_size*2 + 1;
	Cursor_y = brick_size*6 + 1;

	fin_timer = 20;
}

}
