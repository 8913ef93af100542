import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Player cursor and its key input, the on-screen timer with its count-down
// and count-up modes, centred text drawing, and the pause and mix buttons.
public class GameFrame
{
	
		int color02 = 0xffffff;// 字体颜色	
		
		int m_GameState;
                int m_Timer;
                int m_ScreenWidth;
                int m_ScreenHeight;
                int m_Sound;
                protected Graphics graphics;
		protected GameCanvas m_TheCanvas;
		int secs2;
		long m_LastMixemTime;
		int secs;
		int mins;
		int hrs;
		int Player_score;
		
		int Cursor_x;
		int Cursor_y;
		int block1_number;
		int block2_number;
		int Buffer_colour1;
		int Buffer_colour2;
		int cursor_size;
		int move_timer_max;
		int move_timer_paused;
		int move_row;
		int speed_lvl;
		int board_center_x;
		int board_center_y;
		int board_offset_X;
		int board_offset_Y;
		int depth_clear;
		int timer_mode;
		int clock_mode;
		int can_play;
		int fin_timer;
		int row_shift;
		int brick_size;
		int can_bleep;
		FWSprite[] GameSprites;
		Block[] TheBlocks;
		int GameTypePlayed;
		int FP_x;
		int FP_y;
		int FP_vel;
		int FP_state;
		String FP_str;
		int bombshake;

// 玩家的能量
int energy;

// 按键的难度级别
int skillLevel;


public static int keyDuring  = 0;
int keyDelay;
boolean roleChoice;


// 玩家光标
	public void Player_Cursor() 
	{
		if(++m_Timer>2) {	
			if( IsKeyDown(Canvas.UP)==true || IsKeyDown(Canvas.KEY_NUM2) ) 
			{    	m_Timer=0;
					keyDuring ++;	
					// A held key moves the cursor on the first counted frame and then every
					// keyDelay frames. With keyDelay 5, it moves at counts 1, 6, 11 and so on.
					if( keyDuring%keyDelay==1 ){
						if( Cursor_y>brick_size ) 
							Cursor_y= Cursor_y-brick_size;
					}
			}
			else {
					if( IsKeyDown(Canvas.DOWN)|| IsKeyDown(Canvas.KEY_NUM8))
					{	m_Timer=0;
						keyDuring ++;		
							
						if( Cursor_y<brick_size*11 && move_row==0 ){  
							if( keyDuring%keyDelay==1 ){
							    Cursor_y= Cursor_y+brick_size;
							}
						}
						// Pressing down on the bottom row sets move_timer_max to 0, which forces
						// the next row in early. Releasing down puts move_timer_max back to 100.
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
				 		// This caps the cursor's left edge at column 4, so block2_number, one to
				 		// the right, stays within a six-wide row.
				 		if( Cursor_x<brick_size*4 ) 
				 		{if( keyDuring%keyDelay==1 ){
								        Cursor_x= Cursor_x+brick_size;
											}
								}
					}
			}	
			// keyDuring wraps back to 0 after 100 so the counter stays small.
			if( keyDuring>100  )keyDuring=0;
		}
		
		if( speed_lvl<20 ) 
		{
			// Blocks 48 to 53 are row 8. If that row is all empty below speed level 20, the next
			// row is pulled in at once.
			if( TheBlocks[48].colour+TheBlocks[49].colour+TheBlocks[50].colour+
				TheBlocks[51].colour+TheBlocks[52].colour+TheBlocks[53].colour==0	)
			{
				move_timer_max=0;
			}
		}
		
		//玩家光标和可动块交换
		block1_number= ( Cursor_x/brick_size )+( Cursor_y/brick_size*6 );
		block2_number=block1_number+1;
		if( 	m_Timer>3 && ( IsKeyDown(Canvas.FIRE)  ||
				(IsKeyDown(Canvas.KEY_NUM5) &&
				 TheBlocks[block1_number].state<5 && 
			     TheBlocks[block2_number].state<5  )  )
			)
		{
			m_Timer=0;
			// Two colour-7 blocks together act as a bomb. This costs 400 points, never taking the
			// score below 0, shows a floating "-400", pauses row movement and clears both blocks.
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
		if( IsKeyUp(120) && m_Timer>3){ 
			m_Timer=0;
				Buffer_colour1=TheBlocks[block1_number].colour;
				Buffer_colour2=TheBlocks[block2_number].colour;
			
				// Each rule sets both colours to the same value, so a later rule, which needs two
				// different colours, never fires on an earlier result. The mixes are 1+2=4, 2+3=5,
				// 3+1=6, and any two of 4, 5, 6 give 7.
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
			// Each use costs 30 energy and only works on a non-empty block whose colour is at most
			// skillLevel. With roleChoice set, the block is marked with state 5. Otherwise its
			// colour steps 1 to 2 to 3 and back to 1.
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

		if( Cursor_y < 1 )  { 
			Cursor_y=0;
		}
		// Cursor_y is clamped to rows 0 to 11.
		if( Cursor_y >brick_size*11-1  ){  
			Cursor_y=brick_size*11;
		}		
		
		   //光标动画
			cursor_size=cursor_size+1;
			// cursor_size cycles from 0 to 20, switching between the two cursor sprites at 10. The
			// top row is drawn without row_shift.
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
	
		
	
	public void Show_timer()
	{
		int zero=0;
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		
		// Mode 0 runs the 3-2-1 intro and shows the starting time. Mode 2 shows 03'00 while
		// Init_timer starts it at 2'59.
		if( clock_mode==0){          
			can_play=0;
			Threetwoonego();
			if( timer_mode==1)  {	graphics.setColor(0x24, 0x00, 0x00);
				                                int x = 196-(font.stringWidth("00'00"  )>>1);
				                                graphics.drawString("00'00", x, 166, Graphics.LEFT|Graphics.TOP);
			                           	   }	
			else if( timer_mode==2)  
				 {graphics.setColor(0x24, 0x00, 0x00);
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
			// The remainder over 1000 ms is dropped, not carried, so each counted second runs
			// slightly long.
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
			// The end check runs before the borrow. At 1'00 the timer becomes 0'59, and only 0'00
			// ends the game.
			if( secs<1 && mins<1 ){  
				Explode_blocks();
				secs=0;
				mins=0;
				// fin_timer counts frames to 0. Then the game goes to the high-score state (15) or
				// back to the menu (4).
				clock_mode=5;       // clock states
			 	fin_timer=80;		// on screen 'finished' timer	
			 	if( m_Sound==1 ) {
			 		m_TheCanvas.m_sfx.stop(99);
			 		m_TheCanvas.m_sfx.play(6); 
			 	}
			}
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
			if( fin_timer==0 ){	
				if( m_Sound!=0 )
					{m_TheCanvas.m_sfx.stop(99); }
				if (	CheckForHighScore()==true	){	
					             m_GameState=15;
				        	     InitState(m_GameState);
			        }
					else{	
							DisposeState(m_GameState);
							     m_GameState=4;			
							InitState(m_GameState);
							LoadMenuSprites();
							if( m_Sound==1 ) m_TheCanvas.m_sfx.play(1);	
			       }
			}
			if( GameTypePlayed==1&&mins<=0&&secs<=0){ 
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
	
	public void GameFontCentre(String text,int y){
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		// The text is centred on x = 65. Four copies offset by one pixel draw the outline first,
		// so the white fill lands on top.
		int x = 65-(font.stringWidth(text  )>>1);
		graphics.setColor(0x24, 0x49, 0xaa);
		graphics.drawString( text,x-1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x+1,y,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y-1,Graphics.LEFT|Graphics.TOP);
		graphics.drawString( text,x,y+1,Graphics.LEFT|Graphics.TOP);
		graphics.setColor(0xff,0xff, 0xff);
		graphics.drawString( text,x,y,Graphics.LEFT|Graphics.TOP);		
	}
	
	
	
	public void Threetwoonego(){
		if ( System.currentTimeMillis() -m_LastMixemTime   >1000) {
			   secs2=secs2+1;
			   m_LastMixemTime=System.currentTimeMillis();
			 if( secs2==1 &&  m_Sound!=0) {
			 	m_TheCanvas.m_sfx.stop(99);
			 	m_TheCanvas.m_sfx.play(7);
			 }
		    }
		// secs2 values 1, 2 and 3 show sprites 23, 22 and 21, and from 4 on sprite 24 shows. At 6
		// the real timer mode starts and Init_timer resets secs2.
		if( secs2==1 ) {  GameSprites[23].RenderSprite( board_center_x-8, board_center_y-10, graphics ); }
		else 
		if( secs2==2 ){	  GameSprites[22].RenderSprite( board_center_x-7, board_center_y-10, graphics ); }
		else 
		if( secs2==3 ) {  GameSprites[21].RenderSprite( board_center_x-7, board_center_y-10, graphics ); }
		else 
		if( secs2>3 ){    GameSprites[24].RenderSprite( board_center_x-20, board_center_y-13, graphics ); }
		if( secs2>=6 ) {
				clock_mode=timer_mode;
				Init_timer();
				LaunchMidiTune();
		}
		can_bleep++;
		if( can_bleep>24 ) can_bleep=0;		
	}
	
	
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
		
	public void Write_timer()
	{
		String sec_str;
		String min_str;
		if (secs<10) sec_str="0"+secs;
		else         sec_str=""+secs;
		if (mins<10) min_str="0"+mins;
		else         min_str=""+mins;
		// Zero-padded minutes and seconds, for example 2 minutes 5 seconds gives "02'05". Hours
		// are counted but not shown.
		String timer_str=min_str+"'"+sec_str;

		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		int x = 196-(font.stringWidth(timer_str  )>>1);
		graphics.setColor(0x24, 0, 0);
		graphics.drawString( timer_str, x, 166, Graphics.LEFT|Graphics.TOP);
	}	

	
	public void FadeOutBackground()
	{
		int putpixel_x=0;
		int putpixel_y=0;
	   	graphics.setColor(0,0,0);
		// Black lines on every even column and every even row leave only pixels with odd x and odd
		// y uncovered.
		for (  putpixel_x=0; putpixel_x<=m_ScreenWidth; putpixel_x+=2 ){
		   		graphics.drawLine( putpixel_x , 0, putpixel_x, m_ScreenHeight); 
		}
		for ( putpixel_y=0; putpixel_y<=m_ScreenHeight; putpixel_y+=2 ){
			   	graphics.drawLine( 0 , putpixel_y, m_ScreenWidth, putpixel_y);
		}
	}	
	
	public void DoMixEmButton()
	{
		Font font = Font.getFont( Font.FACE_MONOSPACE ,Font.STYLE_BOLD, Font.SIZE_SMALL);
		graphics.setFont(font);
		String text = "合成";
		// The label's right edge is 5 px from the right of the screen and its top is 11 px above
		// the bottom.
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
	
}
