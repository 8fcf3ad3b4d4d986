public class Fight {
	private static XMonster[] enemysInFightSceneArray = null;
	private static XHero[] herosInFightSceneArray = null;
	public static int[] fightHeroIndex = { -1, 0, -1 };
	public static byte[] heroDieInfo = { 0, 0, 0 };
	private static int tempCount;
	/**
	 * Slots 0 to 2 belong to heroes and 3 to 5 to the enemy in the same position, as the i + 3
	 * writes in step 5 show.
	 */
	private static int[] fightRoleSpeed = new int[6];
	private static int[] fightSpeedSchedule = new int[6];
	private static int[][] attackBits = new int[3][];
	public static String titleString;
	private static int[] curSkillAttackValue = new int[3];
	private static int[] curSkillAttackPerFrame = new int[3];
	private static int curChooseHeroID;
	private static int goodsAnimID, goodsAnimActionID;
	private static int heroMsgToolStep;
	public static final int[] msgToolList = { 0, 1, 2, 3, 4, 5 };
	public static int msgToolShowIndex;
	public static int msgToolShowSelectIndex;
	private static Animation[] msgToolAnim = new Animation[3];
	private static boolean isShowMsgStr = false;
	private static int msgStrShowStep = 0;
	private static String msgStr;

	/**
	 * Runs one frame of the in-fight paid item menu as a step machine: 0 browses, 2 confirms and
	 * deducts money, 4 waits, 5 applies the effect. Steps 1 and 3 have no case here, so this
	 * method leaves heroMsgToolStep unchanged while it holds either.
	 */
	private static void doHeroMsgTool() {
		switch (heroMsgToolStep) {
		case 0:
			msgToolShowSelectIndex++;
			// Cycles 0 to 7, one step per call, so the pattern repeats every eight frames.
			if (msgToolShowSelectIndex > 7) {
				msgToolShowSelectIndex = 0;
			}
			if (Key.IsKeyPressed(8192)) {
				setFightState((byte) 2);
			} else if (Key.IsKeyPressed(1)) {
				msgToolShowIndex--;
				if (msgToolShowIndex < 0) {
					msgToolShowIndex = 0;
				}
			} else if (Key.IsKeyPressed(2)) {
				msgToolShowIndex++;
				// The cursor clamps at both ends rather than wrapping.
				if (msgToolShowIndex > msgToolList.length - 1) {
					msgToolShowIndex = msgToolList.length - 1;
				}
			} else if (Key.IsKeyPressed(16384)) {
				switch (msgToolShowIndex) {
				case 0:
					// Money is only checked here; nothing is deducted until the item is confirmed
					// in step 2.
					if (XHero.money < Goods.MSG_FIGHT_PRICE[msgToolShowIndex]) {
						isShowMsgStr = true;
						msgStrShowStep = 0;
						msgStr = "金钱不够";
					} else {
						heroMsgToolStep = 2;
					}
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					if (XHero.money < Goods.MSG_FIGHT_PRICE[msgToolShowIndex]) {
						isShowMsgStr = true;
						msgStrShowStep = 0;
						msgStr = "金钱不够";
					} else {
						// Picks the first present, living hero. If there is none, curChooseHeroID
						// keeps its earlier value.
						for (int i = 0; i < 3; i++) {
							if (herosInFightSceneArray[i] == null) {
								continue;
							}
							if (heroDieInfo[i] == 0) {
								curChooseHeroID = i;
								break;
							}
						}
						heroMsgToolStep = 2;
					}
					break;
				case 5:
					// The revive item is refused unless some hero is dead.
					if (isHeroDead() == false) {
						heroMsgToolStep = 1;
						titleString = "无法使用";
					} else {
						if (XHero.money < Goods.MSG_FIGHT_PRICE[msgToolShowIndex]) {
							isShowMsgStr = true;
							msgStrShowStep = 0;
							msgStr = "金钱不够";
						} else {
							// Only dead heroes in an occupied slot (fightHeroIndex not -1) can be
							// chosen as the revive target.
							for (int i = 0; i < 3; i++) {
								if ((heroDieInfo[i] == 1)
										&& (fightHeroIndex[i] != -1)) {
									curChooseHeroID = i;
									break;
								}
							}

							heroMsgToolStep = 2;
						}
					}
					break;
				}
			}
			break;
		case 2:
			if (Key.IsKeyPressed(8192)) {
				heroMsgToolStep = 0;
			}
			switch (msgToolShowIndex) {
			case 0:
				if (Key.IsKeyPressed(16384)) {
					// The price is taken only on this confirm key. Step 5 later reads the amounts
					// stored below.
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < 3; i++) {
						if (enemysInFightSceneArray[i] == null) {
							continue;
						}
						// Records each enemy's current property[1], the amount removed in step 5.
						curSkillAttackValue[i] = enemysInFightSceneArray[i].property[1];
						curSkillAttackPerFrame[i] = curSkillAttackValue[i];
						attackBits[i] = null;
						attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
					}

					goodsAnimID = 62;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 1:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < 3; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == 0) {
							// Restores half of property[2], capped so property[1] never passes
							// property[2]. For example, with property[2] = 100 and property[1] =
							// 80, half is 50, but 80 + 50 > 100, so the gain becomes 20.
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[2] / 2;
							if ((herosInFightSceneArray[i].property[1] + curSkillAttackValue[i]) > herosInFightSceneArray[i].property[2]) {
								curSkillAttackValue[i] = herosInFightSceneArray[i].property[2]
										- herosInFightSceneArray[i].property[1];
							}
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 2:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < 3; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == 0) {
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[2]
									- herosInFightSceneArray[i].property[1];
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 3:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < 3; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == 0) {
							// Same half-and-cap rule as item 1, applied to property[11] against
							// its limit property[12].
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[12] / 2;
							if ((herosInFightSceneArray[i].property[11] + curSkillAttackValue[i]) > herosInFightSceneArray[i].property[12]) {
								curSkillAttackValue[i] = herosInFightSceneArray[i].property[12]
										- herosInFightSceneArray[i].property[11];
							}
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 4:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < 3; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == 0) {
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[12]
									- herosInFightSceneArray[i].property[11];
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			case 5:
				if (Key.IsKeyPressed(16384)) {
					XHero.money -= Goods.MSG_FIGHT_PRICE[msgToolShowIndex];
					for (int i = 0; i < 3; i++) {
						if (herosInFightSceneArray[i] == null) {
							continue;
						}
						if (heroDieInfo[i] == 1) {
							// The amount shown is the full property[2], and only dead heroes are
							// recorded.
							curSkillAttackValue[i] = herosInFightSceneArray[i].property[2];
							curSkillAttackPerFrame[i] = curSkillAttackValue[i];
							attackBits[i] = null;
							attackBits[i] = calAttackBits(curSkillAttackPerFrame[i]);
						}
					}

					goodsAnimID = 64;
					goodsAnimActionID = 0;
					Animation.loadAnim(goodsAnimID);
					msgToolAnim[0] = XObject.animations[goodsAnimID];
					msgToolAnim[0].SetAnim(goodsAnimActionID);
					msgToolAnim[0].setFrameID(0);
					msgToolAnim[0].setXY(0, 0);

					heroMsgToolStep = 3;
				}
				break;
			}
			break;
		case 4:
			// Waits eight calls, then resets tempCount so the next use starts from zero.
			tempCount++;
			if (tempCount > 7) {
				heroMsgToolStep = 5;
				tempCount = 0;
			}
			break;
		case 5:
			switch (msgToolShowIndex) {
			case 0:
				for (int i = 0; i < 3; i++) {
					if (enemysInFightSceneArray[i] == null) {
						continue;
					}
					// Zeroes property[1] first, because the array slot is cleared on the next line
					// and the object can no longer be reached through it.
					enemysInFightSceneArray[i].property[1] = 0;

					enemysInFightSceneArray[i] = null;

					// Clears the enemy's speed and schedule entries so the emptied slot no longer
					// takes turns.
					fightRoleSpeed[i + 3] = 0;

					fightSpeedSchedule[i + 3] = 0;
				}

				setFightState((byte) 11);
				break;
			case 1:
			case 2:
				for (int i = 0; i < 3; i++) {
					if (herosInFightSceneArray[i] == null) {
						continue;
					}
					if (heroDieInfo[i] == 0) {
						// Adds the amount stored in step 2, then clamps so property[1] stays at or
						// below property[2].
						herosInFightSceneArray[i].property[1] = (herosInFightSceneArray[i].property[1] + curSkillAttackValue[i]);
						if (herosInFightSceneArray[i].property[1] > herosInFightSceneArray[i].property[2]) {
							herosInFightSceneArray[i].property[1] = herosInFightSceneArray[i].property[2];
						}
					}
				}
				setFightState((byte) 1);
				break;
			case 3:
			case 4:
				for (int i = 0; i < 3; i++) {
					if (herosInFightSceneArray[i] == null) {
						continue;
					}
					if (heroDieInfo[i] == 0) {

						herosInFightSceneArray[i].property[11] = (herosInFightSceneArray[i].property[11] + curSkillAttackValue[i]);

						if (herosInFightSceneArray[i].property[11] > herosInFightSceneArray[i].property[12]) {
							herosInFightSceneArray[i].property[11] = herosInFightSceneArray[i].property[12];
						}
					}
				}
				setFightState((byte) 1);
				break;
			case 5:
				for (int i = 0; i < 3; i++) {
					if (herosInFightSceneArray[i] == null) {
						continue;
					}
					// Refills every present hero, living or dead, to both limits. heroDieInfo is
					// left as it is.
					herosInFightSceneArray[i].property[1] = herosInFightSceneArray[i].property[2];
					herosInFightSceneArray[i].property[11] = herosInFightSceneArray[i].property[12];
				}
				setFightState((byte) 1);
				break;
			}
			break;
		}
	}
}
