/*
 * Handles a collectible item in the game world: it flies along an arc, lands, rests, and is then
 * pulled to the player and collected. actorUpdate runs four steps on each update: it steps the
 * frame animation, then rotation and order changes, then the pull and pickup, and finally it
 * clamps the position to the area the role object allows. Order 1 runs the arc that setPaoWuXian
 * set up, order 2 is the landing and order 0 is resting. drawActor renders either module-based
 * animation frames or a single rotating image. setOrder resets shared flags, and it reads runType
 * and the action table, so those must be assigned before it is called.
 */
package main;

import quadaRa.Graphics;
import quadaRa.Image;

import tool.Camera;
import tool.Util;

public class GameItem
  implements GameData
{
  /**
   * One row per action; each row lists indices into frames, played in sequence by actionUpdate.
   */
  public short[][] action;
  public int attackH;
  public int attackSpace;
  public int attackY;
  public short containerIndex;
  public byte currentActionID;
  private short currentCheckMoveLoop;
  private boolean currentDrawActionFrame;
  public int currentFrame;
  private boolean currentOneImageRotate;
  private int cutH;
  private int cutW;
  private int cutX;
  private int cutY;
  public byte dataType;
  public int f;
  public boolean face;
  /**
   * For each frame, the list of module placements; their layout depends on dataType (see
   * drawActionFrame).
   */
  public short[][][] frames;
  public int framesIndex;
  private int framesRotate;
  public Image[] image;
  private int imgID;
  protected boolean isDrawSprite;
  public boolean isRunPaoWuXian;
  public boolean isUsed;
  /**
   * Each module row holds image index, cut x, cut y, cut width and cut height, as read by
   * drawModule.
   */
  public short[][] modules;
  public short name;
  private int noteAlpha;
  public int noteX;
  public int noteY;
  public int noteZ;
  /**
   * 0 resting, 1 flying along the arc, 2 landed; changed only through setOrder.
   */
  protected byte order;
  protected int orderLoop;
  public boolean runFace;
  public boolean runPaoWuAction;
  /**
   * 1 animates in every order; 2 animates only during order 2, which plays once and then returns
   * to order 0; any other value uses the single image.
   */
  public byte runType;
  /**
   * Stored as triples of star image index, x offset and y offset.
   */
  protected short[] standStarInfo;
  public int t;
  private int tempNum;
  public int x;
  public int y;
  public int z;
  /**
   * Degrees added or removed per update while spinning, so one full turn takes 8 updates.
   */
  private short rotateNum = 45;
  /**
   * Counts down only during order 0 and is not reset by setOrder; pickup waits until it reaches 0.
   */
  private byte currentStandLoop = 10;
  /**
   * Base pull distance per update; the actual step is this times currentCheckMoveLoop, and it is
   * also the pickup radius.
   */
  private byte moveItemStep = 15;
  private GameLogic gLogic;
  public GameItem(GameLogic gLogic)
  {
    this.gLogic = gLogic;
  }
  private void action2Update()
  {
    if (this.isUsed)
    {
      // Spin direction follows face. The angle wraps to 0 at plus or minus 360 so it stays within
      // one turn.
      if (this.currentOneImageRotate)
      {
        if (this.face)
        {
          this.framesRotate += this.rotateNum;
          if (this.framesRotate >= 360)
            this.framesRotate = 0;
        }
        else
        {
          this.framesRotate -= this.rotateNum;
          if (this.framesRotate <= -360)
            this.framesRotate = 0;
        }
      }
      if (this.order == 1)
      {
        guiJiUpdate();
      }
      else if (this.order == 2)
      {
        // Without the runType 2 landing animation there is nothing to wait for, so landing turns
        // into resting right away.
        if (this.runType != 2)
          setOrder((byte)0);
      }
      else if (this.order == 0)
      {
        if (this.currentStandLoop > 0)
          this.currentStandLoop--;
        else
          this.currentStandLoop = 0;
      }
    }
  }
  private void actionUpdate()
  {
    if ((this.isUsed) && (this.currentDrawActionFrame))
    {
      // Each call shows one frame of the current action, so the animation speed equals the update
      // rate.
      if (this.currentFrame < this.action[this.currentActionID].length)
      {
        this.framesIndex = this.action[this.currentActionID][this.currentFrame];
        this.currentFrame++;
      }
      else
      {
        // The runType 2 landing animation plays only once; setOrder(0) clears
        // currentDrawActionFrame, so the recursive call below then does nothing.
        if ((this.order == 2) && (this.runType == 2))
          setOrder((byte)0);
        // Restarts the action from frame 0 and recurses so that a frame is still selected in this
        // update instead of skipping one.
        setAction(this.currentActionID);
        actionUpdate();
      }
    }
  }
  private void draw(Graphics graphics, Camera camera)
  {
    if ((this.isUsed) && (this.isDrawSprite))
    {
      if (this.currentDrawActionFrame)
      {
        drawActionFrame(graphics, camera);
      }
      else
      {
        // The single-image mode always draws the first image.
        this.imgID = 0;
        if ((this.imgID >= 0) && (this.image != null) && (this.imgID < this.image.length) && (this.image[this.imgID] != null))
        {
          // The y coordinate is lifted by z and by half the image height.
          graphics.drawImage(this.image[this.imgID], camera.getX(this.x), camera.getY(this.y - this.z - this.image[this.imgID].getHeight() / 2), 3, 1.0F, this.framesRotate);
          // Sparkles are added only while resting and unrotated.
          if ((this.order == 0) && (this.framesRotate == 0))
            drawItemStar(graphics, camera.getX(this.x - this.image[this.imgID].getWidth() / 2), camera.getY(this.y - this.z - this.image[this.imgID].getHeight()));
        }
      }
    }
  }
  private void drawActionFrame(Graphics graphics, Camera camera)
  {
    if (this.dataType == 0)
    {
      // dataType 0 entries are (module, transform, x offset, y offset) and are drawn with
      // drawRegion.
      for (short s = 0; s < this.frames[this.framesIndex].length; s++)
      {
        drawModule(graphics, camera, true, this.frames[this.framesIndex][s][0], this.frames[this.framesIndex][s][1], this.x, this.frames[this.framesIndex][s][2], this.frames[this.framesIndex][s][3] + this.y - this.z, this.face, 0, 0, 0.0F, 0.0F, 0.0F, 0);
      }
      return;
    }
    if (this.dataType == 1)
    {
      // dataType 1 entries are (module, x, y, flipX, flipY, scaleX%, scaleY%, rotation, alpha%).
      // For example, scale 150 gives 1.5F and alpha 50 gives 255*50/100 = 127.
      for (short s = 0; s < this.frames[this.framesIndex].length; s++)
      {
        drawModule(graphics, camera, false, this.frames[this.framesIndex][s][0], 0, this.x, this.frames[this.framesIndex][s][1], this.frames[this.framesIndex][s][2] + this.y - this.z, this.face, this.frames[this.framesIndex][s][3], this.frames[this.framesIndex][s][4], this.frames[this.framesIndex][s][5] / 100.0F, this.frames[this.framesIndex][s][6] / 100.0F, this.frames[this.framesIndex][s][7], 255 * this.frames[this.framesIndex][s][8] / 100);
      }
    }
  }
  private void drawItemStar(Graphics graphics, int baseX, int baseY)
  {
    if ((this.standStarInfo != null) && (this.standStarInfo.length >= 3))
    {
      // each star is stored as (image index, x offset, y offset)
      for (byte b = 0; b < this.standStarInfo.length; b += 3)
      {
        // Since b steps by 3, b/3*3 equals b, so each star's pulse is offset by 3 steps through
        // AlphaAction.
        graphics.setAlpha(255 * AlphaAction[((this.gLogic.counter + b / 3 * 3) % AlphaAction.length)] / 100);
        // The rotation runs through -15, -30 ... -360 as counter goes through each cycle of 24.
        graphics.drawImage(this.gLogic.item.allItemStarImages[this.standStarInfo[b]], baseX + this.standStarInfo[(b + 1)], baseY + this.standStarInfo[(b + 2)], 3, 1.0F, -15 * (1 + this.gLogic.counter % 24));
        // Alpha is restored after every star so later drawing is unaffected.
        graphics.setAlpha(255);
      }
      return;
    }
  }
  private void drawModule(Graphics graphics, Camera camera, boolean useRegion, int moduleIndex, int transform, int baseX, int offsetX, int drawY, boolean faceRight, int flipX, int flipY, float scaleX, float scaleY, float rotate, int alpha)
  {
    // These are copied into fields before the bounds check, so they hold the last module drawn.
    this.imgID = this.modules[moduleIndex][0];
    this.cutX = this.modules[moduleIndex][1];
    this.cutY = this.modules[moduleIndex][2];
    this.cutW = this.modules[moduleIndex][3];
    this.cutH = this.modules[moduleIndex][4];
    if ((this.imgID >= 0) && (this.image != null) && (this.imgID < this.image.length) && (this.image[this.imgID] != null))
    {
      if (useRegion)
      {
        if (faceRight)
        {
          graphics.drawRegion(this.image[this.imgID], this.cutX, this.cutY, this.cutW, this.cutH, transform, camera.getX(offsetX + baseX), camera.getY(drawY));
        }
        else if (transform < 4)
        {
          graphics.drawRegion(this.image[this.imgID], this.cutX, this.cutY, this.cutW, this.cutH, transform ^ 0x2, camera.getX(baseX - offsetX), camera.getY(drawY));
        }
        else
        {
          graphics.drawRegion(this.image[this.imgID], this.cutX, this.cutY, this.cutW, this.cutH, transform ^ 0x1, camera.getX(baseX - offsetX), camera.getY(drawY));
        }
      }
      else
      {
        // The caller's alpha is saved and restored around this draw, because the per-module alpha
        // must not leak into later draws.
        this.noteAlpha = graphics.getAlpha();
        graphics.setAlpha(alpha);
        if (faceRight)
        {
          graphics.drawImage(this.image[this.imgID], this.cutX, this.cutY, this.cutW, this.cutH, camera.getX(baseX + offsetX), camera.getY(drawY), flipX, flipY, scaleX, scaleY, camera.getX(baseX + offsetX), camera.getY(drawY), rotate, camera.getX(baseX + offsetX), camera.getY(drawY));
        }
        else
        {
          // When mirrored, the cut's width is subtracted so its right edge lands at baseX -
          // offsetX. flipX is toggled between 0 and 1, and the rotation is negated.
          graphics.drawImage(this.image[this.imgID], this.cutX, this.cutY, this.cutW, this.cutH, camera.getX(baseX - offsetX - this.cutW), camera.getY(drawY), flipX == 0 ? 1 : 0, flipY, scaleX, scaleY, camera.getX(baseX - offsetX), camera.getY(drawY), -rotate, camera.getX(baseX - offsetX), camera.getY(drawY));
        }
        graphics.setAlpha(this.noteAlpha);
      }
    }
  }
  private void getItem(short itemId)
  {
    this.gLogic.role.setGetItemSound(itemId);
    // Types 0 and 1 also count toward the fight totals, while types 2 and 3 only go into the
    // inventory.
    switch (this.gLogic.item.getItemType((byte)itemId))
    {
    case 0:
      this.gLogic.item.currentItemContainer[itemId]++;
      this.gLogic.item.fightGetItemContainer[itemId]++;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得1枚" + this.gLogic.item.getItemName((byte)itemId), 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 1:
      this.gLogic.item.currentItemContainer[itemId]++;
      this.gLogic.item.fightGetItemContainer[itemId]++;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得1枚" + this.gLogic.item.getItemName((byte)itemId), 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 2:
      this.gLogic.item.currentItemContainer[itemId]++;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得1\u7501" + this.gLogic.item.getItemName((byte)itemId), 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 3:
      this.gLogic.item.currentItemContainer[itemId]++;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得1\u7501" + this.gLogic.item.getItemName((byte)itemId), 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 4:
      this.tempNum = 1;
      // The weapon bonus is a percentage that uses integer division. A bonus of 50 gives 1 +
      // 1*50/100 = 1, and 100 gives 2.
      if (this.gLogic.role.player.currentWeapon >= 0)
        this.tempNum += this.tempNum * this.gLogic.weaponData.getWeaponAddMoney(this.gLogic.role.player.currentWeapon, this.gLogic.role.player.isUseingDao) / 100;
      this.gLogic.item.currentMoney += this.tempNum;
      this.gLogic.item.fightGetMoney += this.tempNum;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得" + this.tempNum + "个" + this.gLogic.item.getItemName((byte)itemId), 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 5:
      // Coin items 13 to 16 are worth 10, 20, 50 and 100. For example, item 15 with a 20% bonus
      // gives 50 + 50*20/100 = 60.
      if (itemId == 13)
        this.tempNum = 10;
      else if (itemId == 14)
        this.tempNum = 20;
      else if (itemId == 15)
        this.tempNum = 50;
      else if (itemId == 16)
        this.tempNum = 100;
      if (this.gLogic.role.player.currentWeapon >= 0)
        this.tempNum += this.tempNum * this.gLogic.weaponData.getWeaponAddMoney(this.gLogic.role.player.currentWeapon, this.gLogic.role.player.isUseingDao) / 100;
      this.gLogic.item.currentMoney += this.tempNum;
      this.gLogic.item.fightGetMoney += this.tempNum;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得1个" + this.gLogic.item.getItemName((byte)itemId) + ",金币+" + this.tempNum, 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 6:
      this.gLogic.item.currentDiamond++;
      this.gLogic.item.fightGetDiamond++;
      this.gLogic.gCanvas.makeFightTiShiInfo("获得1个" + this.gLogic.item.getItemName((byte)itemId), 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      break;
    case 7:
      if (itemId == 10)
      {
        if ((this.gLogic.role.player != null) && (!this.gLogic.role.player.isDead))
        {
          // Heals half of the maximum life, capped at the maximum. With life 200 and nonceLife
          // 150, the result is 250, clamped to 200.
          this.gLogic.role.player.nonceLife += 50 * this.gLogic.role.player.life / 100;
          if (this.gLogic.role.player.nonceLife > this.gLogic.role.player.life)
            this.gLogic.role.player.nonceLife = this.gLogic.role.player.life;
        }
        this.gLogic.gCanvas.makeFightTiShiInfo("获得1只" + this.gLogic.item.getItemName((byte)itemId) + ",恢复50%生命", 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
        break;
      }
      if (itemId == 11)
      {
        if ((this.gLogic.role.player != null) && (!this.gLogic.role.player.isDead))
        {
          this.gLogic.role.player.nonceLife += this.gLogic.role.player.life;
          if (this.gLogic.role.player.nonceLife > this.gLogic.role.player.life)
            this.gLogic.role.player.nonceLife = this.gLogic.role.player.life;
        }
        this.gLogic.gCanvas.makeFightTiShiInfo("获得1只" + this.gLogic.item.getItemName((byte)itemId) + ",恢复100%生命", 0, this.gLogic.role.player.x + Util.getARandomInt(-15, 15), this.gLogic.role.player.ct - 10, this.gLogic.role.player.y);
      }
      break;
    default:
      break;
    }
  }
  private void getItemUpdate()
  {
    // Pulling starts only when the item is resting, its countdown has ended, pickup is enabled,
    // and a living, visible, grounded player is within 150 units.
    if ((this.isUsed) && (this.order == 0) && (this.gLogic.item.canGetItem) && (this.currentStandLoop <= 0) && (this.gLogic.role != null) && (this.gLogic.role.player != null) && (!this.gLogic.role.player.isDead) && (this.gLogic.role.player.isDrawSprite) && (this.gLogic.role.player.z == 0) && (Util.sqrt(Util.pow(this.gLogic.role.player.x - this.x, 2) + Util.pow(this.gLogic.role.player.y - this.y, 2)) <= 150.0D))
    {
      // the item is drawn towards the player, faster on every update
      this.currentCheckMoveLoop++;
      // Each axis moves separately and is clamped at the player's coordinate so it cannot
      // overshoot. The step grows 15, 30, 45... because currentCheckMoveLoop increments on each
      // pulled update.
      if (this.x > this.gLogic.role.player.x)
      {
        this.x -= this.moveItemStep * this.currentCheckMoveLoop;
        if (this.x < this.gLogic.role.player.x)
          this.x = this.gLogic.role.player.x;
      }
      else if (this.x < this.gLogic.role.player.x)
      {
        this.x += this.moveItemStep * this.currentCheckMoveLoop;
        if (this.x > this.gLogic.role.player.x)
          this.x = this.gLogic.role.player.x;
      }
      if (this.y > this.gLogic.role.player.y)
      {
        this.y -= this.moveItemStep * this.currentCheckMoveLoop;
        if (this.y < this.gLogic.role.player.y)
          this.y = this.gLogic.role.player.y;
      }
      else if (this.y < this.gLogic.role.player.y)
      {
        this.y += this.moveItemStep * this.currentCheckMoveLoop;
        if (this.y > this.gLogic.role.player.y)
          this.y = this.gLogic.role.player.y;
      }
      // Collection happens within moveItemStep units; clear() then frees the item by clearing
      // isUsed.
      if (Util.sqrt(Util.pow(this.gLogic.role.player.x - this.x, 2) + Util.pow(this.gLogic.role.player.y - this.y, 2)) <= this.moveItemStep)
      {
        getItem(this.name);
        clear();
      }
    }
  }
  private void guiJiUpdate()
  {
    if (this.isRunPaoWuXian)
    {
      this.t++;
      // i is the horizontal distance covered so far, because x moves by attackSpace/f on each
      // tick.
      int i = this.t * (this.attackSpace / this.f);
      // With runFace set, the item moves the way it faces; otherwise it moves opposite.
      if (this.runFace)
      {
        if (this.face)
          this.x += this.attackSpace / this.f;
        else
          this.x -= this.attackSpace / this.f;
      }
      else if (this.face)
      {
        this.x -= this.attackSpace / this.f;
      }
      else
      {
        this.x += this.attackSpace / this.f;
      }
      if (this.attackY != 0)
      {
        if (this.attackY > 0)
          this.y += Math.abs(this.attackY) / this.f;
        else
          this.y -= Math.abs(this.attackY) / this.f;
      }
      int j = this.f >> 1;
      // parabolic height over the flight
      if (this.attackSpace == 0)
      {
        if (this.t < j)
        {
          this.z = (this.noteZ + this.attackH * 2 * this.t / j - this.attackH * this.t * this.t / (j * j));
        }
        else if (this.t > j)
        {
          int k = this.t - j;
          this.z = (this.attackH + this.noteZ - (this.attackH * 2 * k / j + this.attackH * k * k / (j * j)));
        }
      }
      else
      {
        // The parabola over distance peaks at noteZ + attackH halfway. For example, with
        // attackSpace=100, f=10 and attackH=40, t=5 gives i=50 and z = 80 - 40 = 40, and t=10
        // gives z = 0.
        this.z = (this.noteZ + this.attackH * 4 * i / this.attackSpace - this.attackH * 4 * i * i / (this.attackSpace * this.attackSpace));
      }
      // Reaching the ground ends the arc, snaps z to 0, switches to the landing order and plays
      // the item's sound.
      if (this.z <= 0)
      {
        this.isRunPaoWuXian = false;
        this.z = 0;
        setOrder((byte)2);
        this.gLogic.role.setGetItemSound(this.name);
      }
    }
  }
  private void initOrderInfo()
  {
    this.currentDrawActionFrame = false;
    this.currentOneImageRotate = false;
    this.framesRotate = 0;
  }
  private void pushUpdate()
  {
    // Runs after the pull so that the final position is always clamped to the allowed area.
    this.x = this.gLogic.role.getMoveAreaX(this.x);
    this.y = this.gLogic.role.getMoveAreaY(this.y);
  }
  private void setAction(byte currentActionID)
  {
    this.currentFrame = 0;
    this.currentActionID = currentActionID;
    // action must already hold a row for this id, since frame 0 is read immediately.
    this.framesIndex = this.action[this.currentActionID][this.currentFrame];
  }
  protected void actorUpdate()
  {
    // The order of these calls matters: the countdown in action2Update happens before the pickup
    // check in the same update.
    actionUpdate();
    action2Update();
    getItemUpdate();
    pushUpdate();
  }
  protected void clear()
  {
    this.isUsed = false;
    this.isDrawSprite = false;
  }
  protected void drawActor(Graphics graphics, Camera camera)
  {
    draw(graphics, camera);
  }
  protected void setOrder(byte order)
  {
    // orderLoop and the spin and animation flags are reset before the new order decides which of
    // them to enable.
    this.order = order;
    this.orderLoop = 0;
    initOrderInfo();
    switch (this.order)
    {
    case 0:
      this.z = 0;
      if (this.runType == 1)
      {
        this.currentDrawActionFrame = true;
        setAction((byte)0);
      }
      break;
    case 1:
      // During flight, runType 1 animates and other types spin the single image.
      if (this.runType == 1)
      {
        this.currentDrawActionFrame = true;
        setAction((byte)0);
        break;
      }
      this.currentOneImageRotate = true;
      this.framesRotate = 0;
      break;
    case 2:
      if (this.runType == 1)
      {
        this.currentDrawActionFrame = true;
        setAction((byte)0);
        break;
      }
      if (this.runType == 2)
      {
        // The runType 2 landing animation is always drawn facing right.
        this.face = true;
        this.currentDrawActionFrame = true;
        setAction((byte)0);
      }
      break;
    default:
      break;
    }
  }
  protected void setPaoWuXian(int attackSpace, int attackH, int attackY, int f, int noteZ, boolean runFace)
  {
    this.isRunPaoWuXian = true;
    this.runFace = runFace;
    this.runPaoWuAction = false;
    // The start position and height are recorded before the arc begins; guiJiUpdate adds to noteZ.
    this.noteX = this.x;
    this.noteY = this.y;
    this.noteZ = noteZ;
    this.t = 0;
    this.f = f;
    this.attackSpace = attackSpace;
    this.attackY = attackY;
    this.attackH = attackH;
    // A distance shorter than f would give a per-tick step of 0 under integer division, for
    // example 8/10. It is set to 0 so that guiJiUpdate uses the time-based arc instead.
    if (this.attackSpace < this.f)
      this.attackSpace = 0;
  }
}
