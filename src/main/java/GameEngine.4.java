import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Saving and loading game state to and from record data, and the script-driven shop and
// view-spot routines.
// Members used here but declared elsewhere in the class:
//   public static void setState(byte newState)
//   private static void adjustCameraXY()
//   private static void adjustCameraXY(int cX, int cY)
//   public static void drawMap(Graphics g)
public class GameEngine extends Canvas implements Runnable, ChargeCallback {

	public static int systemFlag; //系统标识
	public static byte curLevelID; //当前关卡ID
	public static int cameraX, cameraY; //摄像机位置(相对于屏幕(0,0)),像素为单位
	public static XObject[] objList; //对象列表 前4个始终为英雄
	public static XHero[] heros; //英雄
	public static short[] toolVar; //工具变量，传递工具信息,[0]为存储工具ID,[1]存储工具的相关参数(级别，族类等)
	private static int vsDstX, vsDstY; //视点终点
	private static int curVX, curVY; //当前视点

	public static short[] systemVariates; //变量(全局)
	public static short[] systemTasks; //任务(全局)

	public static void doLoad() {
		//读取存档
		byte[] allData = RMS.loadRecord();
		// No saved record: return with the current state untouched.
		if (allData == null) {
			return;
		}
		//读取情况下由于存在4英雄在游戏刚开始时是未初始化的 当存在读档情况下 英雄为NULL
		for (int i = 0; i < 4; i++) {
			if (heros[i] == null) {
				heros[i] = new XHero();
			}
		}
		//1.关卡
		curLevelID = allData[0];
		//2.首次战斗
		if (allData[1] == 0) {
			Fight.isFirstFight = false;
		} else {
			Fight.isFirstFight = true;
		}
		//3.首次战斗2
		if (allData[2] == 0) {
			XHero.heroNoFightSkill = false;
		} else {
			XHero.heroNoFightSkill = true;
		}
		//4.主角色金额
		XHero.money = Tools.byteArrayToInt(new byte[] { allData[3], allData[4], allData[5], allData[6] });
		//5.系统标识
		systemFlag = Tools.byteArrayToInt(new byte[] { allData[7], allData[8], allData[9], allData[10] });
		// Bit 0x40 restarts rain with type 2 and bit 0x400 restarts snow, so these effects come
		// back from the flag word alone.
		if ((systemFlag & 0x40) != 0) {
			Tools.currentRainType = 2;
			Tools.initRain();
		}
		if ((systemFlag & 0x400) != 0) {
			Tools.initSnow();
		}
		//6.初始无战斗状态(步数)
		XHero.heroNoFightStep = Tools.byteArrayToInt(new byte[] { allData[11], allData[12], allData[13], allData[14] });
		//7.工具变量(传送用)
		toolVar[0] = Tools.byteArrayToShort(new byte[] { allData[15], allData[16] });
		toolVar[1] = Tools.byteArrayToShort(new byte[] { allData[17], allData[18] });
		//12.英雄宠物
		XHero.heroCurPet = Tools.byteArrayToInt(new byte[] { allData[19], allData[20], allData[21], allData[22] });
		//8.英雄技能
		heros[0].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[23], allData[24], allData[25], allData[26] });
		heros[0].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[27], allData[28], allData[29], allData[30] });
		//9.英雄2技能
		heros[1].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[31], allData[32], allData[33], allData[34] });
		heros[1].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[35], allData[36], allData[37], allData[38] });
		//10.英雄3技能
		heros[2].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[39], allData[40], allData[41], allData[42] });
		heros[2].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[43], allData[44], allData[45], allData[46] });
		//11.英雄4技能
		heros[3].curSkill[0] = Tools.byteArrayToInt(new byte[] { allData[47], allData[48], allData[49], allData[50] });
		heros[3].curSkill[1] = Tools.byteArrayToInt(new byte[] { allData[51], allData[52], allData[53], allData[54] });
		//角色上阵情况
		Fight.fightHeroIndex[0] = Tools.byteArrayToInt(new byte[] { allData[55], allData[56], allData[57], allData[58] });
		Fight.fightHeroIndex[1] = Tools.byteArrayToInt(new byte[] { allData[59], allData[60], allData[61], allData[62] });
		Fight.fightHeroIndex[2] = Tools.byteArrayToInt(new byte[] { allData[63], allData[64], allData[65], allData[66] });
		// A fight slot holding -1 is marked in heroDieInfo with 1, any other index with 0.
		for (int i = 0; i < Fight.fightHeroIndex.length; i++) {
			if (Fight.fightHeroIndex[i] == -1) {
				Fight.heroDieInfo[i] = 1;
			} else {
				Fight.heroDieInfo[i] = 0;
			}
		}
		//点金手数据记录
		Fight.HU_HP = Tools.byteArrayToInt(new byte[] { allData[67], allData[68], allData[69], allData[70] });
		Fight.HU_MP = Tools.byteArrayToInt(new byte[] { allData[71], allData[72], allData[73], allData[74] });

		// From offset 75 the variable blocks follow in this exact order: heroes, other objects,
		// skills, drugs, weapons, materials, pets in two passes, system variables, tasks.
		// getSaveData writes the same order, so any change must be made in both places.
		int pos = 75; //记录偏移量
		byte[] temp = null; //交换
		for (int i = 0; i < objList.length; i++) {
			// Indices 0-3 always come from heros; whatever objList holds at those slots is not
			// read.
			if (i < 4) {
				//开机就有4个英雄 不在使用开机存储对象 读取英雄对象
				heros[i].baseInfo = new short[15];
				temp = new byte[heros[i].baseInfo.length << 1];
				// The record must be at least as long as the layout the current tables describe; a
				// shorter one makes System.arraycopy throw.
				System.arraycopy(allData, pos, temp, 0, temp.length);
				pos = pos + temp.length;
				for (int j = 0; j < heros[i].baseInfo.length; j++) {
					//4个英雄基本属性
					heros[i].baseInfo[j] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
				}

				heros[i].property = new short[24];
				temp = new byte[heros[i].property.length << 1];
				System.arraycopy(allData, pos, temp, 0, temp.length);
				pos = pos + temp.length;
				for (int j = 0; j < heros[i].property.length; j++) {
					//4个英雄一些乱七八糟的属性
					heros[i].property[j] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
				}
			} else {
				// A slot is read only if it is non-null now, so the same objList slots must be
				// filled as when the record was saved; otherwise every later offset shifts.
				if (objList[i] != null) {
					//开机就有4个英雄 不在使用开机存储对象 从第5个开始取
					if (objList[i] instanceof XSystemObject) {
						objList[i].baseInfo = new short[16];
					} else {
						objList[i].baseInfo = new short[15];
					}

					temp = new byte[objList[i].baseInfo.length << 1];
					System.arraycopy(allData, pos, temp, 0, temp.length);
					pos = pos + temp.length;
					for (int j = 0; j < objList[i].baseInfo.length; j++) {
						//其余Object基本属性
						objList[i].baseInfo[j] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
					}
				}
			}
		}

		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			temp = new byte[dToolsData.SKILL_DATA[i].length << 1];
			System.arraycopy(allData, pos, temp, 0, temp.length);

			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				// Only field 5 of each skill entry is stored, two bytes per entry, across every
				// skill group in turn.
				dToolsData.SKILL_DATA[i][j][5] = (short) (((temp[2 * j] & 0xFF) << 8) | (temp[2 * j + 1] & 0xFF));
			}
			pos = pos + temp.length;
		}

		temp = new byte[dToolsData.DRUG_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < dToolsData.DRUG_DATA.length; i++) {
			dToolsData.DRUG_DATA[i][1] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		//武器数量
		temp = new byte[dToolsData.WEAPON_EQUIP_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			dToolsData.WEAPON_EQUIP_DATA[i][8] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		//材料
		temp = new byte[dToolsData.MATERIAL_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < dToolsData.MATERIAL_DATA.length; i++) {
			dToolsData.MATERIAL_DATA[i][1] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		//宠物
		temp = new byte[Goods.PET_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			Goods.PET_DATA[i][2] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		pos = pos + temp.length;

		// The second pet pass restores field 1 after field 2 was restored; the save writes the two
		// passes in this same order.
		temp = new byte[Goods.PET_DATA.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			Goods.PET_DATA[i][1] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}

		/////////系统与任务
		pos = pos + temp.length;
		temp = new byte[systemVariates.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		pos = pos + temp.length;
		for (int i = 0; i < systemVariates.length; i++) {
			systemVariates[i] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}
		temp = new byte[systemTasks.length << 1];
		System.arraycopy(allData, pos, temp, 0, temp.length);
		pos = pos + temp.length;
		for (int i = 0; i < systemTasks.length; i++) {
			systemTasks[i] = (short) (((temp[2 * i] & 0xFF) << 8) | (temp[2 * i + 1] & 0xFF));
		}

		//清空
		Key.InitKey();
		//释放空间
		System.gc();
	}

	/**
	 * The whole record is built in memory first and handed to RMS in one call.
	 */
	public static void doSave() {
		//存储数据
		byte[] allData = getSaveData();
		//保存存档
		RMS.saveRecord(allData);
	}

	/**
	 * 获取存储信息
	 *
	 * @return 信息内容
	 */
	private static byte[] getSaveData() {
		byte[] allData = null;

		//数据主角色4
		int herosDataLength = 0;
		//剩余对象
		int otherObjDataLength = 0;

		//英雄技能
		int herosSkillDataLength = 0;
		//加药
		int drugDataLength = 0;
		//武器
		int equipDataLength = 0;
		//原料
		int materialDateLength = 0;
		//宠物
		int petDateLength = 0;
		//任务与系统变量
		int taskDataLength = 0;
		for (int i = 0; i < objList.length; i++) {
			if (i < 4) {
				// Indices 0-3 are measured from heros, not objList, so baseInfo and property of
				// all four heroes must be non-null here.
				herosDataLength = herosDataLength + heros[i].baseInfo.length;
				herosDataLength = herosDataLength + heros[i].property.length;
			} else {
				if (objList[i] != null) {
					otherObjDataLength = otherObjDataLength + objList[i].baseInfo.length;
				}
			}
		}
		//读取技能
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				herosSkillDataLength++;
			}
		}
		//读取加药
		for (int i = 0; i < dToolsData.DRUG_DATA.length; i++) {
			drugDataLength++;
		}
		//读取武器
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			equipDataLength++;
		}
		//读取材料
		for (int i = 0; i < dToolsData.MATERIAL_DATA.length; i++) {
			materialDateLength++;
		}
		//读取宠物
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			petDateLength++;
		}
		//读取宠物
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			petDateLength++;
		}
		//这里是变量与任务
		taskDataLength = taskDataLength + systemVariates.length;
		taskDataLength = taskDataLength + systemTasks.length;

		/**
		 * 数据主角色4 	* 2
		 * 剩余对象 		* 2
		 * 技能 		* 2
		 * 药			* 2
		 * 武器			* 2
		 * 原料			* 2
		 * 宠物			* 2
		 * 系统与任务		* 2
		 */

		allData = new byte[75 + (herosDataLength * 2) + (herosSkillDataLength * 2) + (otherObjDataLength * 2) + (drugDataLength * 2)
				+ (equipDataLength * 2) + (materialDateLength * 2) + (petDateLength * 2) + (taskDataLength * 2)];
		//关卡
		allData[0] = curLevelID;
		//首次战斗
		if (!Fight.isFirstFight) {
			allData[1] = 0;
		} else {
			allData[1] = 1;
		}
		//首次战斗2
		if (!XHero.heroNoFightSkill) {
			allData[2] = 0;
		} else {
			allData[2] = 1;
		}
		//金币
		byte[] money = Tools.intToByteArray(XHero.money);
		System.arraycopy(money, 0, allData, 3, money.length);

		//系统标志0 => [7-10]
		byte[] sysFlag = Tools.intToByteArray(systemFlag);
		System.arraycopy(sysFlag, 0, allData, 7, sysFlag.length);

		//初始无战斗状态(步数) 初始无战斗 => [11-14]
		byte[] fightStep = Tools.intToByteArray(XHero.heroNoFightStep);
		System.arraycopy(fightStep, 0, allData, 11, fightStep.length);

		//工具变量(传送用变量) 工具变量 => [15-18]
		byte[] toolVar0 = Tools.shortToByteArray(toolVar[0]);
		System.arraycopy(toolVar0, 0, allData, 15, toolVar0.length);
		byte[] toolVar1 = Tools.shortToByteArray(toolVar[1]);
		System.arraycopy(toolVar1, 0, allData, 17, toolVar1.length);

		//英雄宠物 英雄宠物 => [19-22]
		byte[] petIndex = Tools.intToByteArray(XHero.heroCurPet); //int to byte
		System.arraycopy(petIndex, 0, allData, 19, petIndex.length); //保存主角色宠物index

		//英雄1技能存档 英雄技能0 + 1 => [23-26] [27-30]
		byte[] skillEquip = Tools.intToByteArray(heros[0].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 23, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[0].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 27, skillEquip.length);
		//英雄2技能存档 英雄技能0 + 1 => [31-34] [35-38]
		skillEquip = Tools.intToByteArray(heros[1].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 31, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[1].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 35, skillEquip.length);
		//英雄3技能存档 英雄技能0 + 1 => [39-42] [43-46]
		skillEquip = Tools.intToByteArray(heros[2].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 39, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[2].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 43, skillEquip.length);
		//英雄4技能存档 英雄技能0 + 1 => [47-50] [51-54]
		skillEquip = Tools.intToByteArray(heros[3].curSkill[0]);
		System.arraycopy(skillEquip, 0, allData, 47, skillEquip.length);
		skillEquip = Tools.intToByteArray(heros[3].curSkill[1]);
		System.arraycopy(skillEquip, 0, allData, 51, skillEquip.length);

		//角色上阵情况 上阵信息 => [55-66]
		byte[] fightGroup = Tools.intToByteArray(Fight.fightHeroIndex[0]); //int to byte
		System.arraycopy(fightGroup, 0, allData, 55, fightGroup.length);
		fightGroup = Tools.intToByteArray(Fight.fightHeroIndex[1]); //int to byte
		System.arraycopy(fightGroup, 0, allData, 59, fightGroup.length);
		fightGroup = Tools.intToByteArray(Fight.fightHeroIndex[2]); //int to byte
		System.arraycopy(fightGroup, 0, allData, 63, fightGroup.length);
		//点金手数据记录 => [67-74]
		byte[] hu = Tools.intToByteArray(Fight.HU_HP); //int to byte
		System.arraycopy(hu, 0, allData, 67, hu.length); //HP
		hu = Tools.intToByteArray(Fight.HU_MP); //int to byte
		System.arraycopy(hu, 0, allData, 71, hu.length); //MP
		/**
		 * 数据主角色4
		 * 剩余对象
		 * 技能
		 * 药
		 * 武器
		 * 原料
		 * 宠物
		 * 系统与任务
		 */
		int pos = 75; //记录偏移量
		byte[] temp = null; //交换
		for (int i = 0; i < objList.length; i++) {
			if (i < 4) {
				//开机就有4个英雄 不在使用开机存储对象 读取英雄对象
				temp = new byte[heros[i].baseInfo.length << 1];
				for (int j = 0; j < heros[i].baseInfo.length; j++) {
					// High byte first, then low byte, the reverse of the decode in doLoad; 300 is
					// written as 0x01, 0x2C.
					temp[2 * j] = (byte) (heros[i].baseInfo[j] >> 8);
					temp[2 * j + 1] = (byte) (heros[i].baseInfo[j]);
				}
				System.arraycopy(temp, 0, allData, pos, temp.length);
				/**
				 * temp = byte[2 * array.length]
				 */
				//偏移量
				pos = pos + temp.length;

				temp = new byte[heros[i].property.length << 1];
				for (int j = 0; j < heros[i].property.length; j++) {
					temp[2 * j] = (byte) (heros[i].property[j] >> 8);
					temp[2 * j + 1] = (byte) (heros[i].property[j]);
				}
				System.arraycopy(temp, 0, allData, pos, temp.length);

				//偏移量
				pos = pos + temp.length;
			} else {
				if (objList[i] != null) {
					//非英雄
					temp = new byte[objList[i].baseInfo.length << 1];
					for (int j = 0; j < objList[i].baseInfo.length; j++) {
						temp[2 * j] = (byte) (objList[i].baseInfo[j] >> 8);
						temp[2 * j + 1] = (byte) (objList[i].baseInfo[j]);
					}
					System.arraycopy(temp, 0, allData, pos, temp.length);
					//偏移量
					pos = pos + temp.length;
				}
			}
		}

		//技能
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			temp = new byte[dToolsData.SKILL_DATA[i].length << 1];
			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				temp[2 * j] = (byte) (dToolsData.SKILL_DATA[i][j][5] >> 8);
				temp[2 * j + 1] = (byte) (dToolsData.SKILL_DATA[i][j][5]);
			}
			System.arraycopy(temp, 0, allData, pos, temp.length);
			/**
			 * temp = byte[2 * array.length]
			 */
			//偏移量
			pos = pos + temp.length;
		}

		//加药
		temp = new byte[dToolsData.DRUG_DATA.length << 1];
		for (int i = 0; i < dToolsData.DRUG_DATA.length; i++) {
			temp[2 * i] = (byte) (dToolsData.DRUG_DATA[i][1] >> 8);
			temp[2 * i + 1] = (byte) (dToolsData.DRUG_DATA[i][1]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		//武器数量
		temp = new byte[dToolsData.WEAPON_EQUIP_DATA.length << 1];
		for (int i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
			temp[2 * i] = (byte) (dToolsData.WEAPON_EQUIP_DATA[i][8] >> 8);
			temp[2 * i + 1] = (byte) (dToolsData.WEAPON_EQUIP_DATA[i][8]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		//材料
		temp = new byte[dToolsData.MATERIAL_DATA.length << 1];
		for (int i = 0; i < dToolsData.MATERIAL_DATA.length; i++) {
			temp[2 * i] = (byte) (dToolsData.MATERIAL_DATA[i][1] >> 8);
			temp[2 * i + 1] = (byte) (dToolsData.MATERIAL_DATA[i][1]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		//宠物
		temp = new byte[Goods.PET_DATA.length << 1];
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			temp[2 * i] = (byte) (Goods.PET_DATA[i][2] >> 8);
			temp[2 * i + 1] = (byte) (Goods.PET_DATA[i][2]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;
		//宠物
		temp = new byte[Goods.PET_DATA.length << 1];
		for (int i = 0; i < Goods.PET_DATA.length; i++) {
			temp[2 * i] = (byte) (Goods.PET_DATA[i][1] >> 8);
			temp[2 * i + 1] = (byte) (Goods.PET_DATA[i][1]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		// 这里写入一些数据 系统与任务
		pos = pos + temp.length;

		temp = new byte[systemVariates.length << 1];
		for (int j = 0; j < systemVariates.length; j++) {
			temp[2 * j] = (byte) (systemVariates[j] >> 8);
			temp[2 * j + 1] = (byte) (systemVariates[j]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		temp = new byte[systemTasks.length << 1];
		for (int j = 0; j < systemTasks.length; j++) {
			temp[2 * j] = (byte) (systemTasks[j] >> 8);
			temp[2 * j + 1] = (byte) (systemTasks[j]);
		}
		System.arraycopy(temp, 0, allData, pos, temp.length);
		pos = pos + temp.length;

		return allData;
	}

	//脚本功能(商店相关)
	private static void initScriptShopGoods() {
		GameUI.initScriptShopGoods();
	}

	private static void doScriptShopGoods() {
		GameUI.doScriptShopGoods();
	}

	private static void drawScriptShopGoods(Graphics g) {
		//绘制背景
		drawMap(g);
		//背景阴影
		Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

		GameUI.drawScriptShopGoods(g);
	}

	private static void initScriptShopEquip() {
		GameUI.initScriptShopEquip();
	}

	private static void doScriptShopEquip() {
		GameUI.doScriptShopEquip();
	}

	private static void drawScriptShopEquip(Graphics g) {
		//绘制背景
		drawMap(g);
		//背景阴影
		Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

		GameUI.drawScriptShopEquip(g);
	}

	private static void initScriptShopPet() {
		GameUI.initScriptShopPet();
	}

	private static void doScriptShopPet() {
		GameUI.doScriptShopPet();
	}

	private static void drawScriptShopPet(Graphics g) {
		//绘制背景
		drawMap(g);
		//背景阴影
		Tools.fillPolygon(g, 0, 0, 240, 320, 0xc8000000);

		GameUI.drawScriptShopPet(g);
	}

	private static void doScriptSell() {

	}

	private static void drawScriptSell(Graphics g) {

	}

	//脚本功能(视点导航)
	private static void initScriptViewSpot() {
		//当前视点取屏幕中心
		curVX = cameraX + 120;
		curVY = cameraY + 160;
	}

	private static void exitScriptViewSpot() {

	}

	/**
	 * Five passes per call, times running 4 down to 0. Each pass moves the view point one pixel to
	 * whichever of its eight neighbours is closest to the target by Manhattan distance. A diagonal
	 * wins while both axes are off, so the point moves at most 5 pixels per axis per call.
	 */
	private static void doScriptViewSpot() {
		int[] val = new int[8];
		int times = 4;
		while (times > -1) {
			val[0] = Math.abs(vsDstX - (curVX - 1)) + Math.abs(vsDstY - (curVY));
			val[1] = Math.abs(vsDstX - (curVX + 1)) + Math.abs(vsDstY - (curVY));
			val[2] = Math.abs(vsDstX - (curVX)) + Math.abs(vsDstY - (curVY - 1));
			val[3] = Math.abs(vsDstX - (curVX)) + Math.abs(vsDstY - (curVY + 1));
			val[4] = Math.abs(vsDstX - (curVX - 1)) + Math.abs(vsDstY - (curVY - 1));
			val[5] = Math.abs(vsDstX - (curVX - 1)) + Math.abs(vsDstY - (curVY + 1));
			val[6] = Math.abs(vsDstX - (curVX + 1)) + Math.abs(vsDstY - (curVY + 1));
			val[7] = Math.abs(vsDstX - (curVX + 1)) + Math.abs(vsDstY - (curVY - 1));
			//找到最小值
			int minValIndex = 0;
			// Strict less-than with the scan running down from 7 keeps index 0 on any tie with it;
			// among other equal minima the highest index wins.
			for (int j = val.length - 1; j >= 0; j--) {
				if (val[j] < val[minValIndex]) {
					minValIndex = j;
				}
			}
			// Every pass moves one pixel; no choice keeps the point in place.
			switch (minValIndex) {
				case 0: {
					curVX = curVX - 1;
				}
				break;
				case 1: {
					curVX = curVX + 1;
				}
				break;
				case 2: {
					curVY = curVY - 1;
				}
				break;
				case 3: {
					curVY = curVY + 1;
				}
				break;
				case 4: {
					curVX = curVX - 1;
					curVY = curVY - 1;
				}
				break;
				case 5: {
					curVX = curVX - 1;
					curVY = curVY + 1;
				}
				break;
				case 6: {
					curVX = curVX + 1;
					curVY = curVY + 1;
				}
				break;
				case 7: {
					curVX = curVX + 1;
					curVY = curVY - 1;
				}
				break;
			}
			times--;
		}

		adjustCameraXY(curVX, curVY);

		// A distance below 1 means the point sits exactly on the target; only then does the state
		// switch to 8.
		if (Math.abs(curVX - (vsDstX)) + Math.abs(curVY - (vsDstY)) < 1) {
			setState((byte) 8);
		}
	}

	private static void drawScriptViewSpot(Graphics g) {
		//重新绘制地图
		drawMap(g);
	}

}
