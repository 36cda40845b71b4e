/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

/**
 * An entry of a MenuScene, known by its id.
 */
public interface IMenuItem extends IEntity, Scene.ITouchArea {
	public int getID();
}
