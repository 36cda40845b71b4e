/*
 * Drives a sweeper that rises straight up from below the bottom edge at a given x, pauses, then
 * sinks back out of view. It calls finished() once the whole three-step sequence ends.
 */
package com.zenlenix.kingkong.gameobjects.chinesetheme;

import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gameobjects.Sweeper;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class ChineseSweeper extends Sweeper {

public ChineseSweeper(float _x, float _y,	TiledTextureRegion pTextureRegion,boolean visibility) {
		super(_x, _y, pTextureRegion, visibility);
	}
	
	public ChineseSweeper(float pX, float pY, float pTileWidth,
			float pTileHeight, TiledTextureRegion pTiledTextureRegion,
			boolean visibility) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, visibility);
	}
	/*
	 * (non-Javadoc)
	 * @see com.zenlenix.kingkong.gameobjects.Sweeper#launch(float, float, float, float)
	 */
	@Override
	public void launch(float _x, float _AtoBTime, float pRotationAngle,float pRotationDuration) throws Exception {
		
		reset();
		
		setPosition(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT);
		
		// The sequence below splits its time unevenly: it rises over _AtoBTime/3, holds 2 seconds
		// at the bottom edge, then descends over the full _AtoBTime. With _AtoBTime = 1.5 that is
		// 0.5 s, 2 s and 1.5 s, 4 s in all.
		setVisible(true);

		/*Creates a Sequence Modifier to Move vertically up, wait, and move back down*/
	    SequenceEntityModifier aSeqModifer =  new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					}
					// finished() is tied to the sequence's own listener, so it fires once, after
					// the descent, and not after each step.
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						finished();
					}
				}
				, new MoveModifier(_AtoBTime/3f, _x, _x, ScreenConstants.CAMERA_HEIGHT, ScreenConstants.CAMERA_HEIGHT-getHeightScaled()) 
        		, new DelayModifier(2f)
        		, new MoveModifier(_AtoBTime, _x, _x, ScreenConstants.CAMERA_HEIGHT- getHeightScaled(), ScreenConstants.CAMERA_HEIGHT));

	    /*Registers the Modifier*/
	    registerEntityModifier(aSeqModifer);
	}
}
