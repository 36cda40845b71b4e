/*
 * Drives a sweeper that rises out of the bottom edge at a chosen x, shuffles back and forth along
 * the bottom, then leaves the screen on the side nearer its start. launch resets the entity and
 * builds a five-point path. It then runs a rise followed by that path as one sequence, whose
 * listener animates for the sequence's length and calls finished() at the end.
 */
package com.zenlenix.kingkong.gameobjects.beachtheme;

import com.zenlenix.kingkong.constants.GameLevelSettings;
import com.zenlenix.kingkong.constants.ScreenConstants;
import com.zenlenix.kingkong.gameobjects.Sweeper;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class BeachSweeper extends Sweeper {

	public BeachSweeper(float _x, float _y,	TiledTextureRegion pTextureRegion,boolean visibility) {
		super(_x, _y, pTextureRegion, visibility);
	}
	
	public BeachSweeper(float pX, float pY, float pTileWidth,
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
		
		// reset() runs before anything else is set, so the position, visibility and modifiers
		// below are applied after it rather than being undone by it.
		reset();
		
		setPosition(ScreenConstants.CAMERA_WIDTH, ScreenConstants.CAMERA_HEIGHT);
		
		setVisible(true);
		
		// Defines the path along the bottom of the screen
		PathModifier.Path path = null;
		// Every point sits at CAMERA_HEIGHT minus the scaled height, so the sweeper rests on the
		// bottom edge. From the left half it steps +100, then to -150, then to +75, and exits past
		// the left edge; for example, _x = 100 gives 100, 200, -50, 175, then -getWidth().
		if(_x < ScreenConstants.CENTER_X) {
			path = new PathModifier.Path(5).to(_x, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()).to(_x + 100, ScreenConstants.CAMERA_HEIGHT - getHeightScaled())
			.to(_x - 150, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()).to(_x + 75, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()).to(-getWidth(), ScreenConstants.CAMERA_HEIGHT - getHeightScaled());
		} else {
			// Mirror of the left-half path: it steps -100, +150 and -75, then exits past the right
			// edge at CAMERA_WIDTH plus the width.
			path = new PathModifier.Path(5).to(_x, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()).to(_x - 100, ScreenConstants.CAMERA_HEIGHT - getHeightScaled())
			.to(_x + 150, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()).to(_x - 75, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()).to(ScreenConstants.CAMERA_WIDTH + getWidth(), ScreenConstants.CAMERA_HEIGHT - getHeightScaled());
		}
		
		// Places the sweeper just below the screen at the given x position
		setPosition(_x, ScreenConstants.CAMERA_HEIGHT);
		
		/*Creates a Sequence Modifier to Move vertically up and FollowFromPath*/
	    SequenceEntityModifier aSeqModifer  =  
        	new SequenceEntityModifier(
        			new IEntityModifier.IEntityModifierListener(){
        				@Override
        				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        					animate(GameLevelSettings.Tornado.ANIMATION_FRAME);
        				}
        				@Override
        				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        					stopAnimation();
        					// finished() is called only after the whole sequence ends, once the
        					// path has carried the sweeper off screen.
        					finished();
        				}
        			},
        			new MoveYModifier(GameLevelSettings.Tornado.MOVE_UP_DURATION, ScreenConstants.CAMERA_HEIGHT, ScreenConstants.CAMERA_HEIGHT - getHeightScaled()),
        			new PathModifier(GameLevelSettings.Tornado.MOVE_LEFT_RIGHT_DURATION, path)
        	);
	    
	    /*Registers the Modifier*/
	    registerEntityModifier(aSeqModifer);
	}
}
