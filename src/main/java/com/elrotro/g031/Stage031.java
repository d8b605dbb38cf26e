/*
 * Runs a matching game. Items ride a conveyor belt to the right while the robot holds a random
 * target item, and the player drags the matching item from the belt onto the robot. Each frame,
 * act first calls transport to advance the belt and spawn new items, then calls update to pin held
 * items to robot skeleton bones according to the shake and combine flags. Releasing an item calls
 * flyin, which hands off to combine after a second. A match plays a timed celebration, scores a
 * hit and picks a new target; a mismatch calls wrong, which records a miss and highlights the
 * matching item again. An idle timer also re-highlights matching belt items.
 */
package com.elrotro.g031;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseSpine;
import cn.ayogame.utils.BaseStage;
import cn.ayogame.utils.TimeListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Bone;
import com.elrotro.UI.GameBar;
import com.elrotro.widget.Component;
import com.elrotro.widget.PraiseVoice;
import com.elrotro.widget.PraiseVoice.Type;
import com.elrotro.widget.SpineGroup;
import com.elrotro.widget.TitleEffect;
import com.elrotro.widget.TitleEffect.TitleType;

public class Stage031 extends BaseStage {
  private BaseImage bg;
  private GameBar bar;
  private Component component;
  private BaseMusic begin;
  private TimeListener timeListener;
  private BaseSpine wrongFg;
  /**
   * Items still on the belt, oldest first. createGood reads the last entry as the newest item,
   * transport drops items that pass the right edge, and flyin removes the dragged one.
   */
  private Array<BaseImage> goods = new Array<BaseImage>();
  private SpineGroup goodSpine;

  /**
   * goodLeft is the target held at the lift_in bone, and its name stores its goodStrs index as
   * text for comparisons. goodRight is the item in flight or in the robot's other hand; while it
   * is non-null, new drags are refused.
   */
  private BaseImage goodLeft, goodRight;
  /**
   * Set while highlighting is active, so createGood also pulses newly spawned matches.
   */
  private boolean hint;
  private BaseSpine robot;

  private BaseGroup transporter;
  private BaseImage transBg, transEdge1, transEdge2;
  private BaseImage[] transSpace = new BaseImage[7];
  private SpineGroup wheel1, wheel2;
  /**
   * goodStrs and spineStrs are parallel by index; an item's name carries that index so combine can
   * pick its animation.
   */
  private String goodStrs[] = new String[] { "ch2/g031/img/bear.png",
      "ch2/g031/img/car.png", "ch2/g031/img/feeder.png",
      "ch2/g031/img/heart.png", "ch2/g031/img/lamp.png",
      "ch2/g031/img/screwdriver.png", "ch2/g031/img/screws.png" };

  private String spineStrs[] = new String[] { "ch2/g031/anim/xiong.atlas",
      "ch2/g031/anim/qiche.atlas", "ch2/g031/anim/naiping.atlas",
      "ch2/g031/anim/aixin.atlas", "ch2/g031/anim/dengpao.atlas",
      "ch2/g031/anim/luosidao.atlas", "ch2/g031/anim/dingzi.atlas" };

  private float speed = 100f;
  private float currentDistance = 0;

  /**
   * parity alternates the spawn row. shake makes update pin held items to the lift_in/right_in
   * bones; combine pins them to the lift/right bones, or pins goodSpine instead.
   */
  private boolean parity, shake = true, combine;
  private BaseMusic bgm;
  private BaseSound sounds = new BaseSound(this, 0.5f);

  public Stage031(String name) {
    super(name);
  }

  @Override
  public void asyncLoad() {
    component = new Component("ch2/g031/img/head.png");

    bg = new BaseImage("ch2/g031/img/bg.png");
    bg.setPosition(0, getHeight(), Align.topLeft);

    robot = new BaseSpine("ch2/g031/anim/robot.atlas");
    robot.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
    robot.playAnim("idle", true);

    transporter = new BaseGroup();
    transBg = new BaseImage("ch2/g031/img/trans_bg.png");
    transBg.setPosition(-8, 0);

    transEdge1 = new BaseImage("ch2/g031/img/trans_edge.png");
    transEdge2 = new BaseImage("ch2/g031/img/trans_edge.png");
    transEdge1.setPosition(0, 10);
    transEdge2.setPosition(37, 10, Align.bottomRight);

    transporter.setSize(transBg.getWidth(), transBg.getHeight());

    // wheel1 is added before the belt background and wheel2 after every other part, so one wheel
    // draws behind the belt and the other in front of it.
    wheel1 = new SpineGroup("ch2/g031/anim/wheel.atlas");
    wheel2 = new SpineGroup("ch2/g031/anim/wheel.atlas");
    wheel1.setSizeToSpine();
    wheel2.setSizeToSpine();
    wheel1.setPosition(getWidth() * 0.5f, transporter.getHeight() + 5,
        Align.center);
    wheel2.setPosition(getWidth() * 0.5f, 20, Align.center);
    wheel1.playAnim("idle", true);
    wheel2.playAnim("idle", true);

    transporter.addActor(wheel1);
    transporter.addActor(transBg);
    transporter.addActor(transEdge1);
    transporter.addActor(transEdge2);

    // Seven tiles are spaced a sixth of the width apart, starting one step off the left edge;
    // transport wraps each tile back to that spot.
    for (int i = 0; i < transSpace.length; i++) {
      transSpace[i] = new BaseImage("ch2/g031/img/trans_space.png");
      transSpace[i].setPosition((i - 1) * getWidth() / 6, 25);
      transporter.addActor(transSpace[i]);
    }
    transporter.addActor(wheel2);

    // Prefills the belt with eight items from right to left, so the leftmost is added last and
    // counts as newest. i=8 centres at 6.5/7 of the width and i=1 at -0.5/7, just off-screen.
    // goodLeft is still null here, so only the no-repeat rule applies.
    for (int i = 8; i > 0; i--) {
      BaseImage img = createGood();
      img.setPosition(getWidth() / 7.f * (i - 1.5f), img.getY(Align.center),
          Align.center);
    }

    bar = new GameBar(this, 0, 6);

    addActor(bg);
    addActor(bar);
    addActor(robot);
    addActor(transporter);
    // Built once and only added in wrong; the end of the robot's wrong animation removes it again.
    wrongFg = new BaseSpine("ch2/g031/anim/wrong.atlas");
    wrongFg.playAnim("wrong", true);
    wrongFg.setPosition(getWidth() * 0.5f, getHeight() * 0.5f, Align.center);

    // When the timer runs out, matching belt items start pulsing; flyin resets the timer and
    // resetLeft restarts it.
    timeListener = new TimeListener(5) {

      @Override
      public void timeUp() {
        hint(true);
      }
    };
    addActor(timeListener);
    sounds.add("title", "ch2/g031/sound/svo_title.mp3", 0.8f);
    sounds.add("success", "ch2/g031/sound/sfx_combine.mp3", 0.6f);
    sounds.add("wrong", "ch2/g031/sound/sfx_wrong.mp3", 0.6f);
  }

  @Override
  public void show() {
    super.show();
    component.setOnfinish(getOnFinish());
    bar.setFinish(new Runnable() {

      @Override
      public void run() {
        addActor(component);
        component.show(getScore());
      }
    });

    bgm = new BaseMusic(this, "ch2/g031/sound/bgm_ch2.mp3");
    bgm.play(true);

    begin = new BaseMusic(this, "ch2/g031/sound/lvo_begin.mp3");
    // No target exists until this intro voice ends, so until then goodLeft is null and touchDown
    // refuses every drag.
    begin.setFinish(new Runnable() {

      @Override
      public void run() {
        resetLeft();
        hint(true);
      }
    });
    sounds.play("title", false);
    // The title sound starts together with the title effect; the intro voice waits for the
    // effect's callback.
    TitleEffect.get().show(this, TitleType.ch2, new Runnable() {

      @Override
      public void run() {
        begin.play(false);
      }
    });
  }

  /**
   * The chosen index may repeat the previous target. Storing the bone as user object lets update
   * keep the item on lift_in while shake is true. The item pops in from scale 0 to 1.1 to 1 over
   * 0.45 s.
   */
  private void resetLeft() {
    int index = MathUtils.random(goodStrs.length - 1);
    goodLeft = new BaseImage(goodStrs[index]);
    goodLeft.setName(index + "");
    goodLeft.setUserObject(robot.getSkeleton().findBone("lift_in"));
    goodLeft.setOrigin(Align.center);
    goodLeft.setScale(0);
    goodLeft.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),
        Actions.scaleTo(1f, 1f, 0.15f)));
    addActor(goodLeft);
    // combine clears shake during the celebration, so it is turned back on for the new target.
    shake = true;

    timeListener.reStart();
  }

  /**
   * With true, starts a looping pulse on idle items whose name matches the target and eases every
   * other animating item back to scale 1. Already animating matches are left alone, so their pulse
   * doesn't restart. The voice prompt plays only if a match is on the belt. With false, every
   * animating item is reset.
   */
  private void hint(boolean hint) {
    if (hint) {
      this.hint = true;
      boolean needHint = false;
      for (BaseImage good : goods) {
        if (goodLeft == null || !good.getName().equals(goodLeft.getName())) {
          // Clearing here also stops the wobble that touchDown adds.
          if (good.getActions().size > 0) {
            good.clearActions();
            good.addAction(Actions.scaleTo(1, 1, 0.2f));
          }
        } else {
          needHint = true;
          if (good.getActions().size == 0) {
            good.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(
                1.1f, 1.1f, 0.3f), Actions.scaleTo(1f, 1f, 0.2f), Actions
                .scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(1f, 1f, 0.2f),
                Actions.delay(0.5f))));
          }
        }
      }
      if (needHint) {
        PraiseVoice.getInstance().play(this, Type.here);
      }
    } else {
      this.hint = false;
      for (BaseImage good : goods) {
        if (good.getActions().size > 0) {
          good.clearActions();
          good.addAction(Actions.scaleTo(1, 1, 0.2f));
        }
      }
    }
  }

  /**
   * If the target is not on the belt, the new item is forced to be the target, so a match always
   * arrives. Otherwise the index is redrawn until it differs from the newest item's. Example: the
   * newest item is 3 and the target is present, so draws repeat until one is not 3.
   */
  private BaseImage createGood() {
    int lastIndex = -1;
    if (goods.size > 0) {
      lastIndex = Integer.parseInt(goods.peek().getName());
    }
    int index = MathUtils.random(goodStrs.length - 1);
    boolean exist = false;
    if (goodLeft != null) {
      for (BaseImage good : goods) {
        if (good.getName().equals(goodLeft.getName())) {
          exist = true;
        }
      }
    }
    if (goodLeft != null && !exist) {
      index = Integer.parseInt(goodLeft.getName());
    } else {
      while (index == lastIndex) {
        index = MathUtils.random(goodStrs.length - 1);
      }
    }

    final BaseImage img = new BaseImage(goodStrs[index]);
    img.setName(index + "");
    img.setOrigin(Align.center);
    img.setRotation(MathUtils.random(-45, 45));
    if (hint && goodLeft != null && img.getName().equals(goodLeft.getName())) {
      img.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f,
          1.1f, 0.3f), Actions.scaleTo(1f, 1f, 0.2f),
          Actions.scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(1f, 1f, 0.2f),
          Actions.delay(0.5f))));
    }
    // Starts about half a slot left of the edge, with ±50 px jitter. The ±0.1 offset belongs only
    // to the ternary's else branch, so rows alternate between 0.4 and 0.55–0.75 of belt height.
    float startX = MathUtils.random(-50, 50) - getWidth() / 7.f * 0.5f;
    float height = transporter.getHeight();
    img.setPosition(startX,
        (parity ? 0.4f : 0.65f + MathUtils.random(-0.1f, 0.1f)) * height,
        Align.center);
    parity = !parity;

    img.addListener(new InputListener() {

      @Override
      public boolean touchDown(InputEvent event, float x, float y,
          int pointer, int button) {
        // Refuses the drag while another item is being handled or before a target exists.
        // Returning false means this listener gets no dragged or up events for the touch. The
        // wobble plays only for items still on the belt.
        if (goodRight != null || goodLeft == null) {
          if (goods.contains(img, false)) {
            img.addAction(Actions.repeat(
                3,
                Actions.sequence(Actions.rotateBy(5, 0.05f),
                    Actions.rotateBy(-5, 0.05f))));
          }
          return false;
        }
        return true;
      }

      @Override
      public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Converts the touch point from item space to parent space and re-centres the item there,
        // so it stays under the finger even though transport keeps moving it.
        Vector2 v = new Vector2(x, y);
        v = img.localToParentCoordinates(v);
        img.setPosition(v.x, v.y, Align.center);
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer,
          int button) {
        // Every release, wherever it happens, sends the item to the robot.
        flyin(img);
      }

    });

    goods.add(img);
    transporter.addActorBefore(wheel2, img);

    return img;
  }

  /**
   * Resets the timer and clears highlights. removeValue returns false if transport already dropped
   * the item at the right edge, and then nothing happens. The item moves to the right_in bone's
   * position in 0.5 s while it straightens and pops. Its user object is set only after 1 s, so
   * update leaves it free during the flight; then combine decides the outcome.
   */
  private void flyin(BaseImage good) {
    timeListener.reset();
    hint(false);
    if (goods.removeValue(good, false)) {
      goodRight = good;
      ParallelAction para = Actions.parallel();
      Bone right = robot.getSkeleton().findBone("right_in");
      para.addAction(Actions.moveToAligned(robot.getX() + right.getWorldX(),
          robot.getY() + right.getWorldY(), Align.center, 0.5f));
      para.addAction(Actions.delay(1, Actions.run(new Runnable() {

        @Override
        public void run() {
          goodRight.setUserObject(robot.getSkeleton()
              .findBone("right_in"));
          combine();
        }
      })));
      // The sound is chosen at release time, before the outcome animation.
      if (goodLeft.getName().equals(goodRight.getName())) {
        sounds.play("success", false);
      } else {
        sounds.play("wrong", false);
      }
      para.addAction(Actions.rotateTo(0, 0.3f));
      para.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.6f),
          Actions.scaleTo(1f, 1f, 0.2f)));
      good.addAction(para);
    }
  }

  /**
   * On a match, the timeline (cumulative) runs as follows. At 0.48 s the items switch to the
   * lift/right bones. At 1.08 s the effect starts and both items fly to the top centre; the target
   * is removed, and 0.4 s later goodRight is replaced by goodSpine. At 1.78 s the spine follows
   * the right bone. At 2.69 s it flies off and scores. At 3.29 s a new target is picked.
   */
  private void combine() {
    if (goodLeft.getName().equals(goodRight.getName())) {
      robot.playAnim("ok", false);
      robot.addAction(Actions.sequence(Actions.delay(0.48f),
          Actions.run(new Runnable() {

            @Override
            public void run() {
              shake = false;
              combine = true;
            }
          }), Actions.delay(0.6f), Actions.run(new Runnable() {

            @Override
            public void run() {
              final BaseSpine effect = new BaseSpine(
                  "ch2/g031/anim/effect.atlas");
              effect.setPosition(getWidth() * 0.5f, getHeight() * 0.92f);
              effect.playAnim("ok", false, new Runnable() {

                @Override
                public void run() {
                  effect.remove();
                }
              });
              addActor(effect);
              combine = false;
              Action to1 = Actions.moveToAligned(getWidth() * 0.5f,
                  getHeight() * 0.92f, Align.center, 0.2f);
              Action to2 = Actions.moveToAligned(getWidth() * 0.5f,
                  getHeight() * 0.92f, Align.center, 0.2f);
              goodLeft.addAction(Actions.sequence(to1, Actions.removeActor()));
              goodRight.addAction(Actions.sequence(to2,
                  Actions.delay(0.2f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                      int index = Integer.parseInt(goodRight.getName());
                      // The first three entries use full scale with "idle"; the others use half
                      // scale with "idle2". addActorBefore keeps the spine drawn beneath the
                      // effect.
                      goodSpine = new SpineGroup(spineStrs[index],
                          index < 3 ? 1 : 0.5f);
                      getRoot().addActorBefore(effect, goodSpine);
                      goodSpine.setSizeToSpine();
                      goodSpine.setPosition(goodRight.getX(Align.center),
                          goodRight.getY(Align.center), Align.center);
                      goodSpine.playAnim(index < 3 ? "idle" : "idle2", true);
                      goodSpine.addAction(Actions
                          .delay(0.2f, Actions.moveBy(50, 0, 0.1f)));

                    }
                  }),

                  Actions.removeActor()));
            }
          }), Actions.delay(0.7f), Actions.run(new Runnable() {

            @Override
            public void run() {
              combine = true;
            }
          }), Actions.delay(0.78f), Actions.run(new Runnable() {

            @Override
            public void run() {
              goodSpine.setZIndex(robot.getZIndex());
            }
          }), Actions.delay(0.13f), Actions.run(new Runnable() {

            @Override
            public void run() {
              PraiseVoice.getInstance().play(Stage031.this, Type.praise);
              combine = false;
              goodSpine.addAction(Actions.sequence(Actions.moveToAligned(
                  getWidth() * 0.9f, getHeight() * 0.53f, Align.center, 0.3f),
                  Actions.run(new Runnable() {

                    @Override
                    public void run() {
                      // The hit is recorded only after the spine reaches its end position.
                      bar.addTimes(true);
                    }
                  }), Actions.removeActor()));
            }
          }), Actions.delay(0.6f), Actions.run(new Runnable() {

            @Override
            public void run() {
              // goodRight is cleared only here, so drags stay blocked for the whole celebration.
              goodRight = null;
              goodSpine = null;
              robot.playAnim("idle", true);
              resetLeft();
            }
          })));
    } else {
      wrong();
    }
  }

  /**
   * The rejected item blinks, fades out and is removed; the target blinks and stays. When the
   * robot's wrong animation ends, the overlay is removed, goodRight is cleared to reopen drags, a
   * miss is recorded and the match is highlighted again.
   */
  private void wrong() {
    setWrong("lo_sam001");
    PraiseVoice.getInstance().play(this, Type.encourage);

    robot.playAnim("wrong", false, new Runnable() {

      @Override
      public void run() {
        wrongFg.remove();
        goodRight = null;
        robot.playAnim("idle", true);
        bar.addTimes(false);
        hint(true);
      }
    });
    goodLeft.addAction(Actions.sequence(Actions.delay(0.1f),
        Actions.alpha(0, 0.2f), Actions.alpha(1, 0.3f)));
    goodRight.addAction(Actions.sequence(Actions.delay(0.1f),
        Actions.alpha(0, 0.2f), Actions.alpha(1, 0.3f), Actions.delay(0.2f),
        Actions.alpha(0, 0.3f), Actions.removeActor()));
    addActor(wrongFg);
    Gdx.input.vibrate(800);
  }

  /**
   * Each position is the bone's world coordinate offset by the robot's position. Because act calls
   * this after super.act, bone pinning overrides any move action on the same frame. In combine
   * mode both items follow lift/right until goodSpine exists, after which only the spine does.
   */
  private void update() {
    float x = robot.getX(), y = robot.getY();
    if (shake) {
      if (goodLeft != null && goodLeft.getUserObject() != null) {
        Bone b = (Bone) goodLeft.getUserObject();
        goodLeft.setPosition(b.getWorldX() + x, b.getWorldY() + y,
            Align.center);
      }
      if (goodRight != null && goodRight.getUserObject() != null) {
        Bone b = (Bone) goodRight.getUserObject();
        goodRight.setPosition(b.getWorldX() + x, b.getWorldY() + y,
            Align.center);
      }
    }

    if (combine) {
      Bone left = robot.getSkeleton().findBone("lift");
      Bone right = robot.getSkeleton().findBone("right");
      if (goodSpine == null) {
        goodLeft.setPosition(left.getWorldX() + x, left.getWorldY() + y,
            Align.center);
        goodRight.setPosition(right.getWorldX() + x, right.getWorldY() + y,
            Align.center);
      } else {
        goodSpine.setPosition(right.getWorldX() + x, right.getWorldY() + y,
            Align.center);
      }
    }
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    transport(delta);

    update();
  }

  /**
   * The belt moves at 100 px/s. Items are walked backwards so removeIndex doesn't shift entries
   * not yet visited. Example: at width 1280 a slot is about 182.9 px, so a new item spawns about
   * every 1.83 s. Resetting to 0 discards the overshoot.
   */
  private void transport(float delta) {
    float distance = delta * speed;
    transEdge1.moveBy(distance, 0);
    transEdge2.moveBy(distance, 0);
    if (transEdge1.getX() > getWidth()) {
      // Aligned bottom right, the wrapped strip's right end lands 37 px past the other strip's left
      // edge and the two overlap.
      transEdge1.setPosition(transEdge2.getX() + 37, transEdge1.getY(), Align.bottomRight);
    }

    if (transEdge2.getX() > getWidth()) {
      transEdge2.setPosition(transEdge1.getX() + 37, transEdge2.getY(), Align.bottomRight);
    }

    for (int i = 0; i < transSpace.length; i++) {
      transSpace[i].moveBy(distance, 0);
      if (transSpace[i].getX() > getWidth()) {
        // Tiles restart one step off the left edge whatever their overshoot.
        transSpace[i].setPosition(-getWidth() / 6, transSpace[i].getY());
      }
    }

    for (int i = goods.size - 1; i >= 0; i--) {
      BaseImage good = goods.get(i);
      good.moveBy(distance, 0);
      if (good.getX() > getWidth()) {
        goods.removeIndex(i);
        good.remove();
      }
    }

    currentDistance = currentDistance + distance;
    if (currentDistance > getWidth() / 7f) {
      createGood();
      currentDistance = 0;
    }
  }

  // 计算分数 请务必每个游戏都填上真实的计算方法
  @Override
  public int getScore() {
    // 正确次数
    int times = bar.getRightTimes();
    // Example: finished, 6 right and 1 wrong gives 10 + 90 - 5 = 95. Nothing stops the score going
    // below zero, for example 0 right and 3 wrong unfinished gives -15.
    int wrong = bar.getWrongTimes();
    int total = bar.getMaxTimes();
    // 是否全部完成
    boolean sublime = bar.getTimes() >= total;
    // 基本分数
    int score = 0;
    // 大成功
    if (sublime) {
      score = score + 10;
    }
    // 每次正确加15分
    score = score + times * 15;
    // 错误 一次减5分
    score = score - wrong * 5;

    return score;
  }

}
