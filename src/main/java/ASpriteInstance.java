import javax.microedition.lcdui.Graphics;

/**
 * Plays one animation of an ASprite at a position. "frame" here is the aframe index in the
 * current animation (the action's entry index), not the sprite's frame id.
 */
public class ASpriteInstance {

	public ASprite _sprite;
	public int _posX, _posY;//8.8 fixed point: pixel = value >> 8
	private int anim, aframe, time;//current animation, its aframe, ticks already spent on that aframe

	public void SetAnim(int a) {
		anim = a;
		aframe = 0;
		time = 0;
	}

	public int getAnim() {
		return anim;
	}

	public int getFrame() {
		return aframe;
	}

	public void setFrame(int f) {
		aframe = f;
		time = 0;
	}

	//sprite frame id shown by aframe i of the current animation, -1 if there is none
	private int frameOf(int i) {
		return i >= 0 && i < _sprite.GetAFrames(anim) ? _sprite.anims[anim][i << 1] : -1;
	}

	//ticks aframe i stays (at least 1); i must be valid
	private int ticks(int i) {
		int t = _sprite.anims[anim][(i << 1) + 1];
		return t < 1 ? 1 : t;
	}

	//one tick: after the last tick of the last aframe it loops to aframe 0 (an invalid aframe goes to 0)
	public void UpdateSpriteAnim() {
		int n = _sprite.GetAFrames(anim);
		if (n > 0 && (aframe < 0 || aframe >= n || ++time >= ticks(aframe))) {
			time = 0;
			aframe = aframe >= 0 && aframe + 1 < n ? aframe + 1 : 0;
		}
	}

	//true during the last tick of the last aframe (the next UpdateSpriteAnim loops); always true for an empty animation
	public boolean IsAnimEnded() {
		int n = _sprite.GetAFrames(anim);
		return n == 0 || aframe >= n || aframe == n - 1 && time + 1 >= ticks(aframe);
	}

	//for callers that keep their own aframe index (as paintSprite(g, i)): is aframe i the last one of the current animation
	public boolean IsAnimEnded(int i) {
		return i >= _sprite.GetAFrames(anim) - 1;
	}

	public void PaintSprite(Graphics g) {
		_sprite.PaintFrame(g, frameOf(aframe), _posX >> dConfig.FIXED_PRECISION, _posY >> dConfig.FIXED_PRECISION, 1f, 1f);
	}

	//the parts' offsets are scaled, the images are drawn unscaled (MIDP cannot scale)
	public void PaintSprite(Graphics g, float xScale, float yScale) {
		_sprite.PaintFrame(g, frameOf(aframe), _posX >> dConfig.FIXED_PRECISION, _posY >> dConfig.FIXED_PRECISION, xScale, yScale);
	}

	//aframe i of the current animation
	public void paintSprite(Graphics g, int i) {
		_sprite.PaintFrame(g, frameOf(i), _posX >> dConfig.FIXED_PRECISION, _posY >> dConfig.FIXED_PRECISION, 1f, 1f);
	}

	//screen bounding box of the current frame as {x, y, w, h}; {x, y, 0, 0} at the position if it has no parts
	public int[] GetRect() {
		int x = _posX >> dConfig.FIXED_PRECISION, y = _posY >> dConfig.FIXED_PRECISION, f = frameOf(aframe);
		int[] r = {x, y, 0, 0};
		if (f < 0 || f >= _sprite.frames.length) return r;
		short[] p = _sprite.frames[f];
		int x0 = 0, y0 = 0, x1 = 0, y1 = 0;
		for (int i = 0; i < p.length; i += 3) {
			int m = p[i] << 2, l = p[i + 1], t = p[i + 2];
			int rt = l + _sprite.modules[m + 2], b = t + _sprite.modules[m + 3];
			if (i == 0 || l < x0) x0 = l;
			if (i == 0 || t < y0) y0 = t;
			if (i == 0 || rt > x1) x1 = rt;
			if (i == 0 || b > y1) y1 = b;
		}
		r[0] = x + x0;
		r[1] = y + y0;
		r[2] = x1 - x0;
		r[3] = y1 - y0;
		return r;
	}
}
