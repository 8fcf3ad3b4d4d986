/**
 * Treasure box object whose four constants number the reward kinds; its property and animation
 * hooks do nothing.
 */
public class XPreciousBox extends XObject {

    /** 药品 */
    public static final int PRECIOUS_BOX_ADD_DRUG = 0;
    /** 武器装备 */
    public static final int PRECIOUS_BOX_ADD_WEAPON_EQUIP = 1;
    /** 装备强化材料 */
    public static final int PRECIOUS_BOX_ADD_MATERIAL = 2;
    /** 零钱 */
    public static final int PRECIOUS_BOX_ADD_MONEY = 3;


    public XPreciousBox()
    {

    }

    public void initProperty(short[] property)
    {

        
    }
    
    public void setAction()
    {

    }
}
