import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameFrame
{

    Random Rnd;
	int m_GameState;
	
	long m_LastLightTime;
	int Player_score;
	
	protected GameCanvas m_TheCanvas;
	protected Graphics graphics;
	
	int m_MenuOption;
	int m_ScreenWidth;
	int m_ScreenHeight;
	int m_ScreenWCentre;
			
	private int[] m_Keys;
	int row_shift;
	int brick_size;
	int can_play;
	
	int flash;
	int slow_flash;
	int Col;
	int fin_timer;
	int Depthgage_y;
	int depth_lvl;
	int move_timer_paused;
	int speed_lvl;
	int can_show_speedup_txt;
	int clock_mode;
	int timer_mode;
	
	private Image button;
	private Image buttonS;
	
	int energy;
	boolean roleChoice;
	int skillLevel;

	int hiWord;
	Image[] imgShowWords;
	FWSprite[] GameSprites;

	int FP_x, FP_y, FP_vel, FP_state;
	String FP_str;
	
	boolean m_Paused = false;
	int[] buttons;
	
    int color00 = 0x0CF1F4;
	int color01 = 0xFFFFFF;
	int color02 = 0xFFFFFF;
	
    public void HighScoreFont(String myText, int myX, int myY)

{
		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	
		// The four one-pixel offset copies form a blue outline. The white text is drawn last so it
		// sits on top.
		graphics.setColor(0x2449aa);
	        graphics.drawString(myText,  myX-1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX+1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY-1, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY+1, Graphics.LEFT|Graphics.TOP); 	    
			graphics.setColor(0xffffff);
	        graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP); 
	}

    public void DoBackButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = m_ScreenWidth - ((font.stringWidth("返回")) + 5);
	    int myY = m_ScreenHeight - 16;
	    String myText = "返回";


	    //draw button
	    graphics.drawImage(button, m_ScreenWidth - button.getWidth(), m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // buttonS is a vertical strip of equal frames, each buttonS.getHeight()/buttons.length
	    // tall. The clip shows one frame, and buttons[3] moves the strip up so the chosen frame
	    // lands in it. The strip is centred in button, 2 px below its top.
	    graphics.setClip(m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[3]), Graphics.TOP | Graphics.LEFT);
	    // Restores the full-screen clip so later drawing is not cut to the button frame.
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
	}

public void DoNextTableButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    String myText = "下一页";
		int myX = 5;
	    int myY = m_ScreenHeight - 16;


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // Same frame-strip clip as the back button, on the left edge, with frame offset
	    // buttons[4].
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[4]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);

	}

    public void DoSoundOnButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    String myText = "打开";
	    int myX = 5;
	    int myY = m_ScreenHeight - 16;


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // Left-edge frame strip with offset buttons[0].
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[0]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}

    public void DoSoundOffButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	
		
		int myX = m_ScreenWidth - ((font.stringWidth("关闭")) + 5);
	    int myY = m_ScreenHeight - 16;
	    String myText = "关闭";


	    //draw button
	    graphics.drawImage(button, m_ScreenWidth - button.getWidth(), m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // Right-edge frame strip with offset buttons[1].
	    graphics.setClip(m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, m_ScreenWidth - button.getWidth()+(button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[1]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);

	}

    public void DoPlayButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = 5;
	    int myY = m_ScreenHeight - 16;
	    String myText = "继续";


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // Left-edge frame strip with offset buttons[6].
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[6]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}

    public void DoSelectButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = 5;
	    int myY = m_ScreenHeight - 16;
	    String myText = "选择";


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // Left-edge frame strip with offset buttons[2].
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[2]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}

    public void DoNextLessonButton()

{

		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	

	    int myX = 5;
	    int myY = m_ScreenHeight - 16;
	    String myText = "下一课";


	    //draw button
	    graphics.drawImage(button, 0, m_ScreenHeight - button.getHeight(), Graphics.TOP | Graphics.LEFT);
	    // Left-edge frame strip with offset buttons[5].
	    graphics.setClip((button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2, buttonS.getWidth(), buttonS.getHeight()/buttons.length);
	    graphics.drawImage(buttonS, (button.getWidth() - buttonS.getWidth())/2, m_ScreenHeight - button.getHeight()+2 - (buttons[5]), Graphics.TOP | Graphics.LEFT);
	    graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);


	}
    public void SetMenuColour(int myItem) 
	{  
		
		if((m_GameState > 7) && (m_Paused == false))
		{
			// During play and when not paused, the selected item pulses through the red channel
			// Col, which FooterString advances.
			if (m_MenuOption == myItem) graphics.setColor(Col, 0, 0); 
			else graphics.setColor(100,100,100) ;
		}
		else
		{
			if (m_MenuOption == myItem) graphics.setColor(color00); 
			else graphics.setColor(color01);
		}
}

 public void FooterString(String myText, int shadow )
	{
	    // Col steps 0, 32 ... 224, then 256 wraps to 0, giving eight shades.
	    Col += 32;
	    if (Col > 255) { Col = 0; }
		Font font = Font.getFont(32, 1, 16);
		graphics.setFont(font);		
		int myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1);
	    // Sits one font height plus 24 px above the bottom edge.
	    int myY = (m_ScreenHeight - (font.getHeight() + 24));
		if (shadow == 1)
	    {
		 // The black copies at four diagonal offsets must be drawn before the main text so they
		 // stay behind it.
		 graphics.setColor(0,0,0);
	 	 graphics.drawString(myText,  myX-1, myY-1, Graphics.LEFT|Graphics.TOP); 
	 	 graphics.drawString(myText,  myX-1, myY+1, Graphics.LEFT|Graphics.TOP); 
	     graphics.drawString(myText,  myX+1, myY-1, Graphics.LEFT|Graphics.TOP); 
	     graphics.drawString(myText,  myX+1, myY+1, Graphics.LEFT|Graphics.TOP); 
	    }

	     graphics.setColor(255,255,Col);    
	     graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP);   
	}
    public void MenuString(String myText, int myX, int myY )
	{
		Font font = Font.getFont(32, 1, 0);
		graphics.setFont(font);	
		// == compares references, so only a String that is the same object as the literal "-400"
		// takes the black/red colours. A string built at run time uses blue/white.
		if (myText == "-400"){graphics.setColor(0,0,0);}else{graphics.setColor(0x2449aa);}
	        graphics.drawString(myText,  myX-1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX+1, myY, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY-1, Graphics.LEFT|Graphics.TOP); 
	        graphics.drawString(myText,  myX, myY+1, Graphics.LEFT|Graphics.TOP); 
	     	if (myText == "-400"){graphics.setColor(255,0,0);}else{graphics.setColor(0xffffff);}    
	        graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP); 
	}
	    public void CentreString(int myItem, String myText, int myY )
	{
		
		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);		
		//x centre
		int myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1);
		
		
		// Setting myItem to m_MenuOption makes the next test match, so 666 always draws in the
		// highlight colour.
		if (myItem == 666) { myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1); graphics.setColor(color01); myItem = m_MenuOption; } //selection
		if (myItem == 555) { myX = m_ScreenWCentre - (font.stringWidth(myText) >> 1); } //selection
		if (m_MenuOption == myItem) graphics.setColor(color00); 
		else graphics.setColor(color01);
	    // Checked after the selection test, so 99 overrides highlighting with color02.
	    if (myItem == 99)
	    {
	       graphics.setColor(color02);
	    }
        graphics.drawString(myText,  myX, myY, Graphics.LEFT|Graphics.TOP);       
	}
	public void BackLights()
	{
 		// This only restarts the 2-second window each time it elapses.
 		if (System.currentTimeMillis() - m_LastLightTime > 2000)
		{
			
			m_LastLightTime = System.currentTimeMillis();
		}
	
	}
	public int GetRandom(int range)
	{
		// Keeps the low 8 bits (0..255), scales by range and drops 8 bits, giving 0..range-1 for a
		// positive range. For range 10, byte 255 gives 2550 >> 8 = 9 and byte 0 gives 0. Only 256
		// inputs exist, so a range above 256 skips values.
		return ((Rnd.nextInt() & 0xFF) * range) >> 8;
	}
	//Key Handling...
	int DoInputHandling(){
		// Invalidate keys going from pressed to not pressed
 		for(int key=0; key < 128; key++){
			// Key states are 1 for held, -1 for released this frame and 0 for idle. Clearing -1
			// here means IsKeyUp reports a release only until the next call.
			if (m_Keys[key] == -1) m_Keys[key] = 0;
		}
       return 1;
	}

	public void ClearKeys()
	{
		for (int key = 0; key < 128; key++) m_Keys[key] = 0;
	}
	public void SetKeyDown(int theKey) {	
		m_Keys[theKey] = 1;
	}

	public void SetKeyUp(int theKey) {
		m_Keys[theKey] = -1;
	}

	public boolean IsKeyDown(int theKey) {
		// 999 means any key. Other codes must be 0..127, since m_Keys is indexed directly.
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

	
	public void Play_SuperMixEm()
	{
		Font font = Font.getFont(32, 1, 8);
		graphics.setFont(font);	
		
		// Background sprites go first. Rows, blocks and the HUD are painted over them in order.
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
				// Depth labels are placed every 5 rows. With brick_size 8 they are 40 px apart and
				// scroll with row_shift.
				int temp_y = Depthgage_y - row_shift + j*5*brick_size+10 ;
				
				graphics.setColor(255,255,255);
				if(temp_y<m_ScreenHeight && temp_y>0)
				{
					graphics.drawString(Integer.toString(j*5), temp_x+2, temp_y, Graphics.TOP | Graphics.LEFT);
				}
				if(temp_y > m_ScreenHeight)
				{
					// Ends the loop once a label falls below the screen, because later labels are
					// lower still.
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
		myX = 196 - (font.stringWidth(myText) >> 1);	
		graphics.setColor(36, 0, 0);
	    graphics.drawString(myText,  myX, 84, Graphics.LEFT|Graphics.TOP); 
	    if(timer_mode ==3)
	    {
		    // Timer mode 3 shows depth_lvl+10 in the level box. Other modes show speed_lvl.
		    myText = "" + (depth_lvl+10);
			myX = 196 - (font.stringWidth(myText) >> 1);
			   graphics.drawString(myText,  myX, 262, Graphics.LEFT|Graphics.TOP);  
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
			    GameSprites[54].RenderSprite(   178  ,  238 ,graphics);
			   graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
			   
			   
		}
	
		
		if (can_show_speedup_txt > 0)
		{
			// Counts down once per frame. The text shows only while slow_flash is above 1.
			can_show_speedup_txt--;
			if(slow_flash > 1)
			{
			 GameFontCentre("加速!",70);
			 GameFontCentre("级别",85);
			 GameFontCentre("" + speed_lvl,100);
			}
		}
		if (move_timer_paused > 0) 
		{
			GameSprites[20].RenderSprite( 136 +51,191,graphics);
		}
		
		//stars
		RenderStars();
		
//new words effect
		if(FP_state==1)
		{
		   // The text rises 1 px per frame. When FP_vel passes 30 the effect ends, and the string
		   // is cleared for this last drawn frame.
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
		    // The fill width scales with energy: 100 gives 145 px and 50 gives 72 px. Values above
		    // 100 widen the clip past the bar.
		    graphics.setClip(6 , m_TheCanvas.height-30+6, energy*145/100, 6);
		    GameSprites[52].RenderSprite(6, m_TheCanvas.height-30+6 ,graphics);
		    graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);

		//skill
		   for(int i=0;i<skillLevel;i++)
		   {
			   // Icons are 15 px apart, ending 19 px from the right edge. For example, at width
			   // 240 three icons sit at x 191, 206 and 221.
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
				
				   graphics.setClip(176- 15, 16-8, 24, 24);
				   GameSprites[55].RenderSprite(176-15, 16-8 ,graphics);
				  graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
				  
			}else
			{
				     graphics.setClip(176- 15, 16-8, 24, 24);
					   // Shifting the strip 24 px left brings its second frame into the window.
					   GameSprites[55].RenderSprite(176-15-24, 16-8 ,graphics);
					  graphics.setClip(0, 0, m_TheCanvas.width, m_TheCanvas.height);
			}
	}

}
