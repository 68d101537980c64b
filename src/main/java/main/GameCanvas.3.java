package main;

import quadaRa.GCanvas;
import quadaRa.Graphics;
import quadaRa.Image;
import tool.Camera;
import tool.Util;

public class GameCanvas extends GCanvas implements Runnable,GameData{
	
	public GameLogic gLogic;
	
	protected Camera c=new Camera(this);
	
	protected Graphics bg;
	
	protected byte[] praiseEffectAction;
	protected Image[] praiseEffectImages;
	protected short[][] praiseEffectModules;
	protected short[][][] praiseEffectFrames;
	
	private Image[] damageImage;
	
	private Image bossLifeBackImage;
	private Image[] bossLifeHeadImage;
	private int bossLifeBackX;
	private int bossLifeBackY;
	private int bossLifePX;
	private int bossLifePY;
	private int bossLifeW;
	private int bossLifeH;
	private short currentShowBossLifeIndex;
	private int currentEnemyBossLifeHeadIndex;
	private short[] currentFightAllBossEnemy;
	
	private byte[] allFightKeyImageInfo;
	private Image[][] fightKeyTouchImage;
	
	private Image[] fightInterfaceBackImage;
	
	private Image[] hitImage;
	private Image[] fightBoxKeyImage;
	private short[][] fightBoxKeyModules;
	private short[][][] fightBoxKeyFrames;
	
	private Image[] jiQiImages;
	private Image[] jiQiImages2;
	private short[][] jiQiModules;
	private short[][][] jiQiFrames;
	
	private float[][] flyItemInfo;
	private int[][] flyItemStarEffectInfo;
	
	private Image skillHeadImage;
	private Image[] skillNameImage;
	private byte skillNameImageID;
	private int skillNameBackX;
	private int skillNameBackY;
	private int skillNameX;
	private int skillNameY;
	private int skillNameAlpha;
	private float skillNameZoom;
	
	protected byte dialogState;
	protected String[][] currentAllDialog;
	protected Image[] cueBottonImage;
	protected byte dialogIndedx;
	protected int dialog_index_before;
	protected int dialog_index_after;
	protected String currentDialogStr;
	
	protected Image[] dialogHeadImage;
	private byte tempHeadImageIndex;
	private boolean tempHeadLeft;
	private int tempColor;
	
	protected boolean isDialog;
	
	protected int[] messageSpeed;
	
	/**
	 * Every clean method recycles its images and nulls the field, so the matching create method
	 * loads them again on next use. The create methods load only while their field is null, so
	 * repeated calls are cheap.
	 */
	private void cleanBossLifeImage(){
		if(bossLifeBackImage!=null){
			bossLifeBackImage.recycle();
			bossLifeBackImage=null;
		}
		if(bossLifeHeadImage!=null){
			for(byte i=0;i<bossLifeHeadImage.length;i++){
				bossLifeHeadImage[i].recycle();
				bossLifeHeadImage[i]=null;
			}
			bossLifeHeadImage=null;
		}
	}
	
	private void cleanDamageImage(){
		if(damageImage!=null){
			for(byte i=0;i<damageImage.length;i++){
				if(damageImage[i]!=null){
					damageImage[i].recycle();
					damageImage[i]=null;
				}
			}
			damageImage=null;
		}
	}
	
	private void cleanFightBoxKeyImage(){
		if(fightBoxKeyImage!=null){
			for(byte i=0;i<fightBoxKeyImage.length;i++){
				if(fightBoxKeyImage[i]!=null){
					fightBoxKeyImage[i].recycle();
					fightBoxKeyImage[i]=null;
				}
			}
			fightBoxKeyImage=null;
		}
		fightBoxKeyModules=null;
		fightBoxKeyFrames=null;
	}
	
	private void cleanFightInterfaceImage(){
		if(fightInterfaceBackImage!=null){
			for(byte i=0;i<fightInterfaceBackImage.length;i++){
				if(fightInterfaceBackImage[i]!=null){
					fightInterfaceBackImage[i].recycle();
					fightInterfaceBackImage[i]=null;
				}
			}
			fightInterfaceBackImage=null;
		}
	}
	
	private void cleanFightKeyImage(){
		if(fightKeyTouchImage!=null){
			for(byte i=0;i<fightKeyTouchImage.length;i++){
				if(fightKeyTouchImage[i]!=null){
					for(byte j=0;j<fightKeyTouchImage[i].length;j++){
						if(fightKeyTouchImage[i][j]!=null){
							fightKeyTouchImage[i][j].recycle();
							fightKeyTouchImage[i][j]=null;
						}
					}
					fightKeyTouchImage[i]=null;
				}
			}
			fightKeyTouchImage=null;
		}
	}
	
	private void cleanHitImage(){
		if(hitImage!=null){
			for(byte i=0;i<hitImage.length;i++){
				if(hitImage[i]!=null){
					hitImage[i].recycle();
					hitImage[i]=null;
				}
			}
			hitImage=null;
		}
	}
	
	private void cleanPlayerJiQi(){
		jiQiModules=null;
		jiQiFrames=null;
		if(jiQiImages!=null){
			for(byte i=0;i<jiQiImages.length;i++){
				if(jiQiImages[i]!=null){
					jiQiImages[i].recycle();
					jiQiImages[i]=null;
				}
			}
			jiQiImages=null;
		}
		if(jiQiImages2!=null){
			for(byte i=0;i<jiQiImages2.length;i++){
				if(jiQiImages2[i]!=null){
					jiQiImages2[i].recycle();
					jiQiImages2[i]=null;
				}
			}
			jiQiImages2=null;
		}
	}
	
	private void cleanPlayerSkillImage(){
		if(skillHeadImage!=null){
			skillHeadImage.recycle();
			skillHeadImage=null;
		}
		if(skillNameImage!=null){
			for(byte i=0;i<skillNameImage.length;i++){
				if(skillNameImage[i]!=null){
					skillNameImage[i].recycle();
					skillNameImage[i]=null;
				}
			}
			skillNameImage=null;
		}
	}

	private void clearBackScreen(){
		// Clears the whole 800x480 back buffer and resets the default font.
		bg.setColor(0x000000);
		bg.fillRect(0,0,800,480);
		bg.setFont(fontDefaultTypeface, 20, false);
	}
	
	private void createBossLifeImage(){
		if(bossLifeBackImage==null){
			bossLifeBackImage=Util.createImage("/fight/bossLife/back.png");
		}
		if(bossLifeHeadImage==null){
			bossLifeHeadImage=Util.createImages("/fight/bossLife/head",13);
		}
	}
	
	private void createDamageImage(){
		if(damageImage==null){
			damageImage=Util.createImages("/fight/damage/damageNum", 10);
		}
	}
	
	private void createFightBoxKeyImage(){
		if(fightBoxKeyImage==null){
			fightBoxKeyModules=Util.readerModules(6, "/fight/fightInterface/keyBox/0.mou");
			fightBoxKeyFrames=Util.readerFrames(6, "/fight/fightInterface/keyBox/0.frml", "/fight/fightInterface/keyBox/0.frm", (byte)1);
			fightBoxKeyImage=Util.createImages("/fight/fightInterface/keyBox", 6);
		}
	}
	
	private void createFightInterfaceImage(){
		if(fightInterfaceBackImage==null){
			fightInterfaceBackImage=Util.createImages("/fight/fightInterface/back", 6);
		}
	}
	
	private void createFightKeyImage(){
		if(fightKeyTouchImage==null){
			// allFightKeyImageInfo must be set first. Each entry is the image count for key folder
			// i.
			fightKeyTouchImage=new Image[allFightKeyImageInfo.length][];
			for(byte i=0;i<fightKeyTouchImage.length;i++){
				fightKeyTouchImage[i]=Util.createImages("/fight/fightInterface/key/"+i, allFightKeyImageInfo[i]);
			}
		}
	}
	
	private void createHitImage(){
		if(hitImage==null){
			hitImage=Util.createImages("/fight/hit", 5);
		}
	}

	/**
	 * Slot layout: [0] is the active flag, [1] and [2] are the position, and [3] is the action
	 * step. The first free slot is reused. When every slot is busy, the effect is silently
	 * dropped.
	 */
	private void createOneFlyItemStarEffect(int x,int y){
		if(flyItemStarEffectInfo!=null){
			for(byte i=0;i<flyItemStarEffectInfo.length;i++){
				if(flyItemStarEffectInfo[i][0]==0){
					flyItemStarEffectInfo[i][0]=1;
					flyItemStarEffectInfo[i][1]=x;
					flyItemStarEffectInfo[i][2]=y;
					flyItemStarEffectInfo[i][3]=0;
					return;
				}
			}
		}
	}
	
	private void createPlayerJiQi(){
		if(jiQiImages==null){
			jiQiModules=Util.readerModules(7, "/fight/jiQi/0.mou");
			jiQiFrames=Util.readerFrames(7, "/fight/jiQi/0.frml", "/fight/jiQi/0.frm", (byte)1);
			jiQiImages=Util.createImages("/fight/jiQi/0", 7);
		}
		if(jiQiImages2==null){
			jiQiImages2=Util.createImages("/fight/jiQi/1", 7);
		}
	}
	
	private void createPlayerSkillImage(){
		if(skillHeadImage==null){
			skillHeadImage=Util.createImage("/fight/skillName/head.png");
		}
		if(skillNameImage==null){
			skillNameImage=Util.createImages("/fight/skillName", 7);
		}
	}
	
	private void drawAllSkillName(Graphics g){
		// The skill name is shown only for this exact player state, and attackName 7 is excluded.
		// attackName is also the index into skillNameImage.
		if(gLogic.role!=null&&gLogic.role.player!=null&&gLogic.role.player.isUsed&&gLogic.role.player.order==2&&gLogic.role.player.orderState==0&&gLogic.role.player.attackType==1&&gLogic.role.player.attackName!=7){
			if(gLogic.role.player.actionName==0||gLogic.role.player.actionName==1||gLogic.role.player.actionName==43){
				skillNameBackX=skillHeadImage.getWidth();
				skillNameBackY=120;
				
				if(gLogic.role.player.currentFrame<=1){
					skillNameBackX=skillHeadImage.getWidth()/3;
				}else if(gLogic.role.player.currentFrame<=2){
					skillNameBackX=skillHeadImage.getWidth()/3;
				}else if(gLogic.role.player.currentFrame<=3){
					skillNameBackX=skillHeadImage.getWidth()+20;
				}
				
				skillNameImageID=gLogic.role.player.attackName;
				skillNameY=240;
				
				// The name shrinks, fades and slides right over frames 4 to 6. For an image 160
				// high, zoom goes 3.0, 1.8, then 1.2, and alpha goes 80%, 60%, 40%. After frame 6
				// only the head is drawn.
				if(gLogic.role.player.currentFrame<=4){
					skillNameX=400;
					skillNameAlpha=80;
					skillNameZoom=480.0f/skillNameImage[skillNameImageID].getHeight();
				}else if(gLogic.role.player.currentFrame<=5){
					skillNameX=533;
					skillNameAlpha=60;
					skillNameZoom=480.0f/skillNameImage[skillNameImageID].getHeight()*0.6f;
				}else if(gLogic.role.player.currentFrame<=6){
					skillNameX=666;
					skillNameAlpha=40;
					skillNameZoom=480.0f/skillNameImage[skillNameImageID].getHeight()*0.4f;
				}else{
					skillNameImageID=-1;
				}
				
				g.drawImage(skillHeadImage, skillNameBackX, skillNameBackY, 24);
				if(skillNameImageID>=0){
					// Alpha is held as a percent and converted to 0..255. For example, 80 gives
					// 204.
					g.setAlpha(skillNameAlpha*255/100);
					g.drawImage(skillNameImage[skillNameImageID], skillNameX, skillNameY, 3, skillNameZoom, 0);
					g.setAlpha(255);
				}
			}
		}
	}
	
	private void drawBossLife(Graphics g){
		currentShowBossLifeIndex=-1;
		if(currentFightAllBossEnemy!=null&&currentFightAllBossEnemy.length>0){
			// Only the last boss in the list is shown. An index that is out of range, null or
			// unused hides the bar instead of throwing.
			currentShowBossLifeIndex=currentFightAllBossEnemy[currentFightAllBossEnemy.length-1];
			if(gLogic.role==null||gLogic.role.enemyContainer==null||currentShowBossLifeIndex<0||currentShowBossLifeIndex>=gLogic.role.enemyContainer.length||gLogic.role.enemyContainer[currentShowBossLifeIndex]==null||!gLogic.role.enemyContainer[currentShowBossLifeIndex].isUsed){
				currentShowBossLifeIndex=-1;
			}
		}
		if(currentShowBossLifeIndex>=0){
			g.drawImage(bossLifeBackImage, bossLifeBackX, bossLifeBackY, 20);
			
			currentEnemyBossLifeHeadIndex=getBossLifeHeadId(gLogic.role.enemyContainer[currentShowBossLifeIndex].name);
			if(currentEnemyBossLifeHeadIndex>=0){
				g.drawImage(bossLifeHeadImage[currentEnemyBossLifeHeadIndex], bossLifeBackX, bossLifeBackY, 20);
			}
			
			g.setColor(0xff0000);
			// The bar width scales remaining life to bossLifeW. For example, 300 of 1000 life with
			// a width of 200 gives 60. The result is clamped to 0..bossLifeW so overkill or
			// overheal cannot draw outside the frame.
			int life=gLogic.role.enemyContainer[currentShowBossLifeIndex].nonceLife*bossLifeW/gLogic.role.enemyContainer[currentShowBossLifeIndex].life;
			if(life<0){
				life=0;
			}else if(life>bossLifeW){
				life=bossLifeW;
			}
			
			if(life>0){
				g.fillRect(bossLifeBackX+bossLifePX, bossLifeBackY+bossLifePY, life, bossLifeH);
			}
		}
	}
	
	private void drawCueBotton(Graphics g,byte state,int x,int y,int anchor){
		g.drawImage(cueBottonImage[state], x, y, anchor);
	}
	
	private void drawDamageOneNum(Graphics g,int index,byte num,int x,int y,int w,int h){
		// Cuts the cell at column index, of size w by h, from the strip for digit num.
		g.drawImage(damageImage[num], index*w, 0, w, h, 0, x, y, 0x14);
	}
	
	private void drawDialog(Graphics g){
		if(isDialog){
			// A dialog with no current string closes itself instead of drawing an empty box.
			if(currentDialogStr==null){
				isDialog=false;
			}else{
				drawDialogCueHead(g);
				drawDialogCueFrame(g);
				
				g.setFontSize(24);
				dialog_index_after=drawDialogStr(g, currentDialogStr, dialog_index_before, 40, 368, 720, 0xffffff, 0xff0000, 0x000000);
				g.setFontSize(20);
			}
		}
	}
	
	private void drawDialogCueFrame(Graphics g){
		drawDialogBack(g, 0, 328, 800);
	}
	
	private void drawDialogCueHead(Graphics g){
		short name=getDialogRoleName(currentAllDialog[dialogIndedx][0]);
		if(name>=0){
			tempHeadImageIndex=getDialogHeadId(name);
			// Even dialog entries put the head on the left edge and odd ones on the right edge at
			// x 800.
			if(dialogIndedx%2==0){
				tempHeadLeft=true;
			}else{
				tempHeadLeft=false;
			}
			if(tempHeadImageIndex>=0){
				if(tempHeadLeft){
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 0, 342, 36);
				}else{
					g.drawImage(dialogHeadImage[tempHeadImageIndex], 2, 800, 342, 40);
				}
			}
		}
	}
	
	/**
	 * Draws at most two lines of str from index start and returns the index where the next page
	 * begins, or 0 when the rest of the string fits. '#' switches to color, '&' to color2 and '|'
	 * forces a line break; these markers are never drawn.
	 */
	private int drawDialogStr(Graphics g,String str,int start,int x,int y,int w,int color,int color2,int sideColor){
		int next=0;
		if(isDialog){
			tempColor=g.getColor();
			StringBuffer buffer=new StringBuffer(str);
			int _x=0;
			int _y=0;
			int _w=0;
			
			g.setColor(color);
			//如果是从下页开始的
			if(start!=0){
				for(int i=start;i>0;i--){
					char ch=buffer.charAt(i);
					if(ch=='#'){
						g.setColor(color);
						break;
					}else if(ch=='&'){
						g.setColor(color2);
						break;
					}
				}
			}
			
			for(int i=start;i<buffer.length();i++){
				char ch=buffer.charAt(i);
				if(ch=='#'){
					g.setColor(color);
				}else if(ch=='&'){
					g.setColor(color2);
				}else if(ch=='|'){
					// A forced break on the second line ends the page; next points just past the
					// '|'.
					_x=0;
					_y++;
					if(_y>=2){
						next=i+1;
						break;
					}
				}else{
					int temp=g.getColor();
					if(messageSpeed[0]==0){
						g.setClip(x, y, messageSpeed[1], g.getFontHeight()+4);
						//描边
						g.setColor(sideColor);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);
						//写字
						g.setColor(temp);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
					}else if(messageSpeed[0]==1){
						//描边
						g.setColor(sideColor);
						g.setClip(x, y+1, w, g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);
						
						g.setClip(x, (g.getFontHeight()+4)*_y+y+1, messageSpeed[1], g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);

						//写字
						g.setColor(temp);
						g.setClip(x, y, w, g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
						
						g.setClip(x, (g.getFontHeight()+4)*_y+y, messageSpeed[1], g.getFontHeight()+4);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
						
					}else{
						//描边
						g.setColor(sideColor);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y+1, 0x14);
						//写字
						g.setColor(temp);
						g.drawChar(ch, _x+x, (g.getFontHeight()+4)*_y+y, 0x14);
					}

					// Wrapping looks ahead at the width of the next visible character. A marker
					// has no width, so the character after it is measured. A following '|' counts
					// as zero, because the break itself handles the new line.
					if(i<buffer.length()-1){
						_x+=g.charWidth(ch);
						ch=buffer.charAt(i+1);
						if(ch=='&'||ch=='#'){
							// width of the character after the color marker
							if(i+2<buffer.length()){
								_w=g.charWidth(buffer.charAt(i+2));
							}else{
								_w=g.charWidth(buffer.charAt(i+1));
							}
						}else if(ch=='|'){
							_w=0;
						}else{
							_w=g.charWidth(ch);
						}
						
						if(_x+_w>w){
							_x=0;
							_y++;
							if(_y>=2){
								next=i+1;
								break;
							}
						}
					}
				}
				
			}
			
			// max is the number of lines on this page. Each call widens the current line by one
			// wide glyph until it reaches w, then moves on to the next line.
			int max=0;
			if(_y>=1){
				max=2;
			}else{
				max=1;
			}
			for(byte i=0;i<max;i++){
				if(i==messageSpeed[0]){
					if(messageSpeed[1]>=w){
						messageSpeed[0]++;
						messageSpeed[1]=0;
					}else{
						messageSpeed[1]+=g.charWidth('我');
					}
				}
			}
			
			// dialogState is 1 when a full page is shown and more text follows, 0 while that page
			// is still being revealed, and 2 when the last page is fully revealed.
			if(next!=0){
				if(messageSpeed[0]==2||max==messageSpeed[0]){
					dialogState=1;
				}else{
					dialogState=0;
				}
			}else{
				if(messageSpeed[0]==2||max==messageSpeed[0]){
					dialogState=2;
				}
			}
			
			// The clip and color are restored so later drawing in the frame is not cut to the
			// dialog box.
			g.setClip(0, 0, 800, 480);
			g.setColor(tempColor);
		}
		return next;
	}
	
	private void drawFightFlyItem(Graphics g){
		if(flyItemStarEffectInfo!=null){
			for(byte i=0;i<flyItemStarEffectInfo.length;i++){
				if(flyItemStarEffectInfo[i][0]!=0){
					// A step outside praiseEffectAction is skipped rather than drawn.
					if(flyItemStarEffectInfo[i][3]>=0&&flyItemStarEffectInfo[i][3]<praiseEffectAction.length){
						drawArraryFrame(g, c, praiseEffectImages, praiseEffectModules, praiseEffectFrames, flyItemStarEffectInfo[i][1], flyItemStarEffectInfo[i][2], praiseEffectAction[flyItemStarEffectInfo[i][3]], true, false, true);
					}
				}
			}
		}
		if(flyItemInfo!=null){
			for(byte i=0;i<flyItemInfo.length;i++){
				if(flyItemInfo[i][0]!=0){
					// flyItemInfo row: [0] is the active flag, [1] is the index into
					// gLogic.item.allImages, [10] and [11] are the centre, [12] is the zoom and
					// [13] is the alpha in percent.
					g.setAlpha((int)flyItemInfo[i][13]*255/100);
					g.drawImage(gLogic.item.allImages[(int)flyItemInfo[i][1]], (int)flyItemInfo[i][10], (int)flyItemInfo[i][11], 3, flyItemInfo[i][12], 0);
					g.setAlpha(255);
				}
			}
		}
	}
	
}
