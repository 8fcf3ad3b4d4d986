import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI {

	private static Image imgGameMenuZi;

	public static Image imgNumber;

	private static Animation roleAnim;

	private static int roleIndex; // 当前浏览的人物

	/**
	 * Highest valid index into roleClassID, not a count. A value of 0 means one role, and
	 * switching is disabled.
	 */
	private static int roleMaxIndex;

	private static int[] roleClassID;

	/**
	 * Row of the selection within the three-row visible window, kept in 0..2.
	 */
	private static int equipShowIndex;

	/**
	 * Frame counter that wraps through 0..7.
	 */
	private static int equipShowSelectIndex;

	/**
	 * Index of the first entry in the visible window. equipListSelectIndex stays equal to this
	 * plus equipShowIndex.
	 */
	private static int equipListShowFirstIndex;

	private static int equipListSelectIndex;

	private static String equipShowStr;

	private static boolean isShowEquipStr;

	/**
	 * Popup frame step, 0..23. See drawRoleEquip.
	 */
	private static int equipShowStrStep;

	private static boolean isShowToolOption;

	private static int toolShowIndex;

	private static int toolShowSelectIndex;

	private static int toolListShowFirstIndex;

	private static int toolListSelectIndex;

	private static String toolShowStr;

	private static boolean isShowToolStr;

	/**
	 * Each row holds the item kind in [0] and the item id in [1].
	 */
	private static int[][] toolList;

	private static void doRoleState() {
		if (roleMaxIndex != 0) {
			if (Key.IsKeyPressed(4)) {
				// Key 4 steps back and key 8 steps forward, wrapping within 0..roleMaxIndex.
				roleIndex = (roleIndex == 0) ? roleMaxIndex : (roleIndex - 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			} else if (Key.IsKeyPressed(8)) {
				roleIndex = (roleIndex == roleMaxIndex) ? 0 : (roleIndex + 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			}
		}
		if (Key.IsKeyPressed(8192)) {
			setUIState(0);
		}
	}

	private static void drawRoleState(Graphics g) {
		int tempX = 0;
		int tempHeroLevel = GameEngine.heros[roleClassID[roleIndex]].property[0];
		drawCommonFrame(g, 32, 56, 176, 18, 0x000000);
		drawCommonFrame(g, 32, 74, 176, 130, 0x705858);
		drawCommonFrame(g, 32, 204, 176, 60, 0x907c73);

		drawRoleTab(g);

		roleAnim.paint(g);
		roleAnim.updataAnim();

		g.drawRegion(imgGameMenuZi, 74, 70, 25, 13, 0, 90, 80, 0);
		drawNumber(g, tempHeroLevel, 120, 86, 0xffffff, 20);

		g.drawRegion(imgGameMenuZi, 2, 0, 25, 13, 0, 90, 95, 0);
		// Bar fill is current * 80 / max in integer pixels, e.g. 30 of 120 gives 20 px of the 80
		// px bar.
		drawBar(g, 120, 102, 80,
				GameEngine.heros[roleClassID[roleIndex]].property[1] * 80
						/ GameEngine.heros[roleClassID[roleIndex]].property[2],
				0x9b3d31, 0xdd2408);
		// The "current / max" readout is right-aligned at x 200 (anchor 24 is RIGHT|TOP). tempX is
		// used as the left edge of the max value, a 5 px separator is drawn just left of it, and
		// the current value is then right-aligned to tempX - 5.
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[2], 200, 94, 0xdd2408, 24);
		g.setColor(0xdd2408);
		g.fillRect(tempX - 5, 94, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, 0, tempX, 94, 24);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[1], tempX, 94, 0xdd2408, 24);

		g.drawRegion(imgGameMenuZi, 27, 0, 23, 13, 0, 90, 110, 0);
		drawBar(g, 120, 117, 80,
				GameEngine.heros[roleClassID[roleIndex]].property[11] * 80
						/ GameEngine.heros[roleClassID[roleIndex]].property[12],
				0x2a6561, 0x08b6ad);
		tempX = drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[12], 200, 109, 0x08b6ad, 24);
		g.setColor(0x08b6ad);
		g.fillRect(tempX - 5, 109, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, 0, tempX, 109, 24);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[11], tempX, 109, 0x08b6ad, 24);

		// 上限值按等级计算: 5 + sqrt(等级^5) - 2
		g.drawRegion(imgGameMenuZi, 75, 84, 25, 13, 0, 90, 125, 0);
		// The cap is 3 + floor(sqrt(level^5)), e.g. level 4 gives 4^5 = 1024, sqrt 32, cap 35. The
		// product is int arithmetic and overflows once level exceeds 73.
		drawBar(g, 120, 132, 80,
				GameEngine.heros[roleClassID[roleIndex]].property[10] * 80
						/ (5 + (int) Math.sqrt(tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel) - 2),
				0x0d860d, 0x14c514);
		tempX = drawNumber(g,
				5 + (int) Math.sqrt(tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel * tempHeroLevel) - 2,
				200, 124, 0x14c514, 24);
		g.setColor(0x14c514);
		g.fillRect(tempX - 5, 124, 5, 7);
		g.drawRegion(imgNumber, 50, 0, 5, 7, 0, tempX, 124, 24);
		tempX -= 5;
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[10], tempX, 124, 0x14c514, 24);

		drawRoleProperty(g, 158, 149);
		drawCurSkill(g, 52, 149, 0, true);
		drawCurSkill(g, 72, 169, 1, true);
		drawCurRoleEquip(g, 32, 204);
	}

	private static void doRoleEquip() {
		if (roleMaxIndex != 0) {
			if (Key.IsKeyPressed(4)) {
				roleIndex = (roleIndex == 0) ? roleMaxIndex : (roleIndex - 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			} else if (Key.IsKeyPressed(8)) {
				roleIndex = (roleIndex == roleMaxIndex) ? 0 : (roleIndex + 1);
				roleAnim.SetAnim(roleClassID[roleIndex]);
			}
		}
		if (Key.IsKeyPressed(8192)) {
			setUIState(0);
		}

		// The list is rebuilt every frame, so entries gained or lost elsewhere show up at once.
		Goods.getEquipList();
		equipShowSelectIndex++;
		if (equipShowSelectIndex > 7) {
			equipShowSelectIndex = 0;
		}

		if (Goods.equipList != null) {
			if (Goods.equipList.length > 1) {
				if (Key.IsKeyPressed(1)) {
					// Moving up from row 0 scrolls the window back one entry. This keeps select =
					// window start + row.
					if (equipShowIndex == 0) {
						if (equipListShowFirstIndex > 0) {
							equipListShowFirstIndex--;
						}
					}
					if (equipListSelectIndex > 0) {
						equipListSelectIndex--;
					}
					if (equipShowIndex > 0) {
						equipShowIndex--;
					}
				} else if (Key.IsKeyPressed(2)) {
					if (Goods.equipList.length < 3) {
						if (equipShowIndex < Goods.equipList.length - 1) {
							equipShowIndex++;
							equipListSelectIndex++;
						}
					} else {
						if (equipListSelectIndex < Goods.equipList.length - 1) {
							equipListSelectIndex++;
							if (equipShowIndex == 2) {
								equipListShowFirstIndex++;
							}
						}
						if (equipShowIndex < 2) {
							equipShowIndex++;
						}
					}
				}
			}
			if (Key.IsKeyPressed(16384)) {
				// The name is read before putOnEquip because a success resets the selection.
				// putOnEquip gets the list position, not the id stored there. Result 0 is success,
				// 1 and 2 are refusals with their own messages.
				equipShowStr = "装备"
						+ dToolsData.WEAPON_EQUIP_NAME_DESCRIPTION[Goods.equipList[equipListSelectIndex]][0];
				switch (GameEngine.heros[roleClassID[roleIndex]]
						.putOnEquip(equipListSelectIndex)) {
				case 0:
					equipShowIndex = 0;
					equipShowSelectIndex = 0;
					equipListShowFirstIndex = 0;
					equipListSelectIndex = 0;
					break;
				case 1:
					equipShowStr = "等级不够";
					break;
				case 2:
					equipShowStr = "不能装备";
				}
				isShowEquipStr = true;
			}
		}
	}

	private static void drawRoleEquip(Graphics g) {
		drawCommonFrame(g, 32, 56, 176, 18, 0x000000);
		drawCommonFrame(g, 32, 74, 80, 82, 0x705858);
		drawCommonFrame(g, 112, 74, 96, 82, 0x705858);
		drawCommonFrame(g, 32, 156, 176, 67, 0x705858);
		drawCommonFrame(g, 32, 223, 176, 41, 0x907c73);

		drawRoleTab(g);

		drawRoleEquip_RoleFrame(g);
		drawRoleEquip_PropertyFrame(g);
		drawRoleEquip_EquipListFrame(g);
		drawRoleEquip_EquipDesFrame(g);

		if (isShowEquipStr) {
			// The popup is a 24-frame cycle. Steps 0-3 open it from a line to 26 px tall around y
			// 148, steps 4-18 hold it with the text, and steps 19-23 close it without text. It
			// then hides and the step resets to 0.
			switch (equipShowStrStep) {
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
				// Anchor 33 is HCENTER|BOTTOM.
				g.drawString(equipShowStr, 120, 160, 33);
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
				g.drawString(equipShowStr, 120, 160, 33);
				break;
			}
			equipShowStrStep++;
			if (equipShowStrStep > 23) {
				equipShowStrStep = 0;
				isShowEquipStr = false;
			}
		}
	}

	private static void doRoleTool() {
		if (!isShowToolOption) {
			if (roleMaxIndex != 0) {
				if (Key.IsKeyPressed(4)) {
					roleIndex = (roleIndex == 0) ? roleMaxIndex : (roleIndex - 1);
					roleAnim.SetAnim(roleClassID[roleIndex]);
				} else if (Key.IsKeyPressed(8)) {
					roleIndex = (roleIndex == roleMaxIndex) ? 0 : (roleIndex + 1);
					roleAnim.SetAnim(roleClassID[roleIndex]);
				}
			}

			if (toolList != null) {
				if (toolList.length > 1) {
					if (Key.IsKeyPressed(1)) {
						if (toolShowIndex == 0) {
							if (toolListShowFirstIndex > 0) {
								toolListShowFirstIndex--;
							}
						}
						if (toolListSelectIndex > 0) {
							toolListSelectIndex--;
						}
						if (toolShowIndex > 0) {
							toolShowIndex--;
						}
					} else if (Key.IsKeyPressed(2)) {
						if (toolList.length < 3) {
							if (toolShowIndex < toolList.length - 1) {
								toolShowIndex++;
								toolListSelectIndex++;
							}
						} else {
							if (toolListSelectIndex < toolList.length - 1) {
								toolListSelectIndex++;
								if (toolShowIndex == 2) {
									toolListShowFirstIndex++;
								}
							}
							if (toolShowIndex < 2) {
								toolShowIndex++;
							}
						}
					}
				}
				if (Key.IsKeyPressed(16384)) {
					switch (toolList[toolListSelectIndex][0]) {
					case 0:
						switch (toolList[toolListSelectIndex][1]) {
						case 0:
						case 1:
							// A full gauge is checked before anything is consumed, so a refused
							// use keeps the item. Any gain is clamped to the maximum.
							if (GameEngine.heros[roleClassID[roleIndex]].property[1] >= GameEngine.heros[roleClassID[roleIndex]].property[2]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[1] += Goods
										.getDrugEffect_1(toolList[toolListSelectIndex][1]);
								if (GameEngine.heros[roleClassID[roleIndex]].property[1] > GameEngine.heros[roleClassID[roleIndex]].property[2]) {
									GameEngine.heros[roleClassID[roleIndex]].property[1] = GameEngine.heros[roleClassID[roleIndex]].property[2];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								// Selection is reset and the list rebuilt because the count just
								// dropped and this entry may be gone.
								getToolList();
							}
							break;
						case 2:
						case 3:
							if (GameEngine.heros[roleClassID[roleIndex]].property[1] >= GameEngine.heros[roleClassID[roleIndex]].property[2]) {
								toolShowStr = "无需使用";
							} else {
								// The percent is applied to the maximum, multiplied before
								// dividing, so max 500 with effect 30 restores 150.
								GameEngine.heros[roleClassID[roleIndex]].property[1] += GameEngine.heros[roleClassID[roleIndex]].property[2]
										* Goods
												.getDrugEffect_1(toolList[toolListSelectIndex][1])
										/ 100;
								if (GameEngine.heros[roleClassID[roleIndex]].property[1] > GameEngine.heros[roleClassID[roleIndex]].property[2]) {
									GameEngine.heros[roleClassID[roleIndex]].property[1] = GameEngine.heros[roleClassID[roleIndex]].property[2];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						case 4:
						case 5:
							if (GameEngine.heros[roleClassID[roleIndex]].property[11] >= GameEngine.heros[roleClassID[roleIndex]].property[12]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[11] += Goods
										.getDrugEffect_1(toolList[toolListSelectIndex][1]);
								if (GameEngine.heros[roleClassID[roleIndex]].property[11] > GameEngine.heros[roleClassID[roleIndex]].property[12]) {
									GameEngine.heros[roleClassID[roleIndex]].property[11] = GameEngine.heros[roleClassID[roleIndex]].property[12];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						case 6:
						case 7:
							if (GameEngine.heros[roleClassID[roleIndex]].property[11] >= GameEngine.heros[roleClassID[roleIndex]].property[12]) {
								toolShowStr = "无需使用";
							} else {
								GameEngine.heros[roleClassID[roleIndex]].property[11] += GameEngine.heros[roleClassID[roleIndex]].property[12]
										* Goods
												.getDrugEffect_1(toolList[toolListSelectIndex][1])
										/ 100;
								if (GameEngine.heros[roleClassID[roleIndex]].property[11] > GameEngine.heros[roleClassID[roleIndex]].property[12]) {
									GameEngine.heros[roleClassID[roleIndex]].property[11] = GameEngine.heros[roleClassID[roleIndex]].property[12];
								}
								Goods
										.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
								toolShowStr = "使用"
										+ Goods
												.getDrugName(toolList[toolListSelectIndex][1]);
								toolShowIndex = 0;
								toolShowSelectIndex = 0;
								toolListShowFirstIndex = 0;
								toolListSelectIndex = 0;
								getToolList();
							}
							break;
						case 8:
						// Items 8 and 9 are never consumed from this menu.
						case 9:
							toolShowStr = "无需使用";
							break;
						case 10:
							// Items 10 and 11 are used with no "already full" check. They only add
							// 100 or 300 to XHero.heroNoFightStep.
							XHero.heroNoFightStep += 100;
							Goods.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
							toolShowStr = "使用"
									+ Goods.getDrugName(toolList[toolListSelectIndex][1]);
							toolShowIndex = 0;
							toolShowSelectIndex = 0;
							toolListShowFirstIndex = 0;
							toolListSelectIndex = 0;
							getToolList();
							break;
						case 11:
							XHero.heroNoFightStep += 300;
							Goods.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
							toolShowStr = "使用"
									+ Goods.getDrugName(toolList[toolListSelectIndex][1]);
							toolShowIndex = 0;
							toolShowSelectIndex = 0;
							toolListShowFirstIndex = 0;
							toolListSelectIndex = 0;
							getToolList();
							break;
						case 12:
							// Item 12 adds 3000 to both Fight.HU_HP and Fight.HU_MP, with no check
							// or clamp here.
							Fight.HU_HP += 3000;
							Fight.HU_MP += 3000;
							Goods.setDrugCount_SubOne(toolList[toolListSelectIndex][1]);
							toolShowStr = "使用"
									+ Goods.getDrugName(toolList[toolListSelectIndex][1]);
							toolShowIndex = 0;
							toolShowSelectIndex = 0;
							toolListShowFirstIndex = 0;
							toolListSelectIndex = 0;
							getToolList();
							break;
						case 13:
							toolShowStr = "不能使用";
							break;
						}
						break;
					case 1:
						toolShowStr = "不能使用";
						break;
					}
					// Set on every confirm. An id that no case matches shows whatever toolShowStr
					// already held.
					isShowToolStr = true;
				}
			}
			if (Key.IsKeyPressed(8192)) {
				setUIState(0);
			}
		} else {
			if (Key.IsKeyPressed(8192)) {
				isShowToolOption = false;
			}
		}

		// This counter wraps 0..7 every frame, whether or not the option view is open.
		toolShowSelectIndex++;
		if (toolShowSelectIndex > 7) {
			toolShowSelectIndex = 0;
		}
	}
}
