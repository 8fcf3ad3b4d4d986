import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameEngine extends Canvas implements Runnable, ChargeCallback {

    public static int systemFlag;
    public static byte curLevelID;
    public static byte loadType;
    private static Image systemIconImg;
    private static int systemIconShowIndex;
    public static Charge_Fee_Http cfh;
    public static int[][] dialogRect;
    public static short dlgType;
    private static String dlgShowText;
    private static int signCount;
    private static int[] dlgSignInformation;
    public static Vector dlgHeadActionID;
    public static int dlgHeadActionIDIndex;
    public static Vector headPos;
    private static int startTextColor;
    private static int endTextColor;
    private static int curStartIndex;
    private static int curEndIndex;
    public static XObject objCurrentSaying;
    private static boolean dlgPrompter;
    private static int optionNumOfRow;
    private static int dlgCurLineIndex;
    private static int[] optionPosOfRows;
    private static boolean haveOptionHead;
    public static Image[] picCG;
    public static int cgPicIndex;
    private static int blackScreenCounter;
    private static int pullPosX;
    private static int pullPosY;
    public static Animation commonAnim;
    public static short[] systemTasks;
    private static int alphaValue;
    private static int fadeSpeed;
    private static int shakeDirection;
    private static int shakeSwing;
    private static int shakeTime;
    private static String[] _BB;
    private static byte[] data;
    private int _a;
    private long _b;
    private static long _c;
    private static MIDlet _d;
    private Image _e;
    private byte _f = 2;
    // RC4 state table
    private final byte[] _g = new byte[256];
    private int _h;
    private int _i;
    // SHA-1 state
    private int _j;
    private int _k;
    private int _l;
    private int _m;
    private int _n;
    private long _o;
    private int _p;
    private byte[] _q;
    private int[] _r;
    private static int _s;
    private static long _DD3 = -1484669029;
    private static long _DD7 = -2125584492;
    private static long _DD11 = -624049017;

    public GameEngine(MIDlet dlet, int i) {
        _a = 64;
        _b = 2048L;
        _c = 0L;
        _d = dlet;
        _g();
        setFullScreenMode(true);
        Display.getDisplay(_d).setCurrent(this);
    }

    private static void drawScriptDialog(Graphics g) {
        drawMap(g);
        switch (dlgType) {
        case 0:
        case 1:
            if (dlgType == 1 && dlgPrompter) {
                GameUI.showDialog(g, 327683);
                Tools.drawLoadingStr(dlgShowText, g, dConfig.F_SMALL);
                break;
            }
            // headPos selects the layout: 0 draws the portrait on the left, 1 on the right, and 2
            // shows plain text with no portrait.
            if (((Integer) headPos.elementAt(dlgHeadActionIDIndex)).intValue() == 0) {
                GameUI.showDialog(g, 327680);
                drawPublicFrame(g, ((Integer) dlgHeadActionID.elementAt(dlgHeadActionIDIndex)).intValue(), 0, 256, 327680);
                drawDlgText(g, 2, -1, dialogRect[0]);
                break;
            }
            if (((Integer) headPos.elementAt(dlgHeadActionIDIndex)).intValue() == 1) {
                GameUI.showDialog(g, 327681);
                drawPublicFrame(g, ((Integer) dlgHeadActionID.elementAt(dlgHeadActionIDIndex)).intValue(), 240, 256, 327681);
                drawDlgText(g, 2, -1, dialogRect[0]);
                break;
            }
            if (((Integer) headPos.elementAt(dlgHeadActionIDIndex)).intValue() == 2) {
                GameUI.showDialog(g, 327683);
                Tools.drawLoadingStr(dlgShowText, g, dConfig.F_SMALL);
            }
            break;

        case 6:
            GameUI.showDialog(g, 327683);
            Tools.drawObtainItem(g);
            break;

        case 2: {
            GameUI.showDialog(g, 327682);
            drawPublicFrame(g, ((Integer) dlgHeadActionID.elementAt(dlgHeadActionIDIndex)).intValue(), 240, 224, 327682);
            int x = dialogRect[1][1];
            int y = dialogRect[1][2];
            int w = dialogRect[1][3];
            int h = dialogRect[1][4];
            // Row 0 is a heading when haveOptionHead is set, so selection starts at row 1
            // otherwise. optionPosOfRows needs optionNumOfRow + 1 entries.
            int i1 = haveOptionHead ? 0 : 1;
            do {
                if (i1 >= optionNumOfRow) {
                    break;
                }
                if (dlgCurLineIndex == i1) {
                    // The text colour below is the bitwise complement of this bar colour.
                    g.setColor(1920347);
                    g.fillRect(x, y, w, dConfig.SF_HEIGHT);
                    g.setColor(-1920348);
                } else {
                    g.setColor(startTextColor);
                }
                String strOption = dlgShowText.substring(optionPosOfRows[i1], optionPosOfRows[i1 + 1]);
                if (dlgCurLineIndex == i1 && dConfig.F_SMALL.stringWidth(strOption) >= w) {
                    Tools.scrollStringInRect(g, strOption, x, y, w, dConfig.SF_HEIGHT);
                } else {
                    // The clip is restored to the full 240x320 screen after each row.
                    g.setClip(x, y, w, dConfig.SF_HEIGHT + 4);
                    g.drawString(strOption, x, y, 20);
                    g.setClip(0, 0, 240, 320);
                }
                y += dConfig.SF_HEIGHT + 4;
                i1++;
            } while (true);
            break;
        }

        case 3:
            g.setColor(0);
            if (dlgShowText.equals("")) {
                for (int i1 = 0; i1 < 24; i1++) {
                    for (int j1 = 0; j1 < 32; j1++) {
                        // Cell size shrinks with pullPos and with the cell index; fillRect draws
                        // nothing once the width or height is zero or less.
                        g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                    }
                }
                break;
            }
            for (int i1 = 0; i1 < 24; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                }

            }

            // The text shows only during a window of blackScreenCounter values.
            if (blackScreenCounter >= 5 && blackScreenCounter < 40) {
                Tools.drawLoadingStr(dlgShowText, g, dConfig.F_SMALL);
            }
            break;

        case 4:
            g.setColor(0);
            for (int i1 = 0; i1 < 24; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                }

            }

            if (blackScreenCounter >= 10 && blackScreenCounter < 80) {
                g.drawImage(picCG[cgPicIndex], 120, 3, 17);
                g.setColor(0xffffff);
                Tools.drawCGContent(g, dlgShowText, 20, picCG[cgPicIndex].getHeight() + 13, 200, 287 - picCG[cgPicIndex].getHeight());
            }
            break;

        case 5:
            g.setColor(0);
            for (int i1 = 0; i1 < 24; i1++) {
                for (int j1 = 0; j1 < 32; j1++) {
                    g.fillRect(20 * i1 + pullPosX, 20 * j1 + pullPosY, 20 - pullPosX - i1, 20 - pullPosY - j1);
                }

            }

            if (blackScreenCounter >= 10 && blackScreenCounter < 40) {
                Tools.drawPoemStr(g);
            }
            break;
        }
    }

    private static void drawDlgText(Graphics g, int numRow, int curLineIndex, int[] block) {
        g.setFont(dConfig.F_SMALL);
        int x = block[1];
        int y = block[2];
        int curLine = 0;
        // Only positive indices get a highlight bar; callers that pass -1 get none.
        if (curLineIndex > 0) {
            g.setColor(1920347);
            g.fillRect(x, y + curLineIndex * dConfig.SF_HEIGHT, block[3], dConfig.SF_HEIGHT);
        }
        g.setColor(startTextColor);
        // Setting curEndIndex to i ends the loop at the next check, so a page break or a full
        // block stops drawing there; the drawn range is then curStartIndex to curEndIndex.
        for (int i = curStartIndex; i < curEndIndex; i++) {
            boolean bNewLine = false;
            int reValue = matchDialogSign(g, i);
            switch (reValue) {
            case -1:
                break;

            case 65535:
                // A page break found at the very top of the block is ignored, and the character is
                // drawn.
                if (x == block[1] && y == block[2]) {
                    break;
                }
                x = block[1];
                y = block[2];
                curEndIndex = i;
                continue;

            case 16777215:
                bNewLine = true;
                break;

            default:
                y -= reValue;
                break;
            }
            char ch = dlgShowText.charAt(i);
            if (bNewLine || x + g.getFont().charWidth(ch) > block[1] + block[3]) {
                curLine++;
                x = block[1];
                y += dConfig.SF_HEIGHT + 4;
                if (curLine >= numRow) {
                    curEndIndex = i;
                    continue;
                }
            }
            g.drawChar(ch, x, y, 20);
            x += g.getFont().charWidth(ch);
            if (i == dlgShowText.length() - 1) {
                curEndIndex = dlgShowText.length();
            }
        }

        // Keeps the colour the last colour sign left in effect.
        endTextColor = g.getColor();
    }

    /**
     * dlgSignInformation holds signCount triples of (char index, sign type, argument). Face and
     * colour signs apply and scanning goes on; the first page or line break at this index is
     * returned at once.
     */
    private static int matchDialogSign(Graphics g, int charIndex) {
        int id = 0;
        for (int j = 0; j < signCount; j++) {
            if (charIndex == dlgSignInformation[id + 0]) {
                switch (dlgSignInformation[id + 1]) {
                case 0:
                    return 65535;

                case 1:
                    return 65535;

                case 2:
                    return 16777215;

                case 3:
                    objCurrentSaying.setFaceInfo(dlgSignInformation[id + 2]);
                    break;

                case 4:
                    g.setColor(dlgSignInformation[id + 2]);
                    break;

                case 5:
                case 6:
                case 7:
                    break;

                default:
                    System.out.println((new StringBuffer()).append("matchDialogSign():no match the dialog text sign = ").append(dlgSignInformation[id + 1]).toString());
                    break;
                }
            }
            id += 3;
        }
        return -1;
    }

    public static void drawPublicFrame(Graphics g, int actionID, int x, int y, int type) {
        if (actionID == -1) {
            return;
        }
        if (commonAnim == null) {
            commonAnim = XObject.animations[0];
        }
        commonAnim.SetAnim(actionID);
        commonAnim.setXY(x, y);
        commonAnim.paint(g);
    }

    public static void setTaskInfo(int sysTasksIndex, byte newValue) {
        // The byte is widened to short, so values are limited to -128..127.
        systemTasks[sysTasksIndex] = (short) newValue;
    }

    public static final boolean isTask(int taskID, byte taskValue) {
        return systemTasks[taskID] == taskValue;
    }

    public static void setEffectShakeScreen(int shake_direction, int shake_swing, int shake_time) {
        // A zero argument keeps the previous value.
        if (shake_direction != 0) {
            shakeDirection = shake_direction;
        }
        if (shake_swing != 0) {
            shakeSwing = shake_swing;
        }
        if (shake_time != 0) {
            // Converts milliseconds to 70 ms frames; 1400 ms gives 20.
            shakeTime = (shake_time * 1000) / 70;
        }
    }

    private static void setEffectFade(int fadeMask, int ms) {
        // 17850 is 255 * 70, so alpha moves from one end to the other in about ms milliseconds of
        // 70 ms frames; for example, 700 ms gives 25 per frame. A ms of 0 throws
        // ArithmeticException.
        fadeSpeed = 17850 / ms;
        alphaValue = fadeMask == 8 ? 0 : 255;
        // Flags 8 and 16 are kept exclusive. Mask 8 starts from alpha 0 and any other mask from
        // 255.
        systemFlag &= ~(fadeMask == 8 ? 16 : 8);
        systemFlag |= fadeMask;
    }

    private static final void setEffectScreenView(int type) {
        systemFlag |= type;
    }

    public static final void setEffectBlackScreen(int type) {
        systemFlag |= type;
    }

    public static final void setStopBlackScreen() {
        systemFlag &= ~0x1000;
    }

    private static final void setEffectFalledRain(int value) {
        Tools.currentRainType = value;
        Tools.initRain();
        systemFlag |= 0x40;
    }

    private static final void setStopRain() {
        systemFlag &= ~0x40;
    }

    private static final void setEffectCloudy(int value) {
        Tools.currentCloudyType = value;
        systemFlag |= 0x80;
    }

    private static final void setStopCloudy() {
        systemFlag &= ~0x80;
    }

    private static final void setEffectThunder() {
        systemFlag |= 0x100;
    }

    private static final void setStopThunder() {
        systemFlag &= ~0x100;
    }

    private static final void setEffectLightning() {
        systemFlag |= 0x200;
    }

    private static final void setStopLightning() {
        systemFlag &= ~0x200;
    }

    private static final void setEffectSnow(int value) {
        Tools.currentSnowType = value;
        Tools.initSnow();
        systemFlag |= 0x400;
    }

    private static final void setStopSnow() {
        systemFlag &= ~0x400;
    }

    private static void showGameMenuIcon(Graphics g) {
        // systemIconShowIndex cycles from 0 to 5, so the icons bob by 0 to 2 pixels. The anchors
        // are bottom-left and bottom-right.
        g.drawRegion(systemIconImg, 0, 0, 29, 17, 0, 0, 320 - systemIconShowIndex / 2, 36);
        g.drawRegion(systemIconImg, 0, 17, 29, 17, 0, 240, 320 - systemIconShowIndex / 2, 40);
        systemIconShowIndex++;
        if (systemIconShowIndex > 5) {
            systemIconShowIndex = 0;
        }
    }

    private static void initNewGame() {
        loadType = 0;
        curLevelID = 44;
    }

    public void chargeNotify(boolean isSuccess) {
        if (isSuccess) {
            switch (Charge_Fee_Http.chargeStyle) {
            case 0:
                Charge_Fee_Http.saveRMS("active", new byte[]{(byte) 0});
                break;

            case 1:
                XHero.money += 20000;
                doSave();
                break;
            }
        }
        // The charge handler is dropped whether or not the charge succeeded.
        cfh = null;
    }

    // Decrypts the resource block; its leading ints fill _BB and the image starts at offset 80.
    private void _g() {
        try {
            data = _r();
            int offset = 0;
            for (int index = 0; index < _BB.length; index++) {
                // Each 4-byte big-endian int becomes its decimal string; the _a checks hash these
                // strings.
                _BB[index] = new StringBuffer().append("")
                        .append((data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16
                        | (data[offset + 2] & 0xff) << 8 | data[offset + 3] & 0xff).toString();
                offset += 4;
            }
            _e = Image.createImage(data, 80, data.length - 80);
            data = null;
            // notifyDestroyed does not stop the constructor, which still goes on to show the
            // canvas.
            if (_e == null) {
                _d.notifyDestroyed();
            }
        } catch (Exception e) {
            data = null;
            _d.notifyDestroyed();
        }
    }

    public void _i() throws Exception {
        ((GameMIDlet) _d)._a_a();
        ((GameMIDlet) _d)._b_b();
    }

    public void _e() {
        new Thread(this).start();
    }

    private static final void DrawEffect(Graphics graphics, String s, int i, int i1) {
        // Draws a 1-pixel black outline in four directions, then white text on top.
        graphics.setColor(0);
        graphics.drawString(s, i, i1 - 1, 20);
        graphics.drawString(s, i - 1, i1, 20);
        graphics.drawString(s, i + 1, i1, 20);
        graphics.drawString(s, i, i1 + 1, 20);
        graphics.setColor(16777215);
        graphics.drawString(s, i, i1, 20);
    }

    private void _h() {
    }

    private static int _p(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void _s(byte[] out, int offset, int value) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
    }

    // String hash used by the integrity checks below.
    private static final int _l(String s) {
        // Bytes are hashed from last to first. Each signed byte is XORed into hash * 147, and int
        // overflow wraps.
        byte[] bytes = s.getBytes();
        int hash = 147;
        try {
            int index = bytes.length;
            while (index > 0) {
                index--;
                hash = hash * 147 ^ bytes[index];
            }
            return hash;
        } catch (Exception e) {
            return hash;
        }
    }

    public static long _n() {
        // Until _f has run at least once, this returns 0, _m returns null and _b returns null.
        if (_s >= 1) {
            return System.currentTimeMillis();
        }
        return 0L;
    }

    public static InputStream _m(Class c, String s) {
        if (_s >= 1) {
            if (c != null) {
                return c.getResourceAsStream(s);
            }
            // Without a class, String's class resolves names against its own package, so a leading
            // slash is added to make the name absolute.
            if (!s.startsWith("/")) {
                s = new StringBuffer().append("/").append(s).toString();
            }
            return "".getClass().getResourceAsStream(s);
        }
        return null;
    }

    // RC4 key schedule
    private void _z(byte[] key) {
        for (int i = 0; i < 256; i++) {
            _g[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // The table holds signed bytes, but the sum is masked with 0xff, so it agrees mod 256
            // with the unsigned sum.
            j = (j + _g[i] + key[i % key.length]) & 0xff;
            byte tmp = _g[i];
            _g[i] = _g[j];
            _g[j] = tmp;
        }
        _h = 0;
        _i = 0;
    }

    // RC4 keystream applied to count bytes
    private void _y(byte[] input, int inOffset, byte[] output, int outOffset, int count) {
        // The i and j indices persist in _h and _i, so successive calls continue one keystream.
        int x = _h;
        int y = _i;
        for (int k = 0; k < count; k++) {
            x = (x + 1) & 0xff;
            y = (y + _g[x]) & 0xff;
            byte tmp = _g[x];
            _g[x] = _g[y];
            _g[y] = tmp;
            output[outOffset + k] = (byte) (input[inOffset + k] ^ _g[(_g[x] + _g[y]) & 0xff]);
        }
        _h = x;
        _i = y;
    }

    // Resets the SHA-1 state
    private final void _x() {
        _j = 0x67452301;
        _k = 0xefcdab89;
        _l = 0x98badcfe;
        _m = 0x10325476;
        _n = 0;
        _o = 0L;
        _p = 0;
        // This is the fifth standard SHA-1 start word written as a signed int, so it replaces the
        // zero assigned above.
        _n = -1009589776;
        _q = new byte[64];
        _r = new int[80];
    }

    // SHA-1 compression of one 64-byte block
    private void _t(byte[] block, int offset) {
        int[] w = _r;
        int n = 0;
        while (n < 16) {
            // The first byte is not masked because its sign bits are shifted out by << 24.
            w[n] = ((block[offset] << 24) | ((block[offset + 1] & 0xff) << 16) | ((block[offset + 2] & 0xff) << 8) | (block[offset + 3] & 0xff));
            n++;
            offset += 4;
        }
        for (int t = 16; t < 80; t++) {
            int mix = w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16];
            w[t] = (mix << 1) | (mix >>> 31);
        }
        int a = _j;
        int b = _k;
        int c = _l;
        int d = _m;
        int e = _n;
        int t;
        for (t = 0; t < 20; t++) {
            int temp = ((a << 5) | (a >>> 27)) + ((b & c) | (~b & d)) + e + w[t] + 0x5a827999;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; t < 40; t++) {
            int temp = ((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + w[t] + 0x6ed9eba1;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; t < 60; t++) {
            // The last two round constants are written as negative offsets; in 32-bit wraparound
            // they equal the standard SHA-1 values.
            int temp = ((a << 5) | (a >>> 27)) + ((b & c) | (b & d) | (c & d)) + e + w[t] - 0x70e44324;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        for (; t < 80; t++) {
            int temp = ((a << 5) | (a >>> 27)) + (b ^ c ^ d) + e + w[t] - 0x359d3e2a;
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        _j += a;
        _k += b;
        _l += c;
        _m += d;
        _n += e;
        _o += 512;
    }

    // Pads the pending input and writes the 20-byte digest
    private final void _u(byte[] out, int offset) {
        // After a first call _q is null, so a repeated call skips padding and writes the same
        // digest again.
        byte[] block = _q;
        if (block != null) {
            int pad = _p;
            // The total bit count is 512 per compressed block plus 8 per byte still pending.
            long bitLength = _o + (pad << 3);
            block[pad++] = (byte) -128;
            // The 0x80 byte must leave 8 bytes for the length. With fewer left, this block is
            // zero-filled and compressed, and the length goes in an extra block.
            if (pad > 56) {
                while (pad < 64) {
                    block[pad++] = (byte) 0;
                }
                _t(block, 0);
                pad = 0;
            }
            while (pad < 56) {
                block[pad++] = (byte) 0;
            }
            _s(block, 56, (int) (bitLength >> 32));
            _s(block, 60, (int) bitLength);
            _t(block, 0);
            _q = null;
            _r = null;
        }
        _s(out, offset, _j);
        _s(out, offset + 4, _k);
        _s(out, offset + 8, _l);
        _s(out, offset + 12, _m);
        _s(out, offset + 16, _n);
    }

    private final byte[] _v() {
        byte[] out = new byte[20];
        _u(out, 0);
        return out;
    }

    // Feeds bytes into the SHA-1 state
    private final void _w(byte[] in, int off, int len) {
        // A partial block in _q is topped up first. If the input cannot fill it, the loop below is
        // skipped and the bytes are appended to _q. _x must run first, because it allocates _q.
        if (_p > 0) {
            int fill = 64 - _p;
            if (len >= fill) {
                System.arraycopy(in, off, _q, _p, fill);
                _t(_q, 0);
                _p = 0;
                off += fill;
                len -= fill;
            }
        }
        for (; len >= 64; len -= 64) {
            _t(in, off);
            off += 64;
        }
        System.arraycopy(in, off, _q, _p, len);
        _p += len;
    }

    public static Displayable _b() {
        if (Display.getDisplay(_d).getCurrent() == null)
            return null;
        if (_s < 1)
            return null;
        return Display.getDisplay(_d).getCurrent();
    }

    private void _f() {
        _s++;
    }

    // Decrypts and verifies a block: header byte, 7 salt bytes, RC4 body ending in a SHA-1 tag.
    private byte[] _q(byte[] key, byte[] encrypted) {
        int length = encrypted.length;
        final int OVERHEAD = 8 + 20;
        if (length < 36 || encrypted[0] != _f) {
            throw new IllegalArgumentException();
        }
        _x();
        _w(encrypted, 1, 7);
        _w(key, 0, key.length);
        // The RC4 key is the SHA-1 digest of the salt followed by the key, so the same key with a
        // different salt gives a different keystream.
        _z(_v());
        byte[] body = new byte[length - 8];
        _y(encrypted, 8, body, 0, length - 8);
        int macOffset = length - OVERHEAD;
        _x();
        _w(encrypted, 0, 8);
        // The tag covers the 8 clear header bytes and the decrypted body up to the tag itself. For
        // a 100-byte input the body is 92 bytes, the tag is body[72..91] and the payload is
        // body[8..71], which is 64 bytes, or length - 36.
        _w(body, 0, length - 28);
        byte[] expectedTag = _v();
        for (int i = 0; i < 20; i++) {
            if (expectedTag[i] != body[macOffset + i]) {
                throw new IllegalArgumentException();
            }
        }
        int plainLength = _p(body, 0);
        int marker = _p(body, 4);
        // If the stored length is smaller than length - 36 the copy below throws; if it is
        // negative, the allocation throws before the marker is checked.
        byte[] result = new byte[plainLength];
        if (marker != -1) {
            throw new IllegalArgumentException();
        }
        System.arraycopy(body, 8, result, 0, length - 36);
        return result;
    }

    private byte[] _r() {
        try {
            byte[] key = new byte[16];
            // Each half takes exactly 8 bytes of the converted string; a shorter byte array throws
            // and makes _r return null.
            System.arraycopy(_o("b32ah>15").getBytes(), 0, key, 0, 8);
            System.arraycopy(_o("698b885@").getBytes(), 0, key, 8, 8);
            return _q(key, data);
        } catch (Exception e) {
            return null;
        }
    }

    private String _o(String s) {
        char[] chars = new char[s.length()];
        s.getChars(0, s.length(), chars, 0);
        int shift = (char) 0;
        for (int idx = 0; idx < chars.length; idx++) {
            // Subtraction binds tighter than ^, so each char is decremented and then XORed with
            // its position, starting at 0.
            chars[idx] = (char) (chars[idx] - 1 ^ shift++);
        }
        return new String(chars);
    }

    public static boolean _a0() {
        // Returns true when the hash of the stored string, less _c, differs from the constant; the
        // constructor sets _c to 0.
        return _DD7 != _l(_BB[7]) - _c;
    }

    public static boolean _a1() {
        return _DD11 != _l(_BB[11]) - _c;
    }

    public static boolean _a2() {
        return _DD3 != _l(_BB[3]) - _c;
    }

}
