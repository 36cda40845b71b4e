/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.audio.sound;

/**
 * The engine's sound manager; sounds are made through SoundFactory with it.
 */
public class SoundManager {
}
