import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameEngine extends Canvas  implements Runnable, ChargeCallback {
	public static GameMIDlet midlet;
	public static Thread t;
	public static long FPS_RATE_TRAILER;

	public static byte sceneCount, animationCount, actorClassCount;
	public static int[] sceneOffset;
	public static byte[] classAnimationIDs;
	public static short textIndex;
	private static int sceneFlag;
	private static short actorCount;

	public static int systemFlag, cameraX, cameraY;
	public static byte oldLevelID, curLevelID;

	public static short[] cameraBox, cameraNearScreenBox, cameraInScreenBox;
	public static XObject objCameraFollowedBy;

	public static boolean isShowLoadFight;
	public static int showLoadFightStep;
	private static final byte[] MAP_CAN_ATTACK;

	public static byte loadType;
	public static short pExtendActor;
	public static XObject[] objList;
	public static XHero[] heros;
	public static short[][] herosBaseInfo, herosProperty;
	public static XHero curHero;
	public static XHeroine curHeroine;

	public static short pActorShell, pActorInScreen;
	public static short[] actorShells, actorInScreen, toolVar;

	private static Image cloudImg;
	private static int cloudX1, cloudX2, cloudX3, cloudY1, cloudY2, cloudY3;

	private static int loadLength, loadTotalLength, nextHeroX, nextHeroY,
			nextHeroDir;
	private static boolean isScript;

	private static byte[][][] scriptCommonConditions, scriptCommonConducts;
	private static String[] dailogCommonText;
	private static byte[][][] scriptLevelConditions, scriptLevelConducts;
	public static String[] dailogLevelText;
	private static int curScriptObjectShellID, runScriptPauseTimer,
			runScriptPauseTimerAlphaValue, runScriptPauseTimerStep;

	public static short[] m_nTrailersDuration;
	public static byte[] m_nTrailersTimeLinesCount;
	public static short[][] m_nTrailersTimeLinesActorID;
	public static byte[][][] m_trailers;

	public static short[] systemVariates, systemTasks;

	private static int VIEW_HEIGHT, effectCtrl, alphaValue, fadeSpeed,
			shakeSwing, shakeTime;
	private static boolean shakeUp;
	private int _m;

	private static void loadGlobalData() {
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(_m("".getClass(), "/config.bin"));
			// 场景数量
			sceneCount = dis.readByte();
			// Holds one more entry than sceneCount. loadScene skips to sceneOffset[level] in
			// scenes.bin, so the read order here must match config.bin.
			sceneOffset = new int[sceneCount + 1];
			for (int i = 0; i < sceneOffset.length; i++) {
				sceneOffset[i] = dis.readInt();
			}
			// 动画数量
			animationCount = dis.readByte();
			XObject.animations = new Animation[animationCount];
			// 角色类数量
			actorClassCount = dis.readByte();
			classAnimationIDs = new byte[actorClassCount];
			for (int i = 0; i < actorClassCount; i++) {
				classAnimationIDs[i] = dis.readByte();
			}
			// 工具变量个数
			byte toolVarCount = dis.readByte();
			// 工具变量
			toolVar = new short[toolVarCount];
			for (int i = 0; i < toolVarCount; i++) {
				toolVar[i] = dis.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				dis = null;
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	private static void loadLevel() {
		// Progress moves in tenths of loadTotalLength; with a total of 100 it steps 10, 20, 30 and
		// so on. Each step repaints and calls serviceRepaints so the bar is drawn before the next
		// blocking load.
		loadLength = loadTotalLength / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		// releaseResource takes (newLevel, oldLevel). It must run after setLoadInfo has updated
		// both IDs and before any new resources load, because releaseAnimation compares the old
		// and new levels' animation lists.
		releaseResource(curLevelID, oldLevelID);
		// 加载地图 数据
		loadLength = loadTotalLength / 5;

		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();

		Map.loadMapRes(curLevelID);
		loadLength = loadTotalLength * 3 / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		if (curLevelID == 0 || curLevelID == 28 || curLevelID == 29) {
			// 加载 云图片
			cloudImg = Tools.loadImage("cloud");
			cloudX1 = 170;
			cloudY1 = 204;
			cloudX2 = 61;
			cloudY2 = 211;
			cloudX3 = 180;
			cloudY3 = 50;
		}
		loadAnimationRes(curLevelID, 0);

		loadLength = loadTotalLength * 2 / 5;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadScript(curLevelID);
		loadLength = loadTotalLength / 2;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadScene(curLevelID);
		loadLength = loadTotalLength * 3 / 5;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();

		loadLength = loadTotalLength * 7 / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadLength = loadTotalLength * 4 / 5;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadLength = loadTotalLength * 9 / 10;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
		loadLength = loadTotalLength;
		((Canvas) GameMIDlet.engine).repaint();
		((Canvas) GameMIDlet.engine).serviceRepaints();
	}

	/**
	 * Must run after loadScene. Case 0 starts a new game from herosBaseInfo, case 1 restores a
	 * save, and case 2 places the kept hero at the position passed to initCommonLoad.
	 */
	private static void doAfterLoadLevel() {
		switch (loadType) {
		case 0:
			curHero = null;
			curHeroine = null;
			for (int i = 0; i < 4; i++) {
				heros[i] = null;
				if (i == 0) {
					heros[i] = new XHero();
					heros[i].init(herosBaseInfo[i], herosProperty[i]);
					curHero = heros[0];
				} else {
					heros[i] = new XHero();
					heros[i].init(herosBaseInfo[i], herosProperty[i]);
				}
				heros[i].experience = 0;
			}
			XHero.money = 0;
			initOtherData();
			heros[0].curSkill = new int[] { 0, -1 };
			heros[1].curSkill = new int[] { 4, -1 };
			heros[2].curSkill = new int[] { 11, 12 };
			heros[3].curSkill = new int[] { 6, 7 };
			Fight.isFirstFight = true;
			for (int i = 0; i < toolVar.length; i++) {
				toolVar[i] = 0;
			}
			setState((byte) 4);
			break;
		case 1:
			doLoad();
			initObjectScript(heros[0]);
			curHero = heros[0];
			setState((byte) 4);
			break;
		case 2:
			curHero = heros[0];
			curHero.setXY((short) nextHeroX, (short) nextHeroY);
			curHero.setDirection((short) nextHeroDir);
			if (isScript) {
				setState((byte) 8);
			} else {
				setState((byte) 4);
			}
			break;
		}

		// Hero names are reassigned after every load type.
		heros[0].name = "方世玉";
		heros[1].name = "洪熙官";
		heros[2].name = "雷碧婷";
		heros[3].name = "严咏春";

		if (curHero.baseInfo[4] == 100) {
			curHero.setState((short) 3);
		} else {
			curHero.setState((short) 0);
		}
		// 地图是否可以攻击
		if (loadType != 1) {
			if (MAP_CAN_ATTACK[curLevelID] == 1) {
				curHero.clearFlag(4096);
			} else {
				curHero.setFlag(4096);
			}
		}
		Map.objPositionIndex = 0;
		Key.InitKey();
		setCameraFollowBy(curHero);
		adjustCameraXY();
		systemFlag = 0;
	}

	/**
	 * 设置摄像头跟随此角色
	 * 
	 * @param curActor
	 *            设置成跟随此角色
	 */
	public static void setCameraFollowBy(XObject curActor) {
		objCameraFollowedBy = curActor;
	}

	/**
	 * 根据摄像头跟随对象的坐标来 调整摄像头的位置
	 */
	private static void adjustCameraXY() {
		if (objCameraFollowedBy != null) {
			int cX = objCameraFollowedBy.baseInfo[8];
			int cY = objCameraFollowedBy.baseInfo[9];
			adjustCameraXY(cX, cY);
		}
	}

	/**
	 * 根据指定的坐标来调整摄像头的位置
	 * 
	 * @param cX
	 *            人物x坐标
	 * @param cY
	 *            人物y坐标
	 */

	private static void adjustCameraXY(int cX, int cY) {
		// The screen is 240x320, so the followed point is held at least 120 and 160 pixels from
		// the map edges. For a map 1000 wide, cX 50 becomes 120 and cameraX 0, while cX 990
		// becomes 880 and cameraX 760.
		if (cY < 160)
			cY = 160;
		else if (cY > Map.height - 160)
			cY = Map.height - 160;

		if (cX < 120)
			cX = 120;
		else if (cX > (Map.width - 120)) {
			cX = Map.width - 120;
		}
		// A map whose width or height is at most 120 is centred on that axis.
		if (Map.width <= 120)
			cX = Map.width >> 1;
		if (Map.height <= 120)
			cY = Map.height >> 1;
		cameraX = cX - 120;
		cameraY = cY - 160;
		cameraBox[0] = (short) (cX - 120);
		cameraBox[1] = (short) (cY - 160);
		cameraBox[2] = (short) (cX + 120);
		cameraBox[3] = (short) (cY + 160);
		// The near box is twice the screen size around the centre. getActorNear uses it to choose
		// which actors are considered at all.
		cameraNearScreenBox[0] = (short) (cX - 240);
		cameraNearScreenBox[1] = (short) (cY - 320);
		cameraNearScreenBox[2] = (short) (cX + 240);
		cameraNearScreenBox[3] = (short) (cY + 320);
		// The in-screen box is the camera box widened by two map cells on each side; with 16-pixel
		// cells that is 32 pixels.
		cameraInScreenBox[0] = (short) (cameraBox[0] - (Map.cellWidth << 1));
		cameraInScreenBox[1] = (short) (cameraBox[1] - (Map.cellHeight << 1));
		cameraInScreenBox[2] = (short) (cameraBox[2] + (Map.cellWidth << 1));
		cameraInScreenBox[3] = (short) (cameraBox[3] + (Map.cellHeight << 1));
	}

	public static void pause(long time) {
		try {
			// sleep is static, so it pauses the calling thread, not t.
			t.sleep(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void cls(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, 240, 320);
	}

	private static void initOtherData() {
		for (int i = 0; i < systemVariates.length; i++) {
			systemVariates[i] = 0;
		}
		for (int i = 0; i < systemTasks.length; i++) {
			systemTasks[i] = 0;
		}
	}

	/**
	 * 加载场景
	 * 
	 * @param newLevel
	 */
	private static void loadScene(int newLevel) {
		DataInputStream dis = null;
		short actorBaseInfo[][] = null, actorPropertyInfo[][] = null;
		try {
			dis = new DataInputStream(_m("".getClass(), "/scenes.bin"));
			// 跳跃
			dis.skip(sceneOffset[newLevel]);
			// 读取文本索引
			textIndex = dis.readShort();
			// 读取场景标志
			sceneFlag = dis.readInt();
			// 读取Fps
			FPS_RATE_TRAILER = dis.readShort();
			// 读取角色数量
			actorCount = dis.readShort();
			// 读取角色基本信息偏移
			int[] actorOffset = new int[actorCount + 1];
			for (int i = 0; i < actorOffset.length; i++) {
				actorOffset[i] = dis.readInt();
			}
			// 加载角色信息
			actorBaseInfo = new short[actorCount][];
			for (int i = 0; i < actorBaseInfo.length; i++) {
				// Each actor record is (actorOffset[i + 1] - actorOffset[i]) >> 1 shorts long, so
				// offsets 40 and 64 give 12 shorts. The offsets only set sizes; records are read
				// back to back, so they must be contiguous in the file.
				actorBaseInfo[i] = new short[((actorOffset[i + 1] - actorOffset[i]) >> 1)];
				for (int j = 0; j < actorBaseInfo[i].length; j++) {
					actorBaseInfo[i][j] = dis.readShort();
				}
			}
			// 加载角色属性偏移
			int[] actorPropertyOffset = new int[actorCount + 1];
			// actorOffset.length equals actorPropertyOffset.length, since both are actorCount + 1.
			for (int i = 0; i < actorOffset.length; i++) {
				actorPropertyOffset[i] = dis.readInt();
			}
			actorPropertyInfo = new short[actorCount][];
			for (int i = 0; i < actorPropertyInfo.length; i++) {
				actorPropertyInfo[i] = new short[((actorPropertyOffset[i + 1] - actorPropertyOffset[i]) >> 1)];
				for (int j = 0; j < actorPropertyInfo[i].length; j++) {
					actorPropertyInfo[i][j] = dis.readShort();
				}
			}
			// 读取预告片数据
			LoadTrailerData(dis);

			LoadString(textIndex);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				dis.close();
				dis = null;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		if (actorCount > 124) {
		}
		// Slots from pExtendActor to the end are 20 spare slots for objects created at run time.
		// getActorNear clears flag-256 objects only in these last 20 slots.
		pExtendActor = actorCount;
		actorCount += 20;
		objList = null;
		objList = new XObject[actorCount];
		// A level change (loadType 2) keeps the current heroes' data; the other load types take it
		// from the first four actor records of the scene.
		if (loadType != 2) {
			for (int i = 0; i < 4; i++) {
				// 加载角色的属性
				herosBaseInfo[i] = actorBaseInfo[i];
				herosProperty[i] = actorPropertyInfo[i];
			}
		}
		// Slots 0 to 3 are the heroes, so scene objects start at 4. Only records with bit 2 set in
		// baseInfo[2] are built at load time.
		for (int i = 4; i < pExtendActor; i++) {
			if ((actorBaseInfo[i][2] & 2) == 2) {
				objList[i] = produceActor(actorBaseInfo[i][0], i);
				if (objList[i] != null) {
					objList[i].init(actorBaseInfo[i], actorPropertyInfo[i]);
					if ((objList[i]) instanceof XSystemObject) {
						objList[i].baseInfo[2] |= 0x10; // 程序生成的物体属于特殊物体
					}
				}
			}
		}
		// 解引用
		actorBaseInfo = null;
		actorPropertyInfo = null;
		// Reset for every scene with 120 entries.
		Map.preciousBoxFrameIndex = new byte[120];
	}

	/**
	 * 释放之前的一些资源 oldLevel == -1时是第一次进入 不需要释放资源
	 * 
	 * @param oldLevel
	 *            int
	 * @param newLevel
	 *            int
	 */
	private static void releaseResource(int newLevel, int oldLevel) {
		if (oldLevel != -1) {
			// 释放地图资源
			Map.destroy();
			// 释放动画资源
			releaseAnimation();
			for (int i = 0; i < actorInScreen.length; i++) {
				actorInScreen[i] = 0;
			}
			for (int i = 0; i < actorShells.length; i++) {
				actorShells[i] = 0;
			}
			// 预告片
			m_nTrailersDuration = null;
			m_nTrailersTimeLinesCount = null;
			m_nTrailersTimeLinesActorID = null;
			m_trailers = null;
			// 脚本
			scriptCommonConditions = null;
			scriptCommonConducts = null;
			scriptLevelConditions = null;
			scriptLevelConducts = null;
			dailogCommonText = null;
			dailogLevelText = null;
			curScriptObjectShellID = -1;
		}
	}

	private static void LoadString(int blockID) {
	}

	/**
	 * 加载动画资源
	 */
	private static void loadAnimationRes(int levelId, int type) {
		Animation.loadAnimationRes(levelId, type);
	}

	/**
	 * 释放动画组数据
	 */
	public static void releaseAnimation() {
		// 释放图片数据
		for (int i = 0; i < dToolsData.animationDataId[oldLevelID].length; i++) {
			// An animation used by both levels only drops its images. One the new level does not
			// list is destroyed and nulled, and loadAnimationRes then reloads what is missing.
			if (XObject.animations[dToolsData.animationDataId[oldLevelID][i]] != null) {
				int j = 0;
				for (; j < dToolsData.animationDataId[curLevelID].length; j++) {
					if (dToolsData.animationDataId[oldLevelID][i] == dToolsData.animationDataId[curLevelID][j]) {
						XObject.animations[dToolsData.animationDataId[oldLevelID][i]].destroyImg();
						break;
					}
				}
				// 新关卡不再使用的动画整体释放
				if (j >= dToolsData.animationDataId[curLevelID].length) {
					XObject.animations[dToolsData.animationDataId[oldLevelID][i]].destroy();
					XObject.animations[dToolsData.animationDataId[oldLevelID][i]] = null;
				}
			}
		}
		System.gc();
		pause(20);
	}

	/**
	 * 初始化通用加载: the level to load, the hero initial x and y and
	 * direction, and whether the script will be run after the map is loaded.
	 * 
	 * @param newLevel
	 *            byte The new level
	 * @param x
	 *            int The hero x in the new level
	 * @param y
	 *            int The hero y in the new level
	 * @param dir
	 *            int The hero direction in the new level
	 * @param script
	 *            boolean whether to execute script after loading
	 */
	public static void initCommonLoad(byte newLevel, int x, int y, int dir, boolean script) {
		nextHeroX = x;
		nextHeroY = y;
		nextHeroDir = dir;
		isScript = script;
		loadType = 2;
		setLoadInfo(newLevel);
	}

	/**
	 * set the level
	 * 
	 * @param newLevel
	 */
	private static void setLoadInfo(byte newLevel) {
		// The old level is recorded before it is overwritten, because releaseAnimation needs both
		// IDs.
		oldLevelID = curLevelID;
		curLevelID = newLevel;
		setState((byte) 3);
	}

	public static void quitApp() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
		midlet = null;
	}

	/**
	 * 主绘图方法 绘制地图、云、黑边、渐变和天气效果
	 * 
	 * @param g
	 *            Graphics 图形对象
	 */
	public static void drawMap(Graphics g) {
		cls(g, 0);
		if (shakeTime > 0) {
			// The shake offset changes sign every frame for shakeTime frames.
			cameraY += shakeUp ? -shakeSwing : shakeSwing;
			shakeUp = !shakeUp;
			--shakeTime;
		}
		// 绘制地图
		Map.paint(g, cameraX, cameraY);
		// 绘制云
		if (curLevelID == 0 || curLevelID == 28 || curLevelID == 29) {
			g.drawRegion(cloudImg, 0, 0, 205, 32, Sprite.TRANS_NONE, cloudX1,
					cloudY1, 0);
			g.drawRegion(cloudImg, 0, 32, 205, 61, Sprite.TRANS_NONE, cloudX2,
					cloudY2, 0);
			g.drawRegion(cloudImg, 0, 32, 205, 61, Sprite.TRANS_NONE, cloudX3,
					cloudY3, 0);
			// Clouds drift left by 2, 1 and 2 pixels per frame and re-enter at x 240 after passing
			// -100 or -200.
			cloudX1 -= 2;
			cloudX2 -= 1;
			cloudX3 -= 2;
			if (cloudX1 < -100) {
				cloudX1 = 240;
			}
			if (cloudX2 < -200) {
				cloudX2 = 240;
			}
			if (cloudX3 < -200) {
				cloudX3 = 240;
			}
		}
		// 绘制黑边
		if ((systemFlag & 2) != 0
				|| (systemFlag & 4) != 0) {
			// The bars move 4 pixels per frame from the top and bottom. Flag 2 opens them to
			// VIEW_HEIGHT and flag 4 closes them to 0, each clearing itself when done. With
			// VIEW_HEIGHT 0 they do not move.
			if (VIEW_HEIGHT != 0) {
				if ((systemFlag & 2) != 0) {
					effectCtrl += 4;
					if (effectCtrl >= VIEW_HEIGHT) {
						systemFlag &= ~2;
					}
				} else {
					effectCtrl -= 4;
					if (effectCtrl <= 0) {
						systemFlag &= ~4;
					}
				}
			}

		}
		if (effectCtrl > 0) {
			g.setColor(0);
			g.fillRect(0, 0, 240, effectCtrl);
			g.fillRect(0, 320 - effectCtrl, 240,
					effectCtrl);
		}
		// 绘制渐变

		if ((systemFlag & 8) != 0
				|| (systemFlag & 0x10) != 0) {
			// Flag 8 fades to black by fadeSpeed up to 255, and flag 0x10 fades back to 0.
			// alphaValue << 24 puts alpha in the top byte of ARGB, so 128 gives 0x80000000.
			if ((systemFlag & 8) != 0) {
				if (alphaValue < 255) {
					alphaValue += fadeSpeed;
					if (alphaValue >= 255) {
						Tools.fillPolygon(g, 0, 0, 240, 320,
								alphaValue << 24);
						alphaValue = 255;
					}
				}
			} else {
				if (alphaValue > 0) {
					alphaValue -= fadeSpeed;
					if (alphaValue <= 0) {
						systemFlag &= ~0x10;
					}
				}
			}
		}
		if (alphaValue > 0) {
			Tools.fillPolygon(g, 0, 0, 240, 320,
					(alphaValue << 24));
		}
		// 绘制下雨
		if ((systemFlag & 0x40) != 0) {
			Tools.drawRainLine(g);
		}
		// 绘制阴天
		if ((systemFlag & 0x80) != 0) {
			Tools.drawCloudyDay(g);
		}
		// 绘制打雷
		if ((systemFlag & 0x100) != 0) {
			Tools.drawThunder(g);
		}
		// 绘制闪电
		if ((systemFlag & 0x200) != 0) {
			Tools.drawLightning(g);
		}
		// 绘制下雪
		if ((systemFlag & 0x400) != 0) {
			Tools.drawSnow(g);
		}

		// 绘制 runScriptPause
		if ((systemFlag & 0x1000) != 0) {
			Tools.fillPolygon(g, 0, 0, 240, 320,
					runScriptPauseTimerAlphaValue << 24);
			// Rising by 20, alpha passes 255 on the 13th frame and is clamped. Step 1 falls back
			// past 0, then sets runScriptPauseTimer to -1.
			switch (runScriptPauseTimerStep) {
			case 0:
				runScriptPauseTimerAlphaValue += 20;
				if (runScriptPauseTimerAlphaValue > 255) {
					runScriptPauseTimerAlphaValue = 255;
					runScriptPauseTimerStep = 1;
				}
				break;
			case 1:
				runScriptPauseTimerAlphaValue -= 20;
				if (runScriptPauseTimerAlphaValue < 0) {
					runScriptPauseTimerAlphaValue = 0;
					runScriptPauseTimer = -1;
				}
				break;
			}
		}

		// 绘制进入战斗的过渡效果
		if (isShowLoadFight) {
			g.setColor(0x000000);
			// An 8x10 grid of 32-pixel cells covers the 240x320 screen. Even rows fill from the
			// left and odd rows from the right; at showLoadFightStep 32 the screen is black.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 10; j++) {
					if (j % 2 == 0) {
						g.fillRect(i * 32, j * 32, showLoadFightStep, 32);
					} else {
						g.fillRect(i * 32 + (32 - showLoadFightStep), j * 32,
								showLoadFightStep, 32);
					}
				}
			}
		}
	}

	/**
	 * 得到角色附近的一块范围内的 角色编号 （以方便提高移动物体的对比效率）
	 */
	private static void getActorNear() {
		pActorShell = 0;
		pActorInScreen = 0;
		for (int i = 0; i < 120; i++) {
			actorShells[i] = 0;
			actorInScreen[i] = 0;
		}
		// The scan runs from the end down to 4, so heroes are never listed. The lists store
		// baseInfo[1], not the slot index.
		for (int actorID = objList.length - 1; actorID >= 4; actorID--) {
			final XObject obj = objList[actorID];
			if (obj == null) {
				continue;
			}
			if (obj.checkFlag(256) && actorID >= objList.length - 20) {
				objList[actorID] = null;
				continue;
			}
			if (obj.checkFlag(4) || (Tools.isPointInRect(
					obj.baseInfo[8], obj.baseInfo[9],
					cameraNearScreenBox[0], cameraNearScreenBox[1],
					cameraNearScreenBox[2], cameraNearScreenBox[3]))) {
				add2ActorShell(obj);
			}
		}
	}

	/**
	 * 添加角色到角色barrier中
	 * 
	 * @param obj
	 *            Object
	 */
	private static void add2ActorShell(XObject obj) {
		// Entries beyond the list capacity are dropped.
		if (pActorShell < actorShells.length) {
			actorShells[pActorShell++] = obj.baseInfo[1];
		}
		if (Tools.isPointInRect(obj.baseInfo[8], obj.baseInfo[9],
				cameraInScreenBox[0], cameraInScreenBox[1],
				cameraInScreenBox[2], cameraInScreenBox[3])) {
			add2ActorInScreen(obj);
		}
	}

	/**
	 * 添加角色到角色屏幕中
	 * 
	 * @param obj
	 *            Object
	 */
	private static void add2ActorInScreen(XObject obj) {
		if (pActorInScreen < actorInScreen.length) {
			actorInScreen[pActorInScreen++] = obj.baseInfo[1];
		}
	}
}
