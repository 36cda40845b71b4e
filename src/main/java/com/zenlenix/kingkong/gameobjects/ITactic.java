/*
 * Contract for a tactic: start it, end it, and set the monkey's pose.
 */
package com.zenlenix.kingkong.gameobjects;

public interface ITactic {
	public void launch() throws Exception;
	public void finished();
	public void setMonkeyAnimation(Monkey pMonkey);
}
