import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameFrame
{
	/**
	 * Runs once per frame. Pages 1 to 7 animate by counting frames in TutorialDelay, and each page
	 * resets that counter at its own limit.
	 */
	public void StateTutorialinGame()
	{
		m_Timer++;
		
		// set the current location onscreen for drawstring...
		mypos = (m_ScreenHCentre - 64);
		
		// Loaded on first entry and released on leaving. If loading fails, it stays null and is
		// tried again on the next frame.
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
				
				// TutorialBlock1 and TutorialBlock2 flip between 0 and 1 together every 31 frames.
				// They start at 0 and 1, so they always differ and the pair appears to swap.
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
				// Only the block showing index 1 is drawn, so a single block seems to jump between
				// the two slots.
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
				// Keeps whatever block indices page 2 left behind.
				TutorialSprites[TutorialBlock1].RenderSprite(m_ScreenWCentre-24, 260, graphics);
				TutorialSprites[TutorialBlock2].RenderSprite(m_ScreenWCentre, 260, graphics);
				TutorialSprites[2].RenderSprite(m_ScreenWCentre-27, 257, graphics);
				
				break;
				
			case 4:
				CentreString(0x29A,"合成：红+黄 ",mypos);
				CentreString(0x29A,"红块和黄块合",mypos+40);
				CentreString(0x29A,"成两个桔色块",mypos+60);
				
				// Frames 1 to 29 show the two source blocks and frames 30 to 60 show the merged
				// result. The counter resets on frame 61.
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
						
						// Frames 30 to 59 change which block is drawn raised. Stars are launched
						// once, on exactly frame 60, and rendered from 61 to 120.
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
		
		// Keys are ignored for the first 10 frames after a page change, so a single press cannot
		// skip several pages.
		if(m_Timer > 10)
		{
			if(IsKeyUp(121) == true) // view the next tutorial
			{
				TutorialDelay = 0;
				// Wrapping past page 8 restores the blocks to 0 and 1. Later pages set them to
				// equal values, and page 1 needs them different.
				if(++TutorialPage > 8)
				{
					TutorialPage = 0;
					TutorialBlock1 = 0;
					TutorialBlock2 = 1;
					TutorialDelay = 0;
				}
				
				m_Timer = 0;
			}
			else if(IsKeyUp(120) == true) // leave the tutorial
			{
				DisposeState(m_GameState);
				TutorialPage = 0;
				m_Logo = null;
				m_GameState = 8;
				InitState(m_GameState);
			}
			
		}
	}
	
	public void LoadTutorialSprites()
	{
		// Indices are fixed by the pages above: 0 to 7 are blocks and the cursor, and 8 is the
		// star. Index 6 loads the same image as index 0.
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
		// The bound of 10 must match the array size set in LoadTutorialSprites.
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
			// tipString must not be empty, because the int modulo by zero throws
			// ArithmeticException.
			tips=tipString[tipNum%tipString.length];
			graphics.setFont(tipF);
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, posy,tipW, 22);
			graphics.setColor(0xffffff);
			graphics.drawString(tips, rollLen, posy+1, 0);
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
			  int w=176;
			  int h=16;
			  String tips=new String();
			  tips=tipString[tipNum%tipString.length];
			  // Each character is treated as 16 px wide, which gives 11 per 176 px line. For
			  // example, 23 characters give (22*16)/176 = 2, so 3 lines.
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
			   for(int i=0;i<tips.length()-1;i++)
			   {    
				// Characters 0 to 10 go on line 0, and character 11 starts line 1.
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
	
	public void StateLoading()
	{
		mypos = (m_ScreenHCentre - 22);
		// m_Logo must already be loaded, since this state does not load it.
		graphics.drawImage(m_Logo, 0, 0, Graphics.TOP|Graphics.LEFT);
		CentreString(0x29A,"载入中...",mypos+25);
		CentreString(0x29A,"请稍候",mypos+45);
		drawTips();
		
		// The screen switches on the third call after m_Timer was reset. The music is stopped
		// before sprites and state are disposed, and Secs is set before the new tune is launched.
		if(++m_Timer > 2) 
		{
			if(m_Sound == 1)
				m_TheCanvas.m_sfx.stop(99);
			
			// Dispose sprites
			DisposeMenuSprites();
			
			DisposeState(m_GameState);
			m_GameState = 8;
			InitState(m_GameState);
			m_TheCanvas.m_sfx.Secs = 999;
			LaunchMidiTune();
		}
		
		
	}
	
	
	//--- Class variables ---//

	
	int m_GameState,
	m_Timer,
	m_ScreenWCentre,
	m_ScreenHCentre,
	m_Sound;
	
	protected Graphics graphics;
	protected GameCanvas m_TheCanvas;
	Image m_Logo;
	
	int mypos;
	
	FWSprite TutorialSprites[];
	int TutorialDelay,
	TutorialBlock1,
	TutorialBlock2,
	TutorialPage;

	/**
	  * 滚动tips
	  * */
	String tipString[];
	
	int     rollLen;// 滚动tip的绘制x坐标
	boolean isDrawingTip;// 是否正在绘制tip
	int tipNum;
	Font tipF; 
}
