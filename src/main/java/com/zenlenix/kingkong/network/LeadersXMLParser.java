package com.zenlenix.kingkong.network;

import com.zenlenix.kingkong.gameobjects.UserBO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;


/**
 * Reads one page of the score server's list:
 * <users more="true"><user position="1" name="alex" score="2500"/>...</users>
 * A null or malformed answer throws.
 */
public class LeadersXMLParser {

	// Set by every parse: true when the server has a further page (it enables Next).
	public static boolean isMoreData = false;

	private static final LeadersXMLParser instance = new LeadersXMLParser();

	public static LeadersXMLParser getInstance() {
		return instance;
	}

	public ArrayList<UserBO> parseIntoUsersList(String xml) throws Exception {

		Document doc = UserXMLParser.parse(xml);

		isMoreData = Boolean.parseBoolean(doc.getDocumentElement().getAttribute("more"));

		NodeList listNodes = doc.getElementsByTagName("user");

		ArrayList<UserBO> listUsers = new ArrayList<UserBO>();

		for (int i = 0; i < listNodes.getLength(); i++) 
		{
			Node nodeItem = listNodes.item(i);

			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) 
			{
				Element element = (Element) nodeItem;
				UserBO user = new UserBO();
				user.setPosition(Integer.parseInt(element.getAttribute("position")));
				user.setUserName(element.getAttribute("name"));
				user.setScore(Long.parseLong(element.getAttribute("score")));
				listUsers.add(user);
			}
		}
		return listUsers;
	}
}
