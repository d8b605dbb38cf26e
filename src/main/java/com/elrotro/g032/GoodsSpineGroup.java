/*
 * A Spine-animated actor for one pickable item: it loops the idle animation from the start and
 * sizes itself to the skeleton. It also stores a word, which identifies the item, and a point,
 * which is its home position.
 */
package com.elrotro.g032;

import com.badlogic.gdx.math.Vector2;
import com.elrotro.widget.SpineGroup;

public class GoodsSpineGroup extends SpineGroup
{
	private String							word;
	private Vector2							point;
	
	public GoodsSpineGroup(String name, float scale) 
	{
		super(name, scale);
		this.getSpine().setDefaultAnim("idle");
		this.playAnim("idle", true);
		this.setSizeToSpine();
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public Vector2 getPoint() {
		return point;
	}

	public void setPoint(Vector2 point) {
		this.point = point;
	}

}
