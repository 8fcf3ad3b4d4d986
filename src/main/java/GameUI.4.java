import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI
{
	private static Image imgGameMenuZi;
	public static Image imgGameMenu;
	public static Image imgNumber;
	private static Animation roleAnim;
	private static Animation iconAnim;
	private static int roleIndex;
	private static int roleMaxIndex;
	private static int[] roleClassID;
	private static int[][] toolList;
	private static String shopMsgShowStr;
	private static boolean isShowShopMsgStr;
	private static int shopMsgShowStrStep;
	//角色名坐标
	private static int[] roleNameX;
	private static int[] roleNameY;
	private static void drawMsgShop(Graphics g)
	{

		drawCommonFrame(g,32,56,176,18,0x705858);
		drawCommonFrame(g,32,74,176,140,0x705858);
		drawCommonFrame(g,32,214,176,50,0x907c73);
		//"商店"
		g.drawRegion(imgGameMenuZi, 75,28,25,13,0,120,65,Graphics.VCENTER|Graphics.HCENTER);
		drawMsgShop_ShopListFrame(g);
		drawMsgShop_ShopDesFrame(g);
		if(isShowShopMsgStr)
		{
			// Each paint call advances shopMsgShowStrStep by one. Steps 0-4 open the box, 5-18
			// fall to default and show the text, 19-22 close it, and 23 leaves a line, so one
			// message lasts 24 paint calls. Case order doesn't matter, but the step ranges do.
			switch(shopMsgShowStrStep)
			{
				case 0:
					g.setColor(0x705858);
					g.drawLine(60,148,180,148);
				break;
				case 1:
					drawCommonFrame(g,60,145,120,6,0x705858);
				break;
				case 2:
					drawCommonFrame(g,60,142,120,12,0x705858);
				break;
				case 3:
					drawCommonFrame(g,60,139,120,18,0x705858);
				break;
				case 4:
					drawCommonFrame(g,60,135,120,26,0x705858);
					g.setColor(0xffffff);
					g.drawString(shopMsgShowStr,120,160,Graphics.BOTTOM|Graphics.HCENTER);
				break;
				default:
					drawCommonFrame(g,60,135,120,26,0x705858);
					g.setColor(0xffffff);
					g.drawString(shopMsgShowStr,120,160,Graphics.BOTTOM|Graphics.HCENTER);
				break;
				case 22:
					drawCommonFrame(g,60,145,120,6,0x705858);
				break;
				case 21:
					drawCommonFrame(g,60,142,120,12,0x705858);
				break;
				case 20:
					drawCommonFrame(g,60,139,120,18,0x705858);
				break;
				case 19:
					drawCommonFrame(g,60,135,120,26,0x705858);
				break;
				case 23:
					g.setColor(0x705858);
					g.drawLine(60,148,180,148);
				break;
			}
			shopMsgShowStrStep ++;
			// After the last step the box is hidden and the step reset, so the next message starts
			// from the opening line again.
			if(shopMsgShowStrStep > 23)
			{
				shopMsgShowStrStep = 0;
				isShowShopMsgStr = false;
				//金钱不够时弹出计费界面
				if(dGame.gameVersion == 2 && shopMsgShowStr.equals("金钱不够") && GameEngine.cfh == null)
				{
					GameEngine.cfh = new Charge_Fee_Http(240,320,Display.getDisplay(GameEngine.midlet).getCurrent(),GameEngine.midlet,GameEngine.engine,1);

				}

			}
		}
	}
	private static void initRoleTab()
	{
		// Starting at -1 makes roleMaxIndex end as count - 1, the last valid tab index. With no
		// heroes it stays -1 and roleClassID gets length 0.
		roleMaxIndex = -1;
		roleIndex = 0;
		for(int i = 0; i < Fight.fightHeroIndex.length; i ++)
			if(Fight.fightHeroIndex[i] != -1)
				roleMaxIndex ++;
		roleClassID = new int[roleMaxIndex + 1];
		for(int i = 0; i < Fight.fightHeroIndex.length; i ++)
			if(Fight.fightHeroIndex[i] != -1)
				roleClassID[roleIndex ++] = Fight.fightHeroIndex[i];
		roleIndex = 0;
		// Tab order comes from this sort, not from slot order in Fight.fightHeroIndex. roleNameX
		// and roleNameY are indexed in sorted order.
		Tools.sortArray(roleClassID,0);
	}
	private static void initRoleAnim()
	{
		roleAnim = XObject.animations[58];
		roleAnim.SetAnim(0);
	}
	private static void getToolList()
	{
		// Two passes: count, then fill. The counting and filling conditions must stay identical,
		// or the fill overruns toolList or leaves zero rows.
		int toolListLength = 0;
		int toolListIndex = 0;
		toolList = null;
		for(int i = 0; i < dToolsData.DRUG_DATA.length; i ++)
		{
			if(dToolsData.DRUG_DATA[i][1] > 0)
				toolListLength ++;
		}
		for(int i = 0; i < dToolsData.MATERIAL_DATA.length; i ++)
		{
			if(dToolsData.MATERIAL_DATA[i][1] > 0)
			toolListLength ++;
		}
		toolList = new int[toolListLength][2];
		for(int i = 0; i < dToolsData.DRUG_DATA.length; i ++)
		{
			if(dToolsData.DRUG_DATA[i][1] > 0)
			{
				// Each row is {type, id}, with type 0 for drug and 1 for material. Drugs always
				// come before materials.
				toolList[toolListIndex][0] = 0;
				toolList[toolListIndex][1] = dToolsData.DRUG_DATA[i][0];
				toolListIndex ++;
			}
		}
		for(int i = 0; i < dToolsData.MATERIAL_DATA.length; i ++)
		{
			if(dToolsData.MATERIAL_DATA[i][1] > 0)
			{
				toolList[toolListIndex][0] = 1;
				toolList[toolListIndex][1] = dToolsData.MATERIAL_DATA[i][0];
				toolListIndex ++;
			}
		}
	}
	//绘画通用框架
	public static void drawCommonFrame(Graphics g,int x,int y,int width,int height,int color)
	{
		// Outer dark outline with 2 px diagonal corners, then an inner light line, then the fill
		// inset by 2. For example, 32,56,176,18 fills x 34..206 and y 58..71.
		g.setColor(0xae6a5d);
		g.drawLine(x + 2,y,x + width - 2,y);
		g.drawLine(x + 2,y + height,x + width - 2,y + height);
		g.drawLine(x,y + 2,x,y + height - 2);
		g.drawLine(x + width,y + 2,x + width,y + height - 2);
		g.drawLine(x + 2,y,x,y + 2);
		g.drawLine(x + width - 2,y,x + width,y + 2);
		g.drawLine(x,y + height - 2,x + 2,y + height);
		g.drawLine(x + width - 2,y + height,x + width,y + height - 2);

		g.setColor(0xf3e0c9);
		g.drawLine(x + 2,y + 1,x + width - 2,y + 1);
		g.drawLine(x + 2,y + height - 1,x + width - 2,y + height - 1);
		g.drawLine(x + 1,y + 2,x + 1,y + height - 2);
		g.drawLine(x + width - 1,y + 2,x + width - 1,y + height - 2);
		g.setColor(color);
		g.fillRect(x + 2,y + 2,width - 3,height - 3);
	}
	//绘画页面切换框
	private static void drawTabFrame(Graphics g,int x,int y,int width,int height,int color)
	{
		// No bottom edge is drawn, and the fill reaches y + height, so the tab joins the panel
		// below it.
		g.setColor(0x725d53);
		g.drawLine(x,y,x + width,y);
		g.drawLine(x,y,x,y + height - 1);
		g.drawLine(x + width,y,x + width,y + height - 1);
		g.setColor(0xf3e0c9);
		g.drawLine(x + 1,y + 1,x + width - 1,y + 1);
		g.drawLine(x + 1,y + 1,x + 1,y + height - 1);
		g.drawLine(x + width - 1,y + 1,x + width - 1,y + height - 1);
		g.setColor(color);
		g.fillRect(x + 2,y + 2,width - 3,height - 1);
	}
	private static void drawRoleTab(Graphics g)
	{
		// Tabs are 58 px wide from x=33. For example, roleIndex 1 starts at x=91. The second cap
		// uses transform 2 (mirror) for the right end.
		drawTabFrame(g,32 + roleIndex * 58 + 1,57,58,18,0x705858);
		g.drawRegion(imgGameMenu,176,45,12,9,0,32 + roleIndex * 58 + 1,57,0);
		g.drawRegion(imgGameMenu,176,45,12,9,2,32 + roleIndex * 58 + 58 + 2,57,Graphics.TOP | Graphics.RIGHT);
		// Class IDs other than 0-3 draw no name. The selected name is drawn over the plain one at
		// the same spot.
		for(int i = 0; i < (roleMaxIndex + 1); i ++)
		{
			switch(roleClassID[i])
			{
				case 0:
					g.drawRegion(imgGameMenuZi, 0,84,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
				case 1:
					g.drawRegion(imgGameMenuZi,37,70,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
				case 2:
					g.drawRegion(imgGameMenuZi, 0,70,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
				case 3:
					g.drawRegion(imgGameMenuZi,37,84,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
				break;
			}
			if(roleIndex == i)
			{
				switch(roleClassID[i])
				{
					case 0:
						g.drawRegion(imgGameMenuZi, 0,56,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
					case 1:
						g.drawRegion(imgGameMenuZi,62,42,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
					case 2:
						g.drawRegion(imgGameMenuZi,25,42,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
					case 3:
						g.drawRegion(imgGameMenuZi,37,55,37,13,0,roleNameX[i],roleNameY[i],Graphics.BOTTOM | Graphics.HCENTER);
					break;
				}

			}
		}
	}
	//anchor 20：从x向右绘画；anchor 24：以x为右端向左绘画；返回数字左端的x
	public static int drawNumber(Graphics g,int number,int x,int y,int color,int anchor)
	{
		// The digit strip is loaded the first time it is used.
		if(imgNumber == null)
			imgNumber = Tools.loadImage("UI/number");
		int tempNum;
		int numberLength = 1;
		int numBit[];
		// Negative values are shown as 0. Zero still gives one digit, since numberLength starts at
		// 1.
		if(number < 0)
			number = 0;
		tempNum = number;
		while(tempNum / 10 != 0)
		{
			tempNum /= 10;
			numberLength ++;
		}
		tempNum = number;
		numBit = new int[numberLength];
		for(int i = numberLength - 1; i >= 0; i --)
		{
			numBit[i] = tempNum % 10;
			tempNum /= 10;
		}
		g.setColor(color);
		// 20 and 24 are Graphics TOP|LEFT and TOP|RIGHT. For example, 345 with anchor 24 at x=196
		// is 15 px wide, drawn from 181, and returns 181. Any other anchor draws nothing and
		// returns 0.
		if(anchor == 20)
		{

			// color fills the background behind the digits. The digit glyphs come from imgNumber.
			g.fillRect(x,y,numberLength * 5,7);
			for(int i = 0; i < numberLength; i ++)
				g.drawRegion(imgNumber,numBit[i] * 5,0,5,7,0,x + i * 5,y,0);
			return x;
		}
		else if(anchor == 24)
		{
			g.fillRect(x - numberLength * 5,y,numberLength * 5,7);
			for(int i = numberLength - 1; i >= 0; i --)
				g.drawRegion(imgNumber,numBit[i] * 5,0,5,7,0,x - numberLength * 5 + i * 5,y,0);
			return x - numberLength * 5;
		}
		return 0;
	}
	/**
	画条
	@param g：画到哪里去
	@param x,y：画在哪
	@param totalWidth：条的外框宽度
	@param insideWidth：当前值
	@param color1,color2：条颜色
	*/
	private static void drawBar(Graphics g,int x,int y,int totalWidth,int insideWidth,int color1,int color2)
	{
		g.setColor(0xffe4d8);
		g.drawRect(x,y,totalWidth,4);
		g.setColor(0x454536);
		g.drawLine(x,y + 5,x + totalWidth - 1,y + 5);
		// The minimum of 3 keeps the fillRect width, insideWidth - 3, from going negative.
		if(insideWidth < 3)
			insideWidth = 3;
		g.setColor(color1);
		g.drawLine(x + 1,y + 1,x + 1,y + 3);
		g.drawLine(x + 1,y + 1,x + insideWidth - 2,y + 1);
		g.setColor(color2);
		g.fillRect(x + 2,y + 2,insideWidth - 3,2);
	}
	//绘画角色属性信息
	private static void drawRoleProperty(Graphics g,int x,int y)
	{
		//显示属性信息框
		g.setColor(0x5d4b43);
		// Every drawer that indexes roleClassID[roleIndex] needs initRoleTab to have run with at
		// least one hero.
		g.fillRect(x,y,2,7);
		g.fillRect(x + 3,y,35,7);
		g.fillRect(x + 39,y,3,7);

		g.fillRect(x,y + 8,2,7);
		g.fillRect(x + 3, y + 8,35,7);
		g.fillRect(x + 39,y + 8,3,7);

		g.fillRect(x, y + 16,2,7);
		g.fillRect(x + 3, y + 16,35,7);
		g.fillRect(x + 39,y + 16,3,7);
		g.drawRegion(imgGameMenu,174,32,8,8,0,x + 3, y,0);
		// Numbers are right-aligned at a fixed x=196, whatever x is passed in.
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[4], 196, y, 0xffffff, 24);
		g.drawRegion(imgGameMenu,182,32,8,8,0,x + 3, y + 8,0);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[5], 196, y + 8, 0xffffff, 24);
		g.drawRegion(imgGameMenu,190,32,8,8,0,x + 3, y + 16,0);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[3], 196, y + 16, 0xffffff, 24);
		int tempX = drawNumber(g,XHero.money,196,y + 31,0xffffff,24);
		// The coin icon is right-anchored just left of the money's returned left edge, so it moves
		// with the digit count.
		g.drawRegion(imgGameMenu,208,44,8,9,0,tempX - 1,y + 30,24);

	}
	//绘画当前技能
	private static void drawCurSkill(Graphics g,int x,int y,int skillID,boolean isShowSkillName)
	{
		int skillIndex = -1;

		g.drawRegion(imgGameMenu,200,32,3,22,0,x,y,0);
		g.drawRegion(imgGameMenu,175,41,16,3,0,x + 3,y,0);
		g.drawRegion(imgGameMenu,175,41,16,3,0,x + 3,y + 19,0);
		g.drawRegion(imgGameMenu,200,32,3,22,2,x + 19,y,0);
		// -1 marks an empty skill slot. Only the frame and label are drawn then.
		if(GameEngine.heros[roleClassID[roleIndex]].curSkill[skillID] != -1)
		{
			// Column 0 of SKILL_DATA holds the skill ID. Columns 16 and 17 pick the icon animation
			// and frame. If no row matches, no icon is drawn.
			for(int i = 0; i < dToolsData.SKILL_DATA[roleClassID[roleIndex]].length; i ++)
			{
				if(GameEngine.heros[roleClassID[roleIndex]].curSkill[skillID] == dToolsData.SKILL_DATA[roleClassID[roleIndex]][i][0])
				{
					skillIndex = i;
					break;
				}
			}
			if(skillIndex >= 0)
			{
				iconAnim = XObject.animations[dToolsData.SKILL_DATA[roleClassID[roleIndex]][skillIndex][16]];
				iconAnim.SetAnim(dToolsData.SKILL_DATA[roleClassID[roleIndex]][skillIndex][17]);
				iconAnim.setXY(x + 3,y + 3);
				iconAnim.paint(g);
				if(isShowSkillName)
					Tools.drawHollowString(g,dToolsData.SKILL_NAME_DESCRIPTION[dToolsData.SKILL_DATA[roleClassID[roleIndex]][skillIndex][0]][0],x + 23,y + 20,0,0xffffff,Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		// Only slots 0 and 1 get a label.
		switch(skillID)
		{
			case 0:
				//"普"
				g.drawRegion(imgGameMenuZi,75,59,7,7,0,x + 1,y - 1,0);
			break;
			case 1:
				//"主"
				g.drawRegion(imgGameMenuZi,87,59,7,7,0,x + 1,y - 1,0);
			break;

		}

	}
	//绘画当前角色装备--装备页的字和选项框
	private static void drawCurRoleEquip(Graphics g,int x,int y)
	{
		//"装备"
		g.drawRegion(imgGameMenuZi,75,14,25,13,0,x + 5,	y + 5,0);
		//武器,头盔,铠甲,鞋子,戒指hero property 14(武器),15(头盔),16(铠甲),17(鞋子),18(戒指)
		//绘画装备显示框
		drawEquipBottom(g,x + 18,y + 35);
		drawEquipBottom(g,x + 48,y + 35);
		drawEquipBottom(g,x + 78,y + 35);
		drawEquipBottom(g,x + 108,y + 35);
		drawEquipBottom(g,x + 138,y + 35);
		//绘画装备
		int weaponID = GameEngine.heros[roleClassID[roleIndex]].property[14];
		int armetID = GameEngine.heros[roleClassID[roleIndex]].property[15];
		int loricaeID = GameEngine.heros[roleClassID[roleIndex]].property[16];
		int shoesID = GameEngine.heros[roleClassID[roleIndex]].property[17];
		int ringID = GameEngine.heros[roleClassID[roleIndex]].property[18];
		if(weaponID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[weaponID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[weaponID][12]);
			iconAnim.setXY(x + 18,y + 20);
			iconAnim.paint(g);
		}
		if(armetID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[armetID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[armetID][12]);
			iconAnim.setXY(x + 48,y + 20);
			iconAnim.paint(g);
		}
		if(loricaeID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[loricaeID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[loricaeID][12]);
			iconAnim.setXY(x + 78,y + 20);
			iconAnim.paint(g);
		}
		if(shoesID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[shoesID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[shoesID][12]);
			iconAnim.setXY(x + 108,y + 20);
			iconAnim.paint(g);
		}
		if(ringID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[ringID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[ringID][12]);
			iconAnim.setXY(x + 138,y + 20);
			iconAnim.paint(g);
		}
	}
	//绘画一个装备显示框
	private static void drawEquipBottom(Graphics g,int x,int y)
	{
		g.setColor(0xc0ad97);
		g.fillRect(x + 1,y + 1,17,8);
		g.setColor(0x0c0c0c);
		g.drawLine(x + 1,y,x + 17,y);
		g.drawLine(x + 1,y + 9,x + 17,y + 9);
		g.drawLine(x,y + 1,x,y + 8);
		g.drawLine(x + 18,y + 1,x + 18,y + 8);
		g.drawLine(x + 2,y + 10,x + 15,y + 10);
	}
	//绘画角色装备---角色框
	private static void drawRoleEquip_RoleFrame(Graphics g)
	{
		//底框
		g.setColor(0x5d4b43);
		g.fillRect(42,83,60,60);

		//绘画角色
		roleAnim.paint(g);
		// The animation advances after painting, so it moves one frame per call.
		roleAnim.updataAnim();
		//绘画头盔框
		drawEquipBottom(g,42,98);
		//绘画戒指框
		drawEquipBottom(g,42,120);
		//绘画铠甲框
		drawEquipBottom(g,88,98);
		//绘画武器框
		drawEquipBottom(g,88,120);
		//绘画鞋子框
		drawEquipBottom(g,65,142);

		//绘画装备
		int weaponID = GameEngine.heros[roleClassID[roleIndex]].property[14];
		int armetID = GameEngine.heros[roleClassID[roleIndex]].property[15];
		int loricaeID = GameEngine.heros[roleClassID[roleIndex]].property[16];
		int shoesID = GameEngine.heros[roleClassID[roleIndex]].property[17];
		int ringID = GameEngine.heros[roleClassID[roleIndex]].property[18];
		if(weaponID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[weaponID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[weaponID][12]);
			iconAnim.setXY(88,110);
			iconAnim.paint(g);
		}
		if(armetID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[armetID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[armetID][12]);
			iconAnim.setXY(42,88);
			iconAnim.paint(g);
		}
		if(loricaeID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[loricaeID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[loricaeID][12]);
			iconAnim.setXY(88,88);
			iconAnim.paint(g);
		}
		if(shoesID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[shoesID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[shoesID][12]);
			iconAnim.setXY(65,132);
			iconAnim.paint(g);
		}
		if(ringID != -1)
		{
			iconAnim = XObject.animations[dToolsData.WEAPON_EQUIP_DATA[ringID][11]];
			iconAnim.SetAnim(dToolsData.WEAPON_EQUIP_DATA[ringID][12]);
			iconAnim.setXY(42,110);
			iconAnim.paint(g);
		}
	}
	//绘画角色装备---属性框
	private static void drawRoleEquip_PropertyFrame(Graphics g)
	{
		//绘画属性名称
		//"攻"
		g.drawRegion(imgGameMenuZi,2,0,25,13,0,78 + 41, 80,0);
		//"防"
		g.drawRegion(imgGameMenuZi,27,0,23,13,0,78 + 41, 95,0);
		//"力"
		g.drawRegion(imgGameMenuZi,25,14,25,13,0,78 + 41, 110,0);
		//"血"
		g.drawRegion(imgGameMenuZi,25,28,25,13,0,78 + 41, 125,0);
		//"法"
		g.drawRegion(imgGameMenuZi,50,0,25,13,0,78 + 41, 140,0);
		// 画属性的数字
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[2], 149, 84, 0xffffff, 20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[12], 149, 99, 0xffffff, 20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[4], 149, 114, 0xffffff,20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[5], 149, 129, 0xffffff,20);
		drawNumber(g, GameEngine.heros[roleClassID[roleIndex]].property[3], 149, 144, 0xffffff,20);

	}
}
