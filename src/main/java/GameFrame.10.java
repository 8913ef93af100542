import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameFrame  {
	
    int m_GameState;
    protected GameCanvas m_TheCanvas;
    protected Graphics graphics;
    int m_Timer;
    
 // Screen IMAGE

    Image m_Logo;
    
    // Screen Dimensions
    int m_ScreenWCentre;
    int m_ScreenHCentre;
    
    // General
    int mypos;
    
    // Tutorial Variables
    
    FWSprite TutorialSprites[];

    
    int TutorialDelay;
    int TutorialBlock1;
    int TutorialBlock2;
    int TutorialPage;

    
    boolean isInGame;
   

    /////////////////////////////////////////////////////////////////////////////// tutorial //////////////////////////////
    public void StateTutorial()
    {
    	  // Called once per frame. m_Timer counts frames since the last page change and gates the
    	  // key checks at the bottom.
    	  m_Timer = m_Timer + 1;
          // Top of the text block, 62 pixels above the vertical centre. Every page lays out its
          // lines and sprites as offsets from this.
          mypos = m_ScreenHCentre - 62;

       	  // The logo is drawn first so the page text and sprites draw over it.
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
            	    	
            	    	// Both indexes step together, each wrapping from 1 to 0, once every 31
            	    	// frames. They only swap if they start different. The wrap to page 0 sets
            	    	// them to 0 and 1 for this reason.
            	    	if(++TutorialDelay > 30)
            	    	{
            	    		TutorialDelay = 0;
            	    		
            	    		if(++TutorialBlock1 > 1)
            	    			TutorialBlock1 = 0;
            	    		if(++TutorialBlock2 > 1)
            	    			TutorialBlock2 = 0;
            	    	}
            	    	// TutorialBlock1 and TutorialBlock2 must stay in range of TutorialSprites.
            	    	// Sprite 2 is drawn last, 3 pixels up and left, so it lies over both
            	    	// blocks.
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
            	    	// Only the block currently at index 1 is drawn, so the two positions blink
            	    	// in turn.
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
        	    		
        	    		// No animation here. The blocks keep whatever indexes the last page left.
        	    		TutorialSprites[TutorialBlock1].RenderSprite( m_ScreenWCentre - 24,260,graphics);
        	    		TutorialSprites[TutorialBlock2].RenderSprite( m_ScreenWCentre,260,graphics);
        	    		TutorialSprites[2].RenderSprite(m_ScreenWCentre - 27,257,graphics);
            	    	
            	    	break;
            	    	
            	    case 4:
            	    	CentreString(666,"合成：红+黄 ",mypos);
        	    		CentreString(666,"红块和黄块合",mypos + 40);
        	    		CentreString(666,"成两个橘色块",mypos + 60);
        	    		// The delay is pre-incremented. The two source blocks show while it is
        	    		// below 30, then the merged pair shows, and it wraps once past 60. The
        	    		// indexes set here carry into later pages.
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
        	    		// The first two branches draw the same three blocks. Stars are launched
        	    		// only on the frame where the delay equals exactly 60, so this relies on
        	    		// it rising by one per frame. They render from 61 until the wrap after
        	    		// 120.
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
        	    		
        	    		// The clip window is 51x38 and moves between x=69 and x=120 every 10
        	    		// frames. For example, delay 5 gives 69 + 51*0 = 69, and delay 15 gives 69
        	    		// + 51*1 = 120. This shows one of two frames of the sprite drawn at 69.
        	    		graphics.setClip(69 + (51*((TutorialDelay % 20)/10)), mypos+85+100 - 40,51, 38);
        	    		
        	    		TutorialSprites[9].RenderSprite(69,mypos+85 + 100 - 40,graphics);
        	    		
    					// Restore a full-screen clip so later drawing this frame is not cut off.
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
        	    		graphics.setClip(59, mypos+85 + 100,11, 38);
        	    		TutorialSprites[9].RenderSprite(1,mypos+85 + 100 - 40,graphics);
        	    		
    					graphics.setClip(0,0,m_TheCanvas.width,m_TheCanvas.height);
    					// Each 101-frame cycle is split in two. Below 50, the target is on the
    					// left at x=107 with the * prompt. From 50, it is on the right at x=131
    					// with the # prompt. The stars launch only on the exact frames 25 and 75.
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
        	    		
        	    		// The delay is incremented after drawing here, so values 0 to 100 are all
        	    		// rendered before the wrap.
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
        	    			// Each half shows three stages of about 17 frames: sprite 0 then
        	    			// sprite 1 with the prompt, then sprite 4 without it.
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
    	  if(IsKeyUp(121))
    	  {
    		  // Restart the new page's animation from its first frame.
    		  TutorialDelay = 0;
    		  if(++TutorialPage > 11)
    		  {
    			  // Wrapping past the last page restores the block pair to 0 and 1. Page 1 needs
    			  // them different to show a swap.
    			  TutorialPage = 0;
          		  TutorialBlock1 = 0;
          		  TutorialBlock2 = 1;
          		  TutorialDelay = 0;
    		  }
    		  // Keys are ignored for the next 10 frames, so one press cannot skip several pages.
    		  m_Timer = 0;
    	  }
    	  else
    		  if(IsKeyUp(120))
    		  {
    			  // The old state is disposed before m_GameState changes and the new one is
    			  // initialised after. Coming from a game returns to state 7 and clears isInGame.
    			  // Otherwise the target is state 6.
    			  if (isInGame)
    			  {
    				DisposeState(m_GameState);
    				m_GameState = 7;
    				isInGame = false;
    				InitState(m_GameState);
    			  }
    			  else
    			  {
    			  DisposeState(m_GameState);
    			  m_GameState = 6;
    			  InitState(m_GameState);
    			  }
    		  }
    		  
    }
    
}
