package com.zenlenix.kingkong.network;

import com.zenlenix.kingkong.gameobjects.UserBO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the score server's single-entry answers: the asking player's own entry and the
 * promotion. A null or malformed answer throws.
 */
public class UserXMLParser {

	private static final UserXMLParser instance = new UserXMLParser();

	public static UserXMLParser getInstance() {
		return instance;
	}

	/**
	 * <score><user imei=".." position="3" name=".." score="1200"/></score>; null when the server
	 * has no entry for the device (<score/>).
	 */
	public UserBO parseIntoUserBO(String xml) throws Exception {
		NodeList listNodes = parse(xml).getElementsByTagName("user");
		if (listNodes.getLength() == 0)
			return null;

		Element element = (Element) listNodes.item(0);
		UserBO user = new UserBO();
		user.setImeiNo(element.getAttribute("imei"));
		user.setPosition(Integer.parseInt(element.getAttribute("position")));
		user.setUserName(element.getAttribute("name"));
		user.setScore(Long.parseLong(element.getAttribute("score")));
		return user;
	}

	/**
	 * <promotion image="http://../promo.png" package="org.example.game"/>
	 */
	public UserBO parseIntoUserBOPromotion(String xml) throws Exception {
		Element element = (Element) parse(xml).getElementsByTagName("promotion").item(0);
		UserBO user = new UserBO();
		user.setImgUrl(element.getAttribute("image"));
		user.setGamePackage(element.getAttribute("package"));
		return user;
	}

	static Document parse(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource inStream = new InputSource();
		inStream.setCharacterStream(new StringReader(xml));
		Document doc = db.parse(inStream);
		doc.getDocumentElement().normalize();
		return doc;
	}
}
