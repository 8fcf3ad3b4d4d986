import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameUI {

	/**
	 * 画出FightMsgTool的主界面
	 * @param g
	 */
	private static void drawFightMsgTool_ToolListFrame(Graphics g){
		
		
		g.setFont(dConfig.F_SMALL);
		
		// 画物品选择光标
		for(int i = 0 ; i < 6 ; i ++){
			// 只画出一个选择光标
			if( Fight.msgToolShowIndex == i ){
				// 根据当前选择的选项
				switch(Fight.msgToolShowSelectIndex){
				// Eight-color cycle, the same as the in-game system menu. It only pulses if
				// msgToolShowSelectIndex is stepped through 0..7. Any other value keeps whatever
				// color was set last.
				case 0 : g.setColor(5127993); break;
				case 1 : g.setColor(4010540); break;
				case 2 : g.setColor(5127993); break;
				case 3 : g.setColor(7494995); break;
					
				case 4 : g.setColor(9405308); break;
				case 5 : g.setColor(11839907); break;
					
				case 6 : g.setColor(9405308); break;
				case 7 : g.setColor(7494995); break;
				}
				// Rows are 19 px apart and 18 px tall, leaving a 1 px gap. Row 5 ends at
				// 89+95+18=202, the bottom of the scrollbar.
				g.fillRect(37, 89 + 19*i, 4, 18); // 画光标左
				g.fillRect(42, 89 + 19*i, 148, 18); // 画光标右
			}else{ // 当不是当前选择的选项的时候,画光标的淡色
				g.setColor(6114115);
				g.fillRect(37, 89 + 19*i, 4, 18); // 画光标左
				g.fillRect(42, 89 + 19*i, 148, 18); // 画光标右
			}
			// 画光标上的序号底板
			g.setColor(3944234);
			g.fillRect(46, 91 + 19*i, 14, 14);
		}
		
		// 画价格
		for(int i = 0 ; i < Fight.msgToolList.length ; i ++){
			// MSG_FIGHT_PRICE must have at least msgToolList.length entries. Prices are
			// right-aligned at x 190, inside the row's right edge.
			drawNumber(g, Goods.MSG_FIGHT_PRICE[i], 190, 100 + 19*i, 65280, Graphics.RIGHT | Graphics.TOP);
		}
		
		// 画右边的滚动条
		g.setColor(5653306);
		g.fillRect(194, 89, 8, 113); // 深色底板
		g.setColor(3944234);
		g.fillRect(196, 90, 4, 5); // 上按钮
		g.fillRect(196, 196, 4, 5); // 下按钮
		g.fillRect(197, 95, 2, 101); // 中间的凹槽
		g.setColor(12627351);
		g.fillRect(197, 91, 2, 3);
		g.fillRect(197, 197, 2, 3);
		// 通用滚动条 -- 物品
		g.setColor(7494995); // 滚动条上的亮点
		// The thumb is drawn at a fixed spot at the top of the groove and does not follow any list
		// position.
		g.fillRect(195, 95, 6, 10);
		g.setColor(12627351);
		g.fillRect(196, 96, 4, 8);
	}
	
	private static void drawFightMsgTool_ToolDes(Graphics g){
		
		// msgToolShowIndex must be a valid row of MSG_FIGHT_NAME_DESCRIPTION. Column 1 is the text
		// drawn as the description.
		String str = Goods.MSG_FIGHT_NAME_DESCRIPTION[Fight.msgToolShowIndex][1];
		
		
		g.setColor(16777215);
		g.setFont(dConfig.F_SMALL);
		// 画描述
		Tools.drawAutoLineString(g, str, 36, 212, 176);
		
	}
	
	public static void drawFightSuccessFrame(Graphics g){
		
		// The result screen currently draws only its frame.
		drawCommonFrame(g, 37, 81, 100, 160, 7362648);
		
	}
	///////////////////////////////////////////////////////////////////////////////////
	//////////////////////////主界面(MainMenu)的界面绘画///////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////

	// 游戏帮助界面
	private static Image imgGameMenuZi;
	public static String[] helpStr;
	public static int curHelpPage; // 帮助界面的页码
	public static void drawMainMenu_HelpFrame(Graphics g){
		
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);		
		// 画标题和返回
		Tools.drawHollowString(g, "游戏帮助", 120, 20, 16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		
		Tools.drawHollowString(g, "返回", 236, 316, 16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		// 根据当前页码画出字符
		switch(curHelpPage){
		case 0 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			// The right-pointing triangle appears on page 0 and the left-pointing one on page 1.
			g.fillTriangle(220, 5, 220, 15, 230, 10);
			break;
		case 1 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i+12], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i+12], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(20, 4, 20, 14, 10, 9);
			break;
		}
		
	}
	
	/**
	 * 游戏关于界面
	 */
	public static String[] aboutStr;
	public static void drawMainMenu_AboutFrame(Graphics g){
		
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);
		
		// 画标题
		Tools.drawHollowString(g, "游戏关于", 120, 20, 
							16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		// 右下角画返回
		Tools.drawHollowString(g, "返回", 236, 316, 
							16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		// 画字符
		for(int i = 0 ; i < aboutStr.length ; i ++){
			g.setColor(16777215);
			g.drawString(aboutStr[i], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
		}

		
	}
	
	/**
	 * 游戏设置界面
	 */
	public static int settingStyle;
	private static int settingShowArrowStep;
	private static int settingShowArrowStyle;
	public static void drawMainMenu_SettingFrame(Graphics g){
		
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);
		// 画游戏设置
		Tools.drawHollowString(g, "游戏设置", 120, 20, 
							16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		// 画确认
		Tools.drawHollowString(g, "确定", 4, 316, 
							16777215, 0, Graphics.LEFT | Graphics.BOTTOM);
		// 画返回
		Tools.drawHollowString(g, "返回", 236, 316, 
							16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		// The same layout is drawn by the in-game settings screen. settingStyle and the arrow step
		// fields are shared by both.
		g.setColor(16315392);
		// 画 设置选项
		g.drawString("声音设置", 120, 80, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(16777215);
		if(GameEngine.isPlayMusic){
			g.drawString("声音开启", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);	
		}else{
			g.drawString("声音关闭", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);
		}
		
		// 画音量设置
		g.setColor(16315392);
		g.drawString("音量设置", 120, 140, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(9469043);
		g.fillRect(102, 170, 5, 5);
		g.fillRect(109, 165, 5, 10);
		g.fillRect(116, 160, 5, 15);
		g.fillRect(123, 155, 5, 20);
		g.fillRect(130, 150, 5, 25);
		
		g.setColor(16777215);
		// 画音量键显示情况
		switch(Sound.volumeLevel){
		// Deliberate fall-through: each level also lights every lower bar, so 100 fills all five
		// and 60 fills the three shortest. Any value other than 20, 40, 60, 80 or 100 (0 included)
		// leaves all bars in the dim color.
		case 100 : g.fillRect(130, 150, 5, 25);
		case 80  : g.fillRect(123, 155, 5, 20);
		case 60  : g.fillRect(116, 160, 5, 15);
		case 40  : g.fillRect(109, 165, 5, 10);
		case 20  : g.fillRect(102, 170, 5, 5 );
		}
		
		// 画选择的光标
		switch(settingStyle){
		case 0 : // 音效设置 -- 音乐播不播放
			g.setColor(16777215);
			// The arrows point outward and move apart as the step grows. Left tip is at 40-step,
			// right tip at 200+step.
			g.fillTriangle(50-settingShowArrowStep, 108, 50-settingShowArrowStep, 98, 40-settingShowArrowStep, 103);
			g.fillTriangle(190+settingShowArrowStep, 108, 190+settingShowArrowStep, 98, 200+settingShowArrowStep, 103);
			break;
		case 1 : // 音量设置
			g.setColor(16777215);
			g.fillTriangle(50-settingShowArrowStep, 168, 50-settingShowArrowStep, 158, 40-settingShowArrowStep, 163);
			g.fillTriangle(190+settingShowArrowStep, 168, 190+settingShowArrowStep, 158, 200+settingShowArrowStep, 163);
			break;
		}
		
		// 根据滑动的结果 判断使用哪种滑动方式
		if(settingShowArrowStep < 0){// 移动到最左边时 向右边开始移动
			settingShowArrowStyle = 0;
		}else if(settingShowArrowStep > 3){ //移动到最右边时 向左边开始移动
			settingShowArrowStyle = 1;
		}
		// 步长来回变化
		if(settingShowArrowStyle == 0){
			settingShowArrowStep ++;// 向右边移动
		}else if(settingShowArrowStyle == 1){
			settingShowArrowStep --;// 向左边移动
		}
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////游戏内系统界面绘画////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////

	private static int gameMenuSystemShowSelectIndex;
	
	/**
	 * 画游戏内系统界面
	 * @param g
	 */
	public static void drawGameMenuSystem(Graphics g){
		
		
		// Any other state draws nothing.
		switch(GameEngine.gameMenuSystemState){
		case 0 : drawGameMenuSystem_System(g); break;
		case 1 : drawGameMenuSystem_Setting(g); break;
		case 2 : drawGameMenuSystem_Help(g); break;
		case 3 : drawGameMenuSystem_Save(g); break;
		}
		
	}
	
	/**
	 * 游戏内系统对话框
	 * @param g
	 */
	public static void drawGameMenuSystem_System(Graphics g){
		
		drawCommonFrame(g,32, 56, 176, 208, 7362648);
		
		
		// 画色彩的边
		g.setColor(6114115);
		g.fillRect(50, 76, 4, 16);
		g.fillRect(55, 76, 129, 16);
		g.fillRect(185, 76, 4, 16);
		
		// Option rows use 100+24k for k=1..5, giving 124 to 220. The k=0 slot is skipped to leave
		// a gap under the title row at 76.
		g.fillRect(50, 100+24*1, 4, 16);
		g.fillRect(55, 100+24*1, 129, 16);
		g.fillRect(185, 100+24*1, 4, 16);

		g.fillRect(50, 100+24*2, 4, 16);
		g.fillRect(55, 100+24*2, 129, 16);
		g.fillRect(185, 100+24*2, 4, 16);
		
		g.fillRect(50, 100+24*3, 4, 16);
		g.fillRect(55, 100+24*3, 129, 16);
		g.fillRect(185, 100+24*3, 4, 16);
		
		g.fillRect(50, 100+24*4, 4, 16);
		g.fillRect(55, 100+24*4, 129, 16);
		g.fillRect(185, 100+24*4, 4, 16);
		
		g.fillRect(50, 100+24*5, 4, 16);
		g.fillRect(55, 100+24*5, 129, 16);
		g.fillRect(185, 100+24*5, 4, 16);
		
		g.setColor(3944234);
		// Each plate sits 1 px inside its row. 77+48k and 77+48k+24 give 77, then 125 to 221.
		g.fillRect(57, 77, 125, 14);
		
		
		g.fillRect(57, 77+48*1, 125, 14);
		
		
		g.fillRect(57, 77+48*1+24, 125, 14);
		g.fillRect(57, 77+48*2, 125, 14);
		g.fillRect(57, 77+48*2+24, 125, 14);
		
		g.fillRect(57, 77+48*3, 125, 14);		
		
		// 画选择的颜色
		switch(gameMenuSystemShowSelectIndex){
		case 0 : g.setColor(5127993); break;
		case 1 : g.setColor(4010540); break;
		case 2 : g.setColor(5127993); break;
		case 3 : g.setColor(7494995); break;
			
		case 4 : g.setColor(9405308); break;
		case 5 : g.setColor(11839907); break;
			
		case 6 : g.setColor(9405308); break;
		case 7 : g.setColor(7494995); break;
		}
		// Advances once per paint and wraps after 7, so the selected row pulses through the eight
		// colors above.
		gameMenuSystemShowSelectIndex ++;
		if(gameMenuSystemShowSelectIndex > 7){
			gameMenuSystemShowSelectIndex = 0;
		}
		
		// 画出选中的选项
		switch(GameEngine.gameMenuSystemIndex){
		// Highlight y is 125+24*index, for example index 2 gives 173, matching the plates above.
		// Indexes outside 0..4 highlight nothing.
		case 0 : g.fillRect(57, 125, 125, 14); break;
		case 1 : g.fillRect(57, 149, 125, 14); break;
		case 2 : g.fillRect(57, 173, 125, 14); break;
		case 3 : g.fillRect(57, 197, 125, 14); break;
		case 4 : g.fillRect(57, 221, 125, 14); break;
		}
		
		// 从图片中截取菜单文字画出

		if(imgGameMenuZi == null){
			// Loaded once on first use and kept in a static, shared with the save screen.
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		}
		
		// The labels are cut from one image. Pieces placed at x 96 and 121 sit side by side
		// (96+25=121). The last row packs 25+13+25 px from x 89 to 152. Transform 0 means no
		// rotation, and anchor 0 places by the top-left corner.
		g.drawRegion(imgGameMenuZi, 0, 97, 49, 13, 0, 96, 78, 0);
		g.drawRegion(imgGameMenuZi, 49, 97, 25, 13, 0, 96, 126, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 126, 0);
		
		g.drawRegion(imgGameMenuZi, 0, 110, 25, 13, 0, 96, 150, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 150, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 174, 0);
		g.drawRegion(imgGameMenuZi, 25, 110, 25, 13, 0, 121, 174, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 198, 0);
		g.drawRegion(imgGameMenuZi, 50, 110, 25, 13, 0, 121, 198, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 110, 25, 13, 0, 89, 222, 0);
		g.drawRegion(imgGameMenuZi, 0, 123, 13, 13, 0, 114, 222, 0);
		g.drawRegion(imgGameMenuZi, 24, 97, 25, 13, 0, 127, 222, 0);
		
	}
	
	/**
	 * 游戏内系统设置
	 * @param g
	 */
	public static void drawGameMenuSystem_Setting(Graphics g){
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);
		// 画游戏设置
		Tools.drawHollowString(g, "游戏设置", 120, 20, 
							16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		// 画确认
		Tools.drawHollowString(g, "确定", 4, 316, 
							16777215, 0, Graphics.LEFT | Graphics.BOTTOM);
		// 画返回
		Tools.drawHollowString(g, "返回", 236, 316, 
							16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		g.setColor(16315392);
		// 画 设置选项
		g.drawString("声音设置", 120, 80, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(16777215);
		if(GameEngine.isPlayMusic){
			g.drawString("声音开启", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);	
		}else{
			g.drawString("声音关闭", 120, 110, 
							Graphics.HCENTER | Graphics.BOTTOM);
		}
		
		// 画音量设置
		g.setColor(16315392);
		g.drawString("音量设置", 120, 140, 
						Graphics.HCENTER | Graphics.BOTTOM);
		
		g.setColor(9469043);
		g.fillRect(102, 170, 5, 5);
		g.fillRect(109, 165, 5, 10);
		g.fillRect(116, 160, 5, 15);
		g.fillRect(123, 155, 5, 20);
		g.fillRect(130, 150, 5, 25);
		
		g.setColor(16777215);
		// 画音量键显示情况
		switch(Sound.volumeLevel){
		case 100 : g.fillRect(130, 150, 5, 25);
		case 80  : g.fillRect(123, 155, 5, 20);
		case 60  : g.fillRect(116, 160, 5, 15);
		case 40  : g.fillRect(109, 165, 5, 10);
		case 20  : g.fillRect(102, 170, 5, 5 );
		}
		
		// 画选择的光标
		switch(settingStyle){
		case 0 : // 音效设置 -- 音乐播不播放
			g.setColor(16777215);
			g.fillTriangle(50-settingShowArrowStep, 108, 50-settingShowArrowStep, 98, 40-settingShowArrowStep, 103);
			g.fillTriangle(190+settingShowArrowStep, 108, 190+settingShowArrowStep, 98, 200+settingShowArrowStep, 103);
			break;
		case 1 : // 音量设置
			g.setColor(16777215);
			g.fillTriangle(50-settingShowArrowStep, 168, 50-settingShowArrowStep, 158, 40-settingShowArrowStep, 163);
			g.fillTriangle(190+settingShowArrowStep, 168, 190+settingShowArrowStep, 158, 200+settingShowArrowStep, 163);
			break;
		}
		
		// 根据滑动的结果 判断使用哪种滑动方式
		if(settingShowArrowStep < 0){// 移动到最左边时 向右边开始移动
			settingShowArrowStyle = 0;
		}else if(settingShowArrowStep > 3){ //移动到最右边时 向左边开始移动
			settingShowArrowStyle = 1;
		}
		// 步长来回变化
		if(settingShowArrowStyle == 0){
			settingShowArrowStep ++;// 向右边移动
		}else if(settingShowArrowStyle == 1){
			settingShowArrowStep --;// 向左边移动
		}
		
	}
	
	/**
	 * 游戏内系统帮助
	 * @param g
	 */
	public static void drawGameMenuSystem_Help(Graphics g){
		// 画主框
		drawCommonFrame(g, 0, 0, 239, 319, 7362648);		
		// 画标题和返回
		Tools.drawHollowString(g, "游戏帮助", 120, 20, 16777215, 0, Graphics.HCENTER | Graphics.BOTTOM);
		
		Tools.drawHollowString(g, "返回", 236, 316, 16777215, 0, Graphics.RIGHT | Graphics.BOTTOM);
		
		// 根据当前页码画出字符
		switch(curHelpPage){
		case 0 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(220, 5, 220, 15, 230, 10);
			break;
		case 1 :
			// 画字符
			for(int i = 0 ; i < 12 ; i ++){
				if(i == 0){
					Tools.drawShadowString(g, helpStr[i+12], 5, 40+20*i, 0, 16315392, Graphics.LEFT | Graphics.BOTTOM);
				}else{
					g.setColor(16777215);
					g.drawString(helpStr[i+12], 5, 40+20*i, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
			g.setColor(16777215);
			g.fillTriangle(20, 4, 20, 14, 10, 9);
			break;
		}
		
	}
	
	private static int saveShowStrStep;
	/**
	 * 游戏内保存界面
	 * @param g
	 */
	public static void drawGameMenuSystem_Save(Graphics g){
		
		// The popup is centered horizontally on the 240 px frame: (240-120)/2=60.
		int x = 60, y = 135, w = 120, h = 26;
		
		// This repeats the system menu body so the popup appears over an unchanged menu.
		drawCommonFrame(g, 32, 56, 176, 208, 7362648);
		
		// 画色彩的边
		g.setColor(6114115);
		g.fillRect(50, 76, 4, 16);
		g.fillRect(55, 76, 129, 16);
		g.fillRect(185, 76, 4, 16);
		
		g.fillRect(50, 100+24*1, 4, 16);
		g.fillRect(55, 100+24*1, 129, 16);
		g.fillRect(185, 100+24*1, 4, 16);

		g.fillRect(50, 100+24*2, 4, 16);
		g.fillRect(55, 100+24*2, 129, 16);
		g.fillRect(185, 100+24*2, 4, 16);
		
		g.fillRect(50, 100+24*3, 4, 16);
		g.fillRect(55, 100+24*3, 129, 16);
		g.fillRect(185, 100+24*3, 4, 16);
		
		g.fillRect(50, 100+24*4, 4, 16);
		g.fillRect(55, 100+24*4, 129, 16);
		g.fillRect(185, 100+24*4, 4, 16);
		
		g.fillRect(50, 100+24*5, 4, 16);
		g.fillRect(55, 100+24*5, 129, 16);
		g.fillRect(185, 100+24*5, 4, 16);
		
		g.setColor(3944234);
		g.fillRect(57, 77, 125, 14);
		
		g.fillRect(57, 77+48*1, 125, 14);
		g.fillRect(57, 77+48*1+24, 125, 14);
		g.fillRect(57, 77+48*2, 125, 14);
		g.fillRect(57, 77+48*2+24, 125, 14);
		g.fillRect(57, 77+48*3, 125, 14);

		// 画出选中的选项
		switch(GameEngine.gameMenuSystemIndex){
		case 0 : g.fillRect(57, 125, 125, 14); break;
		case 1 : g.fillRect(57, 149, 125, 14); break;
		case 2 : g.fillRect(57, 173, 125, 14); break;
		case 3 : g.fillRect(57, 197, 125, 14); break;
		case 4 : g.fillRect(57, 221, 125, 14); break;
		}
		
		// 从图片中截取菜单文字画出

		if(imgGameMenuZi == null){
			imgGameMenuZi = Tools.loadImage("UI/gameMenuZi");
		}
		
		g.drawRegion(imgGameMenuZi, 0, 97, 49, 13, 0, 96, 78, 0);
		g.drawRegion(imgGameMenuZi, 49, 97, 25, 13, 0, 96, 126, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 126, 0);
		
		g.drawRegion(imgGameMenuZi, 0, 110, 25, 13, 0, 96, 150, 0);
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 121, 150, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 174, 0);
		g.drawRegion(imgGameMenuZi, 25, 110, 25, 13, 0, 121, 174, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 97, 25, 13, 0, 96, 198, 0);
		g.drawRegion(imgGameMenuZi, 50, 110, 25, 13, 0, 121, 198, 0);
		
		g.drawRegion(imgGameMenuZi, 75, 110, 25, 13, 0, 89, 222, 0);
		g.drawRegion(imgGameMenuZi, 0, 123, 13, 13, 0, 114, 222, 0);
		g.drawRegion(imgGameMenuZi, 24, 97, 25, 13, 0, 127, 222, 0);
		
		
		// 保存成功提示框的展开和收起过程
		switch(saveShowStrStep){
		case 0 : 
			// 画一条横线
			g.setColor(7362648);
			g.drawLine(x, y+h/2, x+w, y+h/2);
			break;
		case 1 : 
			drawCommonFrame(g, x, y+10, w, h-20, 7362648);
			break;
		case 2 : 
			drawCommonFrame(g, x, y+7, w, h-14, 7362648);
			break;
		case 3 : 
			drawCommonFrame(g, x, y+4, w, h-8, 7362648);
			break;
		case 4 : 
			drawCommonFrame(g, x, y, w, h, 7362648);
			g.setColor(16777215);
			g.drawString("保存成功", x+w/2, y+h-1, Graphics.HCENTER | Graphics.BOTTOM);
			break;
		case 19 : 
			drawCommonFrame(g, x, y, w, h, 7362648);
			break;
		case 20 : 
			drawCommonFrame(g, x, y+4, w, h-8, 7362648);
			break;
		case 21 : 
			drawCommonFrame(g, x, y+7, w, h-14, 7362648);
			break;
		case 22 : 
			drawCommonFrame(g, x, y+10, w, h-20, 7362648);
			break;
		case 23 : 
			// 画一条横线
			g.setColor(7362648);
			g.drawLine(x, y+h/2, x+w, y+h/2);
			break;
		default :
			drawCommonFrame(g, x, y, w, h, 7362648);
			g.setColor(16777215);
			g.drawString("保存成功", x+w/2, y+h-1, Graphics.HCENTER | Graphics.BOTTOM);
		}
		// After step 23 the counter resets and the menu returns to state 0. The popup lasts 24
		// paints, so its on-screen time depends on the frame rate.
		saveShowStrStep ++;
		if(saveShowStrStep > 23){
			saveShowStrStep = 0;
			GameEngine.gameMenuSystemState = 0;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////脚本系统对话框绘画/////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	
	private static int shopGoodsShowIndex;// 判断现在在询问 商店否购物界面
	private static int shopGoodsShowSelectIndex;// 判断购物界面哪一个选择
	private static int shopGoodsListShowFirstIndex;// 判断商品列表的第一位
	private static int shopGoodsListSelectIndex;// 判断商品列表的选择位
	
	private static String shopGoodsShowStr;// 商品的介绍
	private static boolean isShowShopGoodsStr;
	private static int shopGoodsShowStrStep;// 对话框弹出过程
	
	private static boolean isShowBuyCountFrame;// 是否显示购买个数对话框
	private static int buyCount;// 当前要购买的商品数目

	/**
	 * 初始化 脚本解析的购买道具
	 */
	public static void initScriptShopGoods(){
		
		// This resets all shop popup state. buyCount starts at 1, not 0.
		shopGoodsShowIndex = 0;// 判断现在在询问 商店否购物界面
		shopGoodsShowSelectIndex = 0;// 判断购物界面哪一个选择
		shopGoodsListShowFirstIndex = 0;// 判断商品列表的第一位
		shopGoodsListSelectIndex = 0;// 判断商品列表的选择位
		
		shopGoodsShowStr = "";// 商品的介绍
		isShowShopGoodsStr = false;
		shopGoodsShowStrStep = 0;// 对话框弹出过程
		
		isShowBuyCountFrame = false;// 是否显示购买个数对话框
		buyCount = 1;
		
	}
	
	

}
