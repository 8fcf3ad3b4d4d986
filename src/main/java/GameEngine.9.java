import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GameEngine extends Canvas implements Runnable, ChargeCallback
{
	public static GameMIDlet midlet;
	public static GameEngine engine;
	
	public static long FPS_RATE;
	/** 系统状态标志位*/
	public static int systemFlag;
	/** 所有游戏对象列表*/
	public static XObject[] objList;
	/** 当前的主角对象*/
	public static XHero curHero;
	public static Charge_Fee_Http cfh;
	/** 当前正在运行的脚本所有者对象*/
	private static XObject objScriptRun;
	private static short scriptCommonCount;
	private static String[] dailogCommonText;
	public static String[] dailogLevelText;
	
	
	/** 预告片的总个数*/
	public static int m_nTrailersCount;
	/** 正在执行的预告片索引号*/
	public static int m_currentTrailerIndex;
	/** 当前预告片播放的所在帧*/
	public static int m_currentTrailerFrame;
	public static int m_currentTrailerFrameX3;
	/** 当前预告片的播放持续时间（帧）*/
	public static short[] m_nTrailersDuration;
	/**
	 * 每个预告片中包含的时间线个数:每个时间线为一个演员的信息.
	 */
	public static byte[] m_nTrailersTimeLinesCount;
	public static short[][] m_nTrailersTimeLinesActorID;
	/** 当前正在播放的预告片的摄像机对象*/
	public static XObject m_currentTrailerCamera;
	/**
	 * 是否正在运行预告片.
	 */
	public static boolean isRunningTrailer;

	/** 获得道具的列表*/
	public static Vector obtainGoodsV;
	
	/** 对话框占据的SCREEN区域*/
	public static int[][] dialogRect;
	/** 对话类型*/
	public static short dlgType;
	/** 对话文本ID*/
	public static short dlgTextID;

	/** 需要显示的文字：已去掉所有标志*/
	private static String dlgShowText;
	/** 文字内部的标志个数*/
	private static int signCount;
	/** 标志位的内部信息
	 * 	【标志的触发位置】 【标志的类型】 【私有参数】 * signCount
	 * 名词解释：
	 * 	标志的触发位置：标志在dlgShowText中的位置，值为>=0
	 *  标志的类型：标志在SIGN_KEY中的索引
	 *  私有参数：在标志为说话人标志时记录actor ID；为颜色标志时记录颜色RGB值.
	 */
	private static int[] dlgSignInformation;
	/**
	 * 说话人是否显示在左边
	 */
	public static boolean bShowLeft;
	/** 
	 * 显示HEAD的动作ID信息队列：每行文字对应一个动作ID
	 */
	public static Vector dlgHeadActionID;
	/** 动作队列的索引*/
	public static int dlgHeadActionIDIndex;
	public static Vector headPos;
	/** 预告片播放过程中是否显示对话信息*/
	public static boolean isShowDialogInTrailer;
	private static int startTextColor;
	private static int endTextColor;
	private static int curStartIndex;
	private static int curEndIndex;
	/**
	 * 当前说话的对象
	 */
	public static XObject objCurrentSaying;
	/**
	 * 自动结束对话的帧计数器
	 */
	private static int dlgForceCount;
	/**
	 * 标志是否为类型提示.
	 */
	private static boolean dlgPrompter;
	/**
	 * 选择对话的行数
	 */
	private static int optionNumOfRow;
	/**
	 * 当前的行索引
	 */
	private static int dlgCurLineIndex;
	/**
	 * 选择框中每一行的开头索引
	 */
	private static int[] optionPosOfRows;
	/**
	 * 选择对话是否带有标题行
	 */
	private static boolean haveOptionHead;

	/** CG剧情内显示*/
	public static Image[] picCG;
	public static int cgPicIndex; //显示的位置索引

	public static String[] dlgPoemStr; //以[shi]开头的文本按'#'分成的诗句

	/** 对话文本中标志的关键字*/
	private static final String[] SIGN_KEY;
	/** 黑屏计数器*/
	private static int blackScreenCounter;
	private static int pullPosX;
	private static int pullPosY;
	private static int pullSpeed;
	private long _b;

	/**
	 * Frame and index return to -1 so the next runTrailer call initialises a new trailer.
	 */
	private static void StopCurrentTrailer()
	{
		FPS_RATE = 70;
		m_currentTrailerIndex = -1;
		m_currentTrailerFrame = -1;
		// The camera flags must be changed before the reference is dropped.
		m_currentTrailerCamera.setFlag(256);
		m_currentTrailerCamera.clearFlag(8);
		m_currentTrailerCamera.clearFlag(16);
		m_currentTrailerCamera = null;
		
		// Only a hero that was driven by a timeline is reset.
		if (curHero.m_timelineIndex >= 0)
		{
			curHero.setState((short) 0);
		}
		systemFlag |= 4;
		systemFlag &= ~2;
	}
	private static void runTrailer()
	{
		// The call that starts a trailer only initialises it. Frames advance from the next call.
		if (m_currentTrailerFrame < 0)
		{
			isRunningTrailer = true;
			initCurrentTrailer();
			return;
		}
		
		// m_currentTrailerFrameX3 stays at three times the frame count.
		m_currentTrailerFrameX3 += 3;
		m_currentTrailerFrame++;
		// With a duration of 100, frames 0 to 99 play before the trailer stops.
		if (m_currentTrailerFrame >= m_nTrailersDuration[m_currentTrailerIndex])
		{
			StopCurrentTrailer();
			
			isRunningTrailer = false;
			return;
		}
		
		//根据镜头状态更新摄像头
		switch (m_currentTrailerCamera.baseInfo[14])
		{
		case 0:
			adjustCameraXY();
			break;
		case 1:
			short cameraCenterX = m_currentTrailerCamera.baseInfo[8];
			short cameraCenterY = m_currentTrailerCamera.baseInfo[9];
			adjustCameraXY(cameraCenterX, cameraCenterY);
			break;
		}
	}
	/** 根据CAMERA信息获得当前所用的TRAILER_ID*/
	public static int GetTrailerIDByCameraID(int cameraID)
	{
		// Returns the first trailer whose timeline actors include the id, or -1 if none does.
		for (int trailer_id = 0; trailer_id < m_nTrailersCount; trailer_id++) {
			for (int timeline_id = 0; timeline_id < m_nTrailersTimeLinesCount[trailer_id]; timeline_id++) {
				if (m_nTrailersTimeLinesActorID[trailer_id][timeline_id] == cameraID)
					return trailer_id;
			}
		}
		return -1; //没有找到对应的预告片.
	}
	/**
	 * 初始化剧情脚本对话内容。
	 */
	private static void initScriptDialog()
	{
		String dlgSrcText = null;
		
		// Inside a trailer the text always comes from the level table, and the script owner and
		// hero keep their states.
		if (isShowDialogInTrailer) 
		{
			dlgSrcText = dailogLevelText[dlgTextID];
		}
		else
		{
			objScriptRun.setState((short) 0);
			if (curHero.baseInfo[4] == 100)
				curHero.setState((short) 3);
			else
				curHero.setState((short) 0);

			short scriptID = objScriptRun.baseInfo[5];
			// Script ids below scriptCommonCount read from the common text table.
			if (scriptID < scriptCommonCount)
				dlgSrcText = dailogCommonText[dlgTextID];
			else
				dlgSrcText = dailogLevelText[dlgTextID];
		}

		StringBuffer sb = new StringBuffer(dlgSrcText);
		StringBuffer tempSB = new StringBuffer(dlgSrcText);
		Vector signVector = new Vector();
		// Tags are collected from the last one backwards, so deleting each from sb never shifts
		// the positions of the tags still to be removed.
		int startSignPos = dlgSrcText.lastIndexOf('[');
		int endSignPos = dlgSrcText.lastIndexOf(']');
		int beginIndex = 0, endIndex = 0, headAction = 0, headActor = 0, checkEndIndex = 0;

		MainLoop : while (true)
		{
			if (dlgSrcText.startsWith("[shi]"))
			{
				// Poem text skips the 5-character "[shi]" prefix and is split on '#'. No tags are
				// parsed for it.
				dlgPoemStr = Tools.split(dlgSrcText.substring(5) , '#');
				break MainLoop;
			}
			
			HeadAnalysis :
			{
//以下分析:触发HEAD显示位置
				for (int i = beginIndex;i < dlgSrcText.length();i++)
				 {
					 if (dlgSrcText.charAt(i)=='[' && (dlgSrcText.substring(i , i+4).equals("[r1]")))
					 {
						 int equalPos =dlgSrcText.lastIndexOf('=');
						 for (int j=equalPos; j < dlgSrcText.length(); j++)
						 {
							 if (dlgSrcText.charAt(j) == ']')
							 {
								headAction =
								 Integer.valueOf(dlgSrcText.substring(equalPos+1 , j));
								dlgHeadActionID.addElement(new Integer(headAction));
								break HeadAnalysis;
							 }
						 }
					 }
				 }

//分析:触发HEAD，标志到label
				int strLength = 0;
				ScanLoop :
				for (int i = beginIndex;i < dlgSrcText.length();i++)
				 {
					if (dlgSrcText.charAt(i)=='[')
					 {
						if (dlgSrcText.charAt(i+1)=='p')
						 {//prompter
						 for (int j = i; j < dlgSrcText.length(); j++)
						 {
							 if(dlgSrcText.charAt(j) == ']')
							 {
								   String tempStr = Tools.getDescriptionStr(dlgSrcText.substring(j + 1));
								   
								   // Entries are added once per two display lines, rounded up.
								   // With a width of 200 and SF_WIDTH of 10, strLength is 20, so
								   // 45 characters give 2 entries. Empty text gives none.
								   strLength = dialogRect[0][3] / dConfig.SF_WIDTH;
								   if (tempStr.length() % (strLength * 2) == 0)
								   {
									   int count = tempStr.length() / (strLength * 2);
									   for (int k = 0; k < count; k++) 
									   {
										   // Prompter lines are put at the front of headPos with
										   // position 2. Speaker segments append 0 for left or 1
										   // for right.
										   headPos.insertElementAt(new Integer(2), 0);
									   }
								   } 
								   else 
								   {
									   int count = tempStr.length() / (strLength * 2) + 1;
									   for (int k = 0; k < count; k++)
									   {
										   headPos.insertElementAt(new Integer(2), 0);
									   }
								   }
								   break HeadAnalysis;
							 }
						 }
					 }
					if (dlgSrcText.charAt(i+1)=='l')
					 {//左
					 for (int j = i; j < dlgSrcText.length(); j++)
					 {
						 if (dlgSrcText.charAt(j) == ']')
						  {
							  headActor = 0;
							  headAction = Integer.valueOf(dlgSrcText.substring(dlgSrcText.lastIndexOf('=', j) + 1, j));
							  beginIndex = j + 1;
							  break ScanLoop;
						  }
					 }
					 }
					
					 if (dlgSrcText.charAt(i + 1) == 'r')
					  {
					   //右
					   for (int j = i; j < dlgSrcText.length(); j++) 
					   {
						   if (dlgSrcText.charAt(j) == ']') 
						   {
							   headActor = 1;
							   headAction = Integer.valueOf(dlgSrcText.substring(dlgSrcText.lastIndexOf('=', j) + 1, j));
							   beginIndex = j + 1;
							   break ScanLoop;
						   }
					   }
					  } 
					}
				}
					
				// endIndex stops just before the next [l or [r tag. If there is none, it keeps its
				// old value and equals checkEndIndex.
				for (int j = beginIndex; j < dlgSrcText.length(); j++) {
					if (dlgSrcText.charAt(j) == '[' && (dlgSrcText.charAt(j + 1) == 'l' || dlgSrcText.charAt(j + 1) == 'r')) {
						endIndex = j - 1;
						break;
					}
				}
				
				String  tempStr = "";
				String s = "";
				// No new speaker tag was found, so everything after endIndex is the last segment
				// and the loop falls through to tag parsing.
				if (checkEndIndex == endIndex) {
					s = dlgSrcText.substring(endIndex + 1);

					tempStr = Tools.getDescriptionStr(s);
					strLength = dialogRect[0][3] / dConfig.SF_WIDTH;
					if (tempStr.length() % (strLength * 2) == 0) {
						int count = tempStr.length() / (strLength * 2);
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					} else {
						int count = tempStr.length() / (strLength * 2) + 1;
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					}
				} else {
					s = dlgSrcText.substring(beginIndex, endIndex + 1);

					tempStr = Tools.getDescriptionStr(s);
					strLength = dialogRect[0][3] / dConfig.SF_WIDTH;
					if (tempStr.length() % (strLength * 2) == 0) {
						int count = tempStr.length() / (strLength * 2);
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					} else {
						int count = tempStr.length() / (strLength * 2) + 1;
						for (int k = 0; k < count; k++) {
							headPos.addElement(new Integer(headActor));
							dlgHeadActionID.addElement(new Integer(headAction));
						}
					}
					checkEndIndex = endIndex;
					// Each speaker segment adds its lines and then rescans from beginIndex until
					// no further speaker tag exists.
					continue MainLoop;
				}
			}
			
			while (startSignPos != -1 && endSignPos != -1)
			{
				signVector.addElement(String.valueOf(startSignPos));
				signVector.addElement(String.valueOf(endSignPos));
				String tempSub = new String(sb);
				sb.delete(startSignPos, endSignPos + 1);
				tempSB.delete(startSignPos, tempSB.length());
				// Searching from just before the current tag finds the previous tag. Two entries
				// are stored per tag, both as positions in the original text.
				startSignPos = dlgSrcText.lastIndexOf('[',startSignPos - 1);
				endSignPos = dlgSrcText.lastIndexOf(']',endSignPos - 1);
			}
			
			signCount = signVector.size() >> 1;
			int signTotalLength = 0;
			int startPos = 0, type = 0, value = 0;
			dlgShowText = new String(sb);
			// The buffer only grows. Entries past signCount*3 may be left from an earlier dialog.
			if (signCount * 3 > dlgSignInformation.length)
			{
				dlgSignInformation = new int[signCount * 3];
			}
			// signVector holds tags last-to-first, so walking it backwards fills
			// dlgSignInformation in text order. startPos subtracts the lengths of earlier tags.
			// For example, in "ab[c=1]de[x]f" the second tag at 9 maps to 9-5=4, the 'f' in
			// "abdef".
			for (int signIdx = signCount - 1; signIdx >= 0; signIdx--)
			{
				startSignPos = Integer.parseInt(
						(String) signVector.elementAt(signIdx << 1));
				endSignPos = Integer.parseInt(
						(String) signVector.elementAt((signIdx << 1) + 1));
				//获得此标志的触发位置:原位置-此标志之前的所有标志长度
				int index = (signCount - signIdx-1) * 3;
				startPos = startSignPos - signTotalLength;
				dlgSignInformation[index + 0] = startPos;
				String sign = dlgSrcText.substring(startSignPos + 1, endSignPos);
				//分析标志属性
				for (int j = 0; j < SIGN_KEY.length; j++)
				{
					if (sign.toUpperCase().startsWith(SIGN_KEY[j].toUpperCase()))
					{
						type = j;
						break;
					}
				}
				//分析标志的私有参数
				switch (type)
				{
				 case 0:
				 case 1:
					 bShowLeft = type == 0;
					 int sPos = sign.indexOf('=');
					 int lPos = sign.lastIndexOf('=');
					 // The speaker id is the text between the first and last '=', so "l=3=5" gives
					 // 3. -1 means the script owner, 0 the hero, and any other value indexes
					 // objList.
					 value = Integer.parseInt(sign.substring(sPos + 1, lPos));
					 switch (value){
					    case -1:
					    	objCurrentSaying = objScriptRun;
						    break;
					    case 0://hero
					    	objCurrentSaying = curHero;
						    break;
					    default://地图上的某个角色
						    objCurrentSaying = objList[value];
					 }
					 break;
				 case 2:
					 value = 0;
					 break;
				 case 3:
					 value = Integer.parseInt(sign.substring(sign.indexOf("=") + 1));
					 break;
				 case 4:
					 String color = sign.substring(sign.indexOf("=") + 1);
					 if (color.startsWith("0x") || color.startsWith("0X"))
					 {
						 color = color.substring(2);
					 }
					 // The colour is read as hex with an optional 0x/0X prefix, so "0xFF0000"
					 // gives 16711680.
					 value = Integer.parseInt(color, 0x10);
					 break;
				 case 5:
					 value = Integer.parseInt(sign.substring(sign.indexOf("=") + 1));
					 break;
				 case 6:
					 value = 0;
					 break;
				 case 7:
					 value = 0;
					 break;
				}
				dlgSignInformation[index + 1] = type;
				dlgSignInformation[index + 2] = value;

				signTotalLength += endSignPos - startSignPos + 1;
			}

			curStartIndex = 0;
			curEndIndex = dlgShowText.length();
			startTextColor = 0xFFFFFF;

			switch (dlgType )
			{
				case 1:
					// dlgSignInformation[1] is the type of the first tag.
					dlgPrompter = dlgSignInformation[1] == 6;
					if (dlgPrompter)
					{//若第一个标志为提示标志，则改用提示色
						 startTextColor = 0x75F2DC;
					}
					break;
				case 2:
					// Row 0 is never selectable. The cursor starts on row 1 and wraps within
					// 1..optionNumOfRow-1.
					dlgCurLineIndex = 1;
					optionNumOfRow = 1;//第一行;
					for (int j = 0; j < signCount; j++)
					{
						if (dlgSignInformation[(j * 3) + 1] == 2
							|| dlgSignInformation[(j * 3) + 1] == 7)
							optionNumOfRow++;
					}
					// There is one row per type 2 or 7 tag, plus the first row. The extra last
					// slot holds the text length, so row r spans optionPosOfRows[r] up to
					// optionPosOfRows[r+1]. Row 0 starts at 0.
					optionPosOfRows = new int[optionNumOfRow + 1];
					optionPosOfRows[optionNumOfRow] = dlgShowText.length();
					int posIndex = 1;
					for (int j = 0; j < signCount; j++)
					{
						if (dlgSignInformation[(j * 3) + 1] == 2
							|| dlgSignInformation[(j * 3) + 1] == 7)
							optionPosOfRows[posIndex++] = dlgSignInformation[j * 3];
					}
					// dlgSignInformation[4] is the type of the second tag.
					haveOptionHead = 	dlgSignInformation[4] == 7;
					break;
			}
			break;
		}
	}
	/**
	 * 结束脚本对话，清理对话数据。
	 */
	private static void exitScriptDialog()
	{
		dlgShowText = "";
		dlgPrompter = false;
		if (objCurrentSaying != null) {
			// The speaker's face info is cleared before the reference is dropped.
			objCurrentSaying.setFaceInfo(-1);
			objCurrentSaying = null;
		}
		dlgHeadActionIDIndex = 0;
		dlgHeadActionID.removeAllElements();
		headPos.removeAllElements();
		obtainGoodsV.removeAllElements();
		dlgPoemStr = null;
		// Slots are emptied but the array keeps its length.
		for (int i = 0; i < picCG.length; i++)
		{
			if (picCG[i] != null)
			{
				picCG[i] = null;
			}
		}
	}
	/**
	 * 执行剧情脚本对话框。
	 */
	private static void doScriptDialog()
	{
		//处理对话本身操作
		switch (dlgType)
		{
			case 1:
				// A normal dialog waits for the generic advance check below. A prompter also
				// closes itself after 31 frames.
				if (!dlgPrompter)
				{
					if (Key.IsKeyPressed(16384))
					{
						dlgForceCount = 0;
					}
				}
				else
				{
					dlgForceCount++;
					if (dlgForceCount > 30)
					{
						dlgForceCount = 0;
						isShowDialogInTrailer = false;
						setState((byte) 4);
					}
					if (Key.IsKeyPressed(16384)){
						dlgForceCount = 0;
						isShowDialogInTrailer = false;
						setState((byte) 4);
					}
				}
				break;
			case 2:
				if (Key.IsKeyPressed(2))
				{
					dlgCurLineIndex++;
					if (dlgCurLineIndex >= optionNumOfRow)
						dlgCurLineIndex = 1;
					// Consuming the press moves the cursor only one row per press.
					Key.InitKey();
				}
				else if (Key.IsKeyPressed(1))
				{
					dlgCurLineIndex--;
					if (dlgCurLineIndex <= 0)
					{
						dlgCurLineIndex = optionNumOfRow - 1;
					}
					Key.InitKey();
				}
				break;
			case 3:
				// A blank text holds the black screen for 40 frames, and other text holds it for
				// 20.
				if (dlgShowText.equals(" "))
				{
					if (blackScreenCounter == 0) {
						// The bars slide out until pullPosY drops below -20, hold, then slide back
						// until it passes 20 before the dialog closes.
						pullPosY -= pullSpeed;
						pullPosX -= pullSpeed;
						if (pullPosY < -20)
						{
							blackScreenCounter = 1;
						}
					}
					else if (blackScreenCounter >= 1 && blackScreenCounter < 40)
					{
						blackScreenCounter++;
					}
					else
					{
						pullPosY += pullSpeed;
						pullPosX += pullSpeed;
						if (pullPosY > 20)
						{
							blackScreenCounter = 0;
							setState((byte) 4);
						}
					}
				} 
				else
				{	if (blackScreenCounter == 0) {
						pullPosY -= pullSpeed;
						pullPosX -= pullSpeed;
						if (pullPosY < -20)
						{
							blackScreenCounter = 1;
						}
					}
					else if (blackScreenCounter >= 1 && blackScreenCounter < 20)
					{
						blackScreenCounter++;
					}
					else
					{
						pullPosY += pullSpeed;
						pullPosX += pullSpeed;
						if (pullPosY > 20)
						{
							blackScreenCounter = 0;
							setState((byte) 4);
						}
					}
				}
				break;
			case 4:
				if (blackScreenCounter == 0) {
					pullPosY -= pullSpeed;
					pullPosX -= pullSpeed;
					if (pullPosY < -20)
					{
						blackScreenCounter = 1;
					}
				}
				else if (blackScreenCounter < 80)
				{
					// The hold counts only while Tools.posY is 0. A negative posY ends the hold at
					// once.
					if (Tools.posY == 0) {
						blackScreenCounter++;
					} else if (Tools.posY < 0) {
						blackScreenCounter = 80;
					}
				}
				else
				{
					pullPosY += pullSpeed;
					pullPosX += pullSpeed;
					if (pullPosY > 20)
					{
						blackScreenCounter = 0;
						setState((byte) 4);
					}
				}
				break;
			case 5:
				if (blackScreenCounter == 0) {
					pullPosY -= pullSpeed;
					pullPosX -= pullSpeed;
					if (pullPosY < -20)
					{
						blackScreenCounter = 1;
					}
				}
				else if (blackScreenCounter < 40)
				{
					blackScreenCounter++;
				}
				else
				{
					pullPosY += pullSpeed;
					pullPosX += pullSpeed;
					if (pullPosY > 20)
					{
						blackScreenCounter = 0;
						setState((byte) 4);
						
						/** 付费页面的激活 */
						if (dGame.gameVersion == 2)
						{
							// This runs at most once while cfh stays set, and only on gameVersion
							// 2 or 3.
							if (cgPicIndex == 0 && Charge_Fee_Http.checkRMS("active") == null && cfh == null)
							{
								Display.getDisplay(midlet);
								cfh = new Charge_Fee_Http(240, 320, _b(), midlet, engine, 0);
							}
						}
						else if (dGame.gameVersion == 3)
						{
							if (cgPicIndex == 0 && Charge_Fee_Http.checkRMS("active") == null && cfh == null)
							{
								Display.getDisplay(midlet);
								cfh = new Charge_Fee_Http(240, 320, _b(), midlet, engine, 0);
							}
						}
					}
				}
				break;
			case 6:
				// Type 6 closes itself after 31 frames with no key needed.
				dlgForceCount++;
				if (dlgForceCount > 30)
				{
					dlgForceCount = 0;
					isShowDialogInTrailer = false;
					setState((byte) 4);
				}
				break;
			default:
				break;
		}
		// Types 3 to 6 and prompters close on their own timers, so this key check skips them.
		if (Key.IsKeyPressed(17279) && dlgType != 3
			&& dlgType != 4
			&& !dlgPrompter
			&& dlgType != 5
			&& dlgType != 6)
		{
			if (curEndIndex == dlgShowText.length())
			{//文字已全部显示则结束对话
				isShowDialogInTrailer = false;
				setState((byte) 4);
			}
			else
			{//否则显示下一段
				// The next page starts where the last one ended and continues in its end colour.
				curStartIndex = curEndIndex;
				curEndIndex = dlgShowText.length();
				startTextColor = endTextColor;
				dlgHeadActionIDIndex++;
			}
			Key.InitKey();
		}		
	}
}
