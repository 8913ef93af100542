/**
 * Holds plain integer state for one star: a state, a position, a velocity, a sprite index and
 * three coordinate pairs; InitStar zeroes all but the pairs.
 */
public class Star
{
	int state       ;
	int x           ;
	int y           ;
	int xVel        ;
	int yVel        ;
	int sprite      ;
	int sx1         ;
	int sx2         ;
	int sx3         ;
	int sy1         ;
	int sy2         ;
	int sy3         ;

	public void InitStar(int i)   {
		state = 0;
		x     = 0;
		y     = 0;
		xVel  = 0;
		yVel  = 0;
		sprite = 0;
	}
}
