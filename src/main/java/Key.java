import javax.microedition.lcdui.Canvas;

/**
 * 按键: GameEngine.keyPressed/keyReleased OR key bits into m_fastCurrentKey as the host sends
 * them; UpdateKey takes a snapshot once a frame, so a key counts as pressed in the one frame
 * in which it goes down, and as held while it stays down.
 */
public class Key {

	public static int m_fastCurrentKey;
	private static int m_currentKey;
	private static int m_pressedKey;

	//清除按键状态, 按住的键要松开再按才算新的按键
	public static void InitKey() {
		m_fastCurrentKey = 0;
		m_currentKey = 0;
		m_pressedKey = 0;
	}

	// code is already positive: the host's -1..-7 come in as 1..7
	public static int GetKey(int code) {
		switch (code) {
		case 1:
		case Canvas.KEY_NUM2:
			return 1;
		case 2:
		case Canvas.KEY_NUM8:
			return 2;
		case 3:
		case Canvas.KEY_NUM4:
			return 4;
		case 4:
		case Canvas.KEY_NUM6:
			return 8;
		case Canvas.KEY_NUM0:
			return 16;
		case Canvas.KEY_NUM1:
			return 32;
		case Canvas.KEY_NUM3:
			return 64;
		case Canvas.KEY_NUM7:
			return 256;
		case Canvas.KEY_NUM9:
			return 512;
		case Canvas.KEY_STAR:
			return 1024;
		case Canvas.KEY_POUND:
			return 2048;
		case 6:
			return 4096;
		case 7:
			return 8192;
		case 5:
		case Canvas.KEY_NUM5:
			return 16384;
		}
		return 0;
	}

	public static void UpdateKey() {
		int key = m_fastCurrentKey;
		m_pressedKey = key & ~m_currentKey;
		m_currentKey = key;
	}

	public static boolean IsKeyPressed(int mask) {
		return (m_pressedKey & mask) != 0;
	}

	public static boolean IsKeyHold(int mask) {
		return (m_currentKey & mask) != 0;
	}
}
