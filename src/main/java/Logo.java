/*
 * Shows one logo animation at the fixed spot (113, 238): the constructor selects the only
 * animation state, update steps it, and paint draws its current frame.
 */
import com.mobile2win.j2me.deviceConstant.DeviceConstant_NK_240X320;

import javax.microedition.lcdui.Graphics;

public class Logo extends AnuSprite implements DeviceConstant_NK_240X320 {
	public static int DIR_RIGHT = 0, DIR_LEFT = 1;
	public static final int ANU_Logo = 0;
	public static final int ANIM_Logo = 0;

	int currentAnimation, characterDirection = DIR_RIGHT;

	// constructor
	Logo(AnuData data) {
		super(data);
		init(0);

		setPosition(113, 238);
	}

	// paint
	protected void paint(Graphics graphics) {
		graphics.setClip(0, 0, 240, 320);
		// Mirrors the frame only when characterDirection isn't DIR_RIGHT; this class never changes
		// it.
		drawFrame(graphics, 0, 0, !(characterDirection == DIR_RIGHT));
	}

	// update
	protected void update() {
		switch (currentAnimation) {
		case ANIM_Logo:
			updateFrame(-1);
			addOffset(false, false);
			break;
		default:
			break;
		}

	}

	// Initialize the animation state
	protected void init(int state) {
		switch (state) {
		case 0:
			currentAnimation = ANIM_Logo;
			setAnimation(ANU_Logo);
			break;
		default:
			break;
		}
	}

}
