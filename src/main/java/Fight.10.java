import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fight {
    /**
     * Three enemy slots, painted by drawEnemy1 to drawEnemy3. A slot may be null, and each draw
     * call skips a null slot.
     */
    private static XMonster[] enemysInFightSceneArray = null;
    private static XHero[] herosInFightSceneArray = null;
    /**
     * Three hero slots. -1 marks an empty slot; any other value is a row index into heroHeadClip,
     * so it must be 0..3.
     */
    public static int[] fightHeroIndex = {-1, 0, -1};
    private static int heroCount;
    /**
     * A value of 1 means the hero in that slot is down. The arrow and number code treats 0 as
     * standing.
     */
    public static byte[] heroDieInfo = {0, 0, 0};
    private static Image imgFightUI;
    private static Image imgHurtNumber;
    private static Image imgAddHPNumber;
    private static Animation fightUIAnim;
    public static Animation iconAnim;
    private static int tempCount;
    private static int tempCount2;
    private static int tempCount3;
    private static int curHeroID;
    private static int[][] heroHeadClip = {{32, 69, 33, 60}, {0, 69, 33, 60}, {32, 0, 33, 60}, {0, 0, 33, 60}};
    /**
     * Digits of a number per slot, most significant first. Each digit picks a 22-pixel-wide glyph
     * in the number strip.
     */
    private static int[][] attackBits = new int[3][];
    private static int[][] heroSkillIconAnimAction;
    private static String[][] heroSkillName;
    private static int curSelectSkill;
    private static String[] skillDes = new String[2];

    private static void drawEnemy1(Graphics g) {
        if (enemysInFightSceneArray[0] != null) {
            // Painted before updateAnimation, so this frame shows the current animation frame and
            // the next call shows the advanced one.
            enemysInFightSceneArray[0]
                    .paint(g, enemysInFightSceneArray[0].baseInfo[8], enemysInFightSceneArray[0].baseInfo[9], 1);
            enemysInFightSceneArray[0].updateAnimation();
        }
    }

    private static void drawEnemy2(Graphics g) {
        if (enemysInFightSceneArray[1] != null) {
            enemysInFightSceneArray[1]
                    .paint(g, enemysInFightSceneArray[1].baseInfo[8], enemysInFightSceneArray[1].baseInfo[9], 1);
            enemysInFightSceneArray[1].updateAnimation();
        }
    }

    private static void drawEnemy3(Graphics g) {
        if (enemysInFightSceneArray[2] != null) {
            enemysInFightSceneArray[2]
                    .paint(g, enemysInFightSceneArray[2].baseInfo[8], enemysInFightSceneArray[2].baseInfo[9], 1);
            enemysInFightSceneArray[2].updateAnimation();
        }
    }

    private static void drawTitleString(Graphics g, String str) {
        if (str != null) {
            // Anchor 33 is BOTTOM|HCENTER, so (120, 76) is the bottom centre of the text.
            Tools.drawShadowString(g, str, 120, 76, 13903671, 16777215, 33);
        }
    }

    /**
     * Draws the value as a vertical column of 7x7 digit glyphs with the ones digit at the bottom.
     * Anchor 36 is BOTTOM|LEFT. Example: 125 puts 5 at y, 2 at y-7 and 1 at y-14. Zero still draws
     * one glyph.
     */
    private static void drawFightUI_MPHP(Graphics g, int number, int x, int y) {
        int tempNumber = number;
        int tempNumber2 = 1;
        int tempNumber3;
        // Counts decimal digits: 125 gives 3, and 0 gives 1.
        for (tempNumber3 = tempNumber; tempNumber3 / 10 != 0; tempNumber3 /= 10) {
            tempNumber2++;
        }
        tempNumber3 = tempNumber;
        int[] numberBits = new int[tempNumber2];
        for (int i = tempNumber2 - 1; i >= 0; i--) {
            numberBits[i] = tempNumber3 % 10;
            tempNumber3 /= 10;
        }
        for (int i = tempNumber2 - 1; i >= 0; i--) {
            g.drawRegion(imgFightUI, numberBits[i] * 7, 145, 7, 7, 0, x, y - (tempNumber2 - i - 1) * 7, 36);
        }
    }

    private static void drawFightUI_standby(Graphics g) {
        int tempNotSelectID = 0;
        // If the current slot is empty, step cyclically to the next filled slot. At least one slot
        // must be filled, or this loop never ends.
        if (fightHeroIndex[curHeroID] == -1) {
            do {
                curHeroID++;
                if (curHeroID > 2) {
                    curHeroID = 0;
                }
            } while (fightHeroIndex[curHeroID] == -1);
        }
        int maxHP = herosInFightSceneArray[curHeroID].property[2];
        int curHP = herosInFightSceneArray[curHeroID].property[1];
        int maxMP = herosInFightSceneArray[curHeroID].property[12];
        int curMP = herosInFightSceneArray[curHeroID].property[11];
        switch (heroCount) {
            case 1:
                g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[curHeroID]][0],
                        heroHeadClip[fightHeroIndex[curHeroID]][1], heroHeadClip[fightHeroIndex[curHeroID]][2],
                        heroHeadClip[fightHeroIndex[curHeroID]][3], 0, 0, 260, 0);
                // Bar height is scaled to 56 pixels: curHP 30 of maxHP 120 gives 14. The bottom
                // anchor makes the bar grow up from y 318. maxHP must be non-zero. The MP bar
                // below follows the same rules.
                g.drawRegion(imgFightUI, 69, 73, 4, (56 * curHP) / maxHP, 0, 35, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 33, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[1], 41, 320);
                g.drawRegion(imgFightUI, 65, 73, 4, (56 * curMP) / maxMP, 0, 50, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 48, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[11], 56, 320);
                break;
            case 2:
                for (int i = 0; i < 3; i++) {
                    if (fightHeroIndex[i] != -1 && i != curHeroID) {
                        // The other hero's head is drawn first, so the current head at x 16
                        // overlaps it.
                        g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[i]][0], heroHeadClip[fightHeroIndex[i]][1],
                                heroHeadClip[fightHeroIndex[i]][2], heroHeadClip[fightHeroIndex[i]][3], 0, 0, 265, 0);
                    }
                }
                g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[curHeroID]][0],
                        heroHeadClip[fightHeroIndex[curHeroID]][1], heroHeadClip[fightHeroIndex[curHeroID]][2],
                        heroHeadClip[fightHeroIndex[curHeroID]][3], 0, 16, 260, 0);
                // Shades the uncovered strip of the head behind the current one.
                Tools.fillPolygon(g, 0, 260, 16, 60, -939524096);
                g.drawRegion(imgFightUI, 69, 73, 4, (56 * curHP) / maxHP, 0, 51, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 49, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[1], 57, 320);
                g.drawRegion(imgFightUI, 65, 73, 4, (56 * curMP) / maxMP, 0, 66, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 64, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[11], 72, 320);
                break;
            // This case reads all three slots without a -1 check. heroCount 3 therefore requires
            // every slot to be filled.
            case 3:
                for (int i = 0; i < 3; i++) {
                    if (i != curHeroID) {
                        g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[i]][0], heroHeadClip[fightHeroIndex[i]][1],
                                heroHeadClip[fightHeroIndex[i]][2], heroHeadClip[fightHeroIndex[i]][3], 0,
                                tempNotSelectID * 16, 260 + (5 * (2 - tempNotSelectID)), 0);
                        tempNotSelectID++;
                    }
                }
                g.drawRegion(imgFightUI, heroHeadClip[fightHeroIndex[curHeroID]][0],
                        heroHeadClip[fightHeroIndex[curHeroID]][1], heroHeadClip[fightHeroIndex[curHeroID]][2],
                        heroHeadClip[fightHeroIndex[curHeroID]][3], 0, 32, 260, 0);
                Tools.fillPolygon(g, 0, 260, 32, 60, -939524096);
                g.drawRegion(imgFightUI, 69, 73, 4, (56 * curHP) / maxHP, 0, 67, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 65, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[1], 73, 320);
                g.drawRegion(imgFightUI, 65, 73, 4, (56 * curMP) / maxMP, 0, 82, 318, 36);
                g.drawRegion(imgFightUI, 65, 0, 8, 60, 0, 80, 260, 0);
                drawFightUI_MPHP(g, herosInFightSceneArray[curHeroID].property[11], 88, 320);
                break;
        }
        // Loads the menu image once, on first use, and keeps it for later frames.
        if (GameUI.imgGameMenu == null) {
            GameUI.imgGameMenu = Tools.loadImage("UI/gameMenu");
        }
    }

    /**
     * Animates attackBits[0] one step per call and returns true on the last frame. tempCount
     * selects the phase. tempCount2 and tempCount3 are per-phase counters, and all three must be 0
     * before a new number starts. Anchor 0 is treated as top-left.
     */
    private static boolean drawHurtNumber(Graphics g, int x, int y) {
        int hurtNumberCount = attackBits[0].length;
        int hurtNumberW = 22;
        int hurtNumberH = 24;
        int offsetW = 18;
        int offsetH = 6;
        switch (tempCount) {
            // Phases 0 and 1 draw the digits on a diagonal, each digit 18 px right of and 6 px
            // below the one before it; phase 1 is 5 px higher.
            case 0:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), (y - 70) + (i * offsetH), 0);
                }
                tempCount++;
                break;
            case 1:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), (y - 75) + (i * offsetH), 0);
                }
                tempCount++;
                break;
            // A ripple moves along the digits, one frame per step. It ends once tempCount2 reaches
            // digits-1, so a one-digit number leaves after a single frame.
            case 2:
                for (int i = 0; i < hurtNumberCount; i++) {
                    if (i < tempCount2 + 1) {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), (y - 75) + ((tempCount2 + 1 - i) * offsetH), 0);
                    } else {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), (y - 75) + ((i - tempCount2 - 1) * offsetH), 0);
                    }
                }
                tempCount2++;
                if (tempCount2 >= hurtNumberCount - 1) {
                    tempCount++;
                    tempCount2 = 0;
                }
                break;
            case 3:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), (y - 70) + ((hurtNumberCount - i - 1) * offsetH), 0);
                }
                tempCount++;
                break;
            // For 4 frames, even and odd digits swap between y-65 and y-60. On exit tempCount2 is
            // set to 2, so phase 5 starts with the first two digits already settled.
            case 4:
                if (tempCount2 == 0) {
                    for (int i = 0; i < hurtNumberCount; i++) {
                        if (i % 2 == 0) {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 65, 0);
                        } else {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 60, 0);
                        }
                    }
                    tempCount2 = 1;
                } else {
                    for (int i = 0; i < hurtNumberCount; i++) {
                        if (i % 2 != 0) {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 65, 0);
                        } else {
                            g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                    (x - 15) + (i * offsetW), y - 60, 0);
                        }
                    }
                    tempCount2 = 0;
                }
                tempCount3++;
                if (tempCount3 > 3) {
                    tempCount++;
                    tempCount2 = 2;
                    tempCount3 = 0;
                }
                break;
            // Settles two more digits at y-60 each frame. Five digits take 2 frames (tempCount2 2,
            // then 4). tempCount2 is reset to 0 for the hold phase.
            case 5:
                for (int i = 0; i < hurtNumberCount; i++) {
                    if (i < tempCount2) {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), y - 60, 0);
                    } else if (i % 2 == 0) {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), y - 65, 0);
                    } else {
                        g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                                (x - 15) + (i * offsetW), y - 60, 0);
                    }
                }
                tempCount2 += 2;
                if (tempCount2 >= hurtNumberCount) {
                    tempCount++;
                    tempCount2 = 0;
                }
                break;
            // Holds the settled number for 5 frames, then reports done.
            case 6:
                for (int i = 0; i < hurtNumberCount; i++) {
                    g.drawRegion(imgHurtNumber, attackBits[0][i] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (i * offsetW), y - 60, 0);
                }
                tempCount2++;
                if (tempCount2 > 4) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Per slot, up to 10 rising numbers, each with its own frame counter.
     */
    private static int[][] skillHurtNumberStep = new int[3][10];
    private static int skillHurtNumberCount;
    private static final int DRAW_NUMBER_HERO = 0;
    private static final int DRAW_NUMBER_ENEMY = 1;

    /**
     * Each call advances every entry of row pos by one frame. An entry drawn at step s sits at
     * y-60-3*s, so it is drawn for steps 1..11 (y-63 to y-93). Returns true once all entries reach
     * 12.
     */
    private static boolean drawSkillHurtNumber(Graphics g, int x, int y, int pos, int role) {
        if (pos < 0 || pos > 3) {
            return false;
        }
        int number = pos;
        int hurtNumberW = 22;
        int hurtNumberH = 24;
        int offsetW = 18;
        for (int i = 0; i < skillHurtNumberCount; i++) {
            // The counter advances even when the number is hidden, so entries for a fallen hero or
            // a missing enemy still run out.
            skillHurtNumberStep[number][i] = skillHurtNumberStep[number][i] + 1;
            // draw only over a living hero or an existing enemy
            boolean visible;
            if (role == 0) {
                visible = herosInFightSceneArray[number] != null && heroDieInfo[number] != 1;
            } else {
                // Roles other than 0 and 1 are always drawn.
                visible = role != 1 || enemysInFightSceneArray[number] != null;
            }
            if (!visible) {
                continue;
            }
            int hurtNumberCount = attackBits[number].length;
            if (skillHurtNumberStep[number][i] < 12) {
                for (int j = 0; j < hurtNumberCount; j++) {
                    System.out.println(new StringBuffer().append("attackBits[pos][j] = ").append(
                            attackBits[number][j]).toString());
                    System.out.println(new StringBuffer().append("numberWidth = ").append(hurtNumberW).toString());
                    System.out.println(new StringBuffer().append("numberHeight = ").append(hurtNumberH).toString());
                    g.drawRegion(imgHurtNumber, attackBits[number][j] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (j * offsetW), (y - 60) - (skillHurtNumberStep[number][i] * 3), 0);
                }
            }
        }
        // Any entry still in 0..11 keeps the animation running.
        for (int i = 0; i < skillHurtNumberCount; i++) {
            if (skillHurtNumberStep[number][i] >= 0 && skillHurtNumberStep[number][i] <= 11) {
                return false;
            }
        }
        // Finishing clears the counters of every slot, not just pos, and also clears
        // skillHurtNumberCount. With a count of 0 the method finishes on the first call.
        for (int i2 = 0; i2 < skillHurtNumberStep.length; i2++) {
            for (int j2 = 0; j2 < skillHurtNumberStep[i2].length; j2++) {
                skillHurtNumberStep[i2][j2] = 0;
            }
        }
        skillHurtNumberCount = 0;
        return true;
    }

    /**
     * Same rising animation as drawSkillHurtNumber, using the add-HP glyphs. It returns true at
     * once when the slot has no digits, and it never clears the counters.
     */
    private static boolean drawSkillAddHPNumber(Graphics g, int x, int y, int pos, int role) {
        if (pos < 0 || pos > 3) {
            return false;
        }
        int number = pos;
        if (attackBits[number] == null) {
            return true;
        }
        int hurtNumberW = 22;
        int hurtNumberH = 24;
        int offsetW = 18;
        for (int i = 0; i < skillHurtNumberCount; i++) {
            skillHurtNumberStep[number][i] = skillHurtNumberStep[number][i] + 1;
            // draw only over a living hero or an existing enemy
            boolean visible;
            if (role == 0) {
                visible = herosInFightSceneArray[number] != null && heroDieInfo[number] != 1;
            } else {
                visible = role != 1 || enemysInFightSceneArray[number] != null;
            }
            if (!visible) {
                continue;
            }
            int hurtNumberCount = attackBits[number].length;
            if (skillHurtNumberStep[number][i] < 12) {
                for (int j = 0; j < hurtNumberCount; j++) {
                    g.drawRegion(imgAddHPNumber, attackBits[number][j] * hurtNumberW, 0, hurtNumberW, hurtNumberH, 0,
                            (x - 15) + (j * offsetW),
                            (y - 60) - (skillHurtNumberStep[number][i] * 3), 0);
                }
            }
        }
        for (int i = 0; i < skillHurtNumberCount; i++) {
            if (skillHurtNumberStep[number][i] >= 0 && skillHurtNumberStep[number][i] <= 11) {
                return false;
            }
        }
        return true;
    }

    private static int drawRotateArrowStep = 0;
    private static final int DRAW_DEAD = 0;
    private static final int DRAW_ALIVE = 1;

    /**
     * drawStyle DRAW_DEAD marks only heroes with heroDieInfo 1, and DRAW_ALIVE marks only heroes
     * with heroDieInfo 0; enemies ignore drawStyle. The arrow is anchored by its bottom centre.
     */
    private static void drawRotateArrow(Graphics g, int x, int y, int pos, int role, int drawStyle) {
        int number = pos;
        if (role == 0) {
            if (drawStyle == 0) {
                if (herosInFightSceneArray[number] != null && heroDieInfo[number] == 1) {
                    // Four sprites of two frames each: wide, narrow, wide, narrow.
                    switch (drawRotateArrowStep) {
                        case 0:
                        case 1:
                            g.drawRegion(imgFightUI, 0, 153, 9, 22, 0, x, y, 33);
                            break;
                        case 2:
                        case 3:
                            g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                            break;
                        case 4:
                        case 5:
                            g.drawRegion(imgFightUI, 10, 153, 9, 22, 0, x, y, 33);
                            break;
                        case 6:
                        case 7:
                            g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                            break;
                    }
                }
            } else if (drawStyle == 1 && herosInFightSceneArray[number] != null && heroDieInfo[number] == 0) {
                switch (drawRotateArrowStep) {
                    case 0:
                    case 1:
                        g.drawRegion(imgFightUI, 0, 153, 9, 22, 0, x, y, 33);
                        break;
                    case 2:
                    case 3:
                        g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                        break;
                    case 4:
                    case 5:
                        g.drawRegion(imgFightUI, 10, 153, 9, 22, 0, x, y, 33);
                        break;
                    case 6:
                    case 7:
                        g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                        break;
                }
            }
        } else if (role == 1 && enemysInFightSceneArray[number] != null) {
            switch (drawRotateArrowStep) {
                case 0:
                case 1:
                    g.drawRegion(imgFightUI, 0, 153, 9, 22, 0, x, y, 33);
                    break;
                case 2:
                case 3:
                    g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                    break;
                case 4:
                case 5:
                    g.drawRegion(imgFightUI, 10, 153, 9, 22, 0, x, y, 33);
                    break;
                case 6:
                case 7:
                    g.drawRegion(imgFightUI, 20, 153, 5, 22, 0, x, y, 33);
                    break;
            }
        }
        // The step advances on every call, even when nothing is drawn, so all arrows drawn in one
        // frame share a single cycle position.
        drawRotateArrowStep++;
        if (drawRotateArrowStep > 7) {
            drawRotateArrowStep = 0;
        }
    }

    private static void drawStaticArrow(Graphics g, int x, int y) {
        g.drawRegion(imgFightUI, 36, 153, 9, 22, 0, x, y, 33);
    }

    /**
     * With no first skill, only the two empty frames and unselected bars are drawn. Otherwise the
     * icons are drawn first, so the frames paint over them.
     */
    private static void drawHeroSkillUI(Graphics g) {
        if (herosInFightSceneArray[curHeroID].curSkill[0] == -1) {
            fightUIAnim.SetAnim(9);
            fightUIAnim.setXY(99, 268);
            fightUIAnim.paint(g);
            fightUIAnim.setXY(99, 293);
            fightUIAnim.paint(g);
            fightUIAnim.SetAnim(7);
            fightUIAnim.setXY(120, 267);
            fightUIAnim.paint(g);
            fightUIAnim.setXY(120, 292);
            fightUIAnim.paint(g);
            return;
        }
        if (heroSkillIconAnimAction[curHeroID][0] != -1) {
            iconAnim.SetAnim(heroSkillIconAnimAction[curHeroID][0]);
            iconAnim.setXY(101, 270);
            iconAnim.paint(g);
        }
        if (heroSkillIconAnimAction[curHeroID][1] != -1) {
            iconAnim.SetAnim(heroSkillIconAnimAction[curHeroID][1]);
            iconAnim.setXY(101, 295);
            iconAnim.paint(g);
        }
        fightUIAnim.SetAnim(9);
        fightUIAnim.setXY(99, 268);
        fightUIAnim.paint(g);
        fightUIAnim.setXY(99, 293);
        fightUIAnim.paint(g);
        // The selected row uses bar animation 8 and name color 65535; the other row uses 7 and
        // 490115. A curSelectSkill other than 0 or 1 draws no bars or names.
        if (curSelectSkill == 0) {
            fightUIAnim.SetAnim(8);
            fightUIAnim.setXY(120, 267);
            fightUIAnim.paint(g);
            fightUIAnim.SetAnim(7);
            fightUIAnim.setXY(120, 292);
            fightUIAnim.paint(g);
            if (heroSkillName[curHeroID][0] != null) {
                g.setColor(65535);
                g.drawString(heroSkillName[curHeroID][0], 157, 288, 33);
            }
            if (heroSkillName[curHeroID][1] != null) {
                g.setColor(490115);
                g.drawString(heroSkillName[curHeroID][1], 157, 313, 33);
                return;
            }
            return;
        }
        if (curSelectSkill == 1) {
            fightUIAnim.SetAnim(7);
            fightUIAnim.setXY(120, 267);
            fightUIAnim.paint(g);
            fightUIAnim.SetAnim(8);
            fightUIAnim.setXY(120, 292);
            fightUIAnim.paint(g);
            if (heroSkillName[curHeroID][0] != null) {
                g.setColor(490115);
                g.drawString(heroSkillName[curHeroID][0], 157, 288, 33);
            }
            if (heroSkillName[curHeroID][1] != null) {
                g.setColor(65535);
                g.drawString(heroSkillName[curHeroID][1], 157, 313, 33);
            }
        }
    }

    private static void drawSkillDes(Graphics g) {
        if (skillDes[0] != null) {
            Tools.drawShadowString(g, skillDes[0], 120, 76, 13903671, 16777215, 33);
        }
        if (skillDes[1] != null) {
            // The second line sits one font height below the first. The first line uses the same
            // spot as drawTitleString.
            Tools.drawShadowString(g, skillDes[1], 120, 76 + dConfig.SF_HEIGHT, 13903671, 16777215, 33);
        }
    }
}
