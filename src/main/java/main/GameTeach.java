/*
 * Runs the game's scripted tutorials and draws their prompt boxes and pointing hand over the
 * screen. On each frame, update first lets setTeach start the first unfinished tutorial whose game
 * condition holds. It then advances that tutorial's step counter currentTeachPiece, gated by
 * currentTeachPieceTime, dialog state or a touch, and returns whether normal input is allowed.
 * Steps show text through this class's own typewriter dialog (initAllDialog, drawDialogStr,
 * dialogKeyAction) or through gCanvas role dialogs, and may spotlight a screen rectangle with
 * setHandShow. paint draws the dimmed overlay, the hand and the dialog from that shared state.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.AllControl;
import tool.Control;
import tool.Util;

/**
 * Holds all tutorial state for one GameLogic; update changes the step fields, while paint advances
 * the hand animation counter and the dialog typing progress.
 */
public class GameTeach implements GameData{

	// 画手的信息
	private short[][] handModules;
	/**
	 * handModules, handFrames and handImages are loaded once by createImage from the /teach/hand
	 * resources and passed together to drawArraryFrame.
	 */
	private short[][][] handFrames;
	private Image[] handImages; // 手图片
	/**
	 * Set by setHandShow and cleared by clearHandShow; while it is true, paint dims the screen
	 * around the zoom ellipse and animates the hand.
	 */
	private boolean isShowHand; // 是否显示手
	/**
	 * handX/handY is the hand's draw point and the centre of the spotlight; zoomX..zoomH is the
	 * bounding box of that ellipse, 1.2 times the target size.
	 */
	private int handX, handY, zoomX, zoomY, zoomW, zoomH;
	/**
	 * Index into handTouchAction, 0 to 9, advanced once per drawHandAction call and restarted by
	 * setHandShow.
	 */
	private byte currentHandActionLoop;// 手动作
	/**
	 * currentHandActionLoop minus 3, used as an index into gCanvas.directBottonTouchDownAction for
	 * the pressed-button image.
	 */
	private byte tempHandDownActionLoop;// 手下面动作
	/**
	 * Target rectangle as {x, y, width, height}; the hand is centred on it, and
	 * AllControl.IsTouchDown tests it to detect the press that a step waits for.
	 */
	private int[] tempTouchArea = new int[4];
	/**
	 * Hand frame for each animation step: the hand goes down through frames 0 to 3, holds frame 3
	 * for five steps, then rises again, so one press cycle takes ten paint calls.
	 */
	private byte[] handTouchAction = {0, 1, 2, 3, 3, 3, 3, 3, 2, 1}; 

	// 对话信息
	private boolean isDialog;// 是否对话
	/**
	 * Entries of the current dialog, each {speaker id, text}; only the text at index 1 is shown
	 * here, one entry after another as dialogIndedx advances.
	 */
	private String[][] currentAllDialog; // 当前对话
	private String currentDialogStr;// 当前窗口显示的文本
	private byte dialogIndedx;	// 对话序号
	/**
	 * messageSpeed[0] is the row being revealed (0 or 1, with 2 meaning the whole page is shown)
	 * and messageSpeed[1] is the revealed width of that row in pixels; drawDialogStr grows both,
	 * and dialogKeyAction can jump the row to 2.
	 */
	private int[] messageSpeed = new int[2];// 对话的打字进度(当前行, 当前宽度)
	/**
	 * Character offsets into currentDialogStr: before is where the drawn page starts, and after is
	 * what drawDialogStr last returned, the start of the next page, or 0 when this page is the
	 * last.
	 */
	private int dialog_index_before, dialog_index_after;// 本页绘制的起始序号和下一页的起始序号
	/**
	 * Recomputed by every drawDialogStr call; dialogKeyAction reads it to decide what a press
	 * does.
	 */
	private byte dialogState;// 对话框状态 (0-正在显示,1-可翻到下一页,2-对话结束)
	/**
	 * Only mode 0 is handled by modeDialogKeyAction; with any other value, presses are ignored.
	 */
	protected byte dialogMode; //对话的方式！！
	private int dialogKuangX, dialogKuangY, dialogKuangW;// 对话框位置和宽度

	// 新手引导信息
	protected boolean isTeaching; // 是否在教学状态
	/**
	 * Index into teachState and into the first level of allTeachDialog.
	 */
	protected byte currentTeach; // 当前教学序号!
	/**
	 * Step of the current tutorial; each step in update waits for its condition, then sets the
	 * next step and resets currentTeachPieceTime.
	 */
	protected byte currentTeachPiece; // 当前教学部件
	/**
	 * Frames counted while this class shows no dialog; reset to 0 whenever a step advances.
	 */
	private int currentTeachPieceTime; // 当前教学部件时间
	/**
	 * One entry per tutorial, seven in all: 0 means not done and teachSuccess writes 1; setTeach
	 * only starts entries still at 0.
	 */
	protected byte[] teachState; // 教学状态
	/**
	 * Result of update: true lets normal input through, false while a tutorial step blocks it.
	 */
	private boolean teachCanKey; // 教学是否可以按键
	/**
	 * Tutorial 0 waits at step 1 until this flag is true; clearTeach resets it.
	 */
	protected boolean teachShowPlayerWaiting; // 教学显示主角等待!
	/**
	 * Tutorial 2 waits at step 5 until this becomes true; step 4 and clearTeach reset it to false.
	 */
	protected boolean teachDialogEnemyMoveOver;//教学对话敌人移动完成
	
	/**
	 * setTeach starts tutorial 5 only while this is true; clearTeach resets it.
	 */
	protected boolean teachMissionBossDeadDialog;//是否是任务BOSS死亡对话
	/**
	 * Container index of the first role spawned in tutorial 2 step 4.
	 */
	protected short teachDialogEnemyIndex;//教学对话敌人索引
	/**
	 * Indices into role.enemyContainer that tutorial 1 reads through gLogic.teach to place the
	 * pickup touch areas and to clear the picked-up entries.
	 */
	protected short weaponFInContainerIndex, weaponDInContainerIndex;//F武器和D武器的容器索引

	/**
	 * Reset at the start of every paint, so the full-screen overlay is drawn at most once per
	 * frame even when the hand and the dialog are both shown.
	 */
	private boolean isDrawBackArgb;//背景已经画上了!
	
	/**
	 * Container index of the enemy spawned in tutorial 1 step 1; step 2 waits on its order.
	 */
	private short teachEnemyIndex;
	
	/**
	 * Graphics colour saved on entry to drawDialogStr and restored before it returns.
	 */
	private int tempColor;
	/**
	 * Index of the enemy spawned when tutorial 5 starts; tutorial 5 step 0 waits for its z to
	 * reach 0.
	 */
	private short tempEnemyIndex;
	
	/**
	 * setTeach runs tutorials 0 to 5 in order only while this is 1; with any other value it can
	 * start only tutorial 6, which sets it to 2. Several tutorial endings set it back to 0.
	 */
	protected byte teachPhase;//当前的教学阶段

	//常用对话框宽度!
	private final int commonDialogW = 400;
	
	private GameLogic gLogic;
	
	//所有教学对话
	private String[][][][] allTeachDialog={
			//新手教学!
			{
				{{String.valueOf(1),"这次一定要抓个大个儿僵尸，回去改造。"},},
				{{String.valueOf(-1),"小手位置为移动摇杆控制主角移动。"},},
				{{String.valueOf(-1),"小手位置为攻击按钮，持续按住可以连续攻击。"},},
				{{String.valueOf(-1),"小手位置为技能按钮，技能图标亮后可以使用。"},},
				{{String.valueOf(1),"又是该死的忍者挡路，当我们末日组织不存在吗？干掉他们！！！"},},
			},
			
			//第一关教学!
			{
				{{String.valueOf(1),"被绑的女忍者？一定是叛逃的，美女，我来搭救你！"},{String.valueOf(46),"不稀罕末日组织的人搭救。"},{String.valueOf(1),"被僵尸咬了，可就不会再美丽了，僵尸可能会先咬你的脸。"},{String.valueOf(46),"啊！不要！"},},
				{{String.valueOf(1),"大个僵尸，抓回去改造成末日兵器，就叫你电锯狂魔1号吧！"},{String.valueOf(56),"……"},},
				
				{{String.valueOf(1),"戴斯中尉，遭遇大波僵尸，请求火力支援！"},},
				{{String.valueOf(-1),"点击火力支援按钮！"},},
				{{String.valueOf(-1),"点击获得传奇斧：*蛮王斧#！"},},
				{{String.valueOf(-1),"获得*蛮王斧#，已装备！"},},
				{{String.valueOf(-1),"点击获得传奇剑：*明王圣剑#！"},},
				{{String.valueOf(-1),"获得*明王圣剑#，已装备！"},},
				
				{{String.valueOf(-1),"现在可以使用副手武器了！点击武器切换按钮。"},},
			},
			{
				{{String.valueOf(1000),"红颜艳遇呀！这么多被钉在耻辱柱的女叛忍等我搭救！来吧，都加入我们组织。"},{String.valueOf(46),"让我死！我愿意接受红莲的惩罚。"},},
				{{String.valueOf(1000),"这位姐，你们这么惩罚叛忍，似乎过分了，她们会很快被僵尸吃掉的。"},{String.valueOf(52),"忍者联盟惩罚叛忍，你胆敢出手搭救，杀无赦。"},{String.valueOf(1000),"我替你惩罚她们，保证让她们求生不得，求死不能。"},{String.valueOf(52),"割了你舌头！"},},
				{{String.valueOf(1000),"什么？好强的威慑力？你是谁？"},{String.valueOf(67),"我就是你，或者说进化后的你。"},{String.valueOf(1000),"胡扯，来吧，现在我们痛快打一场，让我就此揭开你的面具。"},{String.valueOf(67),"现在还不是时候，很多事情等着我去做，这个世界是我的，你也是我的。"},},
			},
			//锻造武器教学!
			{
				{{String.valueOf(-1),"新的机械手臂已经适应，新的武器技能开启，现在锻造一把刀。"},},		
				{{String.valueOf(-1),"请点击小手指的武器位置!"},},	
				{{String.valueOf(-1),"再点击副手装备!"},},	
				{{String.valueOf(-1),"再点击锻造按钮!"},},	
				{{String.valueOf(-1),"再次点击锻造按钮"},},	
				{{String.valueOf(-1),"点击装备就可以使用了！"},},	
				{{String.valueOf(-1),"已经装备了第二种武器——刀！"},},					
				{{String.valueOf(-1),"请点击任务按钮"},},	
				{{String.valueOf(-1),"再点击出战按钮"},},	
				{{String.valueOf(-1),"最后点击出战就可以帅气的杀敌了！"},},				
			},
			{
				{{String.valueOf(-1),"操作僵尸戴斯杀光研究员！"},},
				{{String.valueOf(51),"我！可以控制僵尸，从此改名——不朽者！！！所有僵尸都会加入不朽者军团。"},},
			},
			
			{
				{{String.valueOf(51),"我是！"},},
				{{String.valueOf(1),"戴斯？你怎么变成这个样子？"},{String.valueOf(51),"我被咱们的组织给复活了，现在是僵尸，就像我们以前做的那样。"},{String.valueOf(1),"对不起，我三个月来都在养伤，对不起。"},{String.valueOf(51),"不用对不起，我现在很好，我可以轻易把你干掉，变成僵尸。"},{String.valueOf(1),"戴斯！我不想和你为敌，毕竟你救过我一命。"},{String.valueOf(51),"你走吧，这个基地我占了，我们会再见面的。"},},
			},
			
			{
				{{String.valueOf(-1),"雷文进入暴走状态！！！"},},
				{{String.valueOf(-1),"雷文暴走状态即将结束，请购买隐藏主角！超强攻击，超强防御!"},},
			},
	};


	/**
	 * 构造函数
	 * @param gLogic
	 */
	protected GameTeach(GameLogic gLogic) {
		this.gLogic = gLogic;
		// Only teachState is allocated here; the hand images are loaded separately by createImage.
		initGameTeach();
	}


	//清除对话
	private void clearDialogInfo(){	
		// Drops only the entry list and the text; messageSpeed and the page offsets are reset by
		// the next initDialog.
		currentDialogStr = null;
		currentAllDialog = null;
		isDialog = false;
	}


	//清除手
	private void clearHandShow(){
		// Only hides the hand; the spotlight geometry stays until the next setHandShow.
		isShowHand = false;
	}


	//对话按键处理
	private void dialogKeyAction() {
		// Acts on the given key code or on any touch; each press is handled according to one of
		// the three dialogState values.
		if(isDialog && (Control.IsKeyDown(262176) || Control.IsTouchDown())) {
			if(isDialog) {
				// State 0, page still typing: setting the row to 2 makes the next drawDialogStr
				// draw the whole page and report it finished.
				if(dialogState == 0) { //状态0
					messageSpeed[0] = 2; //直接显示文本
				}else if(dialogState == 1) { //状态1
					// State 1, more text remains: the next page starts at the offset the last draw
					// returned, and typing restarts from row 0.
					dialog_index_before = dialog_index_after; //下一页绘制显示
					messageSpeed[0] = 0;
					messageSpeed[1] = 0;
					dialogState = 0;
				} else if(dialogState == 2) { //状态2
					// State 2, this was the last page of the entry: isDialog goes false, so the
					// checks below move on to the next entry or end the dialog.
					isDialog = false; //结束对话
					dialog_index_before = 0;
					dialog_index_after = 0;
					messageSpeed[0] = 0;
					messageSpeed[1] = 0;
				}		
				// Only reached with isDialog false, that is after state 2. For example, with three
				// entries, finishing entry 0 or 1 loads the next one through initDialogStr, while
				// finishing entry 2 clears the dialog, which isDialogOver then reports.
				if(!isDialog && dialogIndedx < currentAllDialog.length - 1) {
					dialogIndedx++;
					initDialogStr();
				}else if(!isDialog && dialogIndedx == currentAllDialog.length - 1) {
					currentDialogStr = null;
					currentAllDialog = null;
					isDialog = false;
				}
			}
		}
	}


	/**
	 * 画对话
	 * @param g
	 */
	private void drawDialog(Graphics g) {
		// Drops the dialog instead of drawing it when no text is set.
		if(isDialog) {//如果条件满足
			if(currentDialogStr == null) {//避免空指针
				isDialog = false;
			} else {	
				drawDialogCueFrame(g);	//画框
				//画字
				g.setFontSize(24);
				// Text starts 40 px inside the box's left and top edges and may use the box width
				// minus 80, e.g. 320 px for the 400-px prompt box. Text is drawn at font size 24,
				// after which the font goes back to 20. The return value is kept as the start of
				// the next page.
				dialog_index_after = drawDialogStr(g, currentDialogStr, dialog_index_before, dialogKuangX + 40, dialogKuangY + 40, dialogKuangW-80, 0xffffff, 0xff0000, 0xaf36f4, 0);
				g.setFontSize(20);
			}
		}
	}


	//对话框显示外框
	private void drawDialogCueFrame(Graphics g){
		gLogic.gCanvas.drawDialogBack(g, dialogKuangX, dialogKuangY, dialogKuangW);
	}


	/**
	 * 用指定颜色画指定字符串
	 * @param g
	 * @param str 指定字符串
	 * @param line_start 本页起始字符序号
	 * @param start_x 起始绘制位置x坐标
	 * @param start_y 起始绘制位置y坐标
	 * @param maxW 最大宽度
	 * @param whiteColor 普通颜色(白色)
	 * @param redColor 第一换色(红色)
	 * @param yellowColor 第二换色
	 * @param textBorderColor 文字边框颜色
	 * @return 返回下一页的起始序号(没有下一页返回0)
	 */
	private int drawDialogStr (Graphics g, String str, int line_start, int start_x, int start_y, int maxW, int whiteColor, int redColor, int yellowColor, int textBorderColor ) {
		// Draws at most two rows of str from line_start, each char with a shadow 1 px lower in
		// textBorderColor, and reveals them typewriter style by clipping to messageSpeed. It
		// advances messageSpeed by one char width per call and sets dialogState. Returns the
		// offset after the char that ended the second row, or 0 if the text ends on this page.
		if(isDialog) {
			tempColor = g.getColor();//获得颜色
			StringBuffer TMP = new StringBuffer(str); //获取文字
			int draw_x_offset = 0;//绘制x偏移量
			int draw_y_offset = 0;//绘制y偏移量	
			int line_end = 0; //下一页起始序号
			g.setColor(whiteColor);
			// A later page starts mid-text, so its colour is recovered from the nearest marker at
			// or before line_start, scanning back to index 1; a page starting inside a '*...#'
			// span resumes in the second colour.
			if(line_start != 0) { //从上一页延续颜色
				for(int a = line_start; a > 0; a--) {
					char ch = TMP.charAt(a);
					if(ch == '#') { 
						g.setColor(whiteColor); //白色
						break;
					}else if(ch == '&') { 
						g.setColor(redColor); //红色
						break;
					}else if(ch == '*') { 
						g.setColor(yellowColor);
						break;
					}
				}
			}
			// The markers '#', '&' and '*' switch colour and '|' forces a new row; none of them is
			// drawn or takes any width.
			for(int k = line_start; k < TMP.length(); k++) {	//画窗口			
				char ch= TMP.charAt(k);	//获取当前位置字符
				if(ch == '#') { //普通颜色(白色)
					g.setColor(whiteColor);
				}else if(ch == '&') { //第一换色(红色)
					g.setColor(redColor);
				}else if(ch == '*') { //第二换色
					g.setColor(yellowColor);
				}else if(ch == '|') { //换行符号
					draw_x_offset = 0;
					draw_y_offset++;
					// A third row would be needed, so the page ends and the next one starts after
					// the '|'.
					if(draw_y_offset >= 2) {
						line_end = k + 1;
						break;
					}
					continue;
				}else {					
					int color = g.getColor();
					// Row 0 typing: the clip covers only the first row, messageSpeed[1] wide, so
					// everything on row 1 stays hidden.
					if(messageSpeed[0] == 0) {
						g.setClip(start_x, start_y, messageSpeed[1], g.getFontHeight() + 4);
						g.setColor(textBorderColor); //设置颜色
						g.drawChar(ch, start_x + draw_x_offset, start_y + (4 + g.getFontHeight()) * draw_y_offset + 1, 20); //绘制字符下移一个像素
						g.setColor(color);
						g.drawChar(ch, start_x + draw_x_offset, start_y+ (4 + g.getFontHeight()) * draw_y_offset, 20); //绘制字符
					} else if(messageSpeed[0] == 1) {
						g.setColor(textBorderColor); //设置颜色
						g.setClip(start_x,  start_y + 1,  maxW,  g.getFontHeight() + 4);
						g.drawChar(ch, start_x + draw_x_offset, start_y + (4 + g.getFontHeight()) * draw_y_offset + 1, 20);                                          
						g.setClip(start_x,  start_y + (4 + g.getFontHeight()) * draw_y_offset + 1,  messageSpeed[1],  g.getFontHeight() + 4);
						g.drawChar(ch, start_x + draw_x_offset, start_y + (4 + g.getFontHeight()) * draw_y_offset + 1, 20);     
						g.setColor(color);
						g.setClip(start_x,  start_y,  maxW,  g.getFontHeight() + 4);
						g.drawChar(ch, start_x + draw_x_offset, start_y + (4 + g.getFontHeight()) * draw_y_offset, 20);
						g.setClip(start_x,  start_y + (4 + g.getFontHeight()) * draw_y_offset,  messageSpeed[1],  g.getFontHeight() + 4);
						g.drawChar(ch, start_x + draw_x_offset, start_y + (4 + g.getFontHeight()) * draw_y_offset, 20);     
					} else {
						g.setColor(textBorderColor); //设置颜色
						g.drawChar(ch, start_x + draw_x_offset, start_y + (4 + g.getFontHeight()) * draw_y_offset + 1, 20); //绘制字符下移一个像素
						g.setColor(color);
						g.drawChar(ch, start_x + draw_x_offset, start_y+ (4 + g.getFontHeight()) * draw_y_offset, 20); //绘制字符			
					}
					// The wrap test looks ahead at the width of the next visible char, skipping
					// one colour marker, so a row never exceeds maxW; e.g. at x 300 of 320, a
					// 24-px next char gives 324 > 320 and wraps.
					if(k < TMP.length() - 1 ) {//字符没有溢出
						draw_x_offset = draw_x_offset +g.charWidth(ch); //偏移量增加
						char next_ch = TMP.charAt(k + 1); //下一个字符
						int offset = 0; 
						if(next_ch == '&' || next_ch == '#' || next_ch == '*') { //颜色符号
							if((k + 2) >= TMP.length()) { //溢出
								offset = g.charWidth(TMP.charAt(k + 1));
							}else { //没溢出
								offset = g.charWidth(TMP.charAt(k + 2));
							}						
						}else if(next_ch == '|') { //换行符号
							offset = 0;
						}else {
							offset = g.charWidth(next_ch);
						}
						if((draw_x_offset + offset) > maxW) { //超出自动换行
							draw_x_offset = 0; //复原
							draw_y_offset++; //增加
							// A wrap into a third row ends the page; line_end is the first char of
							// the next page.
							if(draw_y_offset >= 2) {//超过2行							
								line_end = k + 1;
								break;
							}
						}					
					}
				}
			}
			// The page uses 1 row if it fit on one row, otherwise 2.
			int everyDialogRowsMax;//对话每次绘制方式的最大行数
			if(draw_y_offset >= 1) { //两行
				everyDialogRowsMax = 2;
			}else {
				everyDialogRowsMax = draw_y_offset + 1; //绘制行数
			}
			// Advances the typing of the current row by the width of one full-width char per call,
			// and once the row reaches maxW the next call moves on to the next row. For example,
			// with maxW 320 and a 24-px char, row 0 grows 24, 48 ... 336 over 14 calls, and
			// messageSpeed[0] becomes 1 on the 15th.
			for(byte w = 0; w < everyDialogRowsMax; w++) { 
				if ( w == messageSpeed[0]) {
					if(messageSpeed[1] >= maxW) {//已经显示了整行
						messageSpeed[0]++;
						messageSpeed[1] = 0;
					}else {
						messageSpeed[1] = messageSpeed[1]+ g.charWidth('我');
					}
				}
			}
			// The page is fully revealed once messageSpeed[0] reaches 2 or passes the last row.
			// With more text left the state becomes 1, so a press turns the page; with none left
			// it becomes 2, so a press ends the entry. While typing with text left, the state is
			// 0.
			if(line_end != 0 && (messageSpeed[0] == 2 || everyDialogRowsMax == (messageSpeed[0]))) {//本页完全显示出来, 可翻页
				dialogState = 1; //状态1
			} else if(line_end != 0) { //本页仍在显示
				dialogState = 0;
			} else if(messageSpeed[0] == 2 || everyDialogRowsMax == (messageSpeed[0])) { //状态2 没字可显示了
				dialogState = 2;
			}		
			// Restores a full 800x480 clip and the caller's colour, since the typing clips above
			// are left set.
			g.setClip(0, 0, 800, 480);
			g.setColor(tempColor);
			return line_end; //返回
		}
		return 0;
	}


	/**
	 * 初始化全部对话
	 * @param dialogMode 对话模式
	 * @param currentAllDialog 所有文字
	 * @param x x
	 * @param y y
	 * @param w w
	 */
	private void initAllDialog(byte dialogMode, String[][] currentAllDialog, int x, int y, int w) {
		// Stores the box geometry and mode, then starts entry 0; currentAllDialog must hold at
		// least one entry.
		this.dialogKuangX = x;
		this.dialogKuangY = y;
		this.dialogKuangW = w;
		this.dialogMode = dialogMode;
		dialogIndedx = 0;
		this.currentAllDialog = currentAllDialog;
		initDialogStr();
	}


	/**
	 * 初始化当前的对话字
	 * @param str
	 */
	private void initDialog(String str) {
		// Resets typing and paging so the new text starts on its first page at row 0.
		this.currentDialogStr = str; //显示的字符串为传递过来的字符串
		messageSpeed[0] = 0; //当前行
		messageSpeed[1] = 0; //当前宽度
		dialog_index_before = 0; //本页绘制的起始序号
		dialog_index_after = 0; //下一页的起始序号
		dialogState = 0;
		isDialog = true;
	}


	//初始化当前对话字符串
	private void initDialogStr() {
		// Uses only the text at index 1 of the entry; the speaker id at index 0 is not read here.
		initDialog(currentAllDialog[dialogIndedx][1]);
	}


	//判断是否对话完毕
	private boolean isDialogOver() {	
		return !isDialog;
	}


	//对话的按键处理
	private void modeDialogKeyAction() {
		// Presses are handled only for mode 0; other modes leave the dialog waiting.
		switch(dialogMode) {
		case 0 : 
			this.dialogKeyAction();
			break;
		}
	}


	/**
	 * 设置显示手的信息
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	private void setHandShow(int x, int y, int w, int h){
		// The spotlight is 1.2 times the target and centred on the hand; e.g. setHandShow(95, 385,
		// 340, 340) gives a 408x408 box at (-109, 181). The hand animation also restarts.
		isShowHand = true;
		handX = x;
		handY = y;
		zoomW = (int) (w * 1.2f);
		zoomH = (int) (h * 1.2f);
		zoomX = handX - zoomW / 2;
		zoomY = handY - zoomH / 2;
		currentHandActionLoop = 0;
	}


	//设置中间提示对话
	private void setMidTiShiDialog(int currentTeachPiece){
		// Prompt box at x 200 and y (480-152)/3 = 109, 400 wide, so it is centred horizontally on
		// the 800-px screen.
		String[][] teachDialogInfo= allTeachDialog[currentTeach][currentTeachPiece];
		initAllDialog((byte) 0, teachDialogInfo, 200, ((480 - 152) / 3), commonDialogW);
	}


	//设置人物对话
	private void setRoleDialog(int currentTeachPiece){
		// Role dialogs go to gCanvas's own dialog, and steps wait for gCanvas.isDialog to turn
		// false. currentTeachPieceTime keeps counting meanwhile, because isDialogOver only looks
		// at this class's dialog.
		gLogic.gCanvas.initAllDialog((byte) 0, allTeachDialog[currentTeach][currentTeachPiece]);
	}


	//设置教学
	private void setTeach(){
		// Does nothing while a tutorial runs. In phase 1, the loop returns at the first tutorial
		// still at 0 whether or not it starts, so tutorials run strictly in order; index 6 has no
		// case here.
		if(!isTeaching){
			if(teachPhase == 1){
				//只处理第一个未完成的教学
				for(byte a = 0; a < teachState.length; a++){
					if(teachState[a] == 0){
						switch(a){
						case 0://新手教学!
							// Tutorial 0 runs in gameState 8, mission 0, room 0. Movement stops
							// and enemy AI pauses as soon as the room matches, but the tutorial
							// starts only when roundState is 0, so this repeats every frame until
							// then.
							if(gLogic.gameState == 8 && gLogic.currentMission == 0 && gLogic.currentRoomInfoIndex == 0){							
								gLogic.role.player.playerMoveXCommand = 0;
								gLogic.role.player.playerMoveYCommand = 0;
								gLogic.setAllEnemyAiPause(true);
								if(gLogic.roundState == 0){
									clearTeach();
									isTeaching = true;
									currentTeach = a;
									currentTeachPiece = 0;
									currentTeachPieceTime = 0;
								}
							}
							return;
						case 1://第一关教学!
							if(gLogic.gameState == 8 && gLogic.currentMission == 0 && gLogic.currentRoomInfoIndex == 1){							
								gLogic.role.player.playerMoveXCommand = 0;
								gLogic.role.player.playerMoveYCommand = 0;
								gLogic.setAllEnemyAiPause(true);
								if(gLogic.roundState == 0){
									clearTeach();
									isTeaching = true;
									currentTeach = a;
									currentTeachPiece = 0;
									currentTeachPieceTime = 0;
								}
							}
							return;
						case 2:
							if(gLogic.gameState == 8 && gLogic.currentMission == 0 && gLogic.currentRoomInfoIndex == 2){							
								gLogic.role.player.playerMoveXCommand = 0;
								gLogic.role.player.playerMoveYCommand = 0;
								gLogic.setAllEnemyAiPause(true);
								if(gLogic.roundState == 0){
									clearTeach();
									isTeaching = true;
									currentTeach = a;
									currentTeachPiece = 0;
									currentTeachPieceTime = 0;
								}
							}
							return;
						case 3://锻造武器教学!
							// Tutorial 3 runs on the UI screen (gameState 7), once the UI accepts
							// control and its title state is 0.
							if(gLogic.gameState == 7){
								if(gLogic.ui != null){
									if(gLogic.ui.isCanControl()){
										if(gLogic.ui.currentTitleState == 0){
											clearTeach();
											isTeaching = true;
											currentTeach = a;
											currentTeachPiece = 0;
											currentTeachPieceTime = 0;
										}
									}
								}
							}
							return;
						case 4:
							if(gLogic.gameState == 8 && gLogic.currentMission == 1 && gLogic.currentRoomInfoIndex == 0){							
								gLogic.role.player.playerMoveXCommand = 0;
								gLogic.role.player.playerMoveYCommand = 0;
								gLogic.setAllEnemyAiPause(true);
								if(gLogic.roundState == 0){
									clearTeach();
									isTeaching = true;
									currentTeach = a;
									currentTeachPiece = 0;
									currentTeachPieceTime = 0;
								}
							}
							return;
						case 5:
							
							// Tutorial 5 needs teachMissionBossDeadDialog. When it starts, it
							// marks the mission over, makes enemies retreat and spawns enemy 51,
							// passing the opposite of the player's face flag. update reads the
							// enemy's index later in tutorial 5.
							if(gLogic.gameState == 8 && gLogic.roundState == 0
									&& gLogic.currentMission == 1 && gLogic.currentRoomInfoIndex == 3 && teachMissionBossDeadDialog){		
								gLogic.role.player.playerMoveXCommand = 0;
								gLogic.role.player.playerMoveYCommand = 0;
								clearTeach();
								isTeaching = true;
								currentTeach = a;
								currentTeachPiece = 0;
								currentTeachPieceTime = 0;
								gLogic.isMissionAgoOver = true;
								gLogic.isMissionOver = true;
								gLogic.setAllEnemyRetreat();
								tempEnemyIndex = gLogic.role.createOneEnemy((short) 51, false, false, -1, false, 0,  0,  !gLogic.role.player.face);
								// Only a non-negative index is a created enemy; that entry then
								// loses its AI and is flagged isTeachEnemy.
								if(tempEnemyIndex >= 0){
									gLogic.role.enemyContainer[tempEnemyIndex].isTeachEnemy = true;
									gLogic.role.enemyContainer[tempEnemyIndex].ai = null;
									gLogic.role.enemyContainer[tempEnemyIndex].setAttackOrder((byte) 1, (byte) 0);
								}
							}
							
							return;
						}			    	
					}
				}
			}else{
				// Outside phase 1 only tutorial 6 can start, in mission 8 while that mission is
				// not in state 2, in room 0 with player2State 0. Starting it sets teachPhase to 2.
				if(teachState[6] == 0){						
					if(gLogic.gameState == 8 && gLogic.roundState == 0){									
						if(gLogic.currentMission == 8 && gLogic.missionData.allMissionsState[gLogic.currentMission] != 2){
							if(gLogic.currentRoomInfoIndex == 0 && gLogic.player2State == 0){
								gLogic.role.player.playerMoveXCommand = 0;
								gLogic.role.player.playerMoveYCommand = 0;
								gLogic.setAllEnemyAiPause(true);
								if(gLogic.roundState == 0){
									clearTeach();
									teachPhase = 2;
									isTeaching = true;
									currentTeach = 6;
									currentTeachPiece = 0;
									currentTeachPieceTime = 0;
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * 设置指定位置的提示对话
	 * @param currentTeachPiece
	 * @param dialogX 教学对话框x
	 * @param dialogY 教学对话框y
	 */
	private void setTiShiDialog(int currentTeachPiece, int dialogX, int dialogY){
		String[][] teachDialogInfo= allTeachDialog[currentTeach][currentTeachPiece];
		initAllDialog((byte) 0, teachDialogInfo, dialogX, dialogY, commonDialogW);
	}
	
	
	//教学成功
	private void teachSuccess(){
		// Marks the current tutorial done before clearTeach resets currentTeach to 0; in the
		// reverse order, tutorial 0 would be marked instead.
		teachState[currentTeach] = 1;
		clearTeach();
	}


	/**
	 * 清除学习
	 */
	protected void clearTeach(){
		// Leaves teachState and teachPhase unchanged, so a cleared but unfinished tutorial can be
		// picked again by setTeach.
		isTeaching = false;
		currentTeach = 0;
		currentTeachPiece = 0;
		currentTeachPieceTime = 0;
		teachMissionBossDeadDialog = false;
		teachShowPlayerWaiting = false;
		teachDialogEnemyMoveOver = false;
		clearDialogInfo();
		clearHandShow();
	}


	/**
	 * 创造图片
	 */
	protected void createImage(){	
		//手
		if( handImages == null){
			// Loads the hand only once, with handImages serving as the loaded flag.
			handModules = Util.readerModules(3,"/teach/hand/0" + ".mou");
			handFrames = Util.readerFrames(4, "/teach/hand/0" + ".frml", "/teach/hand/0" + ".frm", (byte) 1);
			handImages = Util.createImages("/teach/hand", 1);
		}
	}


	/**
	 * 画手的动作
	 * @param g
	 * @param x
	 * @param y
	 */
	protected void drawHandAction(Graphics g, int x, int y){	
		// From loop step 3 on, the pressed-button image is drawn under the hand. Steps 3 to 9 map
		// to indices 0 to 6 of directBottonTouchDownAction, and any index past the end of that
		// array is skipped.
		if(currentHandActionLoop >= 3){//显示底下按钮	
			tempHandDownActionLoop = (byte) (currentHandActionLoop - 3);
			if(tempHandDownActionLoop >= 0 && tempHandDownActionLoop < gLogic.gCanvas.directBottonTouchDownAction.length){
				g.drawImage(gLogic.gCanvas.gameDirectBottonImage[gLogic.gCanvas.directBottonTouchDownAction[tempHandDownActionLoop]], x, y, 3);
			}
		}
		
		//画手
		gLogic.gCanvas.drawArraryFrame(g, gLogic.gCanvas.c, handImages, handModules, handFrames, 
				x, y, handTouchAction[currentHandActionLoop], true, false, true);
	
		//动作切换！
		if(currentHandActionLoop >= handTouchAction.length - 1){
			currentHandActionLoop = 0;
		}else{
			currentHandActionLoop++;
		}
	}

	/**
	 * GameTeach
	 */
	protected void initGameTeach(){		
		// Seven entries, one per tutorial index 0 to 6, all starting at 0 (not done).
		teachState = new byte[7];
	}

	
	/**
	 * 绘制
	 */
	protected void paint(Graphics g){	
		// The overlay is drawn at most once: the hand branch draws it under the spotlight clip and
		// sets the flag, so the dialog branch skips it.
		isDrawBackArgb = false;
		
		//显示出手
		if(isShowHand){
			g.setClip(0, 0, 800, 480);
			// The clip is XOR-ed with the zoom ellipse for the overlay only, then reset to the
			// full screen so the hand is drawn without that clip.
			g.setClipXorArc(zoomX, zoomY, zoomW, zoomH, 0, 360);	
			gLogic.gCanvas.drawArgb(g, 0, 70, 0, 0, 800, 480);	
			g.setClip(0, 0, 800, 480);
			drawHandAction(g, handX, handY);			
			isDrawBackArgb = true;
		}


		//画对话框！！！！
		if(isDialog){
			if(!isDrawBackArgb){
				gLogic.gCanvas.drawArgb(g, 0, 70, 0, 0, 800, 480);
			}
			drawDialog(g);
			isDrawBackArgb = true;
		}
	}


	/**
	 * 更新
	 */
	protected boolean update(){
	
		// setTeach runs first, so a tutorial that starts this frame also has its step 0 handled in
		// the same call.
		setTeach();
		
		// Input is allowed unless a running tutorial step keeps it blocked; steps that wait for
		// the player to act set it back to true.
		teachCanKey = true;
		//新手引导有关
		if(isTeaching){
			teachCanKey = false;
			// currentTeachPieceTime counts only frames without this class's dialog; while a dialog
			// is up, a key or touch goes to the dialog instead.
			if(isDialogOver()){//判断是否对话结束
				currentTeachPieceTime++;
				// The cap keeps the int from overflowing while staying far above every threshold
				// used, the largest of which is 20.
				if(currentTeachPieceTime > 5000000){
					currentTeachPieceTime = 1000000;
				}
			}else{
				modeDialogKeyAction();
			}
			//各种有关教学画分
		
			switch(currentTeach){
			// Tutorial 0 runs a copter entrance and a role dialog, then three prompts pointing the
			// hand at the move stick, attack and skill areas, then a closing role dialog before
			// success.
			case 0://新手教学!
				if(currentTeachPiece == 0){
					// Step 0 runs once and starts the copter skill; step 1 then waits for
					// teachShowPlayerWaiting.
					gLogic.role.setCopterSkill((byte) 2, gLogic.role.player.face);
					currentTeachPiece = 1;
					currentTeachPieceTime = 0;
				} else if(currentTeachPiece == 1){
					if(teachShowPlayerWaiting){
						setRoleDialog(0);
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 2){
					if(!gLogic.gCanvas.isDialog && currentTeachPieceTime >= 10){
						currentTeachPiece = 3;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 3){
					// Waits until the player has order 0, z 0 and the copter skill is over before
					// the first prompt.
					if(gLogic.role.player.order == 0 
							&& gLogic.role.player.z == 0 && !gLogic.role.currentInCopterSkill){
						setMidTiShiDialog(1);
						// Hand at (95, 385) with a 340x340 target, which gives a 408x408
						// spotlight.
						setHandShow(95, 385, 170 * 2, 170 * 2);  
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;	
					}
				} else if(currentTeachPiece == 4){
					// Each prompt waits for its dialog to end, hides the hand and text, then waits
					// 2 more frames counted from the step change before the next prompt.
					if(isDialogOver()){					
						clearDialogInfo();
						clearHandShow();
						if(currentTeachPieceTime >= 2){
							setMidTiShiDialog(2); 
							// Centre of the attack touch area {x, y, w, h}; e.g. {600, 300, 100,
							// 100} puts the hand at (650, 350) with a 120x120 spotlight.
							setHandShow(gLogic.gCanvas.fightAttackTouchArea[0] + (gLogic.gCanvas.fightAttackTouchArea[2] / 2), gLogic.gCanvas.fightAttackTouchArea[1] + (gLogic.gCanvas.fightAttackTouchArea[3] / 2), gLogic.gCanvas.fightAttackTouchArea[2], gLogic.gCanvas.fightAttackTouchArea[3]);
							currentTeachPiece = 5;  
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 5){
					if(isDialogOver()){					
						clearDialogInfo();
						clearHandShow();
						if(currentTeachPieceTime >= 2){
							for(byte i = 0;i< gLogic.role.player.currentSkillLoop.length;i++){
								gLogic.role.player.currentSkillLoop[i] = 0;
							}
							setMidTiShiDialog(3);
							setHandShow(gLogic.gCanvas.fightSkillTouchInfos[0][3][0] + (gLogic.gCanvas.fightSkillTouchInfos[0][3][2] / 2), gLogic.gCanvas.fightSkillTouchInfos[0][3][1] + (gLogic.gCanvas.fightSkillTouchInfos[0][3][3] / 2), gLogic.gCanvas.fightSkillTouchInfos[0][3][2],gLogic.gCanvas.fightSkillTouchInfos[0][3][3]);  
							currentTeachPiece = 6;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 6){
					if(isDialogOver()){					
						clearDialogInfo();
						clearHandShow();
						if(currentTeachPieceTime >= 2){
							setRoleDialog(4);
							currentTeachPiece = 7;     
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 7){
					// Ends when gCanvas's dialog closes; enemy AI resumes only then.
					if(!gLogic.gCanvas.isDialog){
						teachSuccess();
						gLogic.setAllEnemyAiPause(false);
					}
				}
				break;
			// Tutorial 1 runs two role dialogs around a spawned enemy, a prompt to press skill
			// area 6 for copter skill 3, then two weapon pickups by touch and finally a touch on
			// skill area 5.
			case 1://第一关教学!
				if(currentTeachPiece == 0){
					//看到被绑着的女忍者，雷文对她做出反应。
					if(currentTeachPieceTime >= 10){
						setRoleDialog(0);
						currentTeachPiece = 1;   
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 1){
					if(!gLogic.gCanvas.isDialog){	
						// 产生电锯狂魔！
						teachEnemyIndex = gLogic.createOneEnemy((short) 56, true, false, 0, false, true);
						if(teachEnemyIndex >= 0){
							gLogic.role.enemyContainer[teachEnemyIndex].face = false;
							gLogic.role.enemyContainer[teachEnemyIndex].faceAuto = false;
							gLogic.role.enemyContainer[teachEnemyIndex].setAttackOrder((byte) 1, (byte) 1);
							gLogic.role.enemyContainer[teachEnemyIndex].actionUpdate();
						}
						gLogic.setAllEnemyAiPause(true);
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 2){
					// Waits until both the spawned enemy and the player are back at order 0.
					if(gLogic.role.enemyContainer[teachEnemyIndex].order == 0 &&
							gLogic.role.player.order == 0){
						gLogic.setAllEnemyFaceAuto(true);
						setRoleDialog(1);
						currentTeachPiece = 3;
						currentTeachPieceTime = 0;
					} 
				} else if(currentTeachPiece == 3){
					if(!gLogic.gCanvas.isDialog){
						setRoleDialog(2);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 4){
					if(!gLogic.gCanvas.isDialog){
						gLogic.role.player.currentSkillLoop[8] = 0;	
						setMidTiShiDialog(3);
						// The area is copied into a fresh array, so tempTouchArea keeps these
						// values; step 13 instead points at the canvas array itself.
						tempTouchArea = new int[4]; 
						tempTouchArea[0] = gLogic.gCanvas.fightSkillTouchInfos[0][6][0];
						tempTouchArea[1] = gLogic.gCanvas.fightSkillTouchInfos[0][6][1];
						tempTouchArea[2] = gLogic.gCanvas.fightSkillTouchInfos[0][6][2];
						tempTouchArea[3] = gLogic.gCanvas.fightSkillTouchInfos[0][6][3];

						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 5;
						currentTeachPieceTime = 0;
					}								
				} else if(currentTeachPiece == 5){
					if(isDialogOver()){
						clearDialogInfo();	
						// The hand stays until the player touches the area, and that press
						// triggers copter skill 3.
						if(AllControl.IsTouchDown(tempTouchArea)){	
							clearHandShow();				
							gLogic.role.setCopterSkill((byte) 3, true);
							currentTeachPiece = 6;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 6){
					// Waits for the skill to end and for the weapon-D container entry to reach
					// order 0.
					if(!gLogic.role.currentInCopterSkill){								
						if(gLogic.role.enemyContainer[gLogic.teach.weaponDInContainerIndex].order == 0){
							currentTeachPiece = 7;
							currentTeachPieceTime = 0;	
						}				
					}
				} else if(currentTeachPiece == 7){
					if(currentTeachPieceTime >= 10){	
						//拾取斧
						setTiShiDialog(4,200,290);
						tempTouchArea = new int[4]; //有关位置
						// The touch box is 120x140 around the weapon's screen point, starting 60
						// px left of it and 120 px above it, so the hand sits at the weapon's x
						// and 50 px above it.
						tempTouchArea[0] = gLogic.gCanvas.c.getX(gLogic.role.enemyContainer[gLogic.teach.weaponFInContainerIndex].x) - 60;
						tempTouchArea[1] = gLogic.gCanvas.c.getY(gLogic.role.enemyContainer[gLogic.teach.weaponFInContainerIndex].y) - 120;
						tempTouchArea[2] = 120;
						tempTouchArea[3] = 140;
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  					
						currentTeachPiece = 8;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 8){
					if(isDialogOver()){
						clearDialogInfo();							
						if(AllControl.IsTouchDown(tempTouchArea)){
							clearHandShow();
							// Removes the picked-up entry. Weapon F is then written as owned
							// (state 2) and current into weaponData, fightPlayerWeaponInfo and the
							// player. setSpriteActionData and upDataPlayerInfo then refresh the
							// player from those values.
							gLogic.role.enemyContainer[gLogic.teach.weaponFInContainerIndex].clear();
							gLogic.playSound((byte) 31);
							//获取斧
							gLogic.weaponData.allFWeaponsState[gLogic.gCanvas.weaponFBoxName] = 2;
							gLogic.weaponData.currentFWeapon = gLogic.gCanvas.weaponFBoxName;
							gLogic.fightPlayerWeaponInfo[0] = gLogic.weaponData.currentFWeapon;
							gLogic.fightPlayerWeaponInfo[2] = gLogic.fightPlayerWeaponInfo[0];
							gLogic.fightPlayerWeaponInfo[3] = 0;
							gLogic.role.player.weapon1 = (byte) gLogic.fightPlayerWeaponInfo[0]; 
							gLogic.role.player.isUseingDao = false;
							gLogic.role.player.currentWeapon = gLogic.role.player.weapon1;
							gLogic.role.allImages[18] = gLogic.gCanvas.weaponFBoxImage;
							gLogic.role.setSpriteActionData(gLogic.role.player, false);
							gLogic.role.upDataPlayerInfo();
							currentTeachPiece = 9;
							currentTeachPieceTime = 0;
							// The confirmation prompt starts after the step change, so step 9
							// waits for it to close.
							setMidTiShiDialog(5);				
						}
					}
				} else if(currentTeachPiece == 9){
					if(isDialogOver()){					
						clearDialogInfo();
						currentTeachPiece = 10;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 10){
					if(currentTeachPieceTime >= 10){
						//拾取剑
						setTiShiDialog(6,200,290);
						tempTouchArea = new int[4]; //有关位置
						tempTouchArea[0] = gLogic.gCanvas.c.getX(gLogic.role.enemyContainer[gLogic.teach.weaponDInContainerIndex].x) - 60;
						tempTouchArea[1] = gLogic.gCanvas.c.getY(gLogic.role.enemyContainer[gLogic.teach.weaponDInContainerIndex].y) - 120;
						tempTouchArea[2] = 120;
						tempTouchArea[3] = 140;
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);
						currentTeachPiece = 11;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 11){
					if(isDialogOver()){
						clearDialogInfo();							
						if(AllControl.IsTouchDown(tempTouchArea)){
							clearHandShow();
							// Same as the axe pickup but for weapon D, through allDWeaponsState,
							// fightPlayerWeaponInfo[1], weapon2 and image slot 2.
							gLogic.role.enemyContainer[gLogic.teach.weaponDInContainerIndex].clear();
							gLogic.playSound((byte) 31);
							//获取剑
							gLogic.weaponData.allDWeaponsState[gLogic.gCanvas.weaponDBoxName] = 2;
							gLogic.weaponData.currentDWeapon = gLogic.gCanvas.weaponDBoxName;
							gLogic.fightPlayerWeaponInfo[1] = gLogic.weaponData.currentDWeapon;
							gLogic.role.player.weapon2 = (byte) gLogic.fightPlayerWeaponInfo[1]; 
							gLogic.role.allImages[2] = gLogic.gCanvas.weaponDBoxImage;
							gLogic.role.setSpriteActionData(gLogic.role.player, false);
							gLogic.role.upDataPlayerInfo();
							currentTeachPiece = 12;
							currentTeachPieceTime = 0;
							setMidTiShiDialog(7);
						}
					}
				} else if(currentTeachPiece == 12){
					if(isDialogOver()){					
						clearDialogInfo();
						currentTeachPiece = 13;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 13){
					if(currentTeachPieceTime >= 10){
						//武器切换按钮
						setMidTiShiDialog(8);
						tempTouchArea = gLogic.gCanvas.fightSkillTouchInfos[0][5];
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);								
						currentTeachPiece = 14;
						currentTeachPieceTime = 0;	
					}
				} else if(currentTeachPiece == 14){
					if(isDialogOver()){
						clearDialogInfo();					
						if(AllControl.IsTouchDown(tempTouchArea)){
							// teachCanKey goes true on the finishing press, so update reports
							// input as allowed for that press.
							teachCanKey = true;
							teachSuccess();
							gLogic.setAllEnemyAiPause(false);
						}
					}
				}
				break;
			// Tutorial 2 (mission 0, room 2) runs a role dialog, the girl skill show and a second
			// dialog, then free play until the mission is over. A scripted group entrance and a
			// last dialog follow, before the hand-off to the SMS screen.
			case 2:
				if(currentTeachPiece == 0){
					if(currentTeachPieceTime >= 10){
						setRoleDialog(0);
						currentTeachPiece = 1;     
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 1){
					if(!gLogic.gCanvas.isDialog){
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;   
						gLogic.role.setGirlShowSkill();
					}
				} else if(currentTeachPiece == 2){
					if(!gLogic.role.currentInShowGirlSkill && gLogic.role.player.order == 0){
						setRoleDialog(1);
						currentTeachPiece = 3;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 3){
					if(!gLogic.gCanvas.isDialog){
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;    
						gLogic.setAllEnemyAiPause(false);
					}
				} else if(currentTeachPiece == 4){
					// Input is allowed while fighting; once the mission is over, the player is
					// stopped and five roles are spawned from the camera's right edge outward.
					teachCanKey = true;
					if(gLogic.isMissionOver){
						teachCanKey = false;
						gLogic.role.player.playerMoveXCommand = 0;
						gLogic.role.player.playerMoveYCommand = 0;
						gLogic.setAllEnemyAiPause(true);
						//出场对话
						int cameraRight = gLogic.gCanvas.c.CameraX + gLogic.gCanvas.c.CameraW;
						short tempEnemyIndex;
						tempEnemyIndex = gLogic.role.createOneThirdRole((short) 67, cameraRight, 
								gLogic.role.getMoveAreaYT()+(gLogic.role.getMoveAreaYB()- gLogic.role.getMoveAreaYT())/2, 0, false);
						if(tempEnemyIndex >= 0){
							teachDialogEnemyIndex = tempEnemyIndex;
							gLogic.role.enemyContainer[teachDialogEnemyIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[teachDialogEnemyIndex].v_x = 20;
							gLogic.role.enemyContainer[teachDialogEnemyIndex].v_y = 0;
							if(gLogic.role.enemyContainer[teachDialogEnemyIndex].actionName == 13){
								gLogic.role.enemyContainer[teachDialogEnemyIndex].initZ = 40;
								gLogic.role.enemyContainer[teachDialogEnemyIndex].z = gLogic.role.enemyContainer[teachDialogEnemyIndex].initZ;
							}
							gLogic.role.enemyContainer[teachDialogEnemyIndex].setOrder((byte) 1);
							gLogic.role.enemyContainer[teachDialogEnemyIndex].actionUpdate();
						}	
						tempEnemyIndex = gLogic.role.createOneThirdRole((short) 55, cameraRight + 130, 
								gLogic.role.getMoveAreaYT()+(gLogic.role.getMoveAreaYB()- gLogic.role.getMoveAreaYT())/2 - 50, 0, false);
						if(tempEnemyIndex >= 0){
							gLogic.role.enemyContainer[tempEnemyIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempEnemyIndex].v_x = 20;
							gLogic.role.enemyContainer[tempEnemyIndex].v_y = 0;
							if(gLogic.role.enemyContainer[tempEnemyIndex].actionName == 13){
								gLogic.role.enemyContainer[tempEnemyIndex].initZ = 40;
								gLogic.role.enemyContainer[tempEnemyIndex].z = gLogic.role.enemyContainer[tempEnemyIndex].initZ;
							}
							gLogic.role.enemyContainer[tempEnemyIndex].setOrder((byte) 1);
							gLogic.role.enemyContainer[tempEnemyIndex].actionUpdate();
						}
						tempEnemyIndex = gLogic.role.createOneThirdRole((short) 55, cameraRight + 130, 
								gLogic.role.getMoveAreaYT()+(gLogic.role.getMoveAreaYB()- gLogic.role.getMoveAreaYT())/2 + 50, 0, false);
						if(tempEnemyIndex >= 0){
							gLogic.role.enemyContainer[tempEnemyIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempEnemyIndex].v_x = 20;
							gLogic.role.enemyContainer[tempEnemyIndex].v_y = 0;
							if(gLogic.role.enemyContainer[tempEnemyIndex].actionName == 13){
								gLogic.role.enemyContainer[tempEnemyIndex].initZ = 40;
								gLogic.role.enemyContainer[tempEnemyIndex].z = gLogic.role.enemyContainer[tempEnemyIndex].initZ;
							}
							gLogic.role.enemyContainer[tempEnemyIndex].setOrder((byte) 1);
							gLogic.role.enemyContainer[tempEnemyIndex].actionUpdate();
						}
						tempEnemyIndex = gLogic.role.createOneThirdRole((short) 29, cameraRight + 130 + 130, 
								gLogic.role.getMoveAreaYT()+(gLogic.role.getMoveAreaYB()- gLogic.role.getMoveAreaYT())/2 - 50, 0, false);
						if(tempEnemyIndex >= 0){
							gLogic.role.enemyContainer[tempEnemyIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempEnemyIndex].v_x = 20;
							gLogic.role.enemyContainer[tempEnemyIndex].v_y = 0;
							if(gLogic.role.enemyContainer[tempEnemyIndex].actionName == 13){
								gLogic.role.enemyContainer[tempEnemyIndex].initZ = 40;
								gLogic.role.enemyContainer[tempEnemyIndex].z = gLogic.role.enemyContainer[tempEnemyIndex].initZ;
							}
							gLogic.role.enemyContainer[tempEnemyIndex].setOrder((byte) 1);
							gLogic.role.enemyContainer[tempEnemyIndex].actionUpdate();
						}
						tempEnemyIndex = gLogic.role.createOneThirdRole((short) 34, cameraRight + 130 + 130, 
								gLogic.role.getMoveAreaYT()+(gLogic.role.getMoveAreaYB()- gLogic.role.getMoveAreaYT())/2 + 50, 0, false);
						if(tempEnemyIndex >= 0){
							gLogic.role.enemyContainer[tempEnemyIndex].isTeachMoveDialogRole = true;
							gLogic.role.enemyContainer[tempEnemyIndex].v_x = 20;
							gLogic.role.enemyContainer[tempEnemyIndex].v_y = 0;
							if(gLogic.role.enemyContainer[tempEnemyIndex].actionName == 13){
								gLogic.role.enemyContainer[tempEnemyIndex].initZ = 40;
								gLogic.role.enemyContainer[tempEnemyIndex].z = gLogic.role.enemyContainer[tempEnemyIndex].initZ;
							}
							gLogic.role.enemyContainer[tempEnemyIndex].setOrder((byte) 1);
							gLogic.role.enemyContainer[tempEnemyIndex].actionUpdate();
						}
						// Step 5 waits for this flag to become true, pausing enemy AI again on
						// every frame meanwhile.
						teachDialogEnemyMoveOver = false;
						currentTeachPiece = 5;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 5){
					gLogic.setAllEnemyAiPause(true);
					if(teachDialogEnemyMoveOver){
						currentTeachPiece = 6;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 6){
					if(currentTeachPieceTime >= 3){
						setRoleDialog(2);
						currentTeachPiece = 7;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 7){
					if(!gLogic.gCanvas.isDialog){
						currentTeachPiece = 8;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 8){
					if(currentTeachPieceTime >= 10){
						currentTeachPiece = 9;
						currentTeachPieceTime = 0;
						// The mission is recorded as finished before the code may leave for the
						// SMS screen while smsOpenState[0] is 0.
						gLogic.missionData.setMissionOverAndOpenNext(gLogic.currentSection, gLogic.currentSectionIndexY, gLogic.currentSectionIndexX);
						if(gLogic.smsOpenState[0] == 0){
							gLogic.goToSms((byte) 0, gLogic.gameState, gLogic.gameState);
						}
					}
				} else if(currentTeachPiece == 9){
					// Back in gameState 8, the SMS result is checked. If it is still 0, the game
					// restarts from the new-game tutorial data through a loading screen, and
					// teachState stays untouched because clearTeach is used instead of
					// teachSuccess. Otherwise the tutorial is done, weapons are reset and script 0
					// starts.
					teachCanKey = true;
					if(gLogic.gameState == 8){
						if(gLogic.smsOpenState[0] == 0){
							teachPhase = 0;
							clearTeach();	
							gLogic.cantGetFightInfo = true;
							gLogic.goToGameLoading((byte) 3);
							gLogic.backMenuUse = 0;		
							gLogic.initNewGameTeachInfo();
							gLogic.weaponData.initWeapon2Info();
							gLogic.geniusData.allGeniusState = new byte[gLogic.geniusData.allGeniusState.length];
							gLogic.loadGameInfo();
							// break leaves the switch, so update returns teachCanKey as true.
							break;
						}else{
							teachSuccess();
							gLogic.weaponData.initWeaponInfo();
							gLogic.goToGameScript((byte) 0);
						}
					}				
				}
				break;
			// Most steps of tutorial 3 come in pairs: one waits for the UI to reach the expected
			// title and 10 frames, then shows a prompt and points the hand at a UI rectangle; the
			// next waits for the prompt to close and a touch inside that rectangle.
			case 3://锻造武器教学!
				if(currentTeachPiece == 0){
					if(currentTeachPieceTime >= 10){
						setMidTiShiDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 1){
					if(isDialogOver()){
						clearDialogInfo();
						if(currentTeachPieceTime >= 10){
							setMidTiShiDialog(1);
							tempTouchArea = gLogic.ui.getChoiceTitlePosition((byte) 1);
							setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
									(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
							currentTeachPiece = 2;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 2){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							// teachCanKey is set true on the touch frame, so update reports input
							// as allowed for the press that advanced the step.
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 3){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 1 && gLogic.ui.currentTitleState == 0 && currentTeachPieceTime >= 10){				
						setMidTiShiDialog(2);
						tempTouchArea = gLogic.ui.getWeaponTitle2Position();
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 4){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 5;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 5){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 1 && gLogic.ui.currentTitleState == 0 && 
							gLogic.ui.isInDaoChoice && gLogic.ui.currentChoiceWeaponIndex >= 0 && currentTeachPieceTime >= 10){
						setTiShiDialog(3, 50, 50);
						tempTouchArea = gLogic.ui.getWeaponChoiceDZPosition();
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 6;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 6){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 7;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 7){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 7 && gLogic.ui.currentTitleState == 0 && currentTeachPieceTime >= 10){
						setTiShiDialog(4, 400, 100);
						tempTouchArea = gLogic.ui.getWeaponBuildBottonPosition();
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 8;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 8){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 9;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 9){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 1 && gLogic.ui.currentTitleState == 0 && 
							gLogic.ui.isInDaoChoice && gLogic.ui.currentChoiceWeaponIndex >= 0 && currentTeachPieceTime >= 10){
						setTiShiDialog(5, 50, 50);
						tempTouchArea = gLogic.ui.getWeaponChoiceDZPosition();
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 10;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 10){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 11;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 11){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 1 && gLogic.ui.currentTitleState == 0 && 
							gLogic.ui.isInDaoChoice && gLogic.ui.currentChoiceWeaponIndex >= 0 && currentTeachPieceTime >= 10){
						// Shows prompt 6 with no hand; step 12 continues after it closes.
						setTiShiDialog(6, 50, 50);
						currentTeachPiece = 12;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 12){
					if(isDialogOver()){
						clearDialogInfo();
						if(currentTeachPieceTime >= 10){
							setMidTiShiDialog(7);
							tempTouchArea = gLogic.ui.getGoFightBottonPosition();
							setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
									(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
							currentTeachPiece = 13;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 13){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 14;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 14){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 5 && gLogic.ui.currentTitleState == 0 && 
							gLogic.ui.currentChoiceMissionPageIndex >= 0 && currentTeachPieceTime >= 10){
						setTiShiDialog(8, 300, 200);
						tempTouchArea = gLogic.ui.getGoFightBottonPosition();
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 15;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 15){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachCanKey = true;
							clearHandShow();
							currentTeachPiece = 16;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 16){
					if(gLogic.gameState == 7 && gLogic.ui.isCanControl() && 
							gLogic.ui.currentTitle == 6 && gLogic.ui.currentTitleState == 0 && currentTeachPieceTime >= 10){
						setMidTiShiDialog(9);
						tempTouchArea = gLogic.ui.getGoFightBottonPosition();
						setHandShow(tempTouchArea[0] + (tempTouchArea[2] / 2), tempTouchArea[1] + 
								(tempTouchArea[3] / 2), tempTouchArea[2], tempTouchArea[3]);  
						currentTeachPiece = 17;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 17){
					if(isDialogOver()){
						clearDialogInfo();
						if(AllControl.IsTouchDown(tempTouchArea)){
							teachSuccess();
							teachCanKey = true;
						}
					}
				}
				break;
			// Tutorial 4 (mission 1, room 0) shows a prompt, then allows free play until the
			// mission is over and the player has z 0. The player then becomes name 65, turns
			// round, speaks and walks off to the right into room 1.
			case 4:
				if(currentTeachPiece == 0){
					if(currentTeachPieceTime >= 10){
						setMidTiShiDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 1){
					if(isDialogOver()){
						clearDialogInfo();
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
						gLogic.setAllEnemyAiPause(false);
					}
				} else if(currentTeachPiece == 2){
					teachCanKey = true;
					if(gLogic.isMissionOver && gLogic.role.player.z == 0){//任务过关且主角落地
						gLogic.role.player.playerMoveXCommand = 0;
						gLogic.role.player.playerMoveYCommand = 0;	
						gLogic.role.player.setOrder((byte) 0);
						currentTeachPiece = 3;
						currentTeachPieceTime = 0;
						teachCanKey = false;
					}									
				} else if(currentTeachPiece == 3){
					if(currentTeachPieceTime >= 10){
						gLogic.role.player.name = 65;
						gLogic.role.player.face = !gLogic.role.player.face;
						gLogic.role.setSpriteActionData(gLogic.role.player, false);
						gLogic.role.setInitWave(gLogic.role.player);
						gLogic.role.player.setPlayerSkillOrder((byte) 0);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					} 
				} else if(currentTeachPiece == 4){
					if(gLogic.role.player.actionName == 9 && currentTeachPieceTime >= 20){
						setRoleDialog(1);
						currentTeachPiece = 5;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 5){
					if(!gLogic.gCanvas.isDialog && currentTeachPieceTime >= 20){
						currentTeachPiece = 6;
						currentTeachPieceTime = 0;
					}
				}  else if(currentTeachPiece == 6){
					// Walks the player right on every frame; the tutorial ends once the player's
					// screen x passes 800, the width used for the clips, and at least 5 frames
					// have passed, then room 1 loads.
					gLogic.role.player.playerMoveXCommand = 4;
					gLogic.role.player.setOrder((byte) 1);
					if(gLogic.gCanvas.c.getX(gLogic.role.player.cl) > 800 && currentTeachPieceTime >= 5){
						teachSuccess();
						gLogic.currentRoomInfoIndex = 1;
						gLogic.goToGameLoading((byte) 2);
						gLogic.role.setPlayerPosition(false, 0, 0, true);
					}
				}
				break;
			case 5:
				// Enemies are made to retreat on every frame of tutorial 5.
				gLogic.setAllEnemyRetreat();
				if(currentTeachPiece == 0){
					// tempEnemyIndex comes from setTeach; the dialog starts once that enemy's z is
					// 0 and 10 frames have passed.
					if(currentTeachPieceTime >= 10 && gLogic.role.enemyContainer[tempEnemyIndex].z == 0){
						setRoleDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 1){
					if(!gLogic.gCanvas.isDialog && currentTeachPieceTime >= 10){
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
						if(gLogic.smsOpenState[0] == 0){
							gLogic.goToSms((byte) 0, gLogic.gameState, gLogic.gameState);
						}
					}
				} else if(currentTeachPiece == 2){
					teachCanKey = true;
					// Same SMS check as tutorial 2 step 9; when it passes, the mission is marked
					// finished and the last role dialog plays before step 3 loads with backMenuUse
					// 1.
					if(gLogic.gameState == 8){
						if(gLogic.smsOpenState[0] == 0){
							teachPhase = 0;
							clearTeach();	
							gLogic.cantGetFightInfo = true;
							gLogic.goToGameLoading((byte) 3);
							gLogic.backMenuUse = 0;		
							gLogic.initNewGameTeachInfo();
							gLogic.weaponData.initWeapon2Info();
							gLogic.geniusData.allGeniusState = new byte[gLogic.geniusData.allGeniusState.length];
							gLogic.loadGameInfo();
							break;
						}else{
							gLogic.missionData.setMissionOverAndOpenNext(gLogic.currentSection, gLogic.currentSectionIndexY, gLogic.currentSectionIndexX);
							setRoleDialog(1);
							currentTeachPiece = 3;
							currentTeachPieceTime = 0;
						}
					}
				} else if(currentTeachPiece == 3){
					if(!gLogic.gCanvas.isDialog && currentTeachPieceTime >= 10){
						teachPhase = 0;
						teachSuccess();
						gLogic.goToGameLoading((byte) 3);
						gLogic.backMenuUse = 1;		
						gLogic.geniusData.allGeniusState = new byte[gLogic.geniusData.allGeniusState.length];
						gLogic.loadGameInfo();
					}			
				}
				break;
			// Tutorial 6 (started while teachPhase is not 1) shows a prompt, allows free play
			// until the room ends and shows a second prompt. It then finishes, resets teachPhase
			// to 0 and opens SMS screen 10.
			case 6:
				if(currentTeachPiece == 0){
					if(currentTeachPieceTime >= 10){
						setMidTiShiDialog(0);
						currentTeachPiece = 1;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 1){
					if(isDialogOver()){
						clearDialogInfo();
						currentTeachPiece = 2;
						currentTeachPieceTime = 0;
						gLogic.setAllEnemyAiPause(false);
					}
				} else if(currentTeachPiece == 2){
					teachCanKey = true;
					if(gLogic.gameState == 8 
							&& gLogic.roundState == 0 && gLogic.currentRoomIsEnd){
						teachCanKey = false;
						gLogic.role.player.playerMoveXCommand = 0;
						gLogic.role.player.playerMoveYCommand = 0;
						currentTeachPiece = 3;
						currentTeachPieceTime = 0;
						gLogic.setAllEnemyAiPause(true);
					}		
				} else if(currentTeachPiece == 3){
					if(currentTeachPieceTime >= 10){	
						setMidTiShiDialog(1);
						currentTeachPiece = 4;
						currentTeachPieceTime = 0;
					}
				} else if(currentTeachPiece == 4){
					if(isDialogOver()){
						teachPhase = 0;
						teachSuccess();
						gLogic.setAllEnemyAiPause(false);
						gLogic.goToSms((byte) 10, gLogic.gameState, gLogic.gameState);
					}
				}
				break;
			}
		}
		// True unless the running tutorial step blocks input.
		return teachCanKey;
	}
}
