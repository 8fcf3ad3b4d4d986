/**
 * Int action IDs for the hero and for the equip boss. Each set uses the values 0 to 7: first the
 * four move directions, then the four stop directions, each in left, right, up, down order.
 */
public class dActionID {
	
	public static final int Action_ID_Hero_Move_Left            = 0;
	public static final int Action_ID_Hero_Move_Right           = 1;
	public static final int Action_ID_Hero_Move_Up              = 2;
	public static final int Action_ID_Hero_Move_Down            = 3;
	public static final int Action_ID_Hero_Stop_Left            = 4;
	public static final int Action_ID_Hero_Stop_Right           = 5;
	public static final int Action_ID_Hero_Stop_Up              = 6;
	public static final int Action_ID_Hero_Stop_Down            = 7;
	
	/**
	 * These repeat the hero values one for one, so Action_ID_EquipBOSS_Stop_Up and
	 * Action_ID_Hero_Stop_Up are both 6. An ID alone cannot tell which set it came from.
	 */
	public static final int Action_ID_EquipBOSS_Move_Left            = 0;
	public static final int Action_ID_EquipBOSS_Move_Right           = 1;
	public static final int Action_ID_EquipBOSS_Move_Up              = 2;
	public static final int Action_ID_EquipBOSS_Move_Down            = 3;
	public static final int Action_ID_EquipBOSS_Stop_Left            = 4;
	public static final int Action_ID_EquipBOSS_Stop_Right           = 5;
	public static final int Action_ID_EquipBOSS_Stop_Up              = 6;
	public static final int Action_ID_EquipBOSS_Stop_Down            = 7;
}
