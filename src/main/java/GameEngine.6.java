import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameEngine extends Canvas implements Runnable, ChargeCallback {
	public static byte gameState;
	public static int systemFlag;
	public static XObject[] objList;
	public static XHero[] heros;
	public static XHero curHero;
	public static short pActorShell;
	public static short[] actorShells;
	private static XObject objScriptRun;
	private static byte[] curScriptConduct;
	private static byte stateBeforeScript;
	private static int curScriptObjectShellID;
	private static int runScriptPauseTimer;
	public static int m_currentTrailerIndex;

	private static void logicObject() {
		XObject obj = null;
		boolean trailer_running = m_currentTrailerIndex >= 0;

		//首先是各个actor的logic
		int start = 0;
		// Resume from the actor after the one that switched the game to state 8 on the previous
		// pass, so actors before it are not run twice.
		if (curScriptObjectShellID >= 0) start = curScriptObjectShellID;
		for (int i = start; i < pActorShell; i ++) {
			trailer_running = m_currentTrailerIndex >= 0;
			obj = objList[actorShells[i]];
			if (obj != null) {
				if (obj.checkFlag(0x10)) obj.updateAnimation();
				if (obj.checkFlag(0x08)) {
					if (trailer_running) {
						if (obj.m_timelineIndex >= 0) obj.UpdateTrailer();
					}
					else {
						obj.action();
						// Re-read because action() may start a trailer; the pass stops there and
						// the next one starts from the first actor.
						trailer_running = m_currentTrailerIndex >= 0;
						if (trailer_running) {
							obj = null;
							curScriptObjectShellID = -1;
							return;
						}
					}
					// State 8 set by this actor ends the pass; the next actor is saved, or -1
					// after the last one, so the following call starts over.
					if (8 == GameEngine.gameState) {
						//记下下一个要处理的对象，下次从这里继续
						if (i >= pActorShell - 1) {
							curScriptObjectShellID = -1;
						}
						else {
							curScriptObjectShellID = i + 1;
						}
						return;
					}
				}
			}
		}
		obj = null;
		curScriptObjectShellID = -1;

		//然后是主角队伍的logic
		for (int i = 0; i < 4; i ++) {
			if (heros[i].checkFlag(0x08)) {
				heros[i].updateAnimation();
				if (trailer_running) {
					if (heros[i].m_timelineIndex >= 0) heros[i].UpdateTrailer();
				}
				else {
					heros[i].action();
				}
			}
		}
		
		//检查主角的状态决定游戏是否结束
		if (curHero.checkFlag(0x100)) {
			systemFlag |= 0x20;
			GameEngine.setState((byte) 5);
		}
	}

	/**
	 * Types 0 to 3 and unlisted types return null.
	 */
	public static final XObject produceActor(int type, int ID) {
		XObject a = null;
		switch (type) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 24:
			a = new XSystemObject();
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 26:
		case 27:
		case 30:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
			a = new XNPC(1);
			break;
		case 25:
		case 28:
		case 29:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
			a = new XMonster();
			break;
		default:
			break;
		}
		return a;
	}

	private static void initScriptRun() {
	}

	private static void exitScriptRun() {
	}

	private static void doScriptRun() {
		try {
			if (XObject.autoMoveNumInScript <= 0) {
				if (runScriptPauseTimer <= 0) {
					if (runScript()) {
						objScriptRun.isInScriptRunning = false;
						objScriptRun = null;
						curScriptConduct = null;
						// runScript() returned true, so the state saved before the script is
						// restored.
						setState(stateBeforeScript);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void drawScriptRun(Graphics g) {
		drawMap(g);
	}
}
