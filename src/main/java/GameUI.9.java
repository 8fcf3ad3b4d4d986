import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI {

	/**
	 * 游戏菜单_商店
	 */
	private static Image imgGameMenuZi;
	public static Image imgGameMenu;
	public static Image imgGameMenuIcon;
	private static int gameMenuIconShowIndex;

	private static int shopPetShowIndex;
	private static int shopPetShowSelectIndex;
	/**
	 * Invariant: shopPetListSelectIndex == shopPetListShowFirstIndex + shopPetShowIndex, with the
	 * selection in 0..8, the visible row in 0..5 and the first shown entry in 0..3, so first + 5
	 * never passes entry 8.
	 */
	private static int shopPetListShowFirstIndex;
	private static int shopPetListSelectIndex;
	private static String shopPetShowStr;
	private static boolean isShowShopPetStr;
	private static int shopPetShowStrStep;

	public static void initScriptShopPet() {
		shopPetShowIndex = 0;
		shopPetShowSelectIndex = 0;
		shopPetListShowFirstIndex = 0;
		shopPetListSelectIndex = 0;
		shopPetShowStr = "";
		isShowShopPetStr = false;
		shopPetShowStrStep = 0;
	}

	public static void doScriptShopPet() {
		// 接收输入
		if (Key.IsKeyPressed(1)) {
			// The list scrolls up only when the highlight is already on the top row; otherwise
			// just the highlight moves.
			if (shopPetShowIndex == 0 && shopPetListShowFirstIndex > 0) {
				shopPetListShowFirstIndex -= 1;
			}
			if (shopPetListSelectIndex > 0) {
				shopPetListSelectIndex -= 1;
			}
			if (shopPetShowIndex > 0) {
				shopPetShowIndex -= 1;
			}
		} else if (Key.IsKeyPressed(2)) {
			// Entry 8 is the last one. The list scrolls only while the highlight sits on the
			// bottom row (5).
			if (shopPetListSelectIndex < 8) {
				shopPetListSelectIndex += 1;
				if (shopPetShowIndex == 5) {
					shopPetListShowFirstIndex += 1;
				}
			}
			if (shopPetShowIndex < 5) {
				shopPetShowIndex += 1;
			}
		} else if (Key.IsKeyPressed(16384)
				|| Key.IsKeyPressed(4096)) {
			// Column 4 is the price and column 2 the owned flag. Money is checked before
			// ownership, so an owned pet the player can't afford still shows the line-69 message.
			if (XHero.money >= Goods.PET_DATA[shopPetListSelectIndex][4]) {
				if (Goods.PET_DATA[shopPetListSelectIndex][2] == 1) {
					shopPetShowStr = "\u5df2\u8d2d\u4e70";
					isShowShopPetStr = true;
				} else {
					XHero.money -= Goods.PET_DATA[shopPetListSelectIndex][4];
					Goods.PET_DATA[shopPetListSelectIndex][2] = 1;
					shopPetShowStr = "\u8d2d\u4e70\u6210\u529f";
					isShowShopPetStr = true;
				}
			} else {
				shopPetShowStr = "\u91d1\u94b1\u4e0d\u591f";
				isShowShopPetStr = true;
			}
		} else if (Key.IsKeyPressed(8192)) {
			GameEngine.setState((byte) 4);
		}
		// 界面循环
		shopPetShowSelectIndex++;
		// Cycles 0..7 to drive the pulsing highlight colours in drawScriptShopPet_PetList.
		if (shopPetShowSelectIndex > 7) {
			shopPetShowSelectIndex = 0;
		}
		// Cycles 0..5. Halved when drawn, this bobs the soft-key icons by 0 to 2 pixels.
		gameMenuIconShowIndex++;
		if (gameMenuIconShowIndex > 5) {
			gameMenuIconShowIndex = 0;
		}
	}

	public static void drawScriptShopPet(Graphics g) {
		// 宠物信息列表框
		drawCommonFrame(g, 32, 56, 176, 18, 0x705858);
		// 宠物列表
		drawCommonFrame(g, 32, 74, 176, 140, 0x705858);
		// 宠物图片框
		drawCommonFrame(g, 32, 214, 176, 50, 0x907c73);

		// Images load on first draw and stay cached in the static fields.
		if (imgGameMenuZi == null) {
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		}
		// 信息
		g.drawRegion(imgGameMenuZi, 50, 28, 25, 13, 0, 95, 59, 0);
		// 列表
		g.drawRegion(imgGameMenuZi, 13, 123, 25, 13, 0, 120, 59, 0);

		// 列表
		drawScriptShopPet_PetList(g);
		// 宠物说明和图片
		drawScriptShopPet_PetDes(g);

		// 弹出提示
		if (isShowShopPetStr) {
			// The popup runs for 24 frames: steps 0-4 open the frame, 5-18 hold the text (default
			// case), and 19-23 close it. The step advances per paint, not per logic tick.
			switch (shopPetShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			case 1:
				drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(shopPetShowStr, 120, 160, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 139, 120, 18, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 142, 120, 12, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 145, 120, 6, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 148, 180, 148);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(shopPetShowStr, 120, 160, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			}
			shopPetShowStrStep++;
			if (shopPetShowStrStep > 23) {
				shopPetShowStrStep = 0;
				isShowShopPetStr = false;
				// Only after the popup for the line-69 message has fully closed, and only once
				// while GameEngine.cfh is null.
				if (dGame.gameVersion == 2
						&& shopPetShowStr.equals("\u91d1\u94b1\u4e0d\u591f")) {
					if (GameEngine.cfh == null) {
						GameEngine.cfh = new Charge_Fee_Http(240, 320,
								Display.getDisplay(GameEngine.midlet)
										.getCurrent(), GameEngine.midlet,
								GameEngine.engine, 1);
					}
				}
			}
		}

		if (imgGameMenuIcon == null) {
			imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
		}
		// 左软键图标
		g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 5,
				315 + (gameMenuIconShowIndex / 2), Graphics.BOTTOM
						| Graphics.LEFT);
		// 右软键图标
		g.drawRegion(imgGameMenuIcon, 0, 0, 22, 22, 0, 235,
				315 + (gameMenuIconShowIndex / 2), Graphics.BOTTOM
						| Graphics.RIGHT);
	}

	private static void drawScriptShopPet_PetList(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		// There are six visible rows, 19 pixels apart, starting at y=80.
		for (int i = 0; i < 6; i++) {
			if (shopPetShowIndex != i) {
				g.setColor(0x5d4b43);
				g.fillRect(37, 80 + 19 * i, 4, 18);
				g.fillRect(42, 80 + 19 * i, 139, 18);
				g.fillRect(182, 80 + 19 * i, 8, 18);
			} else {
				switch (shopPetShowSelectIndex) {
				case 0:
					g.setColor(0x4e3f39);
					break;
				case 1:
					g.setColor(0x3d322c);
					break;
				case 2:
					g.setColor(0x4e3f39);
					break;
				case 3:
					g.setColor(0x725d53);
					break;
				case 4:
					g.setColor(0x8f837c);
					break;
				case 5:
					g.setColor(0xb4a9a3);
					break;
				case 6:
					g.setColor(0x8f837c);
					break;
				case 7:
					g.setColor(0x725d53);
					break;
				}
				g.fillRect(37, 80 + 19 * i, 4, 18);
				g.fillRect(42, 80 + 19 * i, 140, 18);
				g.fillRect(183, 80 + 19 * i, 8, 18);
			}
			g.setColor(0x3c2f2a);
			g.fillRect(46, 82 + 19 * i, 14, 14);
		}
		for (int i = 0; i < 6; i++) {
			g.setColor(0xffffff);
			g.drawString(Goods.PET_NAME[shopPetListShowFirstIndex + i], 64,
					99 + i * 19, Graphics.BOTTOM | Graphics.LEFT);
			drawNumber(g, Goods.PET_DATA[shopPetListShowFirstIndex + i][4],
					181, 85 + i * 19, 0x00ff00, Graphics.TOP | Graphics.RIGHT);
		}

		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		}
		// money
		g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 160, 199, 0);
		drawNumber(g, XHero.money, 200, 200, 0xffffff, Graphics.TOP
				| Graphics.RIGHT);

		// 滚动条
		g.setColor(0x56433a);
		g.fillRect(194, 80, 8, 111);
		g.setColor(0x3c2f2a);
		g.fillRect(196, 81, 4, 5);
		g.fillRect(196, 185, 4, 5);
		g.fillRect(197, 86, 2, 99);
		g.setColor(0xc0ad97);
		g.fillRect(197, 82, 2, 3);
		g.fillRect(197, 186, 2, 3);
		// The thumb offset maps the first shown entry 0..3 to 0, 29, 59 and 89 pixels, so at 3 its
		// bottom edge (86+89+10) meets the lower arrow at 185.
		g.setColor(0x725d53);
		g
				.fillRect(195, 86 + (89 * shopPetListShowFirstIndex / 3), 6,
						10);
		g.setColor(0xc0ad97);
		g.fillRect(196, 86 + (89 * shopPetListShowFirstIndex / 3) + 1, 4, 8);
	}

	private static void drawScriptShopPet_PetDes(Graphics g) {
		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		}
		// 宠物图
		switch (shopPetListSelectIndex) {
		case 0:
			g.drawRegion(imgGameMenu, 0, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 1:
			g.drawRegion(imgGameMenu, 33, 2, 31, 31, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 2:
			g.drawRegion(imgGameMenu, 219, 32, 32, 27, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 3:
			g.drawRegion(imgGameMenu, 64, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 4:
			g.drawRegion(imgGameMenu, 96, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 5:
			g.drawRegion(imgGameMenu, 128, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 6:
			g.drawRegion(imgGameMenu, 160, 0, 31, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 7:
			g.drawRegion(imgGameMenu, 192, 0, 32, 31, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case 8:
			g.drawRegion(imgGameMenu, 224, 0, 32, 32, 0, 55, 240,
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		}
		// 宠物说明
		g.setColor(0xffffff);
		Tools.drawAutoLineString(g, Goods.PET_DES[shopPetListSelectIndex], 75,
				220, 128);
	}

}
