import javax.microedition.lcdui.Graphics;

public class Fight {
    private static XMonster[] enemysInFightSceneArray = null;
    public static int[] fightHeroIndex = { -1, 0, -1 };
    /**
     * x,y pairs per slot: slot i is at [i*2] and [i*2+1], so hero slot 1 is at (181,199). Arrows
     * are drawn 55 pixels above that y.
     */
    public static int[] heroCoordinate = { 212, 163, 181, 199, 212, 241 };
    /**
     * Same layout for enemies. Enemy slot 2 is at (28,241), and its arrow is drawn at y 186.
     */
    public static int[] enemyCoordinate = { 28, 163, 59, 199, 28, 241 };
    public static byte[] heroDieInfo = { 0, 0, 0 };
    private static int tempCount;
    private static int curHeroID;
    /**
     * Indexed by a hero's value in fightHeroIndex, so that value must be in 0..3 whenever an arrow
     * is drawn over that hero.
     */
    private static int[] heroSelectArrow = { 7, -3, 1, 1 };
    private static int curChooseAttackEnemyID;
    private static boolean isHeroAnimOver;
    private static boolean isEnemyAnimOver;
    private static boolean isHurtAnimOver;
    private static int curChooseAttackHeroID;
    public static String titleString = null;
    
    private static Animation[][] heroSkillAnim;
    private static int curSelectSkill;
    private static int curSkillID;
    private static int curSkillType;
    private static int curSkillUseType;
    private static boolean isHongXiGuanSkill;
    private static int goodsAnimID;
    private static int goodsAnimActionID;
    private static int skillHurtNumberCount;
    private static int drawRotateArrowStep = 0;

    private static void drawHeroSkill(Graphics g) {

    	// When isHongXiGuanSkill is set, the hero at curHeroID is not drawn, only the other two. A
    	// curHeroID outside 0..2 draws no hero at all.
    	if(isHongXiGuanSkill==false){
	        drawHero1(g);
	        drawHero2(g);
	        drawHero3(g);
    	}else{
	    	if(curHeroID==0){
		        drawHero2(g);
		        drawHero3(g);
	    	}else if(curHeroID==1){
		        drawHero1(g);
		        drawHero3(g);
	    	}else if(curHeroID==2){
		        drawHero1(g);
		        drawHero2(g);
	    	}
    	}
        // Enemies are painted after heroes, so they overlap heroes where sprites meet.
        drawEnemy1(g);
        drawEnemy2(g);
        drawEnemy3(g);
        
        // Step 0 shows skill selection with an arrow over the caster. Step 1 shows the target
        // arrows. Step 2 plays the skill and moves to 3 once its animations and numbers are
        // finished. Step 3 draws nothing extra.
        switch (heroSkillStep) {
            case 0:
                drawHeroSkillUI(g);
                
                //有技能被选中
                drawRotateArrow(g, heroCoordinate[curHeroID * 2]
                        + heroSelectArrow[fightHeroIndex[curHeroID]],
                        heroCoordinate[curHeroID * 2 + 1]
                                - 55, curHeroID, 0, 1);
                
                drawSkillDes(g);
                break;
            case 1:

                switch (curSkillType) {
                    case 13:
                        if (curSkillUseType == 0) {
                            drawRotateArrow(g, heroCoordinate[curChooseAttackHeroID
                                    * 2]
                                    + heroSelectArrow[fightHeroIndex[curChooseAttackHeroID]]-10,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1]
                                            - 55,
                                    curChooseAttackHeroID, 0, 0);
                        }
                        break;
                    //招式使用
                    case 0:
                        if (curSkillUseType == 0) {
                            drawRotateArrow(g, heroCoordinate[curChooseAttackHeroID
                                    * 2]
                                    + heroSelectArrow[fightHeroIndex[curChooseAttackHeroID]]-10,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1]
                                            - 55,
                                    curChooseAttackHeroID, 0, 1);
                        } else if (curSkillUseType == 1) {
                            drawRotateArrow(g, heroCoordinate[0]
                                    + heroSelectArrow[fightHeroIndex[0]]-10,
                                    heroCoordinate[0 * 2 + 1]
                                            - 55, 0, 0, 1);
                            // drawRotateArrowStep stays within 0..7. It is decremented before the
                            // second and third arrow and wraps to 7 below 0, so it drops by two
                            // per frame in this branch.
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, heroCoordinate[1 * 2]
                                    + heroSelectArrow[fightHeroIndex[1]]-10,
                                    heroCoordinate[1 * 2 + 1]
                                            - 55, 1, 0, 1);
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, heroCoordinate[2 * 2]
                                    + heroSelectArrow[fightHeroIndex[2]]-10,
                                    heroCoordinate[2 * 2 + 1]
                                            - 55, 2, 0, 1);
                        }
                        break;
                    //被选中的怪物 
                    case 4:
                        if (curSkillUseType == 0) {
                            drawRotateArrow(g, enemyCoordinate[curChooseAttackEnemyID
                                    * 2],
                                    enemyCoordinate[curChooseAttackEnemyID * 2 + 1]
                                            - 55,
                                    curChooseAttackEnemyID, 1, 1);
                        } else  if (curSkillUseType == 1) {
                            drawRotateArrow(g, enemyCoordinate[0],
                                    enemyCoordinate[0 * 2 + 1]
                                            - 55 , 0, 1, 1);
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, enemyCoordinate[1 * 2],
                                    enemyCoordinate[1 * 2+1]
                                            - 55 , 1, 1, 1);
                            if(--drawRotateArrowStep<0){
                            	drawRotateArrowStep = 7;
                            }
                            
                            drawRotateArrow(g, enemyCoordinate[2 * 2],
                                    enemyCoordinate[2 * 2+1]
                                            - 55 , 2, 1, 1);
                        }
                        break;
                    default:
                        break;
                }
                // The caster keeps a static arrow while a target is chosen. It is drawn after the
                // target arrows, so it lies on top.
                drawStaticArrow(g, heroCoordinate[curHeroID * 2]
                        + heroSelectArrow[fightHeroIndex[curHeroID]],
                        heroCoordinate[curHeroID * 2 + 1]
                                - 55);
                break;
            case 2:
                switch (curSkillType) {
                    case 0:
                        if (curSkillUseType == 0) {
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            if(heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(
                                    heroSkillAnim[curHeroID][curSelectSkill].getActionID(),
                                    heroSkillAnim[curHeroID][curSelectSkill].getFrameID())){
                                isHurtAnimOver = false;
                                // skillHurtNumberCount goes up once per frame on which the skill
                                // animation reports an attack frame. initHeroGoods sets it back to
                                // zero.
                                skillHurtNumberCount++;
                            }
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()){
                            	isHeroAnimOver = true;
                            	
                            }
                            if (drawSkillAddHPNumber(g, heroCoordinate[curChooseAttackHeroID * 2] - 20,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1],
                                    curChooseAttackHeroID, 0)) {
                                isHurtAnimOver = true;
                            }
                            // Step 3 needs the hero animation ended and the number display done.
                            // This method only ever sets isHeroAnimOver and isEnemyAnimOver to
                            // true, so both must be false when step 2 begins or the skill can end
                            // early. isHurtAnimOver is set back to false on each attack frame.
                            if (isHeroAnimOver) {
                                if (isHurtAnimOver) {
                                    heroSkillStep = 3;
                                    
                                }
                            }
                            
                            
                        }
                        else if (curSkillUseType == 1) {
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            if(heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(
                                    heroSkillAnim[curHeroID][curSelectSkill].getActionID(),
                                    heroSkillAnim[curHeroID][curSelectSkill].getFrameID())){
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                           
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()){
                            	isHeroAnimOver = true;
                            	
                            }
                            
                            
                            // Hero 0's result alone sets isHurtAnimOver here. Heroes 1 and 2 are
                            // drawn every frame in either branch.
                            if (drawSkillAddHPNumber(g, heroCoordinate[0 * 2] - 20,
                                    heroCoordinate[0 * 2 + 1],
                                    0, 0)) {
                                drawSkillAddHPNumber(g, heroCoordinate[1 * 2] - 20,
                                        heroCoordinate[1 * 2 + 1],
                                        1, 0);
                                drawSkillAddHPNumber(g, heroCoordinate[2 * 2] - 20,
                                        heroCoordinate[2 * 2 + 1],
                                        2, 0);
                                isHurtAnimOver = true;
                            }else{
                            	drawSkillAddHPNumber(g, heroCoordinate[1 * 2] - 20,
                                        heroCoordinate[1 * 2 + 1],
                                        1, 0);
                                drawSkillAddHPNumber(g, heroCoordinate[2 * 2] - 20,
                                        heroCoordinate[2 * 2 + 1],
                                        2, 0);
                            }
                            if (isHeroAnimOver) {
                                if (isHurtAnimOver) {
                                    heroSkillStep = 3;
                                    
                                }
                            }
                        }
                        break;
                        
                    case 4: {
                        if (curSkillUseType == 0) {
                            
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            
                            // baseInfo[7] of the target works as a 0/1 hit flag. An attack frame
                            // below sets it to 1, and it is cleared here once the enemy's action
                            // is over, which is what sets isEnemyAnimOver. This test runs before
                            // the attack-frame check, so the action-over test starts on the frame
                            // after the hit.
                            if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 1){
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].isActionOver() == true){
                                    isEnemyAnimOver = true;
                                    enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] = 0;
                                }
                            }
                            
                            if (heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(heroSkillAnim[curHeroID][curSelectSkill].getActionID(),heroSkillAnim[curHeroID][curSelectSkill].getFrameID())) 
                            {
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 0){
                                    enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] = 1;
                                }
                                //需要开始绘制攻击数值
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            //--------------------技能效果结束标志------------------------//
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()==true){
                                isHeroAnimOver = true;
                                // isHongXiGuanSkill is cleared only here, when a single-enemy
                                // skill animation ends. Other skill types leave it as it is.
                                isHongXiGuanSkill =false;
                            }
                            
                            //------------------怪物收到数值的绘制------------------------//
                            if(isHurtAnimOver != true){
                            	if(Fight.drawSkillHurtNumber(g, enemyCoordinate[curChooseAttackEnemyID * 2],
                            			enemyCoordinate[curChooseAttackEnemyID * 2 + 1],
                                        curChooseAttackEnemyID, 1) == true){
                            		isHurtAnimOver = true;
                            	}
                            }
                       	 	
                            // A skill on enemies also waits for isEnemyAnimOver, which only the
                            // baseInfo[7] handshake above sets.
                            if (isEnemyAnimOver) {
                                if (isHeroAnimOver) {
                                    if (isHurtAnimOver) {
                                        heroSkillStep = 3;
                                        
                                    }
                                }
                            }
                        }
                        else if (curSkillUseType == 1) {
                            
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            // In the all-enemies form only the chosen enemy's flag is tested,
                            // while the loops below set and clear baseInfo[7] on every non-null
                            // slot. So enemysInFightSceneArray[curChooseAttackEnemyID] must be
                            // non-null here.
                            if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 1){
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].isActionOver() == true){
                                    isEnemyAnimOver = true;
                                    
                                    for (int i = 0; i < 3; i++) {
                                        if(enemysInFightSceneArray[i] != null){
                                            enemysInFightSceneArray[i].baseInfo[7] = 0;
                                        }
                                    }
                                    
                                }
                            }
                            if (heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(heroSkillAnim[curHeroID][curSelectSkill].getActionID(),heroSkillAnim[curHeroID][curSelectSkill].getFrameID())) {
                                
                                //需要开始绘制攻击数值  
                                if(enemysInFightSceneArray[curChooseAttackEnemyID].baseInfo[7] == 0){
                                    for (int i = 0; i < 3; i++) {
                                        if(enemysInFightSceneArray[i] != null){
                                            enemysInFightSceneArray[i].baseInfo[7] = 1;
                                        }
                                    }
                                    
                                    
                                }
                                
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            //--------------------技能效果结束标志------------------------//
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()==true){
                                isHeroAnimOver = true;
                                
                            }
                            
                            //------------------怪物收到数值的绘制------------------------/
                            if (drawSkillHurtNumber(g, enemyCoordinate[0],
                                    enemyCoordinate[0 * 2 + 1],
                                    0, 1)) {
                                drawSkillHurtNumber(g, enemyCoordinate[1 * 2],
                                        enemyCoordinate[1 * 2 + 1],
                                        1, 1);
                                drawSkillHurtNumber(g, enemyCoordinate[2 * 2],
                                        enemyCoordinate[2 * 2 + 1],
                                        2, 1);
                                isHurtAnimOver = true;
                            }else{
                                drawSkillHurtNumber(g, enemyCoordinate[1 * 2],
                                        enemyCoordinate[1 * 2 + 1],
                                        1, 1);
                                drawSkillHurtNumber(g, enemyCoordinate[2 * 2],
                                        enemyCoordinate[2 * 2 + 1],
                                        2, 1);
                            }
                            
                            
                            if (isEnemyAnimOver) {
                                if (isHeroAnimOver) {
                                    if (isHurtAnimOver) {
                                        heroSkillStep = 3;
                                        
                                    }
                                }
                            }
                        }
                    }
                        break;
                        
                    case 13:
                        if (curSkillUseType == 0) {
                            heroSkillAnim[curHeroID][curSelectSkill].updataAnim();
                            heroSkillAnim[curHeroID][curSelectSkill].paint(g);
                            if(heroSkillAnim[curHeroID][curSelectSkill].isAttackFrame(
                                    heroSkillAnim[curHeroID][curSelectSkill].getActionID(),
                                    heroSkillAnim[curHeroID][curSelectSkill].getFrameID())){
                                
                                // On the attack frame of a type 13 skill the target's entry in
                                // heroDieInfo is cleared, on the same frame the number display
                                // restarts.
                                heroDieInfo[curChooseAttackHeroID] = 0;
                                
                                isHurtAnimOver = false;
                                skillHurtNumberCount++;
                            }
                            if(heroSkillAnim[curHeroID][curSelectSkill].IsAnimEnded()){
                            	isHeroAnimOver = true;
                            	
                            }
                            
                            if (drawSkillAddHPNumber(g, heroCoordinate[curChooseAttackHeroID * 2] - 20,
                                    heroCoordinate[curChooseAttackHeroID * 2 + 1],
                                    0, 0)) {
                                isHurtAnimOver = true;
                            }
                            if (isHeroAnimOver) {
                                if (isHurtAnimOver) {
                                    heroSkillStep = 3;
                                    
                                }
                            }
                            
                        }break;
                  
                    default:
                        break;
                }
                // The skill name title is drawn for every skill type during step 2, after the
                // skill animation.
                drawTitleString(g, Skill.getSkillName(curSkillID));
                break;
            case 3:

                break;
            default:
                break;
        }
        // Painted last so the standby UI lies over everything drawn above.
        drawFightUI_standby(g);
    }

    private static int heroSkillStep;

    private static int heroGoodsStep;
    public static int goodsShowIndex;
    public static int goodsShowSelectIndex;
    public static int goodsList[];
    public static int goodsCount[];
    private static int curDrugIndex;
    private static int curDrugType;
    private static int curDrugEffect;
    private static int curChooseHeroID;
    private static Animation goodsAnim;

    //初始化英雄物品
    private static void initHeroGoods() {
        // Resets the goods menu to its first step and clears the animation flags shared with skill
        // drawing.
        heroGoodsStep = 0;
        goodsShowIndex = 0;
        goodsShowSelectIndex = 0;
        titleString = null;
        // A first pass counts the goods with a count above zero, so the arrays can be sized
        // exactly. If none are held, goodsList and goodsCount are not replaced and keep their
        // previous arrays, or null if none was built yet.
        int length = 0;
        //统计我方物品数量
        for (int i = 0; i < dConfig.FIGHT_GOODS.length; i++) {
            if (Goods.getDrugCount(dConfig.FIGHT_GOODS[i]) > 0) {
                length++;
            }
        }
        //装载名称获得数量
        if (length > 0) {
            // The second pass keeps FIGHT_GOODS order. If FIGHT_GOODS holds five ids and two have
            // a count above zero, both arrays get length 2, holding those ids and their counts in
            // that order.
            goodsList = new int[length];
            goodsCount = new int[length];
            // length is reused as the write position for the second pass.
            length = 0;
            for (int i = 0; i < dConfig.FIGHT_GOODS.length; i++) {
                if (Goods.getDrugCount(dConfig.FIGHT_GOODS[i]) > 0) {
                    goodsList[length] = dConfig.FIGHT_GOODS[i];
                    goodsCount[length] = Goods.getDrugCount(dConfig.FIGHT_GOODS[i]);
                    length++;
                }
            }
        }
        curDrugIndex = 0;
        curDrugType = 0;
        curDrugEffect = 0;
        curChooseHeroID = 0;
        goodsAnim = null;
        goodsAnimID = 0;
        goodsAnimActionID = 0;
        // These flags and counters are also read by the skill drawing, so resetting them here
        // clears anything left from a previous skill.
        isHeroAnimOver = false;
        isHurtAnimOver = false;
        skillHurtNumberCount = 0;
        tempCount = 0;
    }



}
