import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shop screens for goods and equipment. Each has a do method for input and a draw method that is
 * called every frame. State is static and shared, so only one shop screen can be active at a time.
 */
public class GameUI {

	//游戏菜单（主菜单）
	private static Image imgGameMenuZi;
	public static Image imgGameMenu;
	public static Image imgGameMenuIcon;
	private static Animation iconAnim;
	private static int gameMenuIconShowIndex = 0,
	//商店商品
	shopGoodsShowIndex = 0,
	shopGoodsShowSelectIndex = 0;

	private static int shopGoodsListShowFirstIndex = 0;
	private static int shopGoodsListSelectIndex = 0;
	private static String shopGoodsShowStr;
	private static boolean isShowShopGoodsStr = false;
	private static int shopGoodsShowStrStep = 0;

	private static boolean isShowBuyCountFrame = false;
	private static int buyCount;

	////////////////////////////////////////////////////////////////////////////////

	public static void doScriptShopGoods() {
		if (!isShowBuyCountFrame) {
			if (Key.IsKeyPressed(1)) {
				if (shopGoodsShowIndex == 0) {
					// The top row is checked before shopGoodsShowIndex is decremented. Reversing
					// the order would scroll the list one row too early.
					if (shopGoodsListShowFirstIndex > 0) {
						shopGoodsListShowFirstIndex--;
					}
				}
				if (shopGoodsListSelectIndex > 0) {
					shopGoodsListSelectIndex--;
				}
				if (shopGoodsShowIndex > 0) {
					shopGoodsShowIndex--;
				}
			} else if (Key.IsKeyPressed(2)) {
				// The goods list has 10 entries (select index 0..9). shopGoodsShowIndex is the
				// cursor row among the 6 visible rows (0..5). The list scrolls only when the
				// cursor is on the last row, so shopGoodsListShowFirstIndex always equals select
				// index minus row, and its maximum is 4.
				if (shopGoodsListSelectIndex < 9) {
					shopGoodsListSelectIndex++;
					if (shopGoodsShowIndex == 5) {
						shopGoodsListShowFirstIndex++;
					}
				}
				if (shopGoodsShowIndex < 5) {
					shopGoodsShowIndex++;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				isShowBuyCountFrame = true;
				buyCount = 1;
			} else if (Key.IsKeyPressed(8192)) {
				GameEngine.setState((byte) 4);
			}
		} else {
			// A held key repeats every frame. The count is clamped to 1..99.
			if (Key.IsKeyPressed(4) || Key.IsKeyHold(4)) {
				buyCount--;
				if (buyCount < 1) {
					buyCount = 1;
				}
			} else if (Key.IsKeyPressed(8) || Key.IsKeyHold(8)) {
				buyCount++;
				if (buyCount > 99) {
					buyCount = 99;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				// Price is column 2 times 2 times the count, e.g. 15 * 2 * 3 = 90. Money is
				// checked before it is deducted. On failure the count frame stays open so the
				// player can lower the count.
				if (XHero.money >= dToolsData.DRUG_DATA[shopGoodsListSelectIndex][2]
						* 2 * buyCount) {
					XHero.money -= dToolsData.DRUG_DATA[shopGoodsListSelectIndex][2]
							* 2 * buyCount;
					// The select index is used directly as the drug index, so the list order must
					// match DRUG_DATA.
					Goods.addDrugCount(shopGoodsListSelectIndex, buyCount);
					isShowBuyCountFrame = false;
					shopGoodsShowStr = "购买成功";
					isShowShopGoodsStr = true;
				} else {
					shopGoodsShowStr = "金钱不够";
					isShowShopGoodsStr = true;
				}
			} else if (Key.IsKeyPressed(8192)) {
				isShowBuyCountFrame = false;
			}
		}

		// Cycles 0..7 to pulse the highlight colour of the selected row, from dark to light and
		// back.
		shopGoodsShowSelectIndex++;
		if (shopGoodsShowSelectIndex > 7) {
			shopGoodsShowSelectIndex = 0;
		}

		// Cycles 0..5. Divided by 2 it gives a 0..2 pixel bob for the corner icons. It is shared
		// by both shops.
		gameMenuIconShowIndex++;
		if (gameMenuIconShowIndex > 5) {
			gameMenuIconShowIndex = 0;
		}
	}

	public static void drawScriptShopGoods(Graphics g) {
		drawCommonFrame(g, 32, 56, 176, 18, 0x705858);
		drawCommonFrame(g, 32, 74, 176, 140, 0x705858);
		drawCommonFrame(g, 32, 214, 176, 50, 0x907C73);

		if (imgGameMenuZi == null) {
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		} // 商店
		g.drawRegion(imgGameMenuZi, 0, 42, 25, 13, 0, 95, 59, 0);
		// 商品
		g.drawRegion(imgGameMenuZi, 13, 123, 25, 13, 0, 120, 59, 0);

		drawScriptShopGoods_GoodList(g);
		drawScriptShopGoods_GoodDes(g);

		if (isShowBuyCountFrame) {
			drawCommonFrame(g, 70, 116, 100, 20, 0x705858);
			drawCommonFrame(g, 70, 136, 100, 50, 0x705858);
			// 购买数量
			g.drawRegion(imgGameMenuZi, 38, 123, 52, 13, 0, 120, 120, 17);
			g.setColor(0x00FFFF);
			g.fillTriangle(85, 155, 90, 155 - 5, 90, 155 + 5);
			g.fillTriangle(155, 155, 150, 155 - 5, 150, 155 + 5);
			drawNumber(g, buyCount, 125, 151, 0xffffff, Graphics.TOP
					| Graphics.RIGHT);
			// imgGameMenu is loaded lazily in drawScriptShopGoods_GoodList, so that list must be
			// drawn before this line.
			g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 100, 170, 0);
			// 点卷
			drawNumber(g, dToolsData.DRUG_DATA[shopGoodsListSelectIndex][2]
					* 2 * buyCount, 140, 171, 0xffffff,
					Graphics.TOP | Graphics.RIGHT);
		}

		if (isShowShopGoodsStr) {
			// This step counter advances once per drawn frame, not in the do method. Steps 0..3
			// open the box as a line, then frames of height 6, 12 and 18. Steps 4..18 show the
			// full box with text, which is 15 frames. Steps 19..23 close it without text. After
			// step 23 the counter resets.
			switch (shopGoodsShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			case 1:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);

				g.setColor(0xffffff);
				// 金钱不够/购买成功
				g.drawString(shopGoodsShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);

				g.setColor(0xffffff);
				// 金钱不够/购买成功
				g.drawString(shopGoodsShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			}

			shopGoodsShowStrStep++;
			if (shopGoodsShowStrStep > 23) {
				shopGoodsShowStrStep = 0;
				isShowShopGoodsStr = false;

				// This runs only when the message has finished. It creates at most one
				// Charge_Fee_Http, because it checks GameEngine.cfh first.
				if (dGame.gameVersion == 2) {
					if (shopGoodsShowStr.equals("金钱不够")) {
						if (GameEngine.cfh == null) {
							GameEngine.cfh = new Charge_Fee_Http(
									240,
									320, Display.getDisplay(
											GameEngine.midlet).getCurrent(),
									GameEngine.midlet, GameEngine.engine, 1);
						}
					}
				}
			}
		}

		if (imgGameMenuIcon == null) {
			imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
		}
		g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 005, 315
				+ gameMenuIconShowIndex / 2, 36); // 退出
		g.drawRegion(imgGameMenuIcon, 00, 0, 22, 22, 0, 235, 315
				+ gameMenuIconShowIndex / 2, 40); // 购买
	}

	private static void drawScriptShopGoods_GoodList(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		int z = 0;
		for (; z < 6; z++) {
			// The selected row is drawn 1 pixel wider, with its right cap moved 1 pixel, to match
			// the pulsing highlight.
			if (shopGoodsShowIndex != z) {
				g.setColor(0x5D4B43);
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 139, 18);
				g.fillRect(182, 80 + 19 * z, 8, 18);
			} else {
				switch (shopGoodsShowSelectIndex) {
				case 0:
					g.setColor(0x4E3F39);
					break;
				case 1:
					g.setColor(0x3D322C);
					break;
				case 2:
					g.setColor(0x4E3F39);
					break;
				case 3:
					g.setColor(0x725D53);
					break;
				case 4:
					g.setColor(0x8F837C);
					break;
				case 5:
					g.setColor(0xB4A9A3);
					break;
				case 6:
					g.setColor(0x8F837C);
					break;
				case 7:
					g.setColor(0x725D53);
					break;
				default:
					break;
				}
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 140, 18);
				g.fillRect(183, 80 + 19 * z, 8, 18);
			}

			g.setColor(0x3C2F2A);
			g.fillRect(46, 80 + 2 + 19 * z, 14, 14);
		}

		for (z = 0; z < 6; z++) {
			// Columns 8 and 9 of DRUG_DATA select the icon animation and its frame. All 6 rows are
			// always drawn, so the table must have at least first index + 6 rows.
			iconAnim = XObject.animations[dToolsData.DRUG_DATA[shopGoodsListShowFirstIndex
					+ z][8]];
			iconAnim.SetAnim(dToolsData.DRUG_DATA[shopGoodsListShowFirstIndex
					+ z][9]);
			iconAnim.setXY(45, 81 + 19 * z);
			iconAnim.paint(g);

			g.setColor(0xffffff);
			g.drawString(
					dToolsData.DRUG_NAME_DESCRIPTION[shopGoodsListShowFirstIndex
							+ z][0], 64, 99 + 0 + z * 19, Graphics.BOTTOM
							| Graphics.LEFT);
			// The list price uses the same times-2 rule as the purchase.
			drawNumber(g, dToolsData.DRUG_DATA[shopGoodsListShowFirstIndex + z][2]
					* 2, 181, 85 + z * 19, 0x00ff00,
					Graphics.TOP | Graphics.RIGHT);
		}

		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		} // 点卷
		g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 160, 199, 0);

		drawNumber(g, XHero.money, 200, 200, 0xffffff, Graphics.TOP
				| Graphics.RIGHT);

		g.setColor(0x56433A);
		g.fillRect(194, 80, 8, 111);
		g.setColor(0x3C2F2A);
		g.fillRect(196, 81, 4, 5);
		g.fillRect(196, 80 + 105, 4, 5);
		g.fillRect(197, 81 + 5, 2, 99);
		g.setColor(0xC0AD97);
		g.fillRect(197, 81 + 1, 2, 3);
		g.fillRect(197, 80 + 105 + 1, 2, 3);
		g.setColor(0x725D53);
		// The thumb travels 0..89 pixels. It is divided by the maximum first index (4), so at the
		// bottom it sits at 81 + 5 + 89.
		g.fillRect(195, 81 + 5 + 89 * shopGoodsListShowFirstIndex / 4, 6, 10);
		g.setColor(0xC0AD97);
		g.fillRect(196, 81 + 5 + 89 * shopGoodsListShowFirstIndex / 4 + 1, 4,
				8);
	}

	private static void drawScriptShopGoods_GoodDes(Graphics g) {
		String strDes = null;
		strDes = dToolsData.DRUG_NAME_DESCRIPTION[shopGoodsListSelectIndex][1];

		g.setColor(0xffffff);
		// The description wraps within 170 pixels starting at x 36.
		Tools.drawAutoLineString(g, strDes, 36, 216, 170);
	}

	////////////////////////////////////////////////////////////////////////////////

	public static void initScriptShopEquip() {
		shopEquipShowIndex = 0;
		shopEquipShowSelectIndex = 0;
		shopEquipListShowFirstIndex = 0;
		shopEquipListSelectIndex = 0;
		shopEquipShowStr = "";
		isShowShopEquipStr = false;
		shopEquipShowStrStep = 0;
		isShowBuyEquipCountFrame = false;
		buyEquipCount = 1;
	}

	private static int shopEquipShowIndex = 0,
	// 商店装备
	shopEquipShowSelectIndex = 0;

	private static int shopEquipListShowFirstIndex = 0;
	private static int shopEquipListSelectIndex = 0;
	private static String shopEquipShowStr;
	private static boolean isShowShopEquipStr = false;
	private static int shopEquipShowStrStep = 0;

	private static boolean isShowBuyEquipCountFrame = false;
	private static int buyEquipCount;

	public static void doScriptShopEquip() {
		if (!isShowBuyEquipCountFrame) {
			if (Key.IsKeyPressed(1)) {
				if (shopEquipShowIndex == 0) {
					if (shopEquipListShowFirstIndex > 0) {
						shopEquipListShowFirstIndex--;

					}
				}
				if (shopEquipListSelectIndex > 0) {
					shopEquipListSelectIndex--;
				}
				if (shopEquipShowIndex > 0) {
					shopEquipShowIndex--;
				}
			} else if (Key.IsKeyPressed(2)) {
				// The equipment list has 52 entries (0..51). The same row and scroll rule as the
				// goods list gives a maximum first index of 46.
				if (shopEquipListSelectIndex < 51) {
					shopEquipListSelectIndex++;
					if (shopEquipShowIndex == 5) {
						shopEquipListShowFirstIndex++;
					}
				}
				if (shopEquipShowIndex < 5) {
					shopEquipShowIndex++;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				isShowBuyEquipCountFrame = true;
				buyEquipCount = 1;
			} else if (Key.IsKeyPressed(8192)) {
				GameEngine.setState((byte) 4);
			}
		} else {
			if (Key.IsKeyPressed(4) || Key.IsKeyHold(4)) {
				buyEquipCount--;
				if (buyEquipCount < 1) {
					buyEquipCount = 1;
				}
			} else if (Key.IsKeyPressed(8) || Key.IsKeyHold(8)) {
				buyEquipCount++;
				if (buyEquipCount > 99) {
					buyEquipCount = 99;
				}
			} else if (Key.IsKeyPressed(16384)
					|| Key.IsKeyPressed(4096)) {
				// The equipment price is column 9 times 2 times the count, e.g. 40 * 2 * 2 = 160.
				if (XHero.money >= dToolsData.WEAPON_EQUIP_DATA[shopEquipListSelectIndex][9
						+ 0] * 2 * buyEquipCount) {
					XHero.money -= dToolsData.WEAPON_EQUIP_DATA[shopEquipListSelectIndex][9
							+ 0]
							* 2
							* buyEquipCount;

					// The select index is passed as the equipment index, so the list order must
					// match WEAPON_EQUIP_DATA.
					Goods.addEquipCount(shopEquipListSelectIndex, buyEquipCount);

					isShowBuyEquipCountFrame = false;
					shopEquipShowStr = "购买成功";
					isShowShopEquipStr = true;
				} else {
					shopEquipShowStr = "金钱不够";
					isShowShopEquipStr = true;
				}
			} else if (Key.IsKeyPressed(8192)) {
				isShowBuyEquipCountFrame = false;
			}
		}

		shopEquipShowSelectIndex++;
		if (shopEquipShowSelectIndex > 7) {
			shopEquipShowSelectIndex = 0;
		}

		gameMenuIconShowIndex++;
		if (gameMenuIconShowIndex > 5) {
			gameMenuIconShowIndex = 0;
		}
	}

	public static void drawScriptShopEquip(Graphics g) {
		drawCommonFrame(g, 32, 56, 176, 18, 0x705858);
		drawCommonFrame(g, 32, 74, 176, 140, 0x705858);
		drawCommonFrame(g, 32, 214, 176, 50, 0x907C73);

		if (imgGameMenuZi == null) {
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		} // 装备
		g.drawRegion(imgGameMenuZi, 75, 14, 25, 13, 0, 95, 59, 0);
		// 商品
		g.drawRegion(imgGameMenuZi, 13, 123, 25, 13, 0, 120, 59, 0);

		drawScriptShopEquip_EquipList(g);
		drawScriptShopEquip_EquipDes(g);

		if (isShowBuyEquipCountFrame) {
			drawCommonFrame(g, 70, 116, 100, 20, 0x705858);
			drawCommonFrame(g, 70, 136, 100, 50, 0x705858);
			// 购买数量
			g.drawRegion(imgGameMenuZi, 38, 123, 52, 13, 0, 120, 120, 17);
			g.setColor(0x00FFFF);
			g.fillTriangle(85, 155, 90, 155 - 5, 90, 155 + 5);
			g.fillTriangle(155, 155, 150, 155 - 5, 150, 155 + 5);
			drawNumber(g, buyEquipCount, 125, 151, 0xffffff, Graphics.TOP
					| Graphics.RIGHT);
			g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 100, 170, 0);
			// 点卷
			drawNumber(
					g,
					dToolsData.WEAPON_EQUIP_DATA[shopEquipListSelectIndex][9] * 2
							* buyEquipCount, 140, 171, 0xffffff, Graphics.TOP
							| Graphics.RIGHT);
		}

		if (isShowShopEquipStr) {
			// This uses the same 24-step open, show and close sequence as the goods message.
			switch (shopEquipShowStrStep) {
			case 0:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			case 1:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 2:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 3:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 4:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);

				g.setColor(0xffffff);
				g.drawString(shopEquipShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			case 19:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				break;
			case 20:
				drawCommonFrame(g, 60, 135 + 4, 120, 26 - 8, 0x705858);
				break;
			case 21:
				drawCommonFrame(g, 60, 135 + 7, 120, 26 - 14, 0x705858);
				break;
			case 22:
				drawCommonFrame(g, 60, 135 + 10, 120, 26 - 20, 0x705858);
				break;
			case 23:
				g.setColor(0x705858);
				g.drawLine(60, 135 + 13, 60 + 120, 135 + 13);
				break;
			default:
				drawCommonFrame(g, 60, 135, 120, 26, 0x705858);
				g.setColor(0xffffff);
				g.drawString(shopEquipShowStr, 120, 135 + 25, Graphics.BOTTOM
						| Graphics.HCENTER);
				break;
			}

			shopEquipShowStrStep++;
			if (shopEquipShowStrStep > 23) {
				shopEquipShowStrStep = 0;
				isShowShopEquipStr = false;

				if (dGame.gameVersion == 2) {
					if (shopEquipShowStr.equals("金钱不够")) {
						if (GameEngine.cfh == null) {
							GameEngine.cfh = new Charge_Fee_Http(
									240,
									320, Display.getDisplay(
											GameEngine.midlet).getCurrent(),
									GameEngine.midlet, GameEngine.engine, 1);
						}
					}
				}
			}
		}

		if (imgGameMenuIcon == null) {
			imgGameMenuIcon = Tools.loadImage("UI/gameMenuIcon");
		}
		g.drawRegion(imgGameMenuIcon, 22, 0, 22, 22, 0, 005, 315
				+ gameMenuIconShowIndex / 2, 36); // 退出
		g.drawRegion(imgGameMenuIcon, 00, 0, 22, 22, 0, 235, 315
				+ gameMenuIconShowIndex / 2, 40); // 购买
	}

	private static void drawScriptShopEquip_EquipList(Graphics g) {
		g.setFont(dConfig.F_SMALL);
		int z = 0;
		for (; z < 6; z++) {
			if (shopEquipShowIndex != z) {
				g.setColor(0x5D4B43);
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 139, 18);
				g.fillRect(182, 80 + 19 * z, 8, 18);
			} else {
				switch (shopEquipShowSelectIndex) {
				case 0:
					g.setColor(0x4E3F39);
					break;
				case 1:
					g.setColor(0x3D322C);
					break;
				case 2:
					g.setColor(0x4E3F39);
					break;
				case 3:
					g.setColor(0x725D53);
					break;
				case 4:
					g.setColor(0x8F837C);
					break;
				case 5:
					g.setColor(0xB4A9A3);
					break;
				case 6:
					g.setColor(0x8F837C);
					break;
				case 7:
					g.setColor(0x725D53);
					break;
				default:
					break;
				}
				g.fillRect(37, 80 + 19 * z, 4, 18);
				g.fillRect(42, 80 + 19 * z, 140, 18);
				g.fillRect(183, 80 + 19 * z, 8, 18);
			}

			g.setColor(0x3C2F2A);
			g.fillRect(46, 80 + 2 + 19 * z, 14, 14);
		}

		for (z = 0; z < 6; z++) {
			// Columns 11 and 12 of WEAPON_EQUIP_DATA select the icon animation and frame.
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[shopEquipListShowFirstIndex
					+ z][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[shopEquipListShowFirstIndex
					+ z][12]);
			iconAnim.setXY(45, 81 + 19 * z);
			iconAnim.paint(g);

			g.setColor(0xffffff);
			g.drawString(
					dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[shopEquipListShowFirstIndex
							+ z][0], 64, 99 + 0 + z * 19, Graphics.BOTTOM
							| Graphics.LEFT);

			drawNumber(g, dToolsData.WEAPON_EQUIP_DATA[shopEquipListShowFirstIndex + z][9 + 0]
					* 2, 181, 85 + z * 19, 0x00ff00,
					Graphics.TOP | Graphics.RIGHT);
		}

		if (imgGameMenu == null) {
			imgGameMenu = Tools.loadImage("UI/gameMenu");
		}
		// 点卷
		g.drawRegion(imgGameMenu, 208, 44, 8, 9, 0, 160, 199, 0);

		drawNumber(g, XHero.money, 200, 200, 0xffffff, Graphics.TOP
				| Graphics.RIGHT);

		g.setColor(0x56433A);
		g.fillRect(194, 80, 8, 111);
		g.setColor(0x3C2F2A);
		g.fillRect(196, 81, 4, 5);
		g.fillRect(196, 80 + 105, 4, 5);
		g.fillRect(197, 81 + 5, 2, 99);
		g.setColor(0xC0AD97);
		g.fillRect(197, 81 + 1, 2, 3);
		g.fillRect(197, 80 + 105 + 1, 2, 3);
		g.setColor(0x725D53);
		// The divisor 46 is the maximum first index, so the thumb spans the same 0..89 pixels as
		// the goods scrollbar.
		g.fillRect(195, 81 + 5 + 89 * shopEquipListShowFirstIndex / 46, 6, 10);
		g.setColor(0xC0AD97);
		g.fillRect(196, 81 + 5 + 89 * shopEquipListShowFirstIndex / 46 + 1, 4,
				8);
	}

	private static void drawScriptShopEquip_EquipDes(Graphics g) {
		String strDes[] = new String[2];
		String strSrc = dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[shopEquipListSelectIndex][1];
		// the description is split around its "[...]" part into two lines
		int firstSign = strSrc.indexOf("[");
		// "[" must be present, or substring(0, -1) throws. The bracketed text itself is not shown.
		// For example, "abc[x]def" gives "abc" and "def".
		int secondSign = strSrc.indexOf("]");
		strDes[0] = strSrc.substring(0, firstSign);
		strDes[1] = strSrc.substring(secondSign + 1);

		g.setColor(0xffffff);
		// The two lines are drawn 15 pixels apart inside the lower frame.
		g.drawString(strDes[0], 36, 229, 0);
		g.drawString(strDes[1], 36, 244, 0);
	}

    
}
