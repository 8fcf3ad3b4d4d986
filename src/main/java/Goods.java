/**
 * Defines the item catalogue: column indices and code values for drugs, materials, equipment,
 * battle items, pets and special tools, plus static helpers that read and change rows of the
 * dToolsData tables. Counts for drugs, materials and equipment are kept in those shared static
 * tables, so any other reader of the tables sees changes made here. Drugs also keep a separate
 * drugCount array, copied once by the static initializer and written again by each setDrugCount
 * call. Equipment rows pack two fields into one entry, and the getters unpack them with shifts and
 * masks. The add helpers cap counts at 99, and getEquipList and getPetList rebuild id lists of
 * owned equipment and usable pets from the current table contents.
 */
public class Goods {

    /*??------------------------------------------类型编号*/
    /*【物品】总共有三大类，药品（0)材料（1）装备(2)*/
    public static final byte GOODS_TYPE_DRUG = 0; //-- 药品（0）
    /**
     * These three values are category codes for an item, not column indices, so they do not index
     * any of the data tables below.
     */
    public static final byte GOODS_TYPE_MATERIAL = 1; //-- 材料（1）
    public static final byte GOODS_TYPE_EQUIP = 2; //-- 装备(2)

    /*??-------------------------------------------药品①*/
    public static final byte DRUG_ID = 0; //-- ID
    /**
     * The drug constants declared as byte are column indices into one dToolsData.DRUG_DATA row.
     * Column 7 has no name here.
     */
    public static final byte DRUG_COUNT = 1; //-- 数量
    public static final byte DRUG_DEFAULT_SELL_PRICE = 2; //-- 默认售价
    public static final byte DRUG_TYPE_0 = 3; //-- 关联类型
    public static final byte DRUG_EFFECT_0 = 4; //-- 关联效果
    public static final byte DRUG_TYPE_1 = 5; //-- 关联类型2
    public static final byte DRUG_EFFECT_1 = 6; //-- 关联效果2
    public static final byte DRUG_DISPLAY_ANIM_ID = 8; //-- 显示动画
    public static final byte DRUG_DISPLAY_ACTION_ID = 9; //-- 显示动作
    public static final byte DRUG_USE_ANIM_ID = 10; //-- 关联使用动画
    public static final byte DRUG_USE_ACTION_ID = 11; //-- 关联使用动作
    public static final byte DRUG_USE_SHOW_ADD_BLOOD_TIMES = 12; //--使用时关联的战斗特效播放次数
    /**
     * These two int indices select a column of dToolsData.DRUG_NAME_DESCRIPTION, a different table
     * from DRUG_DATA, so DRUG_NAME sharing the value 0 with DRUG_ID causes no clash.
     */
    public static final int DRUG_NAME = 0; //-- 药品名称
    public static final int DRUG_DESCRIPTION = 1; //-- 描述

    //关联类型
    public static final int DRUG_RECOVER_NONE = -1; //-- 特殊使用,没有关联的类型
    /**
     * The codes from here to DRUG_RECOVER_MP_RATE are the values stored in the DRUG_TYPE_0 and
     * DRUG_TYPE_1 columns, and they are read back through getDrugType_1 and getDrugType_2.
     */
    public static final int DRUG_RECOVER_HP = 0; //-- 回复生命
    public static final int DRUG_RECOVER_MP = 1; //-- 回复内力
    public static final int DRUG_ENHANCE_PHYSICAL_ATTACK = 2; //-- 增加物理攻击力
    public static final int DRUG_ENHANCE_PHYSICAL_DEFENCE = 3; //-- 增加物理防御力
    public static final int DRUG_ENHANCE_PHYSICAL_SPEED = 4; //-- 增加物理速度
    public static final int DRUG_ENHANCE_NUQI = 5; //-- 增加怒气值
    public static final int DRUG_ATTACK = 6; //-- 攻击
    public static final int DRUG_CURE_POISONING  = 7; //-- 解毒
    public static final int DRUG_CURE_BURNING = 8; //-- 解烧
    public static final int DRUG_CURE_SILENCE = 9; //-- 解静
    public static final int DRUG_CURE_FREEZING = 10; //-- 解冻
    public static final int DRUG_CURE_COMA = 11; //-- 解晕

    public static final int DRUG_REVIVAL = 12; //-- 复活
    public static final int DRUG_DECREASE_PHYSICAL_ATTACK = 13; //-- 减少物理攻击力
    public static final int DRUG_DECREASE_PHYSICAL_DEFENCE = 14; //-- 减少物理防御力
    public static final int DRUG_DECREASE_SPEED = 15; //-- 减少速度
    /**
     * The _RATE codes are the percentage forms of the HP and MP recovery codes above, while the
     * plain codes carry no rate.
     */
    public static final int DRUG_RECOVER_HP_RATE = 16; //-- 回复生命（根据百分比）
    public static final int DRUG_RECOVER_MP_RATE = 17; //-- 回复内力（根据百分比）

    //使用物品关联效果
    public static final int DRUG_SINGLE_USE = 0; //-- 单体
    public static final int DRUG_ALL_USE = 1; //-- aoe

    /**
     * drugCount,记录药品的数量
     */
    public static int[] drugCount = new int[dToolsData.DRUG_DATA.length];

    static {
        // The mirror is filled once, when the class is loaded, so dToolsData.DRUG_DATA must
        // already hold its starting counts by then. Later edits to the table that skip
        // setDrugCount are not copied into drugCount.
        int i;
        for (i = 0; i < drugCount.length; i++) {
            drugCount[i] = dToolsData.DRUG_DATA[i][DRUG_COUNT];
        }
    }

    public static String getDrugName(int drugIndex) {
        return dToolsData.DRUG_NAME_DESCRIPTION[drugIndex][DRUG_NAME];
    }

    public static String getDrugDes(int drugIndex) {
        return dToolsData.DRUG_NAME_DESCRIPTION[drugIndex][DRUG_DESCRIPTION];
    }

    public static int getDrugCount(int drugIndex) {
        // The count is read from the table, not from drugCount, so the table is the value that
        // callers of this getter see.
        return dToolsData.DRUG_DATA[drugIndex][DRUG_COUNT];
    }

    public static void setDrugCount(int drugIndex, int count) {
        // Both stores are needed to keep the mirror and the table in step. The table entry is
        // narrowed to short, while drugCount keeps the full int.
        drugCount[drugIndex] = count;
        dToolsData.DRUG_DATA[drugIndex][DRUG_COUNT] = (short) count;
    }

    public static int getDrugType_1(int drugIndex) {
        // The _1 getters read the *_0 columns and the _2 getters read the *_1 columns, so the
        // suffixes are one apart.
        return dToolsData.DRUG_DATA[drugIndex][DRUG_TYPE_0];
    }

    public static int getDrugEffect_1(int drugIndex) {
        return dToolsData.DRUG_DATA[drugIndex][DRUG_EFFECT_0];
    }

    public static int getDrugType_2(int drugIndex) {
        return dToolsData.DRUG_DATA[drugIndex][DRUG_TYPE_1];
    }

    public static int getDrugEffect_2(int drugIndex) {
        return dToolsData.DRUG_DATA[drugIndex][DRUG_EFFECT_1];
    }

    public static int getDrugUseAnim(int drugIndex) {
        // The use animation and action ids come from separate columns from the display ones at 8
        // and 9, and no getter here reads the display columns.
        return dToolsData.DRUG_DATA[drugIndex][DRUG_USE_ANIM_ID];
    }

    public static int getDrugUseAnimAction(int drugIndex) {
        return dToolsData.DRUG_DATA[drugIndex][DRUG_USE_ACTION_ID];
    }

    /**
     * ----使用完药品之后,药品的数量-1
     */
    public static void setDrugCount_SubOne(int drugIndex) {
        int count;
        count = getDrugCount(drugIndex);
        // The count is lowered only when it is above zero, and any other value is written back as
        // 0. For example, 3 becomes 2 and 0 stays 0. The write goes through setDrugCount, so
        // drugCount is updated as well.
        if (count > 0) {
            setDrugCount(drugIndex, count - 1);
        }
        else {
            setDrugCount(drugIndex, 0);
        }
    }

    public static void addDrugCount(int drugIndex, int addCount) {
        int count = getDrugCount(drugIndex);
        count += addCount;
        // The sum is capped at 99 before it is stored. For example, 95 plus 10 gives 105, which is
        // stored as 99. Only the upper bound is applied here.
        if (count > 99) {
            count = 99;
        }
        setDrugCount(drugIndex, count);
    }

    /*? -----------------------------------------------装备②*/
    public static final byte WEAPON_EQUIP_INDEX = 0; //-- 索引
    /**
     * The equipment byte constants are column indices into one dToolsData.WEAPON_EQUIP_DATA row,
     * and the NAME and DESCRIPTION indices select columns of a name and description table.
     */
    public static final byte WEAPON_EQUIP_TYPE = 1; //-- 类型（高8位大类型，低8位小类型）
    public static final byte WEAPON_EQUIP_ID = 2; //-- 武器装备ID
    /**
     * A packed property holds its type, one of the WEAPON_EQUIP_ADD_* codes, in the top 4 bits and
     * its value in the low 12 bits, so the value ranges from 0 to 4095.
     */
    public static final byte WEAPON_EQUIP_ADD_PROPERTY_AND_VALUE_0 = 3; //-- 属性0（高4位类型，低12位数值）
    public static final byte WEAPON_EQUIP_ADD_PROPERTY_AND_VALUE_1 = 4; //-- 属性1（高4位类型，低12位数值）
    /**
     * The low 8 bits hold the forge count, and no getter in this class unpacks it.
     */
    public static final byte WEAPON_EQUIP_LEVEL_LIMIT_AND_DUANZAO_COUNT = 5; //-- 等级限制（高8位）和锻造次数
    public static final byte WEAPON_EQUIP_MAPPING_ID = 6; //-- 映射ID
    public static final byte WEAPON_EQUIP_SUIT_ID = 7; //-- 所属套装ID
    public static final byte WEAPON_EQUIP_COUNT = 8; //-- 数量
    public static final byte WEAPON_EQUIP_SELL_PRICE = 9; //-- 基础售价
    public static final byte WEAPON_EQUIP_DUANZAO_PRICE = 10; //-- 打造售价
    public static final byte WEAPON_EQUIP_ANIMATION_ID = 11; //-- 装备使用 animation ID
    public static final byte WEAPON_EQUIP_ACTION_ID = 12; //-- 装备使用 action ID
    public static final byte WEAPON_EQUIP_NAME = 0; //-- 装备名称
    public static final byte WEAPON_EQUIP_DESCRIPTION = 1; //-- 描述

    //类型
    public static final byte WEAPON_EQUIP_BIG_TYPE_WEAPON = 0x00; //-- 武器
    /**
     * The big type codes are the values found in the high 8 bits of the WEAPON_EQUIP_TYPE column.
     */
    public static final byte WEAPON_EQUIP_BIG_TYPE_ARMET = 0x01; //-- 头盔
    public static final byte WEAPON_EQUIP_BIG_TYPE_LORICAE = 0x02; //-- 铠甲
    public static final byte WEAPON_EQUIP_BIG_TYPE_SHOES = 0x03; //-- 鞋
    public static final byte WEAPON_EQUIP_BIG_TYPE_RING = 0x04; //-- 戒指

    //小类型
    /**
     * 按位标记可使用该装备的角色
     */
    public static final byte WEAPON_EQUIP_SMALL_TYPE_FOR_HERO0 = 0x01; //-- 角色0
    /**
     * The small type is a bit mask of the heroes who may equip the item, so the bits combine. For
     * example, a small type of 0x05 means hero 0 and hero 2.
     */
    public static final byte WEAPON_EQUIP_SMALL_TYPE_FOR_HERO1 = 0x02; //-- 角色1
    public static final byte WEAPON_EQUIP_SMALL_TYPE_FOR_HERO2 = 0x04; //-- 角色2
    public static final byte WEAPON_EQUIP_SMALL_TYPE_FOR_HERO3 = 0x08; //-- 角色3

    /**
     * 属性ADD
     */
    public static final byte WEAPON_EQUIP_ADD_HP = 0x00; //-- 增加的生命
    /**
     * These codes are the type nibble of a packed property column.
     */
    public static final byte WEAPON_EQUIP_ADD_MP = 0x01; //-- 增加的内力
    public static final byte WEAPON_EQUIP_ADD_PHYSICAL_ATTACK = 0x02; //-- 增加的物理攻击力
    public static final byte WEAPON_EQUIP_ADD_PHYSICAL_DEFENCE = 0x03; //-- 增加的物理防御力
    public static final byte WEAPON_EQUIP_ADD_AGI = 0x04; //-- 增加的敏捷
    public static final byte WEAPON_EQUIP_ADD_MISS_VALUE = 0x05; //--回避（是一个数值）
    public static final byte WEAPON_EQUIP_ADD_SHOOT_VALUE = 0x06; //--命中（也是一个数值）
    public static final byte WEAPON_EQUIP_ADD_BASH_RATE = 0x07; //-- 增加的暴击率
    public static final byte WEAPON_EQUIP_ADD_NUQI_TIMES = 0x08; //-- 增加的怒气伤害倍数

    public static byte getWeaponEquipCount(int index) {
        // Counts are capped at 99 by addEquipCount, so the narrowing to byte keeps the value as it
        // is for counts that stay within 0 to 99.
        return (byte) dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_COUNT];
    }

    public static byte getWeaponEquipBigType(int index) {
        // The getter takes the high 8 bits of the type column. For example, 0x0203 gives the big
        // type 2, a loricae.
        return (byte) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_TYPE] >> 8);
    }

    public static byte getWeaponEquipSmallType(int index) {
        // The getter masks off the low 8 bits. For 0x0203 the result is 0x03, which is the HERO0
        // and HERO1 bits.
        return (byte) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_TYPE] & 0xff);
    }

    public static byte getWeaponEquipLevelLimited(int index) {
        // The getter shifts out the low forge-count byte. For example, 0x0A03 gives a level limit
        // of 10.
        return (byte) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_LEVEL_LIMIT_AND_DUANZAO_COUNT] >> 8);
    }

    public static byte getWeaponEquipPropertyType_0(int index) {
        // The getter takes the top 4 bits. For example, 0x2064 gives the type 2, physical attack.
        return (byte) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_ADD_PROPERTY_AND_VALUE_0] >> 12);
    }

    public static short getWeaponEquipPropertyValue_0(int index) {
        // The mask keeps the low 12 bits. For 0x2064 the result is 0x064, which is 100.
        return (short) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_ADD_PROPERTY_AND_VALUE_0] & 0xfff);
    }

    public static byte getWeaponEquipPropertyType_1(int index) {
        return (byte) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_ADD_PROPERTY_AND_VALUE_1] >> 12);
    }

    public static short getWeaponEquipPropertyValue_1(int index) {
        return (short) (dToolsData.WEAPON_EQUIP_DATA[index][WEAPON_EQUIP_ADD_PROPERTY_AND_VALUE_1] & 0xfff);
    }

    /**
     * - ***********************************************************************************************  材料③
     */
    public static final byte MATERIAL_ID = 0; //-- 材料id
    /**
     * The material byte constants are column indices into dToolsData.MATERIAL_DATA, and
     * MATERIAL_NAME and MATERIAL_DESCRIPTION select columns of a name and description table.
     */
    public static final byte MATERIAL_COUNT = 1; //-- 数量
    public static final byte MATERIAL_SELL_PRICE = 2; //-- 售价

    //animaion_id
    public static final byte MATERIAL_ANIM_ID = 3; //-- 使用动画 
    public static final byte MATERIAL_ACTION_ID = 4; //-- 使用动作
    public static final int MATERIAL_NAME = 0; //-- 材料名称
    public static final int MATERIAL_DESCRIPTION = 1; //-- 材料描述

    //*******************************************************材料相关的方法**********************
    public static int getMaterialCount(int materialIndex) {
        // Materials have no mirror array, so the table entry is the only copy of the count.
        return dToolsData.MATERIAL_DATA[materialIndex][MATERIAL_COUNT];
    }

    public static void setMaterialCount(int materialIndex, int materialCount) {
        // The setter caps the value at 99 itself, so direct callers get the same ceiling as
        // addMaterialCount.
        if (materialCount > 99) {
            materialCount = 99;
        }
        dToolsData.MATERIAL_DATA[materialIndex][MATERIAL_COUNT] = (short) materialCount;
    }

    public static void addMaterialCount(int materialIndex, int addCount) {
        int count = getMaterialCount(materialIndex);
        count += addCount;
        if (count > 99) {
            count = 99;
        }
        setMaterialCount(materialIndex, count);
    }

//$*****************************************技能相关******************

    public static final byte SKILL_NUM = 7;

    //$$*****************************************战斗必杀道具**********************
    public static final byte MSG_FIGHT_BAJIPO = 0x00; //-- 八极破
    /**
     * Each MSG_FIGHT_* code is a row index into MSG_FIGHT_NAME_DESCRIPTION, MSG_FIGHT_PRICE and
     * MSG_FIGHT_ANIM_ACTION_ID, and these three arrays run in parallel with six entries each.
     */
    public static final byte MSG_FIGHT_HEIYU = 0x01; //-- 黑玉断续膏
    public static final byte MSG_FIGHT_ZIJIN = 0x02; //-- 紫金续命丸
    public static final byte MSG_FIGHT_XUESHEN = 0x03; //-- 千年雪参
    public static final byte MSG_FIGHT_YULU = 0x04; //-- 天仙玉露
    public static final byte MSG_FIGHT_HUANHUN = 0x05; //-- 九转还魂丹
    public static final String[][] MSG_FIGHT_NAME_DESCRIPTION = {
            {"八极破", "战斗直接胜利"},
            {"黑玉断续膏", "恢复全体50%生命"},
            {"紫金续命丸", "恢复全体100%生命"},
            {"千年雪参", "恢复全体50%内力"},
            {"天仙玉露", "恢复全体100%内力"},
            {"九转还魂丹", "完美复活所有死亡角色"}
    };
    /**
     * Prices are listed in the same order as the codes. For example, MSG_FIGHT_HEIYU, code 1,
     * costs 1500.
     */
    public static final int[] MSG_FIGHT_PRICE = {8000, 1500, 2300, 1800, 2500, 3000};
    /**
     * 道具使用动画与动作id
     */
    public static final int[] MSG_FIGHT_ANIM_ACTION_ID = {9, 10, 11, 12, 13, 14};

    /**
     * equipList[]数组代表已经获得的装备列表
     */
    public static int[] equipList;

    /**
     * 按数量大于0的装备重建equipList，没有装备时保持原列表不变
     */
    public static void getEquipList() {
        // The method makes two passes over the table: the first counts the rows held, and the
        // second fills an array of exactly that size. The list keeps table row order and stores
        // each row's WEAPON_EQUIP_INDEX value rather than the row position.
        int equipIndexCount = 0;
        int equipIndex = 0;
        int i;
        for (i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
            if (dToolsData.WEAPON_EQUIP_DATA[i][WEAPON_EQUIP_COUNT] > 0) {
                equipIndexCount++;
            }
        }
        if (equipIndexCount > 0) {
            // A new array is made on every rebuild, so a reference to an older equipList keeps its
            // old contents.
            equipList = new int[equipIndexCount];
            for (i = 0; i < dToolsData.WEAPON_EQUIP_DATA.length; i++) {
                if (dToolsData.WEAPON_EQUIP_DATA[i][WEAPON_EQUIP_COUNT] > 0) {
                    equipList[equipIndex++] = dToolsData.WEAPON_EQUIP_DATA[i][WEAPON_EQUIP_INDEX];
                }
            }
        }
    }

    /**
     * Unlike drugs and materials, equipment counts have no setter, so the capped value is written
     * straight into the table.
     */
    public static void addEquipCount(int equipIndex, int addCount) {
        int count = getWeaponEquipCount(equipIndex);
        count += addCount;
        if (count > 99) {
            count = 99;
        }
        dToolsData.WEAPON_EQUIP_DATA[equipIndex][WEAPON_EQUIP_COUNT] = (short) count;
    }

    /*************************************************************************************
     宠物 **************************************************************************************
     */
    public static final String PET_NAME[] = {
            "灵光貂", "夜影狸", "真言龟", "冲天鼠", "赤火狐", "\u7353\u503b\u517d", "月光蝶", "暴炎魔", "犬神狼"};

    /**
     * PET_DES follows the same order as PET_NAME, with nine entries, one for each row of PET_DATA.
     */
    public static final String PET_DES[] = {
            "小幅提升攻击力",
            "战斗中每回合小幅恢复内力",
            "战斗中每回合小幅恢复生命",
            "战斗胜利奖励更多金钱",
            "战斗胜利奖励更多经验",
            "大幅提升攻击力，奖励更多金钱",
            "战斗中每回合恢复生命及内力",
            "大幅提升攻击力，奖励更多经验",
            "终极宠物，大幅提升所有属性"
    };

    /**
     * The constants below PET_MAX_LOYAL are column indices into PET_DATA rows. PET_UNUSE and
     * PET_USE are the values allowed in the PET_USABLE column.
     */
    public static final byte PET_MAX_LOYAL = 100; //-- 宠物忠诚度上限
    public static final byte PET_ID = 0; //-- 宠物ID
    public static final byte PET_LEVEL = 1; //-- 宠物等级
    public static final byte PET_USABLE = 2; //-- 是否可使用（未取得则为0）
    public static final byte PET_LOYAL = 3; //-- 宠物忠诚度
    public static final byte PET_PRICE = 4; //-- 购买价格
    public static final byte PET_UNUSE = 0; //-- PET_USABLE的未使用值
    public static final byte PET_USE = 1; //-- PET_USABLE的使用值
    /**
     * The table starts with only pet 0 usable and every loyalty at the 100 maximum. The rows can
     * be changed at run time because the array is not final.
     */
    public static short PET_DATA[][] = {
            //ID LEVEL USABLE LOYAL PRICE
            {0, 0, 1, 100, 2000},
            {1, 0, 0, 100, 2000},
            {2, 0, 0, 100, 2000},
            {3, 0, 0, 100, 2000},
            {4, 0, 0, 100, 2000},
            {5, 0, 0, 100, 5500},
            {6, 0, 0, 100, 5500},
            {7, 0, 0, 100, 5500},
            {8, 0, 0, 100, 12000}

    };
    // 宠物现有加成
    public static final String PET_PRO[][] =
            {{"攻击力"},
            {"攻击力"},
            {"攻击力"},
            {"攻击力"},
            {"恢复内力"},
            {"恢复内力"},
            {"恢复内力"},
            {"恢复内力"},
            {"恢复生命"},
            {"恢复生命"},
            {"恢复生命"},
            {"恢复生命"},
            {"获得金钱"},
            {"获得金钱"},
            {"获得金钱"},
            {"获得金钱"},
            {"获得经验"},
            {"获得经验"},
            {"获得经验"},
            {"获得经验"},
            {"攻击力", "获得金钱"},
            {"攻击力", "获得金钱"},
            {"攻击力", "获得金钱"},
            {"攻击力", "获得金钱"},
            {"恢复生命", "恢复内力"},
            {"恢复生命", "恢复内力"},
            {"恢复生命", "恢复内力"},
            {"恢复生命", "恢复内力"},
            {"攻击力", "获得经验"},
            {"攻击力", "获得经验"},
            {"攻击力", "获得经验"},
            {"攻击力", "获得经验"},
            {"攻击力", "恢复生命", "恢复内力", "获得经验", "获得金钱"},
            {"攻击力", "恢复生命", "恢复内力", "获得经验", "获得金钱"},
            {"攻击力", "恢复生命", "恢复内力", "获得经验", "获得金钱"},
            {"攻击力", "恢复生命", "恢复内力", "获得经验", "获得金钱"}
    };

    // 整数为提升百分比；浮点数为倍率
    public static final String PET_PRO_CUR[][] = {
            {"+5%"},
            {"+15%"},
            {"+20%"},
            {"+25%"},
            {"5%"},
            {"15%"},
            {"20%"},
            {"25%"},
            {"5%"},
            {"15%"},
            {"20%"},
            {"25%"},
            {"1.2倍"},
            {"1.5倍"},
            {"1.8倍"},
            {"2.0倍"},
            {"1.2倍"},
            {"1.5倍"},
            {"1.8倍"},
            {"2.0倍"},
            {"+5%", "1.2倍"},
            {"+15%", "1.5倍"},
            {"+20%", "1.8倍"},
            {"+25%", "2.0倍"},
            {"5%", "5%"},
            {"20%", "20%"},
            {"25%", "25%"},
            {"30%", "30%"},
            {"+5%", "1.2倍"},
            {"+15%", "1.5倍"},
            {"+20%", "1.8倍"},
            {"+25%", "2.0倍"},
            {"+5%", "5%", "5%", "1.3倍", "1.3倍"},
            {"+15%", "20%", "20%", "1.8倍", "1.8倍"},
            {"+20%", "25%", "25%", "2.0倍", "2.0倍"},
            {"+25%", "30%", "30%", "2.5倍", "2.5倍"}
    };
    /**
     * PET_PRO, PET_PRO_CUR and this table each have 36 rows, in nine runs of four, and they line
     * up element by element. Each row here repeats the next row of PET_PRO_CUR in the same run,
     * and the last row of each run holds empty strings.
     */
    public static final String PET_PRO_PLUS[][] = {
            {"+15%"},
            {"+20%"},
            {"+25%"},
            {""},
            {"15%"},
            {"20%"},
            {"25%"},
            {""},
            {"15%"},
            {"20%"},
            {"25%"},
            {""},
            {"1.5倍"},
            {"1.8倍"},
            {"2.0倍"},
            {""},
            {"1.5倍"},
            {"1.8倍"},
            {"2.0倍"},
            {""},
            {"+15%", "1.5倍"},
            {"+20%", "1.8倍"},
            {"+25%", "2.0倍"},
            {"", ""},
            {"20%", "20%"},
            {"25%", "25%"},
            {"30%", "30%"},
            {"", ""},
            {"+15%", "1.5倍"},
            {"+20%", "1.8倍"},
            {"+25%", "2.0倍"},
            {"", ""},
            {"+15%", "20%", "20%", "1.8倍", "1.8倍"},
            {"+20%", "25%", "25%", "2.0倍", "2.0倍"},
            {"+25%", "30%", "30%", "2.5倍", "2.5倍"},
            {"", "", "", "", ""}
    };
    /**
     * The field is rebuilt by getPetList, and it is null when no pet is usable.
     */
    public static int[] petList;

    public static void getPetList() {
        // The method counts and fills in two passes, like getEquipList. Unlike that method, it
        // sets the list to null when nothing qualifies, so callers must check for null.
        int petListLength = 0;
        int petListIndex = 0;
        int i;
        for (i = 0; i < PET_DATA.length; i++) {
            if (PET_DATA[i][PET_USABLE] == PET_USE) {
                petListLength++;
            }
        }
        if (petListLength == 0) {
            petList = null;
        } else {
            petList = new int[petListLength];
            for (i = 0; i < PET_DATA.length; i++) {
                if (PET_DATA[i][PET_USABLE] == PET_USE) {
                    // The list stores the PET_ID column, not the row position, and keeps table row
                    // order. For the starting data the result is {0}.
                    petList[petListIndex] = PET_DATA[i][PET_ID];
                    petListIndex++;
                }
            }
        }
    }

    /**
     * MSGTOOL_NAME and MSGTOOL_DESCRIPTION are column indices into MSGTOOL_NAME_RES, whose eight
     * rows line up with the rows of MSGTOOL_DATA.
     */
    public static final int MSGTOOL_NAME = 0; //-- 名称
    public static final int MSGTOOL_DESCRIPTION = 1; //-- 描述
    public static final String[][] MSGTOOL_NAME_RES = {
            {"行云身法", "开启不遇敌/遇敌状态的切换功能，*键使用"},
            {"生命之护", "战斗后为主角补充生命及内力，储量100000"},
            {"快速升级", "所有队伍中角色等级提升1级"},
            {"急速升级", "所有队伍中角色等级提升3级"},
            {"剑圣套装", "方世玉专属套装"},
            {"霸王套装", "洪熙官专属套装"},
            {"星辰套装", "严咏春专属套装"},
            {"天云套装", "雷碧婷专属套装"}
    };
    /**
     * These constants are column indices into MSGTOOL_DATA rows.
     */
    public static final byte MSGTOOL_ID = 0; //-- ID
    public static final byte MSGTOOL_PRICE = 1; //-- 价格
    public static final byte MSGTOOL_ANIM_ID = 2; //-- 游戏中使用动画ID
    public static final byte MSGTOOL_ACTION_ID = 3; //-- 游戏中使用动作ID
    /**
     * In the starting data each row's ID equals its row position, and every tool uses animation 27
     * with its own action id.
     */
    public static short MSGTOOL_DATA[][] = {
            //ID PRICE ANIMID ACTIONID
            {0, 10000, 27, 15},
            {1, 13000, 27, 16},
            {2, 6000, 27, 18},
            {3, 15000, 27, 19},
            {4, 10000, 27, 20},
            {5, 10000, 27, 21},
            {6, 10000, 27, 22},
            {7, 10000, 27, 23},
    };
}
