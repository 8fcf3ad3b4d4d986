import javax.microedition.lcdui.Graphics;

public class Fight {
    /**
     * Slots 0 to 2 of the party; a null slot is empty and is skipped by every target search below.
     */
    private static XHero[] herosInFightSceneArray = null;

    /**
     * Per slot, an index into heroSelectArrow (0 to 3); it must be in that range before any arrow
     * is drawn over the slot.
     */
    public static int[] fightHeroIndex = {-1, 0, -1};
    /**
     * Screen x,y pairs per slot: slot n uses [n*2] and [n*2+1], e.g. slot 1 is at (181, 199).
     */
    public static int[] heroCoordinate = {212, 163, 181, 199, 212, 241};
    /**
     * 1 marks a dead slot, which only a type 12 item may target; 0 marks a living one.
     */
    public static byte[] heroDieInfo = {0, 0, 0};

    public static Animation iconAnim;

    private static int tempCount;
    private static int curHeroID;
    private static int[] heroSelectArrow = {7, -3, 1, 1};
    private static boolean isHeroAnimOver;
    private static boolean isHurtAnimOver;
    private static int[][] attackBits = new int[3][];
    public static String titleString;
    private static int[] curSkillAttackValue = new int[3];
    private static int[] curSkillAttackPerFrame = new int[3];
    private static int heroGoodsStep;
    public static int goodsShowIndex;
    public static int goodsShowSelectIndex;
    public static int[] goodsList;
    private static int curDrugIndex;
    private static int curDrugType;
    private static int curDrugEffect;
    private static int curChooseHeroID;
    private static Animation goodsAnim;
    private static int goodsAnimID;
    private static int goodsAnimActionID;
    private static int heroMsgToolStep;
    public static int msgToolShowIndex;
    public static int msgToolShowSelectIndex;
    private static Animation[] msgToolAnim = new Animation[3];
    private static int[][] skillHurtNumberStep = new int[3][10];
    private static int skillHurtNumberCount;

    private static int drawRotateArrowStep = 0;

    /**
     * Item-use state machine. 0 browses the list, 1 shows the "cannot use" popup, 2 picks a
     * target, 3 plays the use animation, 4 waits, 5 applies the item. Steps 1 and 3 are only left
     * from drawHeroGoods, so drawing must keep running.
     */
    private static void doHeroGoods() {
        switch (heroGoodsStep) {
            case 0:
                // Free-running 0..7 counter, advanced every tick even with no input.
                goodsShowSelectIndex++;
                if (goodsShowSelectIndex > 7) {
                    goodsShowSelectIndex = 0;
                }
                if (Key.IsKeyPressed(8192)) {
                    Fight.setFightState((byte) 2);
                }
                if (goodsList != null) {
                    // Up and down return at once, so a confirm in the same tick is ignored; the
                    // index is clamped, not wrapped.
                    if (Key.IsKeyPressed(1)) {
                        Fight.goodsShowIndex--;
                        if (Fight.goodsShowIndex < 0) {
                            Fight.goodsShowIndex = 0;
                        }
                        return;
                    }
                    if (Key.IsKeyPressed(2)) {
                        Fight.goodsShowIndex++;
                        if (Fight.goodsShowIndex > Fight.goodsList.length - 1) {
                            Fight.goodsShowIndex = Fight.goodsList.length - 1;
                        }
                        return;
                    }
                    if (Key.IsKeyPressed(16384)) {
                        Fight.curDrugIndex = Fight.goodsList[Fight.goodsShowIndex];
                        Fight.curDrugType = Goods.getDrugType_1(Fight.curDrugIndex);
                        // Type 12 needs at least one dead hero; otherwise step 1 shows the popup
                        // until drawFightGoods_PopFrame closes it.
                        if (Fight.curDrugType == 12) {
                            if (!Fight.isHeroDead()) {
                                heroGoodsStep = 1;
                                Fight.titleString = "无法使用";
                            } else {
                                // Preselects the first dead slot; if none matches, curChooseHeroID
                                // keeps its previous value.
                                int i = 0;
                                while (i < 3) {
                                    if (Fight.heroDieInfo[i] == 1) {
                                        Fight.curChooseHeroID = i;
                                        break;
                                    }
                                    i++;
                                }
                                heroGoodsStep = 2;
                            }
                        } else {
                            // Preselects the first non-empty living slot.
                            int i = 0;
                            while (i < 3) {
                                if (Fight.herosInFightSceneArray[i] != null && Fight.heroDieInfo[i] == 0) {
                                    Fight.curChooseHeroID = i;
                                    break;
                                }
                                i++;
                            }
                            heroGoodsStep = 2;
                        }
                    }
                }
                break;
            case 2:
                // Back returns to the list, but the switch below still runs in this tick.
                if (Key.IsKeyPressed(8192)) {
                    heroGoodsStep = 0;
                }
                // Types other than 0, 1 and 12 have no handler here, so only the back key leaves
                // this step.
                switch (Fight.curDrugType) {
                    case 0:
                        if (Key.IsKeyPressed(1)) {
                            // Wraps 0 to 2 and skips empty or dead slots. At least one slot must
                            // qualify, or this loop never ends.
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == 1) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            }
                        } else if (Key.IsKeyPressed(2)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == 1) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            }
                        } else if (Key.IsKeyPressed(16384)) {
                            Fight.curDrugEffect = Goods.getDrugEffect_1(Fight.curDrugIndex);
                            // Trims the effect to the room left under property[2], so the number
                            // shown matches the real gain. E.g. 80 of 100 with a 50-point item
                            // gives an effect of 20.
                            if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] +
                                    Fight.curDrugEffect >
                                    Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2]) {
                                Fight.curDrugEffect = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2] -
                                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1];
                            }
                            // attackBits is rebuilt from the final effect, so it must come after
                            // the trim.
                            Fight.attackBits[Fight.curChooseHeroID] = null;
                            Fight.attackBits[Fight.curChooseHeroID] = calAttackBits(Fight.curDrugEffect);
                            Fight.goodsAnimID = Goods.getDrugUseAnim(Fight.curDrugIndex);
                            Fight.goodsAnimActionID = Goods.getDrugUseAnimAction(Fight.curDrugIndex);
                            Animation.loadAnim(Fight.goodsAnimID);
                            Fight.goodsAnim = XObject.animations[Fight.goodsAnimID];
                            Fight.goodsAnim.SetAnim(Fight.goodsAnimActionID);
                            Fight.goodsAnim.setFrameID(0);
                            // Plays the animation on the target slot's x,y pair.
                            Fight.goodsAnim.setXY(Fight.heroCoordinate[Fight.curChooseHeroID * 2],
                                    Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1]);
                            heroGoodsStep = 3;
                        }
                        break;
                    case 1:
                        if (Key.IsKeyPressed(1)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == 1) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            }
                        } else if (Key.IsKeyPressed(2)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == 1) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            }
                        } else if (Key.IsKeyPressed(16384)) {
                            Fight.curDrugEffect = Goods.getDrugEffect_1(Fight.curDrugIndex);
                            // Same trim as type 0, using property[11] capped at property[12].
                            if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] +
                                    Fight.curDrugEffect >
                                    Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12]) {
                                Fight.curDrugEffect = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12] -
                                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11];
                            }
                            Fight.attackBits[Fight.curChooseHeroID] = null;
                            Fight.attackBits[Fight.curChooseHeroID] = calAttackBits(Fight.curDrugEffect);
                            Fight.goodsAnimID = Goods.getDrugUseAnim(Fight.curDrugIndex);
                            Fight.goodsAnimActionID = Goods.getDrugUseAnimAction(Fight.curDrugIndex);
                            Animation.loadAnim(Fight.goodsAnimID);
                            Fight.goodsAnim = XObject.animations[Fight.goodsAnimID];
                            Fight.goodsAnim.SetAnim(Fight.goodsAnimActionID);
                            Fight.goodsAnim.setFrameID(0);
                            Fight.goodsAnim.setXY(Fight.heroCoordinate[Fight.curChooseHeroID * 2],
                                    Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1]);
                            heroGoodsStep = 3;
                        }
                        break;
                    case 12:
                        if (Key.IsKeyPressed(1)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            // Type 12 cycles through dead slots only, the opposite of types 0 and
                            // 1.
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == 0) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 0 ? 2 : Fight.curChooseHeroID - 1;
                            }
                        } else if (Key.IsKeyPressed(2)) {
                            Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            while (Fight.herosInFightSceneArray[Fight.curChooseHeroID] == null ||
                                    Fight.heroDieInfo[Fight.curChooseHeroID] == 0) {
                                Fight.curChooseHeroID = Fight.curChooseHeroID == 2 ? 0 : Fight.curChooseHeroID + 1;
                            }
                        } else if (Key.IsKeyPressed(16384)) {
                            // The effect is a percentage of property[2] with truncating integer
                            // division and no cap. E.g. 205 * 30 / 100 = 61.
                            Fight.curDrugEffect = (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2] *
                                    Goods.getDrugEffect_1(Fight.curDrugIndex) / 100);
                            Fight.attackBits[Fight.curChooseHeroID] = null;
                            Fight.attackBits[Fight.curChooseHeroID] = calAttackBits(Fight.curDrugEffect);
                            Fight.goodsAnimID = Goods.getDrugUseAnim(Fight.curDrugIndex);
                            Fight.goodsAnimActionID = Goods.getDrugUseAnimAction(Fight.curDrugIndex);
                            Animation.loadAnim(Fight.goodsAnimID);
                            Fight.goodsAnim = XObject.animations[Fight.goodsAnimID];
                            Fight.goodsAnim.SetAnim(Fight.goodsAnimActionID);
                            Fight.goodsAnim.setFrameID(0);
                            Fight.goodsAnim.setXY(Fight.heroCoordinate[Fight.curChooseHeroID * 2],
                                    Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1]);
                            heroGoodsStep = 3;
                        }
                        break;
                }
                break;
            case 4:
                // Holds 8 ticks after the animation: tempCount runs 1 to 8 and must start at 0.
                tempCount++;
                if (tempCount > 7) {
                    heroGoodsStep = 5;
                    tempCount = 0;
                    return;
                }
                return;
            case 5:
                // One unit is used up before the effect is applied; this step runs once and then
                // hands control back with setFightState(1).
                Goods.setDrugCount_SubOne(Fight.curDrugIndex);
                switch (Fight.curDrugType) {
                    case 0:
                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] += Fight.curDrugEffect;
                        // The cap is checked again because the value may have changed since step
                        // 2.
                        if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] >
                                Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2]) {
                            Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[2];
                        }
                        break;
                    case 1:
                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] += Fight.curDrugEffect;
                        if (Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] >
                                Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12]) {
                            Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[11] = Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[12];
                        }
                        break;
                    case 12:
                        // Type 12 adds the precomputed amount with no cap; the dead flag was
                        // already cleared during the animation.
                        Fight.herosInFightSceneArray[Fight.curChooseHeroID].property[1] += Fight.curDrugEffect;
                        break;
                }
                Fight.setFightState((byte) 1);
                break;
        }
    }

    /**
     * Draws the scene, then the overlay for the current step. It also advances steps 1 and 3.
     */
    private static void drawHeroGoods(Graphics g) {
        Fight.drawHero1(g);
        Fight.drawHero2(g);
        Fight.drawHero3(g);
        Fight.drawEnemy1(g);
        Fight.drawEnemy2(g);
        Fight.drawEnemy3(g);
        Fight.drawFightUI_standby(g);
        switch (heroGoodsStep) {
            case 0:
                GameUI.drawFightGoods(g);
                if (goodsList != null) {
                    for (int i = 0; i < goodsList.length; i++) {
                        // Rows are 19 px apart starting at y 89, e.g. the third item sits at y
                        // 127.
                        iconAnim.SetAnim(dToolsData.DRUG_DATA[goodsList[i]][9]);
                        iconAnim.setXY(45, 89 + 19 * i);
                        iconAnim.paint(g);
                        // 16777215 is 0xFFFFFF, white. Anchor 0 is treated by MIDP as TOP|LEFT.
                        g.setColor(16777215);
                        g.setFont(dConfig.F_SMALL);
                        g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[goodsList[i]][0], 65, 89 + 19 * i, 0);
                    }
                    break;
                }
                break;
            case 1:
                GameUI.drawFightGoods(g);
                // No null check is needed: step 1 is only reached from inside the goodsList !=
                // null branch.
                for (int i = 0; i < goodsList.length; i++) {
                    iconAnim.SetAnim(dToolsData.DRUG_DATA[goodsList[i]][9]);
                    iconAnim.setXY(45, 89 + 19 * i);
                    iconAnim.paint(g);
                    g.setColor(16777215);
                    g.setFont(dConfig.F_SMALL);
                    g.drawString(dToolsData.DRUG_NAME_DESCRIPTION[goodsList[i]][0], 65, 89 + 19 * i, 0);
                }
                if (GameUI.drawFightGoods_PopFrame(g)) {
                    heroGoodsStep = 0;
                    break;
                }
                break;
            case 2:
                switch (Fight.curDrugType) {
                    case 0:
                    case 1:
                        // The blinking arrow marks the chosen target. Types 0/1 and type 12 differ
                        // only in the last argument.
                        Fight.drawRotateArrow(g, Fight.heroCoordinate[Fight.curChooseHeroID * 2] +
                                Fight.heroSelectArrow[Fight.fightHeroIndex[Fight.curChooseHeroID]] - 10,
                                Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1] - 55, Fight.curChooseHeroID, 0, 1);
                        break;
                    case 12:
                        Fight.drawRotateArrow(g, Fight.heroCoordinate[Fight.curChooseHeroID * 2] +
                                Fight.heroSelectArrow[Fight.fightHeroIndex[Fight.curChooseHeroID]] - 10,
                                Fight.heroCoordinate[Fight.curChooseHeroID * 2 + 1] - 55, Fight.curChooseHeroID, 0, 0);
                        break;
                }
                // The static arrow stays over the acting hero, curHeroID, while a target is
                // chosen.
                Fight.drawStaticArrow(g, Fight.heroCoordinate[Fight.curHeroID * 2] +
                        Fight.heroSelectArrow[Fight.fightHeroIndex[Fight.curHeroID]],
                        Fight.heroCoordinate[Fight.curHeroID * 2 + 1] - 55);
                return;
            case 3:
                goodsAnim.updataAnim();
                goodsAnim.paint(g);
                // On the attack frame the target is marked alive, and the number display restarts
                // for this hit.
                if (goodsAnim.isAttackFrame(goodsAnim.getActionID(), goodsAnim.getFrameID())) {
                    Fight.heroDieInfo[Fight.curChooseHeroID] = 0;
                    isHurtAnimOver = false;
                    skillHurtNumberCount++;
                }
                if (goodsAnim.IsAnimEnded()) {
                    isHeroAnimOver = true;
                }
                if (drawSkillAddHPNumber(g, heroCoordinate[curChooseHeroID * 2] - 20,
                        heroCoordinate[curChooseHeroID * 2 + 1], curChooseHeroID, 0)) {
                    isHurtAnimOver = true;
                }
                // Waits for both the animation and the number display to finish, in either order.
                // Case 3 then falls into the empty case 4/5 break.
                if (isHeroAnimOver && isHurtAnimOver) {
                    heroGoodsStep = 4;
                    return;
                }
            case 4:
            case 5:
                break;
        }
    }

    /**
     * Resets all per-action state, including tempCount, which the step 4 timer counts from.
     */
    private static void initHeroMsgTool() {
        heroMsgToolStep = 0;
        msgToolShowIndex = 0;
        msgToolShowSelectIndex = 0;
        drawRotateArrowStep = 0;
        msgToolAnim[0] = null;
        msgToolAnim[1] = null;
        msgToolAnim[2] = null;
        goodsAnimID = 0;
        goodsAnimActionID = 0;
        curSkillAttackValue[0] = 0;
        curSkillAttackValue[1] = 0;
        curSkillAttackValue[2] = 0;
        curSkillAttackPerFrame[0] = 0;
        curSkillAttackPerFrame[1] = 0;
        curSkillAttackPerFrame[2] = 0;
        attackBits[0] = null;
        attackBits[1] = null;
        attackBits[2] = null;
        isHurtAnimOver = false;
        isHeroAnimOver = false;
        int i = 0;
        // Clears the 3x10 per-slot number-step table so no earlier display carries over.
        while (i < 3) {
            int j = 0;
            while (j < 10) {
                skillHurtNumberStep[i][j] = 0;
                j++;
            }
            i++;
        }
        skillHurtNumberCount = 0;
        tempCount = 0;
    }
}
