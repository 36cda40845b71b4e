/*
 * Plain mutable record of one user's details, rank position and score. Each setter stores its
 * argument as given and each getter returns it unchanged, with no validation or derived state. The
 * static getTestUsers builds a fixed sample list using only these setters.
 */
package com.zenlenix.kingkong.gameobjects;

import java.util.ArrayList;

public class UserBO {
	
	/**
	 * The image URL, game package and IMEI fields have no defaults, so they stay null until their
	 * setters are called, and the sample users never set them.
	 */
	private String img_url;
	private String game_package;
	private String imeiNo;
	/**
	 * Position is an int while score is a long, so scores are not limited to the int range.
	 */
	private int position;
	private String userName;
	private long score;
	
	public String getImgUrl() {
		return img_url;
	}
	public void setImgUrl(String img_url) {
		this.img_url = img_url;
	}
	
	public String getGamePackage() {
		return game_package;
	}
	public void setGamePackage(String game_package) {
		this.game_package = game_package;
	}
	
	public String getImeiNo() {
		return imeiNo;
	}
	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public long getScore() {
		return score;
	}
	public void setScore(long score) {
		this.score = score;
	}
	
	/*
	 * Helper method for adding test users
	 */
	public static ArrayList<UserBO> getTestUsers(){
		// Builds eighteen entries as six identical groups of three: position 0 with score 2500,
		// position 1 with 2000 and position 2 with 1000. Position numbers therefore repeat and
		// stop matching list indexes after the first three.
		ArrayList<UserBO> listUsers = new ArrayList<UserBO>();
		
		// Every entry is a separate new object even when its values repeat an earlier one, so
		// changing one entry does not alter its duplicates.
		UserBO user = new UserBO();
		user.setPosition(0);
		user.setUserName("alex");
		user.setScore(2500);
		listUsers.add(user);
		
		UserBO user1 = new UserBO();
		user1.setPosition(1);
		user1.setUserName("jordan");
		user1.setScore(2000);
		listUsers.add(user1);
		
		
		UserBO user2 = new UserBO();
		user2.setPosition(2);
		user2.setUserName("taylor");
		user2.setScore(1000);
		listUsers.add(user2);
		
		
		UserBO user3 = new UserBO();
		user3.setPosition(0);
		user3.setUserName("alex");
		user3.setScore(2500);
		listUsers.add(user3);
		
		UserBO user4 = new UserBO();
		user4.setPosition(1);
		user4.setUserName("jordan");
		user4.setScore(2000);
		listUsers.add(user4);
		
		
		UserBO user5 = new UserBO();
		user5.setPosition(2);
		user5.setUserName("taylor");
		user5.setScore(1000);
		listUsers.add(user5);
		
		
		UserBO user6 = new UserBO();
		user6.setPosition(0);
		user6.setUserName("alex");
		user6.setScore(2500);
		listUsers.add(user6);
		
		UserBO user7 = new UserBO();
		user7.setPosition(1);
		user7.setUserName("jordan");
		user7.setScore(2000);
		listUsers.add(user7);
		
		
		UserBO user8 = new UserBO();
		user8.setPosition(2);
		user8.setUserName("taylor");
		user8.setScore(1000);
		listUsers.add(user8);
		
		UserBO user9 = new UserBO();
		user9.setPosition(0);
		user9.setUserName("alex");
		user9.setScore(2500);
		listUsers.add(user9);
		
		UserBO user10 = new UserBO();
		user10.setPosition(1);
		user10.setUserName("jordan");
		user10.setScore(2000);
		listUsers.add(user10);
		
		
		UserBO user11 = new UserBO();
		user11.setPosition(2);
		user11.setUserName("taylor");
		user11.setScore(1000);
		listUsers.add(user11);
		
		
		UserBO user12 = new UserBO();
		user12.setPosition(0);
		user12.setUserName("alex");
		user12.setScore(2500);
		listUsers.add(user12);
		
		UserBO user13 = new UserBO();
		user13.setPosition(1);
		user13.setUserName("jordan");
		user13.setScore(2000);
		listUsers.add(user13);
		
		
		UserBO user14 = new UserBO();
		user14.setPosition(2);
		user14.setUserName("taylor");
		user14.setScore(1000);
		listUsers.add(user14);
		
		UserBO user15 = new UserBO();
		user15.setPosition(0);
		user15.setUserName("alex");
		user15.setScore(2500);
		listUsers.add(user15);
		
		UserBO user16 = new UserBO();
		user16.setPosition(1);
		user16.setUserName("jordan");
		user16.setScore(2000);
		listUsers.add(user16);
		
		
		UserBO user17 = new UserBO();
		user17.setPosition(2);
		user17.setUserName("taylor");
		user17.setScore(1000);
		listUsers.add(user17);
		
		
		// A new ArrayList is built on each call, so callers may add, remove or reorder entries
		// without affecting later calls.
		return listUsers;
	}

}
