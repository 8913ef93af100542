/**
 * Holds one block's position, colour and animation state. InitBlock zeroes colour, falling and
 * state and places the block on a six-column grid of 24-pixel cells, so index 7 gives x 24, y 24,
 * and index 0 gives x -144, y 24.
 */
public class Block
{
    int x;
    int y;
    int colour;
    int anim_timer;
    int state;//0-ок,1-анимация кручения,2 анимация исчезнования
    int counter;
    int falling;
    
    public Block()
    {
        
    }
    
    public void InitBlock(int index)
    {
        
        int BLOCK_SIZE=24;
        colour=0;
        falling=0;			

        state=0;
        if (index==0)
        {
            x=(index*BLOCK_SIZE)-(BLOCK_SIZE*6);
            y=BLOCK_SIZE;
        }
        else
        {
            x=(index*BLOCK_SIZE)-((index/6)*(BLOCK_SIZE*6));
            y=((index/6)*BLOCK_SIZE);
        }
    }
}
