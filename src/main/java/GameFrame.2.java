import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen state machine: m_GameState picks the per-frame handler in RenderScene, InitState loads a
 * state's resources and DisposeState releases them.
 */
public class GameFrame
{
	    /**
	     * Background fill colour for the About screen.
	     */
	    int color02 = 0xffffff;
    int m_GameState;
    int m_Timer;
    int m_MenuOption;
    int m_HelpPage;
    int m_AnimDelay;
    int m_ScreenWidth;
    int m_ScreenHeight;
    int m_ScreenWCentre;
    int m_ScreenHCentre;
    int m_Sound;
    protected Graphics graphics;
    protected GameCanvas m_TheCanvas;
    Image m_Logo;
    Image music_image;
    Image[] BG_cartoon;
    Image[] BG_bj;
    Image menuselect;
    /**
     * The three tables are static, created once at class load and shared by every GameFrame.
     */
    static THiscore Depth_hiscore = new THiscore("depth", 5, 6);
    static THiscore Endless_hiscore = new THiscore("endless", 5, 6);
    static THiscore Time_hiscore = new THiscore("time", 5, 6);
    THiscoreEntryForm nameEntry;
    int TableToShow;
    Image CopyRight;
    int secs;
    int Player_score;
    int depth_lvl;
    int TutorialDelay;
    int TutorialBlock1;
    int TutorialBlock2;
    int GameTypePlayed;
    int TutorialPage;
    private int m_AboutPage;
    private Image m_Logos;
    private Image m_roll_1;
    private Image m_roll_2;
    private Image rolesImg;
    private Image starImg;
    private Image starImg2;
    private Image chooseImg;
    private Image m_Logo1;
    private Image m_Logo2;
    /**
     * Frame counter for star movement, kept in 0..100.
     */
    int m_starTime;
    Image aboutImg;
    /**
     * row, rindex and stime hold Control's progress. Being static, they are shared by all callers
     * and only start over when set back to 0.
     */
    static int row;
    static int showInt;
    static int rindex = 0;
    static int stime;
    public static int font_W = 0;
    public static int font_H = 0;	
    int BG_x;
    int BG_xx;
    int image_index;
    boolean BG_black;
    boolean BG_run;
    static boolean Key_c = false;

	
	public void InitState(int state)
	    {
            // Every state starts with timer and menu cursor at 0 and keys cleared; cases below may
            // override this, as state 7 does with option 1.
            m_Timer = 0;
            m_MenuOption = 0;
            ClearKeys();
            switch(state)
            {
            case 2: // '\002'
                try
			                {
			                   m_Logo = Image.createImage("/music.png");
							   m_Logo1 = Image.createImage("/monternet.png");
							   m_Logo2 = Image.createImage("/mbox.png");
			            }
			            catch(IOException e) { }
			            break;
						case 3: // '\003'
			if(m_Sound == 1) {				
			m_TheCanvas.m_sfx.play(1);
		}

			            try
			            {
			                // Each existing slot gets /BG<i>.png, so a 3-slot array loads /BG0.png
			                // to /BG2.png. One failed load skips every image after it in this
			                // block.
			                for(int i = 0; i < BG_cartoon.length; i++)
			                    BG_cartoon[i] = Image.createImage((new StringBuffer()).append("/BG").append(i).append(".png").toString());
			                music_image = Image.createImage("/music.png");
			                m_Logo = Image.createImage("/Menu176.png");
			                m_Logos = Image.createImage("/Logo.png");
			            }
			            catch(IOException e) {
			System.out.println("222222222222222222");
			}

			            break;
						case 4: // '\004'
			            try
			            {
			                for(int i = 0; i < BG_bj.length; i++)
			                    BG_bj[i] = Image.createImage((new StringBuffer()).append("/b").append(i).append(".png").toString());

			                menuselect = Image.createImage("/menu/menuselect.png");
			            }
			            catch(IOException e) {
				System.out.println("222222222222222222");
			}
			            m_MenuOption = 0;
			            break;
            case 6: // '\006'
                m_HelpPage = 0;
			            break;
			        case 7: // '\007'
			            m_MenuOption = 1;
			            break;
			        case 8: // '\b'
			            if(m_Sound != 0)
			                m_TheCanvas.m_sfx.stop(99);
			            m_Timer = 0;
			            m_AnimDelay = 0;
			            LoadGameSprites();
			            break;
			        case 11: // '\013'
			            // A depth outside 0 to 20 goes back to 0, not to the nearest bound.
			            if(depth_lvl < 0 || depth_lvl > 20)
			                depth_lvl = 0;

			            try
			            {
			                rolesImg = Image.createImage("/game/roles.png");
			                starImg = Image.createImage("/game/Stars.png");
			                starImg2 = Image.createImage("/game/Stars2.png");
			                chooseImg = Image.createImage("/game/choose.png");
			                // Tutorial sprite errors are caught separately so the four select
			                // images already loaded stay set.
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
				        case 12: // '\f'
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
						        case 13: // '\r'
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
								        case 14: // '\016'
								            m_MenuOption = 0;
								            TableToShow = 0;
								            break;
								        case 15: // '\017'
								            // GameTypePlayed 0 is depth, 1 time and 2 endless; any
								            // other value leaves nameEntry as it was.
								            if(GameTypePlayed == 0)
								            	nameEntry = new THiscoreEntryForm(Depth_hiscore, Player_score, m_TheCanvas.display, m_TheCanvas);
								            else
								                if(GameTypePlayed == 1)
								            	nameEntry = new THiscoreEntryForm(Time_hiscore, Player_score, m_TheCanvas.display, m_TheCanvas);
								                else
								                    if(GameTypePlayed == 2)
								            	nameEntry = new THiscoreEntryForm(Endless_hiscore, Player_score, m_TheCanvas.display, m_TheCanvas);

								            break;
								        case 16: // '\020'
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
									        case 17: // '\021'
									            secs = 0;
									            m_Timer = 0;
									            m_AnimDelay = 0;
									            // The audio switch happens only when m_Sound is 1.
									            if(m_Sound == 1)
									            {
										            m_TheCanvas.m_sfx.stop(99);
										            m_TheCanvas.m_sfx.play(6);
										            }
										            break;
										        case 20: // '\024'
										            m_HelpPage = 0;
										            break;
										        case 21: // '\025'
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
																				        case 66:
                                                m_AboutPage = 0;
                                                break;
                                            }
        }

    

	
	public void RenderScene(Graphics g)
	    {
				this.graphics = g;
            m_starTime++;
            // m_starTime is bumped before the check, so it runs 1..100 and then 0. That puts 100
            // and 0 on back-to-back frames, and both pass the "% 20 == 0" tests below, so the
            // stars move twice in a row there.
            if(m_starTime > 100)
                m_starTime = 0;
    		BackLights();	
            if(m_Sound == 1)
                m_TheCanvas.m_sfx.MidiLoopManager(m_GameState);
            switch(m_GameState)
            {
            case 0: // '\0'
                try
			                {
				                    StateDeviceCheck();
				                }
				                catch(Exception e) {System.out.println("333333333333333333333333");
				}
				            break;
				         case 2: // '\002'
					            try
					            {
						                    StateBGLogoSplash();
						                }
						                catch(Exception e) {
							System.out.println("44444444444444444444444");
						}
						            break;
						        case 3: // '\003'
							            StateTitleSplash();
							            break;
							        case 4: // '\004'
			            StateMenuMain();
			            break;
		        case 5: // '\005'
                StateMenuOptions();
                 if(m_starTime % 20 == 0)
    		{
                       getRandom_x();
                       getRandom_y();
                       }
                drawStar();
    		break;
     		case 6: // '\006'
	  		StateInstructions();
	  		if(m_starTime % 20 == 0)
    		{
                    getRandom_x();
                    getRandom_y();
                   }
      		drawStar();
      		break;
       	case 7: // '\007'
    		StatePlayResume();
    	 	if(m_starTime % 20 == 0)
    		{
                    getRandom_x();
                    getRandom_y();
                 }
    	 	drawStar();
    	 	break;
       	case 8: // '\b'
	    	// A RuntimeException in gameplay is printed and the frame still reaches input
	    	// handling.
	    	try
	    	{
	      	StateGamePlay();
	    	}
	    	catch(RuntimeException e) {
		
		e.printStackTrace();
	}
	    	break;
	   	case 10: // '\n'
	    	StateScoreReset();
	    	if(m_starTime % 20 == 0)
	        {
                    getRandom_x();
                    getRandom_y();
                 }
	    	drawStar();
	    	break;
	    	case 11: // '\013'
	        StateDepthSelect();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
            break;
	    	case 12: // '\f'
	        StateTimeSelect();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	    	case 13: // '\r'
	        StateEndlessSelect();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	    	case 14: // '\016'
	        StateHighScores();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	    	case 15: // '\017'
	        StateEnterName();
	        break;
	    	case 16: // '\020'
	        StateTutorial();
	        if(m_starTime % 20 == 0)
	        {
                     getRandom_x();
                     getRandom_y();
                 }
	        drawStar();
	        break;
	 		case 17: // '\021'
		        StateHighScoreFireworks();
		        if(m_starTime % 20 == 0)
		        {
                         getRandom_x();
                         getRandom_y();
                     }
		        drawStar();
		        break;
	 		case 18: // '\022'
		        StateLoading();
		        if(m_starTime % 20 == 0)
		    	{
                         getRandom_x();
                         getRandom_y();
                     }
		        drawStar();
		        break;
	 		case 20: // '\024'
	 			StateInstructionsInGame();
	  		if(m_starTime % 20 == 0)
                    {	
                    getRandom_x();
    			    getRandom_y();
                    }	
	 			drawStar();
	 			break;
	 		case 21: // '\025'
	 			StateTutorialinGame();
	  		if(m_starTime % 20 == 0)
     		{
                    getRandom_x();
                    getRandom_y();
                 	}
	 			drawStar();
	 			break; 
                                           case 66:
                                                 StateAbout();
                                                 if(m_starTime % 20 == 0)	
                                                 {getRandom_x();
                                                 getRandom_y();
	                             }
                                                 drawStar();
                                                 break;

	        }
	        // Input is handled after drawing, in every state.
	        DoInputHandling();
	    } 

	
	private void StateAbout()
        {
                   m_Timer++;
		            	graphics.setColor(color02);
		           	graphics.fillRect(0, 0, m_ScreenWidth, m_ScreenHeight);
		            	graphics.drawImage(m_Logo, 0, 0, 0);
                   
                // The image loads on the first About frame and is dropped on leaving, so each
                // visit loads it again.
                if(aboutImg == null){
                   try {
                	   aboutImg = Image.createImage("/About.png");
				   } catch (IOException e) {
					e.printStackTrace();
				}
                }
                
                DoBackButton();
                
                // The clip is reset to the full screen so earlier clipping cannot cut the text.
                graphics.setClip(0, 0, m_ScreenWidth, m_ScreenHeight);
                graphics.setColor(242, 245, 12);
                // 0x11 is TOP | HCENTER, so each line is centred on the screen midline; lines are
                // 20 pixels apart.
                graphics.drawString("发行：示例游戏", m_ScreenWidth/2, 10, 0x11);
                graphics.drawString("示例工作室", m_ScreenWidth/2, 30, 0x11);
                
                graphics.drawString("联系电话：", m_ScreenWidth/2, 50, 0x11);
                graphics.drawString("000-00000000", m_ScreenWidth/2, 70, 0x11);
                graphics.drawString("客服邮箱：", m_ScreenWidth/2, 90, 0x11);
                graphics.drawString("service@publisher.example", m_ScreenWidth/2, 110, 0x11);

                
                // Key 120 returns to the main menu through the usual dispose, switch, init order.
                if(IsKeyUp(120))
                {
                   if(aboutImg!=null){
                      aboutImg = null;
                   }
                   DisposeState(m_GameState);
                   m_GameState = 4;
                   InitState(m_GameState);
                }
                
                }	

	
	public void DisposeState(int state)
        {
            switch(state)
            {
            case 2: // '\002'
                m_Logo1 = null;
                m_Logo2 = null;
                m_Timer = 0;
                break;

            
			            case 3: // '\003'
			            	music_image = null;
			            	CopyRight = null;
			            	m_Logo = null;
			            	m_Logos = null;
			            	m_roll_1 = null;
			            	m_roll_2 = null;
			            	// Leaving the title frees its images and resets the background scroll
			            	// before the menu sprites load.
			            	BG_cartoon = null;
			               BG_x = 0;
			             BG_xx = 0;
			            	LoadMenuSprites();
			            		break;
			  			case 4: // '\004'
			                 m_MenuOption = 0;
			                	m_Timer = 0;
			                	break;
		  	                case 5: // '\005'
		                m_MenuOption = 0;
		               		m_Timer = 0;
		        	break;
		  case 7: // '\007'
		            m_MenuOption = 0;
		            m_Timer = 0;
		          break;
		    case 8: // '\b'
		        DisposeGameSprites();
		         break;
		  case  10: //  \n	
                    	m_MenuOption = 0;
                    	m_Timer = 0;
                    	break;	
    	            	case 11: //  \013
                     	// The three select states free the same images and the tutorial sprites.
                     	chooseImg = null;
         				rolesImg = null;
         				starImg = null;
                         starImg2 = null;
                  		DisposeTutorialSprites();
                     	break;	
                     	case 12: //  \f
                     		chooseImg = null;
         				rolesImg = null;
         				starImg = null;
                         starImg2 = null;
                  		DisposeTutorialSprites();
                     	break;	
                     	case 13: //  \r
                     		chooseImg = null;
         				rolesImg = null;
         				starImg = null;
                         starImg2 = null;
                  		DisposeTutorialSprites();
                     	break;	
                     case 14: //  \016
                     	m_MenuOption = 0;
                       m_Timer = 0;
                    	break;
                     case 15: //  \017	
                      	nameEntry = null;
                      	break;	
                     case 16: //  \020
                                 m_MenuOption = 0;
                                 DisposeTutorialSprites();
                                 m_Timer = 0;
                                 break;
                                 // States without a case have nothing to release.
                                 default:
                                 break;
                             } 

            }

	
	public void StateDeviceCheck()
	       {
               m_ScreenHeight = m_TheCanvas.getHeight();
               m_ScreenHCentre = m_TheCanvas.getHeight() >> 1;
               m_ScreenWidth = m_TheCanvas.getWidth();
               m_ScreenWCentre = m_TheCanvas.getWidth() >> 1;
               // Dispose runs while m_GameState still holds the old state, so it frees that
               // state's resources; init then sets up the new one. Every transition here follows
               // this order.
               DisposeState(m_GameState);
               m_GameState = 2;
               InitState(m_GameState);
            }
    
	        public void StateBGLogoSplash()
        {
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, m_TheCanvas.width, m_TheCanvas.height);
            if(m_Timer < 18) { 
                // 0x10 | 4 is TOP | LEFT, so the offsets alone centre the image.
                graphics.drawImage(m_Logo1, m_ScreenWCentre - (m_Logo1.getWidth() >> 1), m_ScreenHCentre - (m_Logo1.getHeight() >> 1), 0x10 | 4);
            } else if(m_Timer > 17 && m_Timer < 37) { 
                graphics.drawImage(m_Logo2, m_ScreenWCentre - (m_Logo2.getWidth() >> 1), m_ScreenHCentre - (m_Logo2.getHeight() >> 1), 0x10 | 4);
            } else if(m_Timer > 36 ) { 
                graphics.drawImage(m_Logo2, m_ScreenWCentre - (m_Logo2.getWidth() >> 1), m_ScreenHCentre - (m_Logo2.getHeight() >> 1), 0x10 | 4);
            }
            // Table setup is checked every splash frame and runs while the depth table reports -1
            // at position 1 or its isInit flag is set.
            if(Depth_hiscore.getScore(1) == -1 || Depth_hiscore.isInit)
                InitAllHighscoreTables();
            // The pre-increment means the splash runs 56 frames (m_Timer 0..55) before the title
            // state. m_Logo1 shows for m_Timer 0..17 and m_Logo2 from 18 on.
            if(++m_Timer > 55)
            { 
                DisposeState(m_GameState);
                m_GameState = 3;
                InitState(m_GameState);
            }
        }
		
	// Advances the typewriter-style reveal of the given text lines
	public static void Control(String[] text){
		// Once the last line is fully shown, Key_c stays true and stime just cycles 0..20.
		// Otherwise one more character appears every third call, so a 9-character line takes 27
		// calls.
		if(row ==(text.length - 1) && rindex ==text[text.length - 1].length()){
			stime++;
			if(stime>20){
				stime =0;
			}
			Key_c = true;
		}else{
			Key_c = false;
			stime++;
			if(stime>=3){
				rindex++;
				stime =0;
			}
			
			// showInt uses integer division, so short lines give 0: a 20-character line with
			// font_W 12 gives 240 / 200 = 1.
			showInt = text[row].length()*font_W /200;
			
			// Finishing a line moves to the next one from its first character; the last line stays
			// put.
			if(rindex == text[row].length()){
				if(row!=text.length - 1){
					row++;
					rindex=0;
					System.out.println("333");
				}
			}
		}
			
	}

    
	public static void drawString(Graphics g,int x,int y,String[] text){
			// Lines before row are drawn whole and the current line only up to rindex. Lines are
			// font_H + 3 apart with a 3-pixel top gap, so with font_H 16 line 2 sits at y + 41.
			for(int j=0;j<row;j++){
				if(j<row){
					g.drawString(text[j], x,y+j*(font_H + 3)+3,0);
				}
			}
				g.drawString(text[row].substring(0, rindex), x, y+row*(font_H + 3)+3, 0);
	}
	
	/**
	 * Each call moves BG_xx by 4, fills a fixed 240x220 area black and clips to the window.
	 */
	public void BG_black(){
		// The opening phase moves BG_xx up by 4 per call. It turns back at 124, the first step
		// past 120, and bumps image_index, which never goes above 3.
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
			// From 0 the next step gives -4, so once the window is back to full width, every later
			// call reports BG_run true and resets BG_xx to 0.
			if(BG_xx<-1){
				BG_run =true;
				BG_xx=0;
			}else{
				BG_run=false;
			}
		}		
		    graphics.setColor(0, 0, 0);
	       	graphics.fillRect(0, 0, 240, 220);
	       	// The clip stays set after return, so anything drawn afterwards shows only in a
	       	// centred window 240 - 2*BG_xx wide: BG_xx 40 gives x 40, width 160.
	       	graphics.setClip(BG_xx, 0, 240-BG_xx*2, 220);
		}
		
		
}
