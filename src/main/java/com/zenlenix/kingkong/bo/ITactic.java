/*
 * Contract for a scheduled attack: monkey cue, then launch, then a completion report.
 */
package com.zenlenix.kingkong.bo;

public interface ITactic {

	public void launch() throws Exception;
	
	public void finished();

	public void setMonkeyAnimation(Monkey pMonkey);

}
