import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite data of one animation file (/sprite/&lt;id&gt;.lst, handed whole to Load(data, 0)).
 *
 * All big-endian (read with DataInputStream over a ByteArrayInputStream from offset).
 * s32 pngLength; pngLength bytes: one PNG, the sprite's image (pngLength 0 = no image, nothing drawn)
 * s16 moduleCount; per module: s16 x, s16 y, s16 w, s16 h   (a rectangle of the image)
 * s16 frameCount;  per frame: s16 partCount; per part: s16 module, s16 dx, s16 dy
 *                  (the module is drawn with its top-left at position + (dx, dy); position is the actor's feet)
 * s16 animCount;   per animation: s16 aframeCount; per aframe: s16 frame, s16 time
 *                  (time = ticks the aframe stays, at least 1)
 *
 * Animation a of the sprite is the game's action a; aframe i of an animation is entry i of that action.
 */
public class ASprite {

	private byte[] png;//PNG bytes, kept so the image can be decoded again after destroyBSpriteImg
	private Image img;
	short[] modules;//x, y, w, h per module
	short[][] frames;//module, dx, dy per part
	short[][] anims;//frame, time per aframe

	public void Load(byte[] data, int offset) {
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, offset, data.length - offset));
			int n = dis.readInt();
			png = n > 0 ? new byte[n] : null;
			if (png != null) dis.readFully(png);
			modules = new short[dis.readShort() << 2];
			for (int i = 0; i < modules.length; i++) modules[i] = dis.readShort();
			frames = read(dis, 3);
			anims = read(dis, 2);
			dis.close();
			image();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//count, then per entry: count, then count * width shorts
	private static short[][] read(DataInputStream dis, int width) throws java.io.IOException {
		short[][] t = new short[dis.readShort()][];
		for (int i = 0; i < t.length; i++) {
			t[i] = new short[dis.readShort() * width];
			for (int j = 0; j < t[i].length; j++) t[i][j] = dis.readShort();
		}
		return t;
	}

	//decodes the PNG when needed; null when there is no image
	private Image image() {
		if (img == null && png != null) {
			try {
				img = Image.createImage(png, 0, png.length);
			} catch (Exception e) {
				e.printStackTrace();
				png = null;//bad data: do not retry on every paint
			}
		}
		return img;
	}

	public int GetAFrames(int anim) {
		return anims == null || anim < 0 || anim >= anims.length ? 0 : anims[anim].length >> 1;
	}

	//draws frame f with its parts' offsets multiplied by xs, ys (modules themselves are not scaled)
	void PaintFrame(Graphics g, int f, int x, int y, float xs, float ys) {
		if (frames == null || f < 0 || f >= frames.length) return;
		Image im = image();
		if (im == null) return;
		short[] p = frames[f];
		for (int i = 0; i < p.length; i += 3) {
			int m = p[i] << 2;
			if (modules[m + 2] > 0 && modules[m + 3] > 0)
				g.drawRegion(im, modules[m], modules[m + 1], modules[m + 2], modules[m + 3], Sprite.TRANS_NONE,
						x + (int) (p[i + 1] * xs), y + (int) (p[i + 2] * ys), Graphics.TOP | Graphics.LEFT);
		}
	}

	//frees the decoded image only; it is decoded again from the kept PNG on the next paint
	public void destroyBSpriteImg() {
		img = null;
	}

	public void destroyBSprite() {
		img = null;
		png = null;
		modules = null;
		frames = null;
		anims = null;
	}
}
