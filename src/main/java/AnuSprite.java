/*
 * Steps an animation through a shared AnuData frame table, rewinding to frame 0 on each
 * setAnimation and wrapping from the last frame to the first. It moves the position by each
 * frame's {dx, dy}, negated on request, and draws the frame's image region there, optionally
 * mirrored.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class AnuSprite {
	AnuData data;
	int x, y, animation, frame;

	AnuSprite(AnuData data)
	{
		this.data = data;
	}

	void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	void setAnimation(int animation)
	{
		this.animation = animation;
		frame = 0;
	}

	// -1 loops the animation: after its last frame comes the first
	void updateFrame(int loop)
	{
		frame = (frame + 1) % data.frames[animation].length;
	}

	void addOffset(boolean negateX, boolean negateY)
	{
		int[] f = data.frames[animation][frame];
		x += negateX ? -f[4] : f[4];
		y += negateY ? -f[5] : f[5];
	}

	void drawFrame(Graphics g, int dx, int dy, boolean mirror)
	{
		int[] f = data.frames[animation][frame];
		// The frame is drawn with its top-left corner at the position shifted by dx, dy.
		g.drawRegion(data.image, f[0], f[1], f[2], f[3], mirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x + dx, y + dy, Graphics.TOP | Graphics.LEFT);
	}
}
