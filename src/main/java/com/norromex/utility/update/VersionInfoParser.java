package com.norromex.utility.update;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the version document: each child of the root element (version, title, message, ok,
 * cancel, url) becomes an entry under its tag name.
 */
class VersionInfoParser {
	public HashMap parse(InputStream in) throws Exception {
		HashMap info = new HashMap();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
				info.put(parser.getName(), parser.nextText());
			}
		}
		return info;
	}
}
