/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * How the render view is sized. Nothing is drawn here, so it carries no behaviour.
 */
public interface IResolutionPolicy {
}
