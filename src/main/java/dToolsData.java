/**
 * Holds the game's static lookup tables as public static arrays, with no methods. The tables cover
 * consumable drugs, equipment, quest materials, skills, per-index animation ID lists, quest text,
 * shop stock and fight settings. They are tied together only by numeric IDs. For drugs, equipment
 * and materials, the ID constant equals the row index in both the numeric table and its
 * name/description table, so a lookup by ID reads the same position in each. Several tables are
 * not final and can be reassigned by any class. The contents of every array here, final or not,
 * can be changed at run time.
 */
public class dToolsData
{
    
    
    
    
    
    
    /**
     * Drug IDs run from 0 to 13 with no gaps. Each value is the row index used in DRUG_DATA and
     * DRUG_NAME_DESCRIPTION.
     */
    public static final byte DRUG_ZHIXUECAO = 0;
    public static final byte DRUG_JINCHUANGYAO = 1;
    public static final byte DRUG_DAHUANDAN = 2;
    public static final byte DRUG_SHENGSHENGZAIZAOWAN = 3;
    public static final byte DRUG_LINGZHI = 4;
    public static final byte DRUG_HESHOUWU = 5;
    public static final byte DRUG_NINGSHENDAN = 6;
    public static final byte DRUG_TIANSHANXUELIAN = 7;
    public static final byte DRUG_HUANHUNXIANG = 8;
    public static final byte DRUG_YINHUNDENG = 9;
    /**
     * IDs 10 to 13 break the pattern of the first ten rows in DRUG_DATA. Their columns 3 and 5 are
     * -1, column 4 is 0, and column 10 is 1 where IDs 0 to 9 have 33.
     */
    public static final byte DRUG_QUXIEWAN = 10;
    public static final byte DRUG_BIXIEDAN = 11;
    public static final byte DRUG_XIAOSHENMING = 12;
    public static final byte DRUG_CHONGWUSHIPIN = 13;
    
    /**
     * One 13-short row per drug, with column 0 repeating the ID so row i describes drug i. Column
     * 4 holds the figure quoted in the matching description, such as 200 for DRUG_ZHIXUECAO
     * ("恢复单体生命200") and 50 for DRUG_DAHUANDAN ("50%"). Column 3 is 0 or 1 on flat-figure rows and
     * 16 or 17 on percentage rows. Column 9 is 0 on the 生命 rows (IDs 0–3) and 1 on the 内力 rows
     * (IDs 4–7). Only IDs 8 and 9 set column 5 (17) and give a second figure in column 6, matching
     * the two percentages in their text.
     */
    public static short[][] DRUG_DATA =
    {
        {DRUG_ZHIXUECAO, 30, 20, 0, 200, -1, 0, 0, 27, 0, 33, 0, 0},
        {DRUG_JINCHUANGYAO, 10, 40, 0, 680, -1, 0, 0, 27, 0, 33, 0, 0},
        {DRUG_DAHUANDAN, 0, 60, 16, 50, -1, 0, 0, 27, 0, 33, 0, 0},
        {DRUG_SHENGSHENGZAIZAOWAN, 0, 100, 16, 100, -1, 0, 0, 27, 0, 33, 0, 0},
        {DRUG_LINGZHI, 20, 30, 1, 50, -1, 0, 0, 27, 1, 33, 0, 0},
        {DRUG_HESHOUWU, 10, 60, 1, 160, -1, 0, 0, 27, 1, 33, 0, 0},
        {DRUG_NINGSHENDAN, 0, 80, 17, 50, -1, 0, 0, 27, 1, 33, 0, 0},
        {DRUG_TIANSHANXUELIAN, 0, 150, 17, 100, -1, 0, 0, 27, 1, 33, 0, 0},
        {DRUG_HUANHUNXIANG, 10, 100, 12, 10, 17, 10, 0, 27, 2, 33, 0, 0},
        {DRUG_YINHUNDENG, 10, 250, 12, 50, 17, 50, 0, 27, 2, 33, 0, 0},
        {DRUG_QUXIEWAN, 0, 100, -1, 0, -1, 0, 0, 27, 3, 1, 0, 0},
        {DRUG_BIXIEDAN, 0, 250, -1, 0, -1, 0, 0, 27, 3, 1, 0, 0},
        {DRUG_XIAOSHENMING, 0, 100, -1, 0, -1, 0, 0, 27, 16, 1, 0, 0},
        {DRUG_CHONGWUSHIPIN, 10, 500, -1, 0, -1, 0, 0, 27, 4, 1, 0, 0},
        
    };
    
    
    /**
     * Name and description per drug in drug-ID order, so [id][0] is the name and [id][1] the text.
     * Its 14 rows match the 14 IDs above. A new drug needs a row here and in DRUG_DATA at the same
     * index, or the two lookups drift apart.
     */
    public static final String[][] DRUG_NAME_DESCRIPTION = {
        
        {"止血草", "恢复单体生命200"},
        {"金疮药", "恢复单体生命680"},
        {"大还丹", "恢复单体生命50%"},
        {"再造丸", "恢复单体生命100%"},
        {"灵芝", "恢复单体内力50"},
        {"何首乌", "恢复单体内力160"},
        {"凝神丹", "恢复单体内力50%"},
        {"天山雪莲", "恢复单体内力100%"},
        {"还魂香", "复活单体恢复共10%生命、10%内力"},
        {"引魂灯", "复活单体恢复共50%生命、50%内力"},
        {"驱邪丸", "使用后100步内不会遇敌"},
        {"辟邪丹", "使用后300步内不会遇敌"},
        {"小生命之护", "战斗结束后自动为主角补充生命及内力"},
        {"宠物食品", "提高宠物10点忠诚度"},
        
    };
    
    
    /**
     * Equipment IDs run from 0 to 71, numbered consecutively and grouped by the prefix in each
     * name. Each ID is its row index in WEAPON_EQUIP_DATA, WEAPON_EQUIP_NAME_DESCRIPTION and
     * SUFFIX_NAME.
     */
    public static final short equip_wepon_tiejian = 0;
    public static final short equip_wepon_changjian = 1;
    public static final short equip_wepon_qinggangjian = 2;
    public static final short equip_wepon_wujinjian = 3;
    public static final short equip_wepon_longquanjian = 4;
    public static final short equip_wepon_gangqiang = 5;
    public static final short equip_wepon_liangyinqiang = 6;
    public static final short equip_wepon_zijinqiang = 7;
    public static final short equip_wepon_liemaqiang = 8;
    public static final short equip_wepon_fuyingqiang = 9;
    public static final short equip_wepon_duandao = 10;
    public static final short equip_wepon_liuyedao = 11;
    public static final short equip_wepon_dieyingdao = 12;
    public static final short equip_wepon_guitoudao = 13;
    public static final short equip_wepon_canmengdao = 14;
    public static final short equip_wepon_duanjian = 15;
    public static final short equip_wepon_liangrenjian = 16;
    public static final short equip_wepon_meihuajian = 17;
    public static final short equip_wepon_yuanyangjian = 18;
    public static final short equip_wepon_fenghuangshuangjian = 19;
    
    /**
     * Head, body, boot and ornament IDs continue the numbering. In WEAPON_EQUIP_DATA, column 1 of
     * these rows has a high byte of 1, 2, 3 and 4 respectively, for example 271 = 1 × 256 + 15 and
     * 1039 = 4 × 256 + 15. The weapon rows keep 0 there, with low values 1, 2, 8 (12 for
     * equip_wepon_duandao) and 4.
     */
    public static final short equip_head_toujin = 20;
    public static final short equip_head_rujin = 21;
    public static final short equip_head_haoranjin = 22;
    public static final short equip_head_shaoyangguan = 23;
    public static final short equip_head_caixiaguan = 24;
    public static final short equip_head_chongtianguan = 25;
    public static final short equip_head_xiuluokui = 26;
    public static final short equip_head_tianjikui = 27;
    public static final short equip_head_qiankunkui = 28;
    
    public static final short equip_body_buyi = 29;
    public static final short equip_body_changshan = 30;
    public static final short equip_body_mianpao = 31;
    public static final short equip_body_tengjia = 32;
    public static final short equip_body_qingtongjia = 33;
    public static final short equip_body_yulinjia = 34;
    public static final short equip_body_jinlvyi = 35;
    public static final short equip_body_longlinkai = 36;
    public static final short equip_body_tiancanbaojia = 37;
    
    public static final short equip_boot_caoxie = 38;
    public static final short equip_boot_buxie = 39;
    public static final short equip_boot_lupixue = 40;
    public static final short equip_boot_hupixue = 41;
    public static final short equip_boot_yanchixue = 42;
    public static final short equip_boot_fengweixue = 43;
    public static final short equip_boot_zhuifengxue = 44;
    public static final short equip_boot_tayunxue = 45;
    public static final short equip_boot_tiangangzhanxue = 46;
    
    public static final short equip_ornament_xiangnang = 47;
    public static final short equip_ornament_linglongpei = 48;
    public static final short equip_ornament_langchilian = 49;
    public static final short equip_ornament_baiyuzhuo = 50;
    public static final short equip_ornament_bingjingjie = 51;
    
    /**
     * IDs 52 to 71 form four five-piece sets, each in wepon, head, body, boot, ornament order. In
     * their WEAPON_EQUIP_DATA rows, column 1 keeps the slot's high byte but takes the set weapon's
     * low byte, e.g. 257 = 256 + 1 beside weapon value 1, where ordinary armour uses 15. Column 5
     * is 256 for every set piece, and column 9 is 1000. Column 12 follows the slot: 28 head, 29
     * body, 30 boot, 47 ornament, and the weapon group's value for the weapon.
     */
    public static final short equip_wepon_zhenlongjian = 52;
    public static final short equip_head_zhenlongguan = 53;
    public static final short equip_body_zhenlongjia = 54;
    public static final short equip_boot_zhenlongzhanxue = 55;
    public static final short equip_ornament_zhenlongdai = 56;
    
    public static final short equip_wepon_bawangqiang = 57;
    public static final short equip_head_bawangkui = 58;
    public static final short equip_body_bawangkai = 59;
    public static final short equip_boot_bawangzhanxue = 60;
    public static final short equip_ornament_bawangpei = 61;
    
    public static final short equip_wepon_xingchendao = 62;
    public static final short equip_head_xingchenchai = 63;
    public static final short equip_body_xingchenpao = 64;
    public static final short equip_boot_xingchenxue = 65;
    public static final short equip_ornament_xingchenzhui = 66;
    
    public static final short equip_wepon_tianyunshuangjian = 67;
    public static final short equip_head_tianyunjin = 68;
    public static final short equip_body_tianyunshang = 69;
    public static final short equip_boot_tianyunxue = 70;
    public static final short equip_ornament_tianyunlian = 71;
    

    
    
    
    
    /**
     * One 13-short row per equipment ID, with column 0 repeating the ID. Column 5 is the required
     * level times 256: 1792 = 7 × 256 for the level-7 row, and 10496 = 41 × 256 for level 41.
     * Column 3 is 8192 or 12288 plus the first bonus in the description, e.g. 8218 − 8192 = 26 for
     * "攻击+26" and 12292 − 12288 = 4 for "防御+4". A quoted second bonus sits in column 4: 4126 =
     * 4096 + 30 for "内力+30", 16398 = 16384 + 14 for "敏捷+14", or plain 90 for "生命+90". Column 2
     * runs from -256 upward by one per row.
     */
    public static short[][] WEAPON_EQUIP_DATA = {
        
        {equip_wepon_tiejian,       1, -256, 8218, -4096, 256, -1, -1, 0, 15, 0, 27, 25},
        {equip_wepon_changjian,     1, -255, 8249, -4096, 1792, -1, -1, 0, 135, 0, 27, 25},
        {equip_wepon_qinggangjian,  1, -254, 8297, -4096, 4096, -1, -1, 0, 310, 0, 27, 25},
        {equip_wepon_wujinjian,     1, -253, 8354, -4096, 6912, -1, -1, 0, 475, 0, 27, 25},
        {equip_wepon_longquanjian,  1, -252, 8423, -4096, 10240, -1, -1, 0, 675, 0, 27, 25},
        
        {equip_wepon_gangqiang,     2, -251, 8227, -4096, 256, -1, -1, 0, 20, 0, 27, 46},
        {equip_wepon_liangyinqiang, 2, -250, 8269, -4096, 1792, -1, -1, 0, 170, 0, 27, 46},
        {equip_wepon_zijinqiang,    2, -249, 8334, -4096, 4096, -1, -1, 0, 400, 0, 27, 46},
        {equip_wepon_liemaqiang,    2, -248, 8411, -4096, 6912, -1, -1, 0, 600, 0, 27, 46},
        {equip_wepon_fuyingqiang,   2, -247, 8504, -4096, 10240, -1, -1, 0, 860, 0, 27, 46},
        
        {equip_wepon_duandao,       12, -246, 8211, -4096, 256, -1, -1, 0, 18, 0, 27, 26},
        {equip_wepon_liuyedao,      8, -245, 8235, -4096, 1792, -1, -1, 0, 170, 0, 27, 26},
        {equip_wepon_dieyingdao,    8, -244, 8271, -4096, 4096, -1, -1, 0, 260, 0, 27, 26},
        {equip_wepon_guitoudao,     8, -243, 8314, -4096, 6912, -1, -1, 0, 400, 0, 27, 26},
        {equip_wepon_canmengdao,    8, -242, 8365, 0, 10240, -1, -1, 0, 550, 0, 27, 26},
        
        {equip_wepon_duanjian,      4, -241, 8206, 0, 256, -1, -1, 0, 10, 0, 27, 27},
        {equip_wepon_liangrenjian,  4, -240, 8223, -4096, 1792, -1, -1, 0, 160, 0, 27, 27},
        {equip_wepon_meihuajian,    4, -239, 8250, -4096, 4096, -1, -1, 0, 250, 0, 27, 27},
        {equip_wepon_yuanyangjian,  4, -238, 8281, -4096, 6912, -1, -1, 0, 380, 0, 27, 27},
        {equip_wepon_fenghuangshuangjian, 4, -237, 8319, -4096, 10240, -1, -1, 0, 550, 0, 27, 27},
        
        {equip_head_toujin,         271, -236, 12292, -4096, 256, -1, -1, 0, 10, 0, 27, 28},
        {equip_head_rujin,          271, -235, 12293, 4126, 1536, -1, -1, 0, 90, 0, 27, 28},
        {equip_head_haoranjin,      271, -234, 12295, 0, 2048, -1, -1, 0, 110, 0, 27, 28},
        {equip_head_shaoyangguan,   271, -233, 12298, 4146, 3840, -1, -1, 0, 190, 0, 27, 28},
        {equip_head_caixiaguan,     271, -232, 12302, -4096, 4352, -1, -1, 0, 230, 0, 27, 28},
        {equip_head_chongtianguan,  271, -231, 12305, 4176, 6656, -1, -1, 0, 280, 0, 27, 28},
        {equip_head_xiuluokui,      271, -230, 12312, -4096, 6912, -1, -1, 0, 350, 0, 27, 28},
        {equip_head_tianjikui,      271, -229, 12313, 4216, 10240, -1, -1, 0, 380, 0, 27, 28},
        {equip_head_qiankunkui,     271, -228, 12324, -4096, 10496, -1, -1, 0, 460, 0, 27, 28},
        
        {equip_body_buyi,           527, -227, 12302, -4096, 256, -1, -1, 0, 20, 0, 27, 29},
        {equip_body_changshan,      527, -226, 12307, 90, 1536, -1, -1, 0, 180, 0, 27, 29},
        {equip_body_mianpao,        527, -225, 12316, -4096, 2048, -1, -1, 0, 230, 0, 27, 29},
        {equip_body_tengjia,        527, -224, 12328, 150, 3840, -1, -1, 0, 350, 0, 27, 29},
        {equip_body_qingtongjia,    527, -223, 12345, -4096, 4352, -1, -1, 0, 430, 0, 27, 29},
        {equip_body_yulinjia,       527, -222, 12355, 220, 6656, -1, -1, 0, 550, 0, 27, 29},
        {equip_body_jinlvyi,        527, -221, 12384, -4096, 6912, -1, -1, 0, 650, 0, 27, 29},
        {equip_body_longlinkai,     527, -220, 12388, 310, 10240, -1, -1, 0, 700, 0, 27, 29},
        {equip_body_tiancanbaojia,  527, -219, 12430, -4096, 10496, -1, -1, 0, 850, 0, 27, 29},
        
        {equip_boot_caoxie,         783, -218, 12294, -4096, 256, -1, -1, 0, 15, 0, 27, 30},
        {equip_boot_buxie,          783, -217, 12296, 16398, 1536, -1, -1, 0, 120, 0, 27, 30},
        {equip_boot_lupixue,        783, -216, 12300, -4096, 2048, -1, -1, 0, 150, 0, 27, 30},
        {equip_boot_hupixue,        783, -215, 12305, 16409, 3840, -1, -1, 0, 150, 0, 27, 30},
        {equip_boot_yanchixue,      783, -214, 12312, -4096, 4352, -1, -1, 0, 290, 0, 27, 30},
        {equip_boot_fengweixue,     783, -213, 12316, 16421, 6656, -1, -1, 0, 360, 0, 27, 30},
        {equip_boot_zhuifengxue,    783, -212, 12328, -4096, 6912, -1, -1, 0, 450, 0, 27, 30},
        {equip_boot_tayunxue,       783, -211, 12329, 16437, 10240, -1, -1, 0, 500, 0, 27, 30},
        {equip_boot_tiangangzhanxue,783, -210, 12347, -4096, 10496, -1, -1, 0, 600, 0, 27, 30},
        
        {equip_ornament_xiangnang,      1039, -209, 8206, 60, 768, -1, -1, 0, 30, 0, 27, 47},
        {equip_ornament_linglongpei,    1039, -208, 8219, 100, 2304, -1, -1, 0, 180, 0, 27, 47},
        {equip_ornament_langchilian,    1039, -207, 8234, 150, 4096, -1, -1, 0, 380, 0, 27, 47},
        {equip_ornament_baiyuzhuo,      1039, -206, 8251, 200, 6144, -1, -1, 0, 550, 0, 27, 47},
        {equip_ornament_bingjingjie,    1039, -205, 8270, 260, 8448, -1, -1, 0, 750, 0, 27, 47},
        
        {equip_wepon_zhenlongjian,      1, -204, 8628, -4096, 256, -1, -1, 0, 1000, 0, 27, 25},
        {equip_head_zhenlongguan,       257, -203, 12358, 4276, 256, -1, -1, 0, 1000, 0, 27, 28},
        {equip_body_zhenlongjia,        513, -202, 12578, 380, 256, -1, -1, 0, 1000, 0, 27, 29},
        {equip_boot_zhenlongzhanxue,    769, -201, 12383, 16554, 256, -1, -1, 0, 1000, 0, 27, 30},
        {equip_ornament_zhenlongdai,    1025, -200, 8322, -4096, 256, -1, -1, 0, 1000, 0, 27, 47},
        
        {equip_wepon_bawangqiang,       2, -199, 8715, -4096, 256, -1, -1, 0, 1000, 0, 27, 46},
        {equip_head_bawangkui,          258, -198, 12368, 4246, 256, -1, -1, 0, 1000, 0, 27, 28},
        {equip_body_bawangkai,          514, -197, 12603, 420, 256, -1, -1, 0, 1000, 0, 27, 29},
        {equip_boot_bawangzhanxue,      770, -196, 12438, 16504, 256, -1, -1, 0, 1000, 0, 27, 30},
        {equip_ornament_bawangpei,      1026, -195, 8372, -4096, 256, -1, -1, 0, 1000, 0, 27, 47},
        
        {equip_wepon_xingchendao,       8, -194, 8514, -4096, 256, -1, -1, 0, 1000, 0, 27, 26},
        {equip_head_xingchenchai,       264, -193, 12348, 4346, 256, -1, -1, 0, 1000, 0, 27, 28},
        {equip_body_xingchenpao,        520, -192, 12509, 360, 256, -1, -1, 0, 1000, 0, 27, 29},
        {equip_boot_xingchenxue,        776, -191, 12362, 16534, 256, -1, -1, 0, 1000, 0, 27, 30},
        {equip_ornament_xingchenzhui,   1032, -190, 8312, -4096, 256, -1, -1, 0, 1000, 0, 27, 47},
        
        {equip_wepon_tianyunshuangjian, 4, -189, 8442, -4096, 256, -1, -1, 0, 1000, 0, 27, 27},
        {equip_head_tianyunjin,         260, -188, 12344, 4316, 256, -1, -1, 0, 1000, 0, 27, 28},
        {equip_body_tianyunshang,       516, -187, 12528, 370, 256, -1, -1, 0, 1000, 0, 27, 29},
        {equip_boot_tianyunxue,         772, -186, 12368, 16514, 256, -1, -1, 0, 1000, 0, 27, 30},
        {equip_ornament_tianyunlian,    1028, -185, 8302, -4096, 256, -1, -1, 0, 1000, 0, 27, 47},
        
    };
    
    /**
     * Name and description text per equipment ID, row i for ID i. Each text puts the token [/n]
     * between the level line and the bonus line. Its numbers must be kept equal to
     * WEAPON_EQUIP_DATA by hand, because nothing in this class derives one from the other. For
     * example, "装备等级：7" pairs with column 5 = 1792, and "攻击+57" pairs with column 3 = 8249.
     */
    public static String[][] WEAPON_EQUIP_NAME_DESCRIPTION = {
        
        {"铁剑", "装备等级：1[/n]攻击+26"},
        {"长剑", "装备等级：7[/n]攻击+57"},
        {"青钢剑", "装备等级：16[/n]攻击+105"},
        {"乌金剑", "装备等级：27[/n]攻击+162"},
        {"龙泉剑", "装备等级：40[/n]攻击+231"},
        {"钢枪", "装备等级：1[/n]攻击+35"},
        {"亮银枪", "装备等级：7[/n]攻击+77"},
        {"紫金枪", "装备等级：16[/n]攻击+142"},
        {"裂马枪", "装备等级：27[/n]攻击+219"},
        {"伏鹰枪", "装备等级：40[/n]攻击+312"},
        
        {"短刀", "装备等级：1[/n]攻击+19"},
        {"柳叶刀", "装备等级：7[/n]攻击+43"},
        {"蝶影刀", "装备等级：16[/n]攻击+79"},
        {"鬼头刀", "装备等级：27[/n]攻击+122"},
        {"残梦刀", "装备等级：40[/n]攻击+173"},
        
        {"短剑", "装备等级：1[/n]攻击+14"},
        {"两刃剑", "装备等级：7[/n]攻击+31"},
        {"梅花剑", "装备等级：16[/n]攻击+58"},
        {"鸳鸯剑", "装备等级：27[/n]攻击+89"},
        {"凤凰双剑", "装备等级：40[/n]攻击+127"},
        
        {"头巾", "装备等级：1[/n]防御+4"},
        {"儒巾", "装备等级：6[/n]防御+5、内力+30"},
        {"浩然巾", "装备等级：8[/n]防御+7"},
        {"少阳冠", "装备等级：15[/n]防御+10、内力+50"},
        {"彩霞冠", "装备等级：17[/n]防御+14"},
        {"冲天冠", "装备等级：26[/n]防御+17、内力+80"},
        {"修罗盔", "装备等级：27[/n]防御+24"},
        {"天机盔", "装备等级：40[/n]防御+25、内力+120"},
        {"乾坤盔", "装备等级：41[/n]防御+36"},
        
        {"布衣", "装备等级：1[/n]防御+14"},
        {"长衫", "装备等级：6[/n]防御+19、生命+90"},
        {"棉袍", "装备等级：8[/n]防御+28"},
        {"藤甲", "装备等级：15[/n]防御+40、生命+150"},
        {"青铜甲", "装备等级：17[/n]防御+57"},
        {"鱼鳞甲", "装备等级：26[/n]防御+67、生命+220"},
        {"金缕衣", "装备等级：27[/n]防御+96"},
        {"龙鳞铠", "装备等级：40[/n]防御+100、生命+310"},
        {"天蚕宝甲", "装备等级：41[/n]防御+142"},
        
        {"草鞋", "装备等级：1[/n]防御+6"},
        {"布鞋", "装备等级：6[/n]防御+8、敏捷+14"},
        {"鹿皮靴", "装备等级：8[/n]防御+12"},
        {"虎皮靴", "装备等级：15[/n]防御+17、敏捷+25"},
        {"燕翅靴", "装备等级：17[/n]防御+24"},
        {"凤尾靴", "装备等级：26[/n]防御+28、敏捷+37"},
        {"追风靴", "装备等级：27[/n]防御+40"},
        {"踏云靴", "装备等级：40[/n]防御+41、敏捷+53"},
        {"天罡战靴", "装备等级：41[/n]防御+59"},
        
        {"香囊", "装备等级：3[/n]攻击+14、生命+60"},
        {"玲珑佩", "装备等级：9[/n]攻击+27、生命+100"},
        {"狼齿链", "装备等级：16[/n]攻击+42、生命+150"},
        {"白玉镯", "装备等级：24[/n]攻击+59、生命+200"},
        {"冰晶戒", "装备等级：33[/n]攻击+78、生命+260"},
        
        {"真龙剑", "装备等级：1[/n]攻击+436"},
        {"真龙冠", "装备等级：1[/n]防御+70、内力+180"},
        {"真龙甲", "装备等级：1[/n]防御+290、生命+380"},
        {"真龙战靴", "装备等级：1[/n]防御+95、敏捷+170"},
        {"真龙带", "装备等级：1[/n]攻击+130、伤害+50%"},
        
        {"霸王枪", "装备等级：1[/n]攻击+523"},
        {"霸王盔", "装备等级：1[/n]防御+80、内力+150"},
        {"霸王铠", "装备等级：1[/n]防御+315、生命+420"},
        {"霸王战靴", "装备等级：1[/n]防御+150、敏捷+120"},
        {"霸王佩", "装备等级：1[/n]攻击+180、伤害转生命"},
        
        {"星辰刀", "装备等级：1[/n]攻击+322"},
        {"星辰钗", "装备等级：1[/n]防御+60、内力+250"},
        {"星辰袍", "装备等级：1[/n]防御+221、生命+360"},
        {"星辰靴", "装备等级：1[/n]防御+74、敏捷+150"},
        {"星辰坠", "装备等级：1[/n]攻击+120、恢复内力10%"},
        
        {"天云双剑", "装备等级：1[/n]攻击+250"},
        {"天云巾", "装备等级：1[/n]防御+56、内力+220"},
        {"天云裳", "装备等级：1[/n]防御+240、生命+370"},
        {"天云靴", "装备等级：1[/n]防御+80、敏捷+130"},
        {"天云链", "装备等级：1[/n]攻击+110、恢复10%生命"},
    };
    
    
    /**
     * Has length 0, so a loop over PREFIX_NAME does nothing and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] PREFIX_NAME = {
        
    };
    
    /**
     * The 72 equipment names in ID order, the same strings as column 0 of
     * WEAPON_EQUIP_NAME_DESCRIPTION. This means SUFFIX_NAME[id] and
     * WEAPON_EQUIP_NAME_DESCRIPTION[id][0] agree. A new equipment ID needs its name added in both
     * places at the same position.
     */
    public static String[] SUFFIX_NAME =
    {
        "铁剑", "长剑", "青钢剑", "乌金剑", "龙泉剑", "钢枪", "亮银枪", "紫金枪", "裂马枪", "伏鹰枪", "短刀", "柳叶刀", "蝶影刀", "鬼头刀", "残梦刀",
        "短剑", "两刃剑", "梅花剑", "鸳鸯剑", "凤凰双剑", "头巾", "儒巾", "浩然巾", "少阳冠", "彩霞冠", "冲天冠", "修罗盔", "天机盔", "乾坤盔",
        "布衣", "长衫", "棉袍", "藤甲", "青铜甲", "鱼鳞甲", "金缕衣", "龙鳞铠", "天蚕宝甲", "草鞋", "布鞋", "鹿皮靴", "虎皮靴", "燕翅靴", "凤尾靴",
        "追风靴", "踏云靴", "天罡战靴", "香囊", "玲珑佩", "狼齿链", "白玉镯", "冰晶戒", "真龙剑", "真龙冠", "真龙甲", "真龙战靴", "真龙带", "霸王枪",
        "霸王盔", "霸王铠", "霸王战靴", "霸王佩", "星辰刀", "星辰钗", "星辰袍", "星辰靴", "星辰坠", "天云双剑", "天云巾", "天云裳", "天云靴", "天云链",
    };
    
    
    
    
    
    /**
     * Quest material IDs 0 to 3, each the row index in MATERIAL_DATA and
     * MATERIAL_NAME_DESCRIPTION.
     */
    public static final byte MATERIAL_JINHE = 0;
    public static final byte MATERIAL_DIQI = 1;
    public static final byte MATERIAL_QIANNIANRENSHEN = 2;
    public static final byte MATERIAL_MINGCE = 3;
    
    /**
     * Five shorts per material: the ID, two zero columns, then 27, the same value drug rows carry
     * in column 8. The last value rises from 5 to 8 in step with the ID.
     */
    public static short[][] MATERIAL_DATA = {
        {MATERIAL_JINHE, 0, 0, 27, 5},
        {MATERIAL_DIQI, 0, 0, 27, 6},
        {MATERIAL_QIANNIANRENSHEN, 0, 0, 27, 7},
        {MATERIAL_MINGCE, 0, 0, 27, 8},
    };
    
    /**
     * Name and text per material in ID order, one row for each of the four IDs.
     */
    public static final String[][] MATERIAL_NAME_DESCRIPTION = {
        {"锦盒", "藏有惊天秘密的锦盒。"},
        {"地契", "方世玉家的地契。"},
        {"千年人参", "世间奇宝，可治百病。"},
        {"红花会名册", "记载着红花会成员的名单。"},
    };
    
    
    
    
    
    /**
     * Holds no rows, so iteration over COMPOSE_FORMULA runs zero times and any index into it
     * throws.
     */
    public static short[][] COMPOSE_FORMULA = {};
    
    
    
    
    
    /**
     * Skill IDs 0 to 14. They index SKILL_NAME_DESCRIPTION directly but not SKILL_DATA, whose rows
     * are grouped and ordered differently. To find a skill's numeric row, match column 0 rather
     * than using the ID as a position.
     */
    public static final short skill_lieyanzhan = 0;
    public static final short skill_huichunshu = 1;
    public static final short skill_kanshuijue = 2;
    public static final short skill_yanlongshazhen = 3;
    public static final short skill_hengsaoqianjun = 4;
    
    public static final short skill_bawang = 5;
    public static final short skill_yanxi = 6;
    public static final short skill_sanmei = 7;
    public static final short skill_nuanliu = 8;
    public static final short skill_xuanyou = 9;
    
    public static final short skill_honglian = 10;
    public static final short skill_zhiyushu = 11;
    public static final short skill_jinglei = 12;
    public static final short skill_fansheng = 13;
    public static final short skill_huitian = 14;
    
    /**
     * Skill rows in four groups of 4, 2, 4 and 5 rows, covering all 15 skill IDs once, with column
     * 0 holding the ID. Position does not equal ID; the fourth group starts with skill_yanxi,
     * which is 6. Column 8 is the 内力 cost quoted in the description, e.g. 18 for skill_lieyanzhan
     * and 68 for skill_honglian. Column 9 is 1 exactly on rows whose text says 全体 and 0 on 单体
     * rows. Column 16 is 27 in every row.
     */
    public static short[][][] SKILL_DATA = {
        
        {
            {skill_lieyanzhan, 4, 0, -1, 0, 1, 1, 1, 18, 0, 0, 0, 0, 2, 24, 1, 27, 31},
            {skill_huichunshu, 0, 0, -1, 0, 0, 1, 1, 30, 0, 0, 0, 0, 1, 33, 0, 27, 41},
            {skill_kanshuijue, 4, 0, -1, 0, 0, 1, 1, 38, 1, 0, 0, 0, 5, 24, 0, 27, 32},
            {skill_yanlongshazhen, 4, 0, -1, 0, 0, 1, 1, 55, 1, 0, 0, 0, 5, 24, 0, 27, 33},
        },
        
        {
            {skill_hengsaoqianjun, 4, 0, -1, 0, 1, 1, 1, 25, 1, 0, 0, 0, 3, 34, 0, 27, 34},
            {skill_bawang, 4, 0, -1, 0, 0, 1, 1, 32, 0, 0, 0, 0, 1, 37, 4, 27, 35},
        },
        
        {
            {skill_zhiyushu, 0, 0, -1, 0, 1, 1, 1, 30, 0, 0, 0, 0, 1, 33, 0, 27, 43},
            {skill_jinglei, 4, 0, -1, 0, 1, 1, 1, 27, 1, 0, 0, 0, 5, 24, 0, 27, 36},
            {skill_fansheng, 13, 10, -1, 0, 0, 1, 1, 45, 0, 0, 0, 0, 1, 33, 0, 27, 45},
            {skill_huitian, 0, 0, -1, 0, 0, 1, 1, 59, 1, 0, 0, 0, 1, 64, 0, 27, 44},
        },
        
        {
            {skill_yanxi, 4, 0, -1, 0, 1, 1, 1, 18, 0, 0, 0, 0, 2, 24, 1, 27, 40},
            {skill_sanmei, 4, 0, -1, 0, 1, 1, 1, 28, 1, 0, 0, 0, 5, 24, 0, 27, 37},
            {skill_nuanliu, 0, 0, -1, 0, 1, 1, 1, 35, 0, 0, 0, 0, 1, 33, 0, 27, 42},
            {skill_xuanyou, 4, 0, -1, 0, 0, 1, 1, 56, 0, 0, 0, 0, 2, 24, 1, 27, 39},
            {skill_honglian, 4, 0, -1, 0, 0, 1, 1, 68, 1, 0, 0, 0, 5, 24, 0, 27, 38},
        },
    };
    
    
    /**
     * Name and text for each skill, indexed by skill ID rather than by SKILL_DATA position. Row 6
     * is skill_yanxi, even though SKILL_DATA keeps it as the first row of its fourth group. Each
     * text ends with the cost after [/n], which must match column 8 of that skill's SKILL_DATA
     * row.
     */
    public static final String[][] SKILL_NAME_DESCRIPTION = {
        
        {"烈焰斩", "单体250%伤害。[/n]内力：18"},
        {"回春术", "恢复单体30%生命。[/n]内力：30"},
        {"坎水诀", "全体250%伤害。[/n]内力：38"},
        {"炎龙杀阵", "全体400%伤害。[/n]内力：55"},
        {"横扫千军", "全体280%伤害。[/n]内力：25"},
        {"霸王强袭", "单体450%伤害。[/n]内力：32"},
        {"炎袭", "单体120%火属性伤害。[/n]内力：18"},
        {"三昧真火", "全体220%火属性伤害。[/n]内力：28"},
        {"暖流", "恢复单体50%生命。[/n]内力：35"},
        {"玄幽之火", "单体360%火属性伤害。[/n]内力：56"},
        {"红莲之炎", "全体500%火属性伤害。[/n]内力：68"},
        {"治愈术", "恢复单体60%生命。[/n]内力：30"},
        {"惊雷闪", "全体150%雷属性伤害。[/n]内力：27"},
        {"返生咒", "单体复活恢复10%生命。[/n]内力：45"},
        {"回天术", "恢复全体45%生命。[/n]内力：59"},
        
    };
    
    
    
    
    /**
     * 49 rows of strictly ascending ID lists, the same row count as FIGHT_DATA and FIGHT_FLAG,
     * with every value between 0 and 72. Every row contains 0, 5, 6, 7, 8, 27, 55 and 58, and all
     * but two rows also contain 1. Rows differ in length, so callers must read each row's own
     * length rather than assume a fixed width.
     */
    public static short[][] animationDataId = {
        
        {0, 1, 5, 6, 7, 8, 21, 22, 23, 25, 27, 42, 55, 56, 58},
        {0, 1, 5, 6, 7, 8, 16, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 38, 42, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 11, 13, 14, 16, 22, 23, 25, 27, 38, 39, 45, 53, 55, 57, 58, 71},
        {0, 1, 5, 6, 7, 8, 10, 11, 15, 16, 17, 19, 27, 55, 58, 67},
        {0, 1, 2, 5, 6, 7, 8, 11, 14, 15, 16, 17, 22, 23, 25, 27, 38, 39, 55, 58, 67},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 43, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 11, 14, 22, 23, 25, 27, 38, 39, 55, 58, 66},
        {0, 1, 5, 6, 7, 8, 12, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 12, 14, 18, 19, 22, 23, 25, 27, 46, 49, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 43, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 22, 23, 25, 27, 38, 39, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 15, 22, 23, 25, 27, 55, 58, 65, 70},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 27, 39, 42, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 22, 23, 25, 27, 55, 58, 65},
        {0, 1, 4, 5, 6, 7, 8, 22, 23, 25, 27, 38, 39, 43, 55, 58, 68, 69},
        {0, 1, 5, 6, 7, 8, 11, 13, 14, 18, 22, 23, 25, 27, 39, 45, 55, 58},
        
        {0, 1, 5, 6, 7, 8, 16, 18, 19, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 22, 23, 25, 27, 47, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 43, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 43, 55, 58},
        
        {0, 1, 3, 5, 6, 7, 8, 22, 23, 25, 27, 38, 39, 44, 52, 55, 58, 72},
        {0, 1, 3, 5, 6, 7, 8, 27, 38, 39, 43, 55, 58},
        {0, 1, 3, 5, 6, 7, 8, 27, 38, 39, 55, 58},
        {0, 1, 5, 6, 7, 8, 9, 10, 16, 17, 22, 23, 25, 27, 42, 55, 58},
        {0, 1, 5, 6, 7, 8, 22, 23, 25, 27, 44, 55, 58},
        
        {0, 1, 5, 6, 7, 8, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 11, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 20, 21, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 55, 58},
        
        {0, 1, 5, 6, 7, 8, 17, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 17, 22, 23, 25, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 27, 55, 58},
        {0, 1, 5, 6, 7, 8, 13, 17, 22, 23, 25, 27, 45, 55, 58},
        {0, 1, 5, 6, 7, 8, 17, 22, 23, 25, 27, 55, 58},
        
        {0, 1, 5, 6, 7, 8, 22, 23, 25, 27, 38, 39, 48, 55, 58, 71},
        {0, 1, 4, 5, 6, 7, 8, 9, 10, 22, 23, 25, 27, 38, 39, 43, 50, 55, 58, 68, 69},
        {0, 1, 5, 6, 7, 8, 12, 13, 15, 22, 23, 25, 27, 45, 46, 55, 58, 70},
        {0, 5, 6, 7, 8, 9, 10, 22, 23, 25, 27, 43, 51, 55, 57, 58, 59, 60, 65},
        {0, 5, 6, 7, 8, 9, 10, 22, 23, 25, 27, 55, 57, 58, 59, 60, 65},
        
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 42, 53, 55, 58, 71},
        {0, 1, 5, 6, 7, 8, 27, 38, 39, 53, 55, 58, 71},
        
        
    };
    
    
    
    
    /**
     * Has length 0; iteration finds nothing and any index throws.
     */
    public static final short[][] GOODS_FROM_MARKET = {};
    
    
    
    
    /**
     * 22 rows, each pairing a short quest title with a longer description. Only strings are held
     * here, so edits change displayed text without touching any numeric table in this class.
     */
    public static final String[][] TASK_NAMES = {
        {"下山回家", "完成了修炼，下山回家。"},
        {"进山洞躲避", "山上有些异常，进山洞暂时躲避。"},
        {"追上少女", "追上少女，告诉她苗显正是自己的外公。"},
        {"赶回兴隆商铺", "有人在自家店中闹事，赶快赶回去。"},
        {"去风雷堂讨公道", "店铺地契被抢，前往风雷堂讨回。"},
        {"回家见父亲", "忠叔神色紧张，不知发生何事，赶快回家见父亲吧。"},
        {"去严府解围", "雷人王在严府闹事，赶去帮严咏春解围。"},
        {"回家见外公", "外公苗显已经来到家中，赶快回去拜见外公。"},
        {"去洪熙官家", "去洪熙官家找洪熙官。"},
        {"飞来峰山洞见文泰来", "前往飞来峰山洞见文泰来。"},
        {"追上蒙面少女", "追上蒙面少女，说出自己的心意。"},
        {"回山洞转移文泰来", "立刻赶回山洞，转移文泰来。"},
        {"去洪熙官家藏身", "把文泰来带去洪熙官家藏身。"},
        {"前往上海港", "为去桃花岛取回名册，前往上海港准备出海。"},
        {"找船夫出海", "找船夫出海前往桃花岛。"},
        {"灵隐寺求人参", "去灵隐寺求人参，为船夫母亲治病。"},
        {"飞来峰找人参", "灵隐寺的人参已被求走，前往飞来峰寻找人参。"},
        {"回上海港见船夫", "已经的到了人参，回上海港间船夫。"},
        {"探索神秘洞穴", "去洞内取回红花会名册，"},
        {"回去见文泰来", "名册已经到手，立刻回洪熙官家把它交给文泰来。"},
        {"去灵隐寺见缘因大师", "前往灵隐寺，把红花会名册交给缘因大师。"},
        {"马上离开灵隐寺", "灵隐寺已经暴露，必须火速离开。"},
        
    };
    
    
    
    /**
     * Two lists whose values together cover 0 to 13 once each, the same range as the drug IDs. The
     * first holds 0 to 9 with 3 listed before 2; the second holds 10, 11, 13, 12. Being final
     * blocks reassignment of the outer array only, so these rows can still be edited.
     */
    public static final short[][] shop_goods = {
        {0, 1, 3, 2, 4, 5, 6, 7, 8, 9},
        {10, 11, 13, 12},
    };
    
    /**
     * A single row naming every equipment ID from 0 to 71 exactly once, in ID order except that 63
     * comes before 62.
     */
    public static final short[][] shop_equip = {
        
        {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 63, 62, 64, 65, 66, 67, 68, 69, 70, 71},
        
    };
    
    
    /**
     * 44 rows, each holding the single value 0.
     */
    public static final short[][] PRECIOUS_DATA = {
        
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        {0},
        
        
    };

    
    
    
    /**
     * 49 entries, each index lining up with the same index in FIGHT_FLAG. An entry is either empty
     * or holds one or two rows of seven shorts. In a non-empty entry, the first two values of its
     * rows cover 1 to 99 without gaps: either {1, 4, …} then {5, 99, …}, or a single {1, 99, …}.
     * The last five values are mostly consecutive, such as 7 to 11.
     */
    public static final short[][][] FIGHT_DATA = {
        {},
        {},
        {{1,  4,  7,  8, 9, 10, 11},{5,  99,  7,  8, 12, 13, 14}},
        {{1,  5,  26, 27, 28, 29, 30},{6,  99,  28, 29, 30, 31, 32}},
        {},
        {},
        {{1,  10, 7, 8, 9, 10, 11},{11,  99,  9, 10, 11, 12, 13}},
        {{1, 11,  7, 8, 9, 10, 11},{12,  99,  9, 10, 11, 12, 13}},
        {},
        {},
        {},
        {},
        {{1, 12, 7, 8,8, 10, 11},{13,  99, 10, 11, 12, 13, 14}},
        {{1, 14,  10, 11, 12, 13, 14},{15,  99,  15, 16, 17, 18, 19}},
        {},
        {{1, 30,  7, 8, 9, 10, 11},{31,  99,  12, 13, 14, 15, 16}},
        {{1, 30,  7, 8, 8, 10, 11},{31,  99,  12, 13, 14, 15, 16}},
        {},
        {{1, 33,  21,  22, 23, 24, 25},{34,  99,  26, 27, 28, 29, 30}},
        {},
        {},
        {},
        {},
        
        {{1, 99,  6,  7, 8, 9, 10}},
        {{1, 99,  6,  7, 8, 9, 10}},
        {{1, 99,  13,  14, 15, 16, 17}},
        {{1, 99,  8,  9, 10, 11, 12}},
        {{1, 99,  8,  9, 10, 11, 12}},
        {},
        {},
        {},
        {{1, 5, 8,  9, 10, 11, 12},{6,  99,  13, 14, 15, 16, 17}},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {{1, 99,  12,  13, 14, 15, 16}},
        {{1, 99,  33,  34, 35, 36, 37}},
        {},
        {},
        {},
        {{1, 4,  6,  7, 8, 9, 10},{5,  99,  11, 12, 13, 14, 15}},
        {{1, 10,  7,  8, 9, 10, 11},{11,  99,  12, 13, 14, 15, 16}},
        {{1, 30,  7,  8, 9, 10, 11},{31,  99,  12, 13, 14, 15, 16}},
        {{1, 22,  7,  8, 9, 10, 11},{23,  99,  12, 13, 14, 15, 16}},
    };
    
    
    
    /**
     * The two values stored in FIGHT_FLAG. CLOSE (0) sits at every index whose FIGHT_DATA entry is
     * empty, and OPEN (1) at every index whose entry has rows.
     */
    public static final byte FIGHT_FLAG_CLOSE = 0;
    public static final byte FIGHT_FLAG_OPEN = 1;
    
    
    /**
     * 49 flags written in pairs, with a single trailing value for index 48; index i lines up with
     * FIGHT_DATA[i]. For example, indexes 0 and 1 are 0 and FIGHT_DATA[0] and [1] are {}, while
     * index 2 is 1 and FIGHT_DATA[2] holds {1, 4, …} and {5, 99, …}. Adding or clearing a
     * FIGHT_DATA entry needs the matching flag changed to keep this agreement.
     */
    public static final short[] FIGHT_FLAG = {
        
        0,0,
        1,1,
        0,0,
        1,1,
        0,0,
        0,0,
        1,1,
        0,1,
        1,0,
        1,0,
        0,0,
        0,1,
        1,1,
        1,1,
        0,0,
        0,1,
        0,0,
        0,0,
        0,0,
        0,0,
        1,1,
        0,0,
        0,1,
        1,1,
        1,
    };

    
    
    

    
    
}
