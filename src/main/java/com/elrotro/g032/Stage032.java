/*
 * Runs a five-round observe-and-pick game. Seven animated items are placed in seven slots, one of
 * them is announced and shown, then all are gathered to the centre and shuffled into new slots,
 * and the child must tap the announced item. show() plays the title, lays out the first round and
 * starts the intro music, whose end calls play(). play() picks a target, and its gather animation
 * ends in randomStage(), whose click listeners call play() again after a correct pick. When level
 * reaches 6, the closing component gets the score, which comes from the game bar and the wrong
 * taps.
 */
package com.elrotro.g032;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.elrotro.UI.GameBar;
import com.elrotro.utils.RandomUtil;
import com.elrotro.widget.Assemble;
import com.elrotro.widget.Component;
import com.elrotro.widget.PraiseVoice;
import com.elrotro.widget.SpineGroup;
import com.elrotro.widget.TitleEffect;

import java.util.HashMap;
import java.util.Random;

public class Stage032 extends BaseStage
{
	private BaseImage						board;
	private BaseImage						wheel1;
	private BaseImage						wheel2;
	private BaseImage[]						gears;
	private BaseImage						bg;
	
	private Assemble						assemble;
	private Component						component;
	private GameBar							bar;
	private GoodsSpineGroup[]				goods;
	private GoodsSpineGroup					currentGoods;
	
	private BaseMusic						begin;
	private BaseSound						sounds;
	
	private RandomUtil<Integer>				util;
	
	/**
	 * Item keys. Entries 0–6 belong to goods[0..6], and every entry is also a key in sounds.
	 */
	private String[]						words;
	/**
	 * Seven slot centres, with y measured down from the top of the stage. randomStage assigns each
	 * item to one slot.
	 */
	private Vector2[]						points;
	/**
	 * Round counter: 0 before the first play() call, 1–5 during the rounds, and 6 starts the
	 * finale.
	 */
	private int								level			= 0;
	/**
	 * Wrong taps in the current round. A correct tap resets it, and three or more bring the hint.
	 */
	private int								currentWrongTimes;
	/**
	 * Wrong taps over the whole game. Each one costs 5 points in getScore.
	 */
	private int								wrongnum;
	private boolean							start			= false;
	
	private SpineGroup						light;
	private SpineGroup						star;
	
	/**
	 * The current target's index into both goods and words.
	 */
	private int								index;
	
	/**
	 * Set by play() and cleared at the first hint, so the "here" voice plays at most once per
	 * round.
	 */
	private boolean repeat;
	
	public Stage032(String name)
	{
		super(name);
		
		light = new SpineGroup("common/component/base3.atlas");
	}

	public void asyncLoad()
	{
		initStage();
	}
	
	private Random rd;
	
	public void initStage()
	{
		rd = new Random();
		component = new Component("ch3/img/antenna.png");
		assemble = new Assemble(this, "ch3/anim/lingjianzuzhuang.atlas", "ch3/sound/lvo_ch3_end.mp3");
		bg = new BaseImage("ch3/img/l00lo001_bg.png");
		addActor(bg);
		
		board = new BaseImage("ch3/img/l00lo001_board.png");
		wheel1 = new BaseImage("ch3/img/l00lo001_bigwheel.png");
		wheel2 = new BaseImage("ch3/img/l00lo001_bigwheel.png");
		gears = new BaseImage[4];
		// The y values are offsets from the top edge and are flipped with getHeight() below.
		Vector2[] gearPoints = {new Vector2(17, 46), new Vector2(163, 46), new Vector2(992, 46), new Vector2(1148, 46)};
		
		for(int i = 0; i < 4; i++)
		{
			gears[i] = new BaseImage("ch3/img/l00lo001_smallwheel.png");
			gears[i].setPosition(gearPoints[i].x, getHeight() - gearPoints[i].y);
			gears[i].setOrigin(Align.center);
			gears[i].addAction(forever(rotateBy(360, 5)));
			addActor(gears[i]);
		}
		wheel1.setPosition(-237, getHeight() - 658);
		wheel1.setOrigin(Align.center);
		wheel1.addAction(forever(rotateBy(360, 5)));
		addActor(wheel1);
		
		wheel2.setPosition(961, getHeight() - 658);
		wheel2.setOrigin(Align.center);
		wheel2.addAction(forever(rotateBy(-360, 5)));
		addActor(wheel2);
		
		addActor(board);
		
		star = new SpineGroup("common/window/anim/star.atlas");
		star.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		light.setScale(0.7f);
		light.setPosition(getWidth() / 2, 130, Align.center);
		begin = new BaseMusic(this, "ch3/sound/lvo_ch3_begin.mp3", 0.5f);
		// This must run before the goods loop, because it fills words, which setWord reads.
		initSound();
		
		this.points = new Vector2[] { new Vector2(228, getHeight() - 235), new Vector2(500, getHeight() - 235), new Vector2(772, getHeight() - 235), new Vector2(1044, getHeight() - 235), new Vector2(273, getHeight() - 555), new Vector2(636, getHeight() - 555) , new Vector2(999, getHeight() - 555) };
		String[] goodsPath = {"ch3/anim/l00lo001_maozi.atlas","ch3/anim/l00lo001_naiping.atlas","ch3/anim/l00lo001_shaozi.atlas","ch3/anim/l00lo001_fengche.atlas","ch3/anim/l00lo001_biao.atlas","ch3/anim/l00lo001_yanjing.atlas", "ch3/anim/l00lo001_piqiu.atlas", };
		goods = new GoodsSpineGroup[7];
		for(int i = 0; i < 7; i++)
		{
			goods[i] = new GoodsSpineGroup(goodsPath[i], 1.0f);
			// goods[i] and words[i] share index i. play() and the click listener rely on this to
			// find the target's sound keys.
			goods[i].setWord(words[i]);
		}

		bar = new GameBar(this, 0, 5);
		addActor(bar);
		
		util = new RandomUtil<Integer>(new Integer[] {0, 1, 2, 3, 4, 5, 6});
		
		// The end of the intro music starts round 1.
		begin.setFinish(new Runnable()
		{
			@Override
			public void run()
			{
				play();
			}
		});
	}
	
	private void initSound()
	{
		sounds = new BaseSound(this, 1);
		words = new String[] {"helmet", "feeder", "spoon", "windwill", "clock", "glasses", "ball", "helmet_choose", "feeder_choose", "spoon_choose", "windwill_choose", "clock_choose", "glasses_choose", "ball_choose", "observe"};
		String[] soundPath = {"ch3/sound/svo_helmet.mp3", "ch3/sound/svo_feeder.mp3", "ch3/sound/svo_spoon.mp3", "ch3/sound/svo_windwill.mp3", "ch3/sound/svo_clock.mp3", 
			"ch3/sound/svo_glasses.mp3", "ch3/sound/svo_ball.mp3", "ch3/sound/svo_helmet_choose.mp3", "ch3/sound/svo_feeder_choose.mp3", "ch3/sound/svo_spoon_choose.mp3",
			"ch3/sound/svo_windwill_choose.mp3", "ch3/sound/svo_clock_choose.mp3", "ch3/sound/svo_glasses_choose.mp3", "ch3/sound/svo_ball_choose.mp3", "ch3/sound/svo_guanchayouxi.mp3" };
		for(int i = 0; i < words.length; i++)
		{
			sounds.add(words[i], soundPath[i], 0.6f);
		}
		sounds.add("success", "ch3/sound/sfx_success.mp3", 0.6f);
		sounds.add("wrong", "ch3/sound/sfx_wrong.mp3", 0.6f);
		sounds.add("change", "ch3/sound/sfx_change.mp3", 0.3f);
	}
	
	@Override
	public void show()
	{
		super.show();
		// When the closing component finishes, the assemble animation plays and then hands over to
		// the stage's finish callback.
		component.setOnfinish(new Runnable() {
			
			@Override
			public void run() {
				assemble.play(getOnFinish());
			}
		});
		
		sounds.play("observe", false);
		// After the title effect, the items pop into their slots and the intro music starts.
		TitleEffect.get().show(this, TitleEffect.TitleType.ch3, new Runnable() {
			@Override
			public void run() {
				randomStage();
				begin.play(false);
			}
		});
		playBgm("ch3/sound/bgm_ch3_game.mp3", 0.15f);
	}
	
	/**
	 * Shuffles the items into the slots. On level 0 it only places the items and pops them in. On
	 * later levels it slides them from the centre to their new slots and attaches the tap
	 * listeners, so taps are only handled from round 1 on.
	 */
	public void randomStage()
	{
		Vector2[] realpoints = new Vector2[7];
		HashMap<Integer, Integer> intMap = new HashMap<Integer, Integer>();
		int[] pool = {0, 1, 2, 3, 4, 5, 6};
		int[] order = new int[7];
		// shuffle the slot indices; order receives the random order
		for(int i = 0; i < 7; i++)
		{
			// Each pick comes from the unpicked prefix pool[0..6-i] and is swapped to pool[6-i].
			// This makes order a random permutation and leaves pool holding it reversed, so
			// pool[6-i] == order[i].
			int index = rd.nextInt(7 - i);
			order[i] = pool[index];
			int temp = pool[6 - i];
			pool[6 - i] = pool[index];
			pool[index] = temp;
		}
		
		// Item order[i] goes to slot i. Because pool[i] == order[6-i], intMap maps order[i] to
		// order[6-i].
		for(int i = 0; i < 7; i++)
		{
			intMap.put(order[i], pool[i]);
			realpoints[order[i]] = points[i];
		}
		
		for(int i = 0; i < 7; i++)
		{
			if(level == 0)
			{
				goods[i].setPosition(realpoints[i].x, realpoints[i].y, Align.center);
				goods[i].setOrigin(Align.center);
				goods[i].setScale(0);
				System.out.println(intMap.get(i)); 
				// intMap.get(order[6-i]) is order[i], the item in slot i, so the slots pop in
				// order 0.2 s apart; for example, slot 3 starts at 0.6 s.
				goods[intMap.get(order[6 - i])].addAction(sequence(delay(0.2f * i), scaleTo(0.2f, 0.2f), scaleTo(0.9f, 0.9f, 0.3f), scaleTo(0.8f, 0.8f, 0.3f)));
				setTouchable(true);
				addActor(goods[i]);
			}
			else
			{
				final GoodsSpineGroup g = goods[i];
				g.setOrigin(Align.center);
				g.addAction(parallel(moveToAligned(realpoints[i].x, realpoints[i].y, Align.center, 0.5f), scaleTo(0.8f, 0.8f, 0.5f), alpha(1, 0.5f)));
				// The new slot is stored so that a correct pick can fly back to it.
				g.setPoint(new Vector2(realpoints[i].x, realpoints[i].y));
				// randomStage runs every round, so the old listeners are dropped here. Without
				// this, a tap would fire once for every past round.
				g.clearListeners();
				g.setTouchable(Touchable.enabled);
				g.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Items match by word, and each item has a different word.
						if(g.getWord().equals(currentGoods.getWord()))
						{
							// Touch stays off until the next randomStage enables each item again.
							setTouchable(false);
							currentWrongTimes = 0;
							g.toFront();
							g.playAnim("idle", true);
							g.addAction(sequence(parallel(moveToAligned(getWidth() / 2, getHeight() / 2, Align.center, 0.5f), scaleTo(1.1f, 1.1f, 0.5f)), run(new Runnable() {
								@Override
								public void run() {
									sounds.play(words[index], false);
									sounds.play("success", false);
									addActor(star);
									addActor(light);
									star.playAnim("idle", true);
									light.playAnim("idle", true);
									g.toFront();
									g.playAnim("click", true, new Runnable() {
										@Override
										public void run() {
											// After the click animation: wait 1 s, praise and
											// remove the effects, fly back to the slot while the
											// success is counted on the bar, wait 1 s, then start
											// the next round.
											g.addAction(sequence(delay(1), Actions.run(new Runnable() {
												@Override
												public void run() {
													PraiseVoice.getInstance().play(Stage032.this, PraiseVoice.Type.praise);
													g.playAnim("idle", true);
													star.remove();
													light.remove();
												}
											}), parallel(moveToAligned(g.getPoint().x, g.getPoint().y, Align.center, 0.5f),  scaleTo(0.8f, 0.8f, 0.5f), Actions.run(new Runnable() {
												@Override
												public void run() {
													bar.addTimes(true);
												}
											})), delay(1), Actions.run(new Runnable() {
												@Override
												public void run() {
													play();
												}
											})));
										}
									});
								}
							})));
						}
						else
						{
							setWrong("lo_obs001");
							sounds.play("wrong", false);
							g.addAction(repeat(3, sequence(rotateTo(5, 0.06f), rotateTo(-5, 0.12f), rotateTo(0, 0.06f))));
							currentWrongTimes++;
							wrongnum++;
							// From the third wrong tap of a round, the target animates as a hint.
							// Encouragement stops from then on, and the "here" voice only plays
							// once.
							if(currentWrongTimes >= 3)
							{
								currentGoods.playAnim("click", true);
								if(repeat)
									PraiseVoice.getInstance().play(Stage032.this, PraiseVoice.Type.here);
								repeat = false;
							}
							else {
								PraiseVoice.getInstance().play(Stage032.this, PraiseVoice.Type.encourage);
							}
						}
					}
				});
			}
		}
		if(!start)
			start = true;
	}
	
	/**
	 * Advances the round. In rounds 1–5 it announces a target, enlarges and animates it, then
	 * gathers all items to the centre, fading them out. At level 6 it shows the closing component
	 * with the score.
	 */
	private void play()
	{
		repeat = true;
		level++;
		if(level == 6)
		{
			this.addActor(component);
			this.addActor(assemble);
			component.show(getScore());
		}
		else
		{
			// index picks both the target item and its sound keys.
			index = util.getListRandom();
			currentGoods = goods[index];
			sounds.play(words[index] + "_choose", false);
			setTouchable(false);
			currentGoods.addAction(sequence(scaleTo(1.2f, 1.2f, 0.5f), run(new Runnable()
			{
				@Override
				public void run()
				{
					currentGoods.playAnim("click", true);
					currentGoods.addAction(sequence(delay(1.8f), Actions.run(new Runnable() {
						@Override
						public void run() {
							currentGoods.playAnim("idle", true);
						}
					}), scaleTo(0.8f, 0.8f, 0.5f), Actions.run(new Runnable()
					{
						@Override
						public void run()
						{
							sounds.play("change", false);
							for(int i = 0; i < 7; i++)
							{
								// Only the last item's sequence calls randomStage, so the
								// reshuffle runs once, after the 0.5 s gather plus 0.4 s.
								if(i == 6)
									goods[i].addAction(sequence(parallel(moveToAligned(getWidth() / 2, getHeight() / 2, Align.center, 0.5f), scaleTo(0.3f, 0.3f, 0.5f), alpha(0, 0.5f)),
											delay(0.4f), Actions.run(new Runnable() {
										@Override
										public void run() {
											randomStage();
										}
									})));
								else
									goods[i].addAction(sequence(parallel(moveToAligned(getWidth() / 2, getHeight() / 2, Align.center, 0.5f), scaleTo(0.5f, 0.5f, 0.5f), alpha(0, 0.5f))));
							}
						}
					})));
				}
			})));
		}
	}
	/**
	 * Turns tap input on or off for all seven items together.
	 */
	private void setTouchable(boolean touchable)
	{
		for(int i = 0; i < 7; i++)
		{
			if(touchable)
			{
				goods[i].setTouchable(Touchable.enabled);
			}
			else
			{
				goods[i].setTouchable(Touchable.disabled);
			}
		}
	}
	
	/**
	 * Gives the percentage of the bar filled, minus 5 for each wrong tap in the game, floored at
	 * 0. If getMaxTimes() is 5, then 5 correct with 3 wrong gives 500/5 - 15 = 85, and 3 correct
	 * gives 300/5 = 60 before deductions.
	 */
	public int getScore()
	{
		int score = bar.getTimes() * 100 / bar.getMaxTimes() - wrongnum * 5;
		if(score <= 0)
			score = 0;
		return score;
	}
}
