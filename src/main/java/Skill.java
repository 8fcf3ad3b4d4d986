/**
 * 技能数据查询: a skill id names the SKILL_DATA row whose column 0 holds it, searched over all
 * groups, because the groups do not follow the id order.
 */
public class Skill {

	private static short[] getSkillData(int skillID) {
		for (int i = 0; i < dToolsData.SKILL_DATA.length; i++) {
			for (int j = 0; j < dToolsData.SKILL_DATA[i].length; j++) {
				if (dToolsData.SKILL_DATA[i][j][0] == skillID) {
					return dToolsData.SKILL_DATA[i][j];
				}
			}
		}
		return null;
	}

	//技能动画ID
	public static int getAnimID(int skillID) {
		return getSkillData(skillID)[14];
	}

	//技能动作ID
	public static int getActionID(int skillID) {
		return getSkillData(skillID)[15];
	}

	//技能图标动作ID
	public static int getIconActionID(int skillID) {
		return getSkillData(skillID)[17];
	}

	public static String getSkillName(int skillID) {
		return dToolsData.SKILL_NAME_DESCRIPTION[skillID][0];
	}

	//消耗内力
	public static int getSkillUseMP(int skillID) {
		return getSkillData(skillID)[8];
	}

	public static int getSkillType0(int skillID) {
		return getSkillData(skillID)[1];
	}

	//作用对象: 单体或全体
	public static int getSkillUseType(int skillID) {
		return getSkillData(skillID)[9];
	}
}
