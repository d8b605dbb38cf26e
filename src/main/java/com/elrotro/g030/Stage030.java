/*
 * Runs a six-round size comparison: each round shows two copies of one animation, scaled 0.7 and
 * 1, on a ground panel, and a voice asks for the bigger or the smaller. A correct tap plays the
 * success effect, counts a round on the game bar and scrolls four panels left by one slot,
 * bringing the next pair, already placed on the right-hand panel, to the centre. Wrong taps lower
 * the score, and after three in one round the right answer pulses. After the sixth success the
 * result component shows getScore().
 */
package com.elrotro.g030;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.elrotro.UI.GameBar;
import com.elrotro.common.FinishEffect;
import com.elrotro.widget.Component;
import com.elrotro.widget.PraiseVoice;
import com.elrotro.widget.SpineGroup;
import com.elrotro.widget.TitleEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Stage030 extends BaseStage {
    /**
     * Horizontal gap between neighbouring panels; one slot is groundWidth + 30, the same distance
     * moveAction scrolls.
     */
    private static final float GROUND_DISTANCE = 30;
    private BaseImage bg1;
    private BaseImage bg2;
    private BaseImage bg3;
    private BaseImage gearWheel1;
    private BaseImage gearWheel2;
    private BaseGroup ground1;
    private BaseGroup ground2;
    private BaseGroup ground3;
    private BaseGroup ground4;
    private float groundWidth;
    private float groundHeight;
    private GameBar gameBar;
    private Component component;
    private BaseSound sound;
    /**
     * One atlas per round, read as paths[currentIndex]; its six entries match the round count that
     * ends the game at currentIndex == 6.
     */
    private String[] paths = {"ch1/g030/anim/l00lo001_aixin.atlas", "ch1/g030/anim/l00lo001_chilun.atlas",
            "ch1/g030/anim/l00lo001_dengpao.atlas", "ch1/g030/anim/l00lo001_dingzi.atlas", "ch1/g030/anim/l00lo001_luosidao.atlas",
            "ch1/g030/anim/l00lo001_tanhuang.atlas"
    };
    private int currentIndex = 0;
    /**
     * Wrong taps in the current round only, reset by comparativeSize and used for the hint;
     * wrongTimes counts all rounds for the score.
     */
    private int currentWrongTimes;
    /**
     * True when the bigger figure (sg2, scale 1) is the right answer; chosen again each round.
     */
    private boolean selectBigger = false;
    /**
     * Holds ground1..ground4 in screen order at start; the modular indices in comparativeSize and
     * moveAction rely on this order.
     */
    private List<BaseGroup> grounds = new ArrayList<BaseGroup>();
    private int wrongTimes = 0;
    private List<String> pathList;

    public Stage030(String name) {
        super(name);
        // Arrays.asList is backed by the array, so shuffling the list reorders paths itself, which
        // is what comparativeSize reads.
        pathList = Arrays.asList(paths);
        Collections.shuffle(pathList);
    }

    @Override
    public void show() {
        super.show();
        component.setOnfinish(getOnFinish());
        playBgm("ch1/g030/sound/l00lo001_lvo_bgm.mp3", 0.3f);
        sound.play("compare", false);
        TitleEffect.get().show(this, TitleEffect.TitleType.ch1, new Runnable() {
            @Override
            public void run() {
                // Builds the first round on ground2, the centre panel, since currentIndex is 0.
                comparativeSize();
                // Panels stay untouchable while the big/small prompt plays and are enabled two
                // seconds later.
                for (int i = 0; i < grounds.size(); i++) {
                    grounds.get(i).setTouchable(Touchable.disabled);
                }
                sound.play(selectBigger ? "big" : "small", false);
                // The delay is hung on the root's first child only as a timer; any actor in the
                // stage would serve.
                getRoot().getChildren().get(0).addAction(Actions.delay(2, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < grounds.size(); i++) {
                            grounds.get(i).setTouchable(Touchable.enabled);
                        }
                    }
                })));
            }
        });
    }

    public void asyncLoad() {
        initStage();
    }

    private void initStage() {
        initSound();
        component = new Component("ch1/g030/image/eyes.png");
        gameBar = new GameBar(this, 0, 6);
        bg1 = new BaseImage("ch1/g030/image/l00lo001_bg.png");
        bg2 = new BaseImage("ch1/g030/image/l00lo001_bg2.png");
        bg3 = new BaseImage("ch1/g030/image/l00lo001_bg3.png");
        ground1 = new BaseGroup();
        ground2 = new BaseGroup();
        ground3 = new BaseGroup();
        ground4 = new BaseGroup();
        BaseImage ground = new BaseImage("ch1/g030/image/l00lo001_front_ground.png");
        ground1.addActor(ground);
        ground2.addActor(new BaseImage("ch1/g030/image/l00lo001_front_ground.png"));
        ground3.addActor(new BaseImage("ch1/g030/image/l00lo001_front_ground.png"));
        ground4.addActor(new BaseImage("ch1/g030/image/l00lo001_front_ground.png"));
        // The groups have no size of their own, so each takes the image size that the layout and
        // scroll distance use.
        ground1.setSize(ground.getWidth(), ground.getHeight());
        ground2.setSize(ground.getWidth(), ground.getHeight());
        ground3.setSize(ground.getWidth(), ground.getHeight());
        ground4.setSize(ground.getWidth(), ground.getHeight());
        groundWidth = ground.getWidth();
        groundHeight = ground.getHeight();
        // With stage width W and panel width w, ground2 spans W/2-w/2 to W/2+w/2. ground1 ends 30
        // to its left, and ground3 starts 30 to its right at W/2+w/2+30.
        ground1.setPosition((getWidth() - ground2.getWidth()) / 2 - GROUND_DISTANCE, (getHeight() - ground2.getHeight()) / 2, Align.bottomRight);
        ground2.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        ground3.setPosition((getWidth() + ground2.getWidth()) / 2 + GROUND_DISTANCE, (getHeight() - ground2.getHeight()) / 2);
        // W/2+w/2+60+w is one slot past ground3's left edge, the far-right slot that moveAction
        // also returns panels to.
        ground4.setPosition((getWidth() + ground2.getWidth()) / 2 + 60 + ground2.getWidth(), (getHeight() - ground2.getHeight()) / 2);
        gearWheel1 = new BaseImage("ch1/g030/image/l00lo001_big_gear_wheel.png");
        gearWheel2 = new BaseImage("ch1/g030/image/l00lo001_big_gear_wheel.png");
        // Mirrored positions: the left gear's top-right corner is 161 from the left edge, the
        // right gear's top-left corner 161 from the right edge.
        gearWheel1.setPosition(161, getHeight() - 158, Align.topRight);
        gearWheel2.setPosition(getWidth() - 161, getHeight() - 158, Align.topLeft);
        gearWheel1.setOrigin(Align.center);
        gearWheel2.setOrigin(Align.center);
        // A full turn every 10 seconds, forever; the centred origin makes them spin in place.
        gearWheel1.addAction(Actions.forever(Actions.rotateBy(360, 10)));
        gearWheel2.addAction(Actions.forever(Actions.rotateBy(360, 10)));
        // Add order is draw order, so the gears sit behind bg2 and bg3, and the game bar is drawn
        // last.
        addActor(bg1);
        addActor(gearWheel1);
        addActor(gearWheel2);
        addActor(bg2);
        addActor(bg3);
        addActor(ground1);
        addActor(ground2);
        addActor(ground3);
        addActor(ground4);
        grounds.add(ground1);
        grounds.add(ground2);
        grounds.add(ground3);
        grounds.add(ground4);
        addActor(gameBar);
    }

    private void initSound() {
        sound = new BaseSound(this, 1f);
        sound.add("big", "ch1/g030/sound/l00lo001_svo_big.mp3", 0.5f);
        sound.add("big2", "ch1/g030/sound/l00lo001_svo_big2.mp3", 0.5f);
        sound.add("small", "ch1/g030/sound/l00lo001_svo_small.mp3", 0.5f);
        sound.add("small2", "ch1/g030/sound/l00lo001_svo_small2.mp3", 0.5f);
        sound.add("compare", "ch1/g030/sound/l00lo001_svo_compare.mp3", 0.5f);
        sound.add("success", "ch1/g030/sound/l00lo001_sfx_success.mp3", 0.6f);
        sound.add("wrong", "ch1/g030/sound/l00lo001_sfx_wrong.mp3", 0.6f);
        sound.add("change", "ch1/g030/sound/l00lo001_sfx_change.mp3", 0.6f);
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Sets up a new round: it resets the round's wrong count, picks the question, builds the pair
     * and places it one panel right of the current centre panel.
     */
    private void comparativeSize() {
        currentWrongTimes = 0;
        selectBigger = MathUtils.randomBoolean();
        final SpineGroup sg1 = new SpineGroup(paths[currentIndex]);
        final SpineGroup sg2 = new SpineGroup(paths[currentIndex]);
        sg1.setSizeToSpine();
        sg2.setSizeToSpine();
        boolean randomPosition = MathUtils.randomBoolean();
        // randomPosition true puts sg1 at 2/7 of the panel width and sg2 at 5/7; false swaps them.
        // For w = 700 the centres are x = 200 and 500.
        sg1.setPosition((randomPosition ? 2 : 5) * groundWidth / 7, groundHeight / 2, Align.center);
        sg2.setPosition(groundWidth * (randomPosition ? 5 : 2) / 7, groundHeight / 2, Align.center);
        sg1.playAnim("idle1", true);
        sg2.playAnim("idle1", true);
        // sg1 is always the smaller figure and sg2 the bigger; only their sides change.
        sg1.setScale(0.7f);
        sg2.setScale(1f);
        // Whichever figure stands on the right is flipped.
        sg1.setFlipX(!randomPosition);
        sg2.setFlipX(randomPosition);
        sg1.setOrigin(Align.center);
        sg2.setOrigin(Align.center);
        sg1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the first pointer (or the mouse) counts, so extra fingers cannot answer.
                if (event.getPointer() <= 0) {
                    // Both figures lock until the failure effect's callback re-enables them, or
                    // for good on a correct answer.
                    sg1.setTouchable(Touchable.disabled);
                    sg2.setTouchable(Touchable.disabled);
                    if (selectBigger) {
                        setWrong("lo_com001");
                        currentWrongTimes++;
                        sound.play("big", false);
                        sound.play("wrong", false);
                        FinishEffect.get().show(Stage030.this, false, new Runnable() {
                            @Override
                            public void run() {
                                sg1.setTouchable(Touchable.enabled);
                                sg2.setTouchable(Touchable.enabled);
                            }
                        });
                        // From the third wrong tap in a round, the correct sg2 pulses twice: 1.2,
                        // 0.8, then back to its base scale 1.
                        if (currentWrongTimes > 2) {
                            sg2.addAction(Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.25f), Actions.scaleTo(0.8f, 0.8f, 0.25f), Actions.scaleTo(1f, 1f, 0.1f))));
                        }
                        sg1.playAnim("idle3", true);
                        // sg1 shows idle3 for one second, then returns to its idle loop.
                        sg1.addAction(Actions.delay(1, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                sg1.playAnim("idle1", true);
                            }
                        })));
                        wrongTimes++;
                    } else {
                        // Correct: the chosen sg1 plays idle2, the other idle3, and moveGround
                        // starts the next round after the success effect.
                        sg1.playAnim("idle2", true);
                        sg2.playAnim("idle3", true);
                        PraiseVoice.getInstance().play(Stage030.this, PraiseVoice.Type.praise);
                        sound.play("success", false);
                        moveGround();
                    }
                }
            }
        });
        // Mirrors sg1's listener with the answer reversed: tapping sg2 is right when selectBigger
        // is true.
        sg2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() <= 0) {
                    sg1.setTouchable(Touchable.disabled);
                    sg2.setTouchable(Touchable.disabled);
                    if (selectBigger) {
                        PraiseVoice.getInstance().play(Stage030.this, PraiseVoice.Type.praise);
                        sound.play("success", false);
                        sg2.playAnim("idle2", true);
                        sg1.playAnim("idle3", true);
                        moveGround();
                    } else {
                        setWrong("lo_com001");
                        currentWrongTimes++;
                        sound.play("small", false);
                        sound.play("wrong", false);
                        FinishEffect.get().show(Stage030.this, false, new Runnable() {
                            @Override
                            public void run() {
                                sg1.setTouchable(Touchable.enabled);
                                sg2.setTouchable(Touchable.enabled);
                            }
                        });
                        if (currentWrongTimes > 2) {
                            // The hint for sg1 pulses around its own base scale: 0.9, 0.5, then
                            // back to 0.7.
                            sg1.addAction(Actions.repeat(2, Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.25f),
                                    Actions.scaleTo(0.5f, 0.5f, 0.25f), Actions.scaleTo(0.7f, 0.7f, 0.1f))));
                        }
                        wrongTimes++;
                        sg2.playAnim("idle3", true);
                        sg2.addAction(Actions.delay(1, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                sg2.playAnim("idle1", true);
                            }
                        })));
                    }
                }
            }
        });
        // Each panel already holds its image as child 0, so sg1 and sg2 become children 1 and 2.
        // Round 0 uses grounds[1]; round 1 uses grounds[2], to the right of centre until the
        // scroll.
        grounds.get((currentIndex % 4 + 1) % 4).addActor(sg1);
        grounds.get((currentIndex % 4 + 1) % 4).addActor(sg2);
    }

    private void moveGround() {
        // The next step waits for the success effect to finish, so currentIndex changes only after
        // the clip ends.
        FinishEffect.get().show(this, true, new Runnable() {
            @Override
            public void run() {
                currentIndex++;
                gameBar.addTimes(true);
                // Six correct rounds end the game; the result appears after a two-second pause.
                if (currentIndex == 6) {
                    addAction(Actions.delay(2, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            addActor(component);
                            component.show(getScore());
                        }
                    })));
                } else {
                    // The new pair is built on the right-hand panel before the scroll, so it
                    // slides into the centre.
                    comparativeSize();
                    for (int i = 0; i < grounds.size(); i++) {
                        // Every panel is locked during the scroll; moveAction re-enables only the
                        // new centre panel.
                        grounds.get(i).setTouchable(Touchable.disabled);
                        grounds.get(i).addAction(moveAction(i));
                    }
                    sound.play("change", false);
                }
            }
        });
    }

    public int getScore() {
        // Integer math: if the bar reports 6 of 6 and there were 4 wrong taps, 600/6 - 4*3 = 88.
        // Wrong taps are capped at 20, so at most 60 is taken off.
        return gameBar.getTimes() * 100 / gameBar.getMaxTimes() - Math.min(wrongTimes, 20) * 3;
    }

    /**
     * Every panel gets the same three-second scroll of one slot. Only index 0 also carries the
     * follow-up steps, so they run once, after the scroll.
     */
    private Action moveAction(int index) {
        SequenceAction sa = new SequenceAction();
        sa.addAction(Actions.moveBy(-groundWidth - GROUND_DISTANCE, 0, 3));
        if (index == 0) {
            // after the scroll, move the ground that left the screen back to the far right and clear the finished round's spines
            sa.addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // selectBigger already holds the new round's question, set by comparativeSize
                    // before the scroll.
                    sound.play(selectBigger ? "big" : "small", false);
                    // After the scroll, the panel before the old centre, grounds[(currentIndex -
                    // 1) % 4], is two slots left of centre. It goes back to the far-right slot.
                    // For currentIndex 1 that is ground1.
                    grounds.get((currentIndex - 1) % 4).setPosition((getWidth() + ground2.getWidth()) / 2 + 60 + ground2.getWidth(), (getHeight() - ground2.getHeight()) / 2);
                    // grounds[currentIndex % 4] is the previous round's panel. Child 2 is removed
                    // before child 1 so that removing one does not shift the other's index.
                    grounds.get(currentIndex % 4).removeActor(grounds.get(currentIndex % 4).getChildren().get(2));
                    grounds.get(currentIndex % 4).removeActor(grounds.get(currentIndex % 4).getChildren().get(1));
                }
            }), Actions.delay(2, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Two seconds later only the panel now in the centre, which holds the new
                    // pair, becomes touchable.
                    grounds.get((currentIndex % 4 + 1) % 4).setTouchable(Touchable.enabled);
                }
            }))));
        }
        return sa;
    }
}
