/**
 * Hero variant that adds one flag slot and the 0x2000 follow bit; its level-up is XHero's,
 * unchanged.
 */
public class XHeroine extends XHero
{

    public final static byte HEROINE_FL_LENGTH = FL_LENGTH + 1;           // 标志长度

    public final static int FL_IS_FOLLOW = 0x2000;    // 跟随主角标志

    
    public XHeroine()
    {

    }

    public void upLevel(short level)
    {
        // 父类的升级
        super.upLevel(level);
    }

}
