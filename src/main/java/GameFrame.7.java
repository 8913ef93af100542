import javax.microedition.lcdui.Graphics;

public class GameFrame
{
	boolean m_Paused = false;
	protected Graphics graphics;

	int Player_score;

	int Cursor_y;
	int block1_number;
	int block2_number;
	int secondary_colour;
	int multiplier;
	int move_timer;
	int move_timer_paused;
	int move_row;
	int speed_lvl;
	int board_offset_X;
	int board_offset_Y;
	int clock_mode;
	int row_shift;

	int brick_size;

	int multi_timer;
	int score_popup;
	int score_popup_X;
	int score_popup_Y;

	FWSprite[] GameSprites;
	Block[] TheBlocks;

	int FP_x;
	int FP_y;
	int FP_vel;
	int FP_state;
	String FP_str;
	int hiWord;
	int bombshake;
	int energy;
	int addEnergy;


	/**
	 * Draws the 78-cell board (13 rows of 6; index + 6 is the cell below) and also advances one
	 * step of falling, matching, scoring and star animation. Game state therefore moves once per
	 * call.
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

		// Any block in the second row (indices 6 to 11) jitters the board sideways for this frame.
		// Clock mode 5 never shakes.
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
			// The bottom row (72 to 77) and every cell in clock mode 5 use the plain sprite set,
			// with no highlight for block1_number or block2_number.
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
					// A bomb is two sprites: the body, plus a second one offset 8 right and 3 up.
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
					// The cells at block1_number and block2_number draw from the alternate set 45
					// to 50 instead of 3 to 8.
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

			// In clock mode 0, colours 1 to 3 get sprites 9 to 11 drawn over whatever was drawn
			// above, in every row.
			if(clock_mode==0)
			{
				if(TheBlocks[block_index].colour == 1)
					GameSprites[9].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 2)
					GameSprites[10].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
				else if(TheBlocks[block_index].colour == 3)
					GameSprites[11].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
			}

			// While paused, every non-empty cell is covered by sprite 15.
			if(m_Paused && TheBlocks[block_index].colour > 0)
				GameSprites[15].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);

		}

		// Make the blocks fall
		for(block_index = 0; block_index < 72; ++block_index)
		{
			// Indices rise top to bottom, so a block moved down is met again at its new index and
			// can drop several rows in one call. Moving clears state on both cells.
			if(TheBlocks[block_index+6].colour == 0 && TheBlocks[block_index+6].state == 0)
			{
				// Make the block fall
				TheBlocks[block_index+6].colour = TheBlocks[block_index].colour;
				TheBlocks[block_index+6].state = 0;
				TheBlocks[block_index+6].falling = 0;

				TheBlocks[block_index].state = 0;
				TheBlocks[block_index].colour = 0;
				// After a move, falling is 1 only on the cell just vacated. The three-in-a-row
				// check below requires all three cells to have falling 0.
				TheBlocks[block_index].falling = 1;
			}
			else
			{
				// Need to determine if a block has stopped falling!
				TheBlocks[block_index].falling = 0;
			}

			// Six bombs in one row score 2000 and fill energy to its cap of 100. Equal y at both
			// ends keeps the run from wrapping onto the next row.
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
				// brick_size>>2 is a quarter brick; with brick_size 16 the popup sits 4 pixels
				// right of the third cell.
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

					// Order matters. Each check needs the anchor cell's state not to be 5 yet, so
					// the first pattern found here claims the anchor and skips every later pattern
					// at it. The order is 2x3 block, 2x2 block, horizontal runs of 6, 5, 4 and 3,
					// then vertical runs of 6, 5, 4 and 3. Only the anchor's state is tested, not
					// the other cells.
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
				// While any cell is animating, move_timer is held at 0. move_timer_paused grows by
				// one for each such cell in each frame.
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

				// counter advances once every 3 frames, so a star is released after about 9
				// frames.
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
					// For example, "180 x 4". hiWord is 180*4/360 = 2, capped at 3.
					FP_str = ""+score_popup+" x "+multiplier;
					hiWord = (score_popup * multiplier) / 360;
					if(hiWord > 3)
						hiWord = 3;

					// Add this in along the matches.. not to each one
					if(addEnergy > 0)
					{
						energy += ((addEnergy - 2) * (addEnergy - 2)) / addEnergy;
						if(energy > 100)
							energy = 100;
					}
					// addEnergy gathers every match made this frame. Zeroing it here means only
					// the first animating cell adds the energy.
					addEnergy = 0;


				}
				// Release the star when animating done
				if(TheBlocks[block_index].counter >= 3)
				{
					// LaunchStar runs while the cell still holds its colour and position.
					LaunchStar(block_index);

					TheBlocks[block_index].state = 0;
					TheBlocks[block_index].colour = 0;
					// Resetting counter before the render below keeps the sprite index within 28
					// to 30.
					TheBlocks[block_index].counter = 0;

					// Each released cell scores 30 times the multiplier.
					Player_score += 30 * multiplier;
					// If the seventh row (36 to 41) is occupied and a combo is running,
					// move_timer_paused grows more: speed_lvl 2 with multiplier 3 adds 9 per cell.
					if((TheBlocks[36].colour + TheBlocks[37].colour + TheBlocks[38].colour + TheBlocks[39].colour + TheBlocks[40].colour + TheBlocks[41].colour) > 0 && multiplier > 1)
					{
						move_timer_paused += (1+speed_lvl) * multiplier;
					}
				}

				// And render it
				GameSprites[28+TheBlocks[block_index].counter].RenderSprite(board_offset_X+TheBlocks[block_index].x,board_offset_Y+TheBlocks[block_index].y - row_shift,graphics);
			}

			// State 6 animates like a star but scores nothing. Its sprite is offset by a quarter
			// brick, and its release resets the multiplier.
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

		// Every match sets multi_timer to 0. After 41 frames without one, the multiplier falls
		// back to 1. Clamping at 41 stops the count from growing.
		if(++multi_timer > 40)
		{
			multiplier = 1;
			multi_timer = 41;
		}

		// Restores the unshaken offset, so jitter lasts only this frame. FP_x set at 435 still
		// includes it.
		board_offset_X = temp_X;

	}

}
