/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.entity;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * A scene node: position (relative to its parent), rotation, scale, alpha, colour, visibility and
 * children, plus the update handlers and entity modifiers that change it over time. The lists may
 * change from any thread and from callbacks while they are being advanced.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	private final float mInitialX;
	private final float mInitialY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private IEntity mParent;
	private final CopyOnWriteArrayList<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
		this.mInitialX = pX;
		this.mInitialY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/**
	 * Back to the position the entity was built with.
	 */
	public void setInitialPosition() {
		this.setPosition(this.mInitialX, this.mInitialY);
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	/**
	 * While set, the engine skips onManagedUpdate of this entity, and so its handlers, modifiers,
	 * animation and children.
	 */
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if(pEntity instanceof Entity) {
			((Entity) pEntity).mParent = this;
		}
		this.mChildren.add(pEntity);
	}

	public IEntity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public IEntity getFirstChild() {
		return this.mChildren.get(0);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	/**
	 * Drops every modifier; none of them fires its finished listener.
	 */
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/**
	 * Back to the initial position, no rotation, scale 1, full alpha, white, visible, updated
	 * again. Handlers, modifiers and children are left as they are.
	 */
	public void reset() {
		this.mIgnoreUpdate = false;
		this.setInitialPosition();
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mAlpha = 1;
		this.setColor(1, 1, 1);
		this.mVisible = true;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Advances the update handlers, then the entity modifiers (a finished one is dropped), then the
	 * animation, then the children. Something removed by a callback during this pass is not
	 * advanced after it; something added starts on the next pass.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			if(this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			if(this.mEntityModifiers.contains(entityModifier)) {
				entityModifier.onUpdate(pSecondsElapsed, this);
				if(entityModifier.isFinished()) {
					this.mEntityModifiers.remove(entityModifier);
				}
			}
		}
		this.onUpdateAnimation(pSecondsElapsed);
		for(final IEntity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Steps an animation, if the entity has one.
	 */
	protected void onUpdateAnimation(final float pSecondsElapsed) {
	}
}
