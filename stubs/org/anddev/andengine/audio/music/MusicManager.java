/*
 * Stand-in for the AndEngine 2D engine (org.anddev.andengine, 2011 GLES1 line), written from the
 * game's calls: it keeps state and runs updates, and draws nothing.
 */
package org.anddev.andengine.audio.music;

/**
 * The engine's music manager; music is made through MusicFactory with it.
 */
public class MusicManager {
}
