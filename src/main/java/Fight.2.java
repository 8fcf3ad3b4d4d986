import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fight {
	private static byte curFightState=0;
	private static byte preFightState=0;
	private static byte nextFightState=0;
	
	private static int enemyActorID1,enemyActorID2,enemyActorID3;
	private static XMonster[] enemysInFightSceneArray=null;
	private static XHero[] herosInFightSceneArray=null;
	
	public static int[] fightHeroIndex={-1,0,-1};//0,1,2分别对应战斗场景中己方主角所在的位置
	private static int heroCount;
	
	/**
	 * These are x,y pairs per slot. Enemy x mirrors hero x across the 240-pixel width: 240-212=28
	 * and 240-181=59.
	 */
	public static int[] heroCoordinate={212,163, 181,199, 212,241};
	public static int[] enemyCoordinate={28,163, 59,199,  28,241};
	
	/**
	 * A value of 1 marks the hero in that slot as dead, and turn scheduling skips that hero.
	 */
	public static byte[] heroDieInfo={(byte)0,(byte)0,(byte)0};
	
	private static Image imgFightBkg;
	private static Image imgFightUI;
	private static Image imgHurtNumber;
	private static Image imgAddHPNumber;
	private static Image imgHeroDie;
	private static Animation fightUIAnim;
	private static Animation fightHurtEffectAnim;
	
	public static boolean isFirstFight = true;
	
	private static int tempCount;
	private static int tempCount2;
	private static int tempCount3;
	//重置战斗的全部状态数据
	private static void initData(){
		curFightState=0;
		preFightState=0;
		nextFightState=0;
		
		enemysInFightSceneArray=null;
		herosInFightSceneArray=null;
		heroCount=0;
		
		tempCount=0;
		tempCount2=0;
		tempCount3=0;
		
		for(int i=0;i<fightRoleSpeed.length;i++){
			fightRoleSpeed[i]=0;
			fightSpeedSchedule[i]=0;
		}
		fightSpeedScheduleIndex=0;
		
		curHeroID=0;
		curHeroSelectAction=0;
		
		curEnemyID=0;
		curChooseAttackEnemyID=0;
		heroAttackStep=0;
		isEnemyHurt=false;
		isHeroAnimOver=false;
		isEnemyAnimOver=false;
		isHurtAnimOver=false;
		enemyHurtCount=0;
		
		attackBits[0]=null;
		attackBits[1]=null;
		attackBits[2]=null;
		
		enemyAttackStep=0;
		
		curChooseAttackHeroID=0;
		isHeroHurt=false;
		heroHurtCount=0;
		
		escapeStep=0;
		titleString=null;
		escapeSuccess=false;
		
		heroSkillStep=0;
		heroSkillAnim=null;
		heroSkillAnimAction=null;
		heroSkillIconAnimAction=null;
		heroSkillAttackFrameCount=null;
		heroSkillName=null;
		curSelectSkill=0;
		curSkillID=0;
		curSkillType=0;
		curSkillUseType=0;
		for(int i=0;i<curSkillAttackValue.length;i++)curSkillAttackValue[i]=0;
	    for(int i=0;i<curSkillAttackPerFrame.length;i++)curSkillAttackPerFrame[i]=0;
		isHongXiGuanSkill=false;
		skillDes[0]=null;skillDes[1]=null;
	
		heroGoodsStep=0;
		goodsShowIndex=0;
		goodsShowSelectIndex=0;
		goodsList=null;
		goodsCount=null;
		curDrugIndex=0;
		curDrugType=0;
		curDrugEffect=0;
		curChooseHeroID=0;
		goodsAnim=null;
		goodsAnimID=0;
		goodsAnimActionID=0;
		
		heroMsgToolStep=0;
		msgToolShowIndex=0;
		msgToolShowSelectIndex=0;
		msgToolAnim[0]=null;
		msgToolAnim[1]=null;
		msgToolAnim[2]=null;
		
		heroFightSuccessStep=0;
		heroSuccessExp=0;
		heroSuccessMoney=0;
		for(int i=0;i<heroSuccessTool.length;i++)heroSuccessTool[i]=0;
		for(int i=0;i<heroSuccessToolData.length;i++){
			for(int j=0;j<heroSuccessToolData[i].length;j++)
				heroSuccessToolData[i][j]=0;
		}
		heroSuccessToolID=0;
		drawStrHeight=0;
		for(int i=0;i<drawNumber.length;i++)drawNumber[i]=0;
		for(int i=0;i<heroNewSkillName.length;i++)heroNewSkillName[i]="";
		
		RECOVER_HP=0;
		RECOVER_MP=0;
		ADD_EXP=0;
		ADD_MONEY=0;
	}
	
	private static int[] heroSuccessTool=new int[9];
	private static int[][] heroSuccessToolData=new int[9][2];
	private static int heroSuccessToolID;
	private static int drawStrHeight;
	/**
	 * Heroes get back the animation, action and position saved in the backup arrays before the
	 * fight. Slots whose fightHeroIndex is -1 are skipped.
	 */
	public static void exitFight(){
	    for(int i=0;i<3;i++){
	    	if(fightHeroIndex[i]!=-1){
				herosInFightSceneArray[i].baseInfo[6]=heroAnimBackUp[i];
				herosInFightSceneArray[i].baseInfo[7]=heroActionBackUp[i];
				herosInFightSceneArray[i].baseInfo[8]=heroCoordinateBackUp[i*2+0];
				herosInFightSceneArray[i].baseInfo[9]=heroCoordinateBackUp[i*2+1];
				herosInFightSceneArray[i].actionSquenceController[0]=0;
				herosInFightSceneArray[i].actionSquenceController[1]=0;
			}
	    }
		GameEngine.crtScriptObj.isInScriptRunning=false;
		if( isFirstFight ){
			GameEngine.heros[0].curSkill=new int[]{0,-1};
			isFirstFight=false;
		}
		
		// Every fight exit lowers this pet value by 4, clamped at 0.
		Goods.PET_DATA[XHero.heroCurPet][3]-=4;
		if(Goods.PET_DATA[XHero.heroCurPet][3]<0)Goods.PET_DATA[XHero.heroCurPet][3]=0;
		// Animations are freed before the game state changes, so the next state starts without
		// fight resources.
		releaseAnim();
		GameEngine.setState((byte)4);
	}
	
	/**
	 * Shared animation slots are destroyed and then set to null, so a later fight loads them
	 * again. An enemy actor ID of -1 marks an empty enemy slot.
	 */
	private static void releaseAnim(){
		imgFightBkg=null;
		imgFightUI=null;
		imgHurtNumber=null;
		imgAddHPNumber=null;
		imgHeroDie=null;
		if(fightUIAnim!=null){
			XObject.animations[26].destroy();
			XObject.animations[26]=null;
			fightUIAnim=null;
		}
		if(fightHurtEffectAnim!=null){
			XObject.animations[54].destroy();
			XObject.animations[54]=null;
			fightHurtEffectAnim=null;
		}
		for(int i=0;i<dToolsData.SKILL_DATA.length;i++){
			for(int j=0;j<dToolsData.SKILL_DATA[i].length;j++){
				if(XObject.animations[dToolsData.SKILL_DATA[i][j][14]]!=null){
					XObject.animations[dToolsData.SKILL_DATA[i][j][14]].destroy();
					XObject.animations[dToolsData.SKILL_DATA[i][j][14]]=null;
				}
			}
		}
		for(int i=0;i<3;i++){
			for(int j=0;j<2;j++){
				if(heroSkillAnim[i][j]!=null){
					heroSkillAnim[i][j]=null;
				}	
			}
		}
		heroSkillAnim=null;
		if(enemyActorID1!=-1)
			if(XObject.animations[GameEngine.objList[enemyActorID1].baseInfo[6]]!=null){
				XObject.animations[GameEngine.objList[enemyActorID1].baseInfo[6]].destroy();
				XObject.animations[GameEngine.objList[enemyActorID1].baseInfo[6]]=null;
			}
		if(enemyActorID2!=-1)
			if(XObject.animations[GameEngine.objList[enemyActorID2].baseInfo[6]]!=null){
				XObject.animations[GameEngine.objList[enemyActorID2].baseInfo[6]].destroy();
				XObject.animations[GameEngine.objList[enemyActorID2].baseInfo[6]]=null;
			}
		if(enemyActorID3!=-1)
			if(XObject.animations[GameEngine.objList[enemyActorID3].baseInfo[6]]!=null){
				XObject.animations[GameEngine.objList[enemyActorID3].baseInfo[6]].destroy();
				XObject.animations[GameEngine.objList[enemyActorID3].baseInfo[6]]=null;
			}
		if(XObject.animations[36]!=null){
			XObject.animations[36].destroy();
			XObject.animations[36]=null;
		}
		if(XObject.animations[37]!=null){
			XObject.animations[37].destroy();
			XObject.animations[37]=null;
		}
		if(XObject.animations[40]!=null){
			XObject.animations[40].destroy();
			XObject.animations[40]=null;
		}
		if(XObject.animations[41]!=null){
			XObject.animations[41].destroy();
			XObject.animations[41]=null;
			
		}
	}
	
	public static void doFight(){
		switch(curFightState){
		case 1:doCalSpeed();break;
		case 2:doHeroRound();break;
		case 3:doEnemyRound();break;
		case 4:doHeroChooseAttack();break;
		case 5:doHeroAttack();break;
		case 6:doEnemyAttack();break;
		case 7:doEscape();break;
		case 8:doHeroSkill();break;
		case 9:doHeroGoods();break;
		case 10:doHeroMsgTool();break;
		case 11:doFightSuccess();break;
		case 12:doFightFail();break;
		case 13:doFightLoad();break;
		}
	}
	
	public static void paint(Graphics g){
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		// Anchor 3 is HCENTER|VCENTER, which centres the background on the 240x320 screen.
		g.drawImage(imgFightBkg, 120, 160, 3);
		switch(curFightState){
		case 1:drawCalSpeed(g);break;
		case 2:drawHeroRound(g);break;
		case 3:drawEnemyRound(g);break;
		case 4:drawHeroChooseAttack(g);break;
		case 5:drawHeroAttack(g);break;
		case 6:drawEnemyAttack(g);break;
		case 7:drawEscape(g);break;
		// The skill and shop screens draw only below y=60, and the full-screen clip is restored at
		// once so later drawing is not cut off.
		case 8:g.setClip(0, 60, 240, 260);drawHeroSkill(g);g.setClip(0, 0, 240, 320);break;
		case 9:drawHeroGoods(g);break;
		case 10:g.setClip(0, 60, 240, 260);drawHeroMsgTool(g);g.setClip(0, 0, 240, 320);break;
		case 11:drawFightSuccess(g);break;
		case 12:drawFightFail(g);break;
		case 13:drawFightLoad(g);break;
		}
	}
	
	/**
	 * Order matters: the exit hook of the old state runs first, then the init of the new one, and
	 * curFightState changes last. Init code therefore still sees the old state in curFightState.
	 * State 1 has no init here, so callers run initCalSpeed themselves before switching to it.
	 */
	private static void setFightState(byte newFightState){
		preFightState=curFightState;
		switch(preFightState){
		case 5:exitHeroAttack();break;
		case 13:exitFightLoad();break;
		}
		nextFightState=(byte)newFightState;
		switch(nextFightState){
		case 2:initHeroRound();break;
		case 3:initEnemyRound();break;
		case 4:initHeroChooseAttack();break;
		case 5:initHeroAttack();break;
		case 6:initEnemyAttack();break;
		case 7:initEscape();break;
		case 8:initHeroSkill();break;
		case 9:initHeroGoods();break;
		case 10:initHeroMsgTool();break;
		case 11:initFightSucess();break;
		case 12:initFightFail();break;
		case 13: initFightLoad();break;
		}
		curFightState=nextFightState;
	}
	
	private static void initFightLoad(){
		GameEngine.showLoadFightStep=36;
	}
	
	private static void exitFightLoad(){
		GameEngine.showLoadFightStep=0;
	}

	/**
	 * The fight starts once the step falls below 0. From 36 that takes 19 ticks, ending at -2.
	 */
	private static void doFightLoad(){
		GameEngine.showLoadFightStep-=2;
		if(GameEngine.showLoadFightStep<0){
			initCalSpeed();
			setFightState((byte)1);
		}
	}
	
	//进入战斗的过场：32x32方格按行交错地逐渐收缩
	private static void drawFightLoad(Graphics g){
		g.setColor(0);
		for(int i=0;i<8;i++){
			for(int j=0;j<10;j++){
				if(j%2==0)g.fillRect(i<<5, j<<5, GameEngine.showLoadFightStep, 32);
				else g.fillRect((i<<5)+(32-GameEngine.showLoadFightStep), j<<5, GameEngine.showLoadFightStep, 32);
			}
			
		}
	}
	
	private static int[] fightRoleSpeed=new int[6];
	private static int[] fightSpeedSchedule=new int[6];
	private static int fightSpeedScheduleIndex;
	
	private static int curHeroID;
	/**
	 * Slots 0 to 2 are heroes and 3 to 5 are enemies. An empty slot keeps speed 0, so it never
	 * reaches 10. Speed is 1+property[3]/100: property[3]=250 gives 3, which reaches 10 on the
	 * fourth tick (3, 6, 9, 12).
	 */
	private static void initCalSpeed(){
		for(int i=0;i<fightRoleSpeed.length;i++){
			fightRoleSpeed[i]=0;
			fightSpeedSchedule[i]=0;
		}
		for(int i=0;i<herosInFightSceneArray.length;i++){
			if(herosInFightSceneArray[i]!=null)
				fightRoleSpeed[i+0]=1+herosInFightSceneArray[i].property[3]/100;
		}
		for(int i=0;i<enemysInFightSceneArray.length;i++){
			if(enemysInFightSceneArray[i]!=null)
				fightRoleSpeed[i+3]=1+enemysInFightSceneArray[i].property[3]/100;
		}
	}
	//累加各角色的速度值，先累计到10的角色获得行动回合（0~2为己方，3~5为敌方）
	private static void doCalSpeed(){
		fightSpeedScheduleIndex++;
		if(fightSpeedScheduleIndex>=fightSpeedSchedule.length)fightSpeedScheduleIndex=0;
		while(true){
			for(int i=fightSpeedScheduleIndex;i<fightSpeedSchedule.length;i++){
				// Heroes with heroDieInfo set to 1 gain no speed and so never get a turn. Enemy
				// slots 3 to 5 are not checked here.
				if(i<=2&&heroDieInfo[i]==1)continue;
				fightSpeedSchedule[i]+=fightRoleSpeed[i];
				if(fightSpeedSchedule[i]>=10){
					fightSpeedSchedule[i]=0;
					fightSpeedScheduleIndex=i;
					if(i<=2){
						curHeroID=i;
						System.out.println("curHeroID = "+curHeroID);
						setFightState((byte)2);
					}
					else {
						curEnemyID=i-3;
						System.out.println("curEnemyID = "+curEnemyID);
						setFightState((byte)3);
					}
					return ;
				}
			}
			fightSpeedScheduleIndex=0;
		}
	}
	private static boolean isFirstCycle;
	/**
	 * The first call after isFirstCycle is set draws nothing and only clears the flag.
	 */
	private static void drawCalSpeed(Graphics g){
		if(!isFirstCycle){
			drawHero1(g);
			drawHero2(g);
			drawHero3(g);
			drawEnemy1(g);
			drawEnemy2(g);
			drawEnemy3(g);
			drawFightUI_standby(g);
		}
	    else isFirstCycle=false;
	}
	
	private static void initHeroRound(){
		for(int i=0;i<3;i++){
			if(herosInFightSceneArray[i]!=null){
				herosInFightSceneArray[i].setAnimationAction((short)0);
				herosInFightSceneArray[i].setXY(heroCoordinate[i*2+0], heroCoordinate[i*2+1]);
			}
		}
		for(int i=0;i<3;i++){
			if(enemysInFightSceneArray[i]!=null){
				enemysInFightSceneArray[i].setAnimationAction((short)0);
				enemysInFightSceneArray[i].setXY(enemyCoordinate[i*2+0], enemyCoordinate[i*2+1]);
			}	
		}
		fightUIAnim.SetAnim(2);
		fightUIAnim.setXY(0, 0);
		curHeroSelectAction=0;
		// Healing is a percentage of the maximum, capped at the maximum: max 200 with RECOVER_HP 5
		// adds 10. Integer division drops fractions, so max 15 at 5% adds nothing. Only the hero
		// whose turn is starting is healed.
		if(RECOVER_HP!=0)
			if(herosInFightSceneArray[curHeroID]!=null){
				herosInFightSceneArray[curHeroID].property[1]+=(herosInFightSceneArray[curHeroID].property[2]*RECOVER_HP/100);
				if(herosInFightSceneArray[curHeroID].property[1]>herosInFightSceneArray[curHeroID].property[2])
					herosInFightSceneArray[curHeroID].property[1]=herosInFightSceneArray[curHeroID].property[2];
			}
		// MP is handled the same way with property[11] against its maximum property[12].
		if(RECOVER_MP!=0)
			if(herosInFightSceneArray[curHeroID]!=null){
				herosInFightSceneArray[curHeroID].property[11]+=(herosInFightSceneArray[curHeroID].property[12]*RECOVER_MP/100);
				if(herosInFightSceneArray[curHeroID].property[11]>herosInFightSceneArray[curHeroID].property[12])
					herosInFightSceneArray[curHeroID].property[11]=herosInFightSceneArray[curHeroID].property[12];
			}
	}
	/**
	 * Action 0 is the centre of the menu, and keys 1, 2, 4 and 8 highlight one of four options.
	 * Each option returns to the centre with the opposite key, and key 16384 confirms. The values
	 * double as indexes into STR_ACTION_HERO and as the animation choice in drawHeroRound, so all
	 * three must stay in the same order.
	 */
	private static void doHeroRound(){
		switch(curHeroSelectAction){
		case 0:
			if(Key.IsKeyPressed(1)){
				curHeroSelectAction=3;
			}else if(Key.IsKeyPressed(2)){
				curHeroSelectAction=4;
			}else if(Key.IsKeyPressed(4)){
				curHeroSelectAction=2;
			}else if(Key.IsKeyPressed(8)){
				curHeroSelectAction=1;
			}else if(Key.IsKeyPressed(16384)){
				setFightState((byte)4);
			}
			break;
		case 1:
			if(Key.IsKeyPressed(4)){
				curHeroSelectAction=0;
			}else if(Key.IsKeyPressed(16384)){
				setFightState((byte)9);
			}
			break;
		case 2:
			if(Key.IsKeyPressed(8)){
				curHeroSelectAction=0;
			}else if(Key.IsKeyPressed(16384)){
				setFightState((byte)8);
			}
			break;
		case 3:
			if(Key.IsKeyPressed(2)){
				curHeroSelectAction=0;
			}else if(Key.IsKeyPressed(16384)){
				setFightState((byte)10);
			}
			break;
		case 4:
			if(Key.IsKeyPressed(1)){
				curHeroSelectAction=0;
			}else if(Key.IsKeyPressed(16384)){
				setFightState((byte)7);
			}
			break;
		}
	}
	
	private static void drawHeroRound(Graphics g){
		drawHero1(g);
		drawHPMPBar_Hero1(g);
		drawHero2(g);
		drawHPMPBar_Hero2(g);
		drawHero3(g);
		drawHPMPBar_Hero3(g);
		drawEnemy1(g);
		drawEnemy2(g);
		drawEnemy3(g);
		switch(curHeroSelectAction){
		case 0:fightUIAnim.SetAnim(2);break;
		case 1:fightUIAnim.SetAnim(5);break;
		case 2:fightUIAnim.SetAnim(3);break;
		case 3:fightUIAnim.SetAnim(6);break;
		case 4:fightUIAnim.SetAnim(4);break;
		}
		fightUIAnim.paint(g);
		drawTitleString(g, STR_ACTION_HERO[curHeroSelectAction]);
		// heroSelectArrow is indexed by the hero's fightHeroIndex value, not by its slot. The
		// arrow is drawn 55 pixels above the hero's y.
		drawRotateArrow(g,
				heroCoordinate[curHeroID*2+0]+heroSelectArrow[fightHeroIndex[curHeroID]],
				heroCoordinate[curHeroID*2+1]-55,
				curHeroID, 0, 1);
		drawFightUI_standby(g);
	}
	
	private static int curHeroSelectAction;
	private final static String[] STR_ACTION_HERO={
			"普通攻击",
			"使用物品",
			"使用技能",
			"进入商城",
			"逃离战斗"
	};
	private static int[] heroSelectArrow={7,-3,1,1};
	
	private static int curEnemyID;
	private static int curChooseAttackEnemyID;
	private static int heroAttackStep;
	private static boolean isEnemyHurt;
	private static boolean isHeroAnimOver;
	private static boolean isEnemyAnimOver;
	private static boolean isHurtAnimOver;
	private static int enemyHurtCount;
	private static int[][] attackBits=new int[3][];
	
	private static int enemyAttackStep;
	private static int curChooseAttackHeroID;
	private static boolean isHeroHurt;
	private static int heroHurtCount;
	
	private static int escapeStep;
	public static String titleString;
	private static boolean escapeSuccess;
	
	private static int heroSkillStep;
	private static Animation[][] heroSkillAnim;
	private static int[][] heroSkillAnimAction;
	private static int[][] heroSkillIconAnimAction;
	private static int[][] heroSkillAttackFrameCount;
	private static String[][] heroSkillName;
	private static int curSelectSkill;
	private static int curSkillID;
	private static int curSkillType;
	private static int curSkillUseType;
	private static int[] curSkillAttackValue=new int[3];
	private static int[] curSkillAttackPerFrame=new int[3];
	private static boolean isHongXiGuanSkill;
	private static String[] skillDes=new String[2];
	
	private static int heroGoodsStep;
	public static int goodsShowIndex;
	public static int goodsShowSelectIndex;
	public static int[] goodsList;
	public static int[] goodsCount;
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
	private static Animation[] msgToolAnim=new Animation[3];
	
	private static int heroFightSuccessStep;
	private static int heroSuccessExp;
	private static int heroSuccessMoney;
	private static int[] drawNumber=new int[4];
	private static String[] heroNewSkillName=new String[3];
	
	public static int RECOVER_HP;
	public static int RECOVER_MP;
	public static float ADD_EXP;
	public static float ADD_MONEY;
	
	public static short[] heroAnimBackUp=new short[3];
	public static short[] heroActionBackUp=new short[3];
	public static short[] heroCoordinateBackUp=new short[6];

}
