import javax.microedition.lcdui.Image;

/**
 * The image of a sprite and its frame table: for each animation, for each frame, the image
 * region {x, y, width, height} and the move {dx, dy} that the frame adds to the position.
 */
public class AnuData {
	Image image;
	int[][][] frames;

	AnuData(String imageName, int[][][] frames) throws Exception
	{
		image = Image.createImage(imageName);
		this.frames = frames;
	}
}
