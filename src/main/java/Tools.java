import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shared helpers: image loading, text drawing, byte conversions, geometry and weather effects.
 */
public class Tools {
	/**
	 * Scroll state. scrollStringInRect uses it as the pixel offset of its text. For CG text
	 * GameEngine sets it to 0; drawCGContent keeps it at 1 while the text scrolls and sets -1
	 * when done, which holds and then ends the CG dialog.
	 */
	public static int posY;
	/** Offset of the CG text; starts at minus the text area height so the text rises from its bottom. */
	public static int cgPosY;

	public static int currentRainType;
	public static int currentSnowType;
	public static int currentCloudyType;

	private static final Random rnd = new Random();

	// x, y pairs of the rain drops and snow flakes
	private static int[] rain;
	private static int[] snow;

	// last translucent rectangle, reused while size and colour stay the same
	private static Image maskImg;
	private static int maskArgb;

	/** Loads "/" + name + ".png"; null if it cannot be read. */
	public static Image loadImage(String name) {
		try {
			return Image.createImage("/" + name + ".png");
		} catch (Exception e) {
			return null;
		}
	}

	public static int getRandomInt(int n) {
		return rnd.nextInt(n);
	}

	public static boolean checkFlag(int value, int mask) {
		return (value & mask) != 0;
	}

	/** Sorts in place, ascending for type 0 and descending otherwise. */
	public static void sortArray(int[] a, int type) {
		for (int i = 1; i < a.length; i++) {
			int v = a[i];
			int j = i;
			while (j > 0 && (type == 0 ? a[j - 1] > v : a[j - 1] < v)) {
				a[j] = a[j - 1];
				j--;
			}
			a[j] = v;
		}
	}

	/** Splits at every c; "a#b" gives {"a", "b"} and empty pieces are kept. */
	public static String[] split(String s, char c) {
		Vector v = new Vector();
		int start = 0, end;
		while ((end = s.indexOf(c, start)) != -1) {
			v.addElement(s.substring(start, end));
			start = end + 1;
		}
		v.addElement(s.substring(start));
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}

	/** Returns the text with every [..] tag removed, i.e. what the dialog shows. */
	public static String getDescriptionStr(String s) {
		StringBuffer sb = new StringBuffer();
		int start = 0, open;
		while ((open = s.indexOf('[', start)) != -1) {
			int close = s.indexOf(']', open);
			if (close == -1) {
				break;
			}
			sb.append(s.substring(start, open));
			start = close + 1;
		}
		return sb.append(s.substring(start)).toString();
	}

	// Big-endian conversions, the byte order of the save record.
	public static short CombineShort(byte hi, byte lo) {
		return (short) ((hi << 8) | (lo & 0xff));
	}

	public static int byteArrayToInt(byte[] b) {
		return (b[0] << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	public static short byteArrayToShort(byte[] b) {
		return CombineShort(b[0], b[1]);
	}

	public static byte[] intToByteArray(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	public static byte[] shortToByteArray(short v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	/** Reads a signed big-endian value of length bytes (1, 2 or 4) at offset. */
	public static int readFromByteArray(byte[] b, int offset, int length) {
		int v = b[offset];
		for (int i = 1; i < length; i++) {
			v = (v << 8) | (b[offset + i] & 0xff);
		}
		return v;
	}

	// Boxes are {x0, y0, x1, y1}.
	public static boolean isCollisionByRect(short[] a, short[] b) {
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	public static boolean isPointInRect(int x, int y, int x0, int y0, int x1, int y1) {
		return x >= x0 && x <= x1 && y >= y0 && y <= y1;
	}

	/** Moves a box given relative to an actor's feet to map coordinates, in place. */
	public static void translate2MapCoordinate(short[] box, int x, int y) {
		box[0] += x;
		box[1] += y;
		box[2] += x;
		box[3] += y;
	}

	/**
	 * Angle of (dx, dy) on a 256-step circle with y pointing down: 0 right, 64 down, 128 left,
	 * 192 up. atan on [0,1] uses z*pi/4 + 0.273*z*(1-z), under 0.2 steps off.
	 */
	public static int arcTan(int dx, int dy) {
		int ax = Math.abs(dx), ay = Math.abs(dy);
		if (ax == 0 && ay == 0) {
			return 0;
		}
		double z = ay <= ax ? (double) ay / ax : (double) ax / ay;
		int a = (int) (z * (32 + 11.12 * (1 - z)) + 0.5);
		if (ay > ax) {
			a = 64 - a;
		}
		if (dx < 0) {
			a = 128 - a;
		}
		if (dy < 0) {
			a = 256 - a;
		}
		return a & 255;
	}

	/**
	 * Blends an ARGB colour over the rectangle. MicroEmulator's drawRGB writes the pixels
	 * without blending, so an alpha image is drawn instead.
	 */
	public static void fillPolygon(Graphics g, int x, int y, int w, int h, int argb) {
		if (maskImg == null || maskArgb != argb || maskImg.getWidth() != w || maskImg.getHeight() != h) {
			int[] buf = new int[w * h];
			for (int i = buf.length - 1; i >= 0; i--) {
				buf[i] = argb;
			}
			maskImg = Image.createRGBImage(buf, w, h, true);
			maskArgb = argb;
		}
		g.drawImage(maskImg, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void drawShadowString(Graphics g, String s, int x, int y, int shadowColor, int color, int anchor) {
		g.setColor(shadowColor);
		g.drawString(s, x + 1, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** Text in color drawn over a one-pixel outline in outlineColor. */
	public static void drawHollowString(Graphics g, String s, int x, int y, int outlineColor, int color, int anchor) {
		g.setColor(outlineColor);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** Breaks s into lines no wider than w (per character, as the text is Chinese). */
	private static Vector wrap(String s, Font f, int w) {
		Vector v = new Vector();
		int start = 0, lw = 0;
		for (int i = 0; i < s.length(); i++) {
			int cw = f.charWidth(s.charAt(i));
			if (lw + cw > w && i > start) {
				v.addElement(s.substring(start, i));
				start = i;
				lw = 0;
			}
			lw += cw;
		}
		if (start < s.length()) {
			v.addElement(s.substring(start));
		}
		return v;
	}

	/** Draws the lines centred on the screen's middle column, the block centred on cy. */
	private static void drawCentered(Graphics g, Vector lines, int cy) {
		int fh = g.getFont().getHeight();
		int y = cy - lines.size() * fh / 2;
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), dConfig.S_WIDTH_HALF, y + i * fh, Graphics.HCENTER | Graphics.TOP);
		}
	}

	/** Wraps s to width, top-left at (x, y), in the current font and colour. */
	public static void drawAutoLineString(Graphics g, String s, int x, int y, int width) {
		Vector v = wrap(s, g.getFont(), width);
		int fh = g.getFont().getHeight();
		for (int i = 0; i < v.size(); i++) {
			g.drawString((String) v.elementAt(i), x, y + i * fh, Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Wraps s to w with lineH between lines; lines that would pass h are not drawn. */
	public static void drawStringInRect(Graphics g, String s, int x, int y, int w, int h, int lineH, int color) {
		Vector v = wrap(s, g.getFont(), w);
		g.setColor(color);
		for (int i = 0; i < v.size() && (i + 1) * lineH <= h; i++) {
			g.drawString((String) v.elementAt(i), x, y + i * lineH, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * One-line box for text wider than w: the wrapped lines rise through it one pixel per call,
	 * starting over after the last.
	 */
	public static void scrollStringInRect(Graphics g, String s, int x, int y, int w, int h) {
		Vector v = wrap(s, g.getFont(), w);
		if (posY < 0 || posY >= v.size() * h) {
			posY = 0;
		}
		g.setClip(x, y, w, h);
		for (int i = 0; i < v.size(); i++) {
			g.drawString((String) v.elementAt(i), x, y + i * h - posY, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
		posY++;
	}

	/** White text wrapped to 220 and centred on the screen (prompter and black-screen text). */
	public static void drawLoadingStr(String s, Graphics g, Font f) {
		g.setFont(f);
		g.setColor(0xffffff);
		drawCentered(g, wrap(s, f, 220), dConfig.S_HEIGHT_HALF);
	}

	/**
	 * CG text scrolls up through the area one pixel per call. posY stays 1 while it moves and
	 * becomes -1 once the last line has left the top.
	 */
	public static void drawCGContent(Graphics g, String s, int x, int y, int w, int h) {
		Vector v = wrap(s, g.getFont(), w);
		int fh = g.getFont().getHeight();
		g.setClip(x, y, w, h);
		for (int i = 0; i < v.size(); i++) {
			g.drawString((String) v.elementAt(i), x, y - cgPosY + i * fh, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
		if (cgPosY < v.size() * fh) {
			cgPosY++;
			posY = 1;
		} else {
			posY = -1;
		}
	}

	/** The [shi] poem lines, centred below the dialog's CG picture if one was loaded. */
	public static void drawPoemStr(Graphics g) {
		int top = 0;
		Image img = GameEngine.cgPicIndex < 0 ? null : GameEngine.picCG[GameEngine.cgPicIndex];
		if (img != null) {
			g.drawImage(img, dConfig.S_WIDTH_HALF, 3, Graphics.TOP | Graphics.HCENTER);
			top = img.getHeight() + 3;
		}
		if (GameEngine.dlgPoemStr == null) {
			return;
		}
		Vector v = new Vector();
		for (int i = 0; i < GameEngine.dlgPoemStr.length; i++) {
			v.addElement(GameEngine.dlgPoemStr[i]);
		}
		g.setFont(dConfig.F_SMALL);
		g.setColor(0xffffff);
		drawCentered(g, v, (top + dConfig.S_HEIGHT) >> 1);
	}

	/** The "得到..." lines queued in GameEngine.obtainGoodsV, centred in the middle dialog box. */
	public static void drawObtainItem(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		g.setColor(0xffffff);
		drawCentered(g, GameEngine.obtainGoodsV, dConfig.S_HEIGHT_HALF);
	}

	// Weather, drawn over the whole screen. The type sets the number of drops or flakes.
	public static void initRain() {
		rain = new int[(currentRainType + 1) * 40];
		for (int i = 0; i < rain.length; i += 2) {
			rain[i] = getRandomInt(260);
			rain[i + 1] = getRandomInt(dConfig.S_HEIGHT);
		}
	}

	public static void initSnow() {
		snow = new int[(currentSnowType + 1) * 40];
		for (int i = 0; i < snow.length; i += 2) {
			snow[i] = getRandomInt(dConfig.S_WIDTH);
			snow[i + 1] = getRandomInt(dConfig.S_HEIGHT);
		}
	}

	/** Slanted streaks falling to the lower left; a drop leaving the bottom restarts at the top. */
	public static void drawRainLine(Graphics g) {
		g.setColor(0xb0c4de);
		for (int i = 0; i < rain.length; i += 2) {
			g.drawLine(rain[i], rain[i + 1], rain[i] - 3, rain[i + 1] + 10);
			rain[i] -= 4;
			rain[i + 1] += 14;
			if (rain[i + 1] > dConfig.S_HEIGHT) {
				rain[i] = getRandomInt(260);
				rain[i + 1] = -10;
			}
		}
	}

	/** Flakes of 2 or 3 pixels drifting down and sideways. */
	public static void drawSnow(Graphics g) {
		g.setColor(0xffffff);
		for (int i = 0; i < snow.length; i += 2) {
			int size = 2 + ((i >> 1) & 1);
			g.fillRect(snow[i], snow[i + 1], size, size);
			snow[i] += getRandomInt(3) - 1;
			snow[i + 1] += size - 1;
			if (snow[i + 1] > dConfig.S_HEIGHT) {
				snow[i] = getRandomInt(dConfig.S_WIDTH);
				snow[i + 1] = -3;
			}
		}
	}

	/** Dark veil, denser for higher types. */
	public static void drawCloudyDay(Graphics g) {
		fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, ((0x40 + (currentCloudyType << 5)) << 24) | 0x101020);
	}

	/** Now and then the sky flashes white. */
	public static void drawThunder(Graphics g) {
		if (getRandomInt(30) == 0) {
			fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0xa0ffffff);
		}
	}

	/** Now and then a jagged bolt runs from the top of the screen. */
	public static void drawLightning(Graphics g) {
		if (getRandomInt(20) != 0) {
			return;
		}
		int x = 40 + getRandomInt(160), y = 0;
		g.setColor(0xffffff);
		while (y < 200) {
			int nx = x + getRandomInt(31) - 15;
			int ny = y + 10 + getRandomInt(20);
			g.drawLine(x, y, nx, ny);
			g.drawLine(x + 1, y, nx + 1, ny);
			x = nx;
			y = ny;
		}
	}
}
