/*
 * Turns a spatial search response in XML into PoiBeans and PoiBean objects using JDOM.
 * parse2PoiBeans(String) first parses the text to a root element, then reads optional children for
 * counts, a centre POI, bounds, search time, a pinyin list, the main POI list and a cplist. Each
 * POI element goes to Parse2PoiBean, which recurses into nested adlist and cplist children and
 * reads any memo through parse2Memo. Missing elements are skipped rather than given defaults, and
 * most parse failures are printed and turned into a null result.
 */
package com.jalsavex.sosgps.util;

import com.jalsavex.sosgps.datamodel.bean.Memo;
import com.jalsavex.sosgps.datamodel.bean.PinYinBean;
import com.jalsavex.sosgps.datamodel.bean.PoiBean;
import com.jalsavex.sosgps.datamodel.bean.PoiBeans;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class PoiBeanParser {

	/**
	 * Returns null after printing the stack trace on any parse error, so callers have to expect a
	 * null root.
	 */
	public static Element buildPoiBeansElement(String xmlStr) {
		try {
			SAXBuilder sb = new SAXBuilder();
			// do not resolve external entities or DTDs
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = null;
			doc = sb.build(new StringReader(xmlStr));
			Element root = doc.getRootElement();
			return root;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			return null;
		}
	}

	public static PoiBeans parse2PoiBeans(String xmlStr) {

		// A null root from a failed parse makes the other overload throw on its first call, and
		// its catch turns that into a null result.
		return parse2PoiBeans(buildPoiBeansElement(xmlStr));
	}

	public static PoiBeans parse2PoiBeans(Element root) {
		try {
			// A spatial_response document root is unwrapped to its searchresult child, and any
			// other element is read directly; when searchresult is missing, root becomes null and
			// the call ends in the catch, returning null.
			if (root.isRootElement()
					&& root.getName().equals("spatial_response"))
				root = root.getChild("searchresult");
			PoiBeans poiBeans = new PoiBeans();

			String countStr = root.getChildText("count");
			if ((countStr != null) && (!countStr.equals(""))) {
				// parseInt throws on text such as "12a", which abandons the whole response and
				// returns null, not a partly filled PoiBeans.
				poiBeans.setCount(Integer.parseInt(countStr));
			}
			countStr = root.getChildText("total");
			if ((countStr != null) && (!countStr.equals(""))) {
				poiBeans.setTotal(Integer.parseInt(countStr));
			}

			Element cenpoiEle = root.getChild("cenpoi");
			PoiBean cenpoi = null;
			if (cenpoiEle != null) {
				cenpoi = Parse2PoiBean(cenpoiEle);

				poiBeans.setCenpoi(cenpoi);
			}

			// bounds and searchindex are stored even when empty, while the numeric fields are set
			// only from non-empty text.
			String boundsStr = root.getChildText("bounds");
			if (boundsStr != null)
				poiBeans.setBounds(boundsStr);

			String searchtime = root.getChildText("searchtime");
			if ((searchtime != null) && (!searchtime.equals("")))
				poiBeans.setSearchtime(Long.parseLong(searchtime));

			String searchIndex = root.getChildText("searchindex");
			if (searchIndex != null) {
				poiBeans.setSearchIndex(searchIndex);
			}

			Element pinyinEle = root.getChild("pinyin");
			if (pinyinEle != null) {
				Element plEle = pinyinEle.getChild("list");
				// A pinyin element needs a list child; without one the call ends in the catch and
				// returns null.
				List list = plEle.getChildren();
				PinYinBean pyb = new PinYinBean();
				if ((list != null)) {
					// Each child's text goes to its position ii, so document order is kept and the
					// child tag names are ignored.
					for (int ii = 0; ii < list.size(); ii++)
						pyb.setData(ii, ((Element) list.get(ii)).getText());
				}
				poiBeans.setPyb(pyb);

			}

			// Every child of list is parsed as a POI, whatever its tag name.
			Element list = root.getChild("list");
			List elepois;
			PoiBean poi;
			if (list != null) {

				elepois = list.getChildren();
				if (elepois != null) {
					Iterator iter = elepois.iterator();
					while (iter.hasNext()) {
						Element ele = (Element) iter.next();
						poi = Parse2PoiBean(ele);
						poiBeans.addPoi(poi);
					}
				}
			}

			// Top-level cplist entries go to a separate collection through addCPPoi and are never
			// mixed into the main list.
			Element cplist = root.getChild("cplist");
			if (cplist != null) {
				List cpele = cplist.getChildren();

				if (cpele != null) {
					Iterator iter = cpele.iterator();
					while (iter.hasNext()) {
						Element ele = (Element) iter.next();
						poi = Parse2PoiBean(ele);
						poiBeans.addCPPoi(poi);
					}
				}
			}

			String cpre = root.getChildText("cp_record");
			if ((cpre != null) && (!cpre.equals(""))) {
				poiBeans.setCp_record(Integer.parseInt(cpre));
			}
			return poiBeans;

		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			return null;
		}

	}

	/**
	 * Reads only direct children named poi, and a null root gives an empty list rather than null.
	 */
	public static ArrayList Parse2PoiBeanList(Element root) {
		ArrayList list = new ArrayList();
		if (root != null) {
			List child = root.getChildren("poi");
			for (int ii = 0; ii < child.size(); ii++) {
				list.add(Parse2PoiBean((Element) child.get(ii)));
			}
			return list;
		}
		return list;
	}

	/**
	 * Returns null only for a null element; any later exception is printed and the bean is
	 * returned as filled so far, and absent children leave their fields null.
	 */
	public static PoiBean Parse2PoiBean(Element root) {
		PoiBean bean = new PoiBean();
		try {
			if (root == null)
				return null;
			bean.setName(root.getChildText("name"));

			bean.setDirection(root.getChildText("direction"));
			bean.setDistance(root.getChildText("distance"));
			bean.setAddress(root.getChildText("address"));

			@SuppressWarnings("unchecked")
			List<Element> chAdlist = root.getChildren("adlist");
			if (chAdlist != null) {
				if (!chAdlist.isEmpty()) {
					ArrayList<PoiBean> adlist = new ArrayList<PoiBean>();
					PoiBean chPoi;
					for (Iterator<Element> it = chAdlist.iterator(); it
							.hasNext();) {
						Element chEle = it.next();
						chPoi = Parse2PoiBean(chEle);
						adlist.add(chPoi);
					}
					bean.setAdlist(adlist);
				}
			}

			@SuppressWarnings("unchecked")
			List<Element> chCplist = root.getChildren("cplist");
			if (chCplist != null) {
				if (!chCplist.isEmpty()) {
					ArrayList<PoiBean> cplist = new ArrayList<PoiBean>();
					PoiBean chPoi;
					for (Iterator<Element> it = chCplist.iterator(); it
							.hasNext();) {
						Element chEle = it.next();
						chPoi = Parse2PoiBean(chEle);
						cplist.add(chPoi);
					}
					bean.setCplist(cplist);
				}
			}

			bean.setCitycode(root.getChildText("citycode"));
			bean.setDirection(root.getChildText("direction"));
			bean.setDistance(root.getChildText("distance"));
			bean.setBuscode(root.getChildText("buscode"));
			bean.setMatch(root.getChildText("match"));
			bean.setExtid(root.getChildText("extid"));
			bean.setGridcode(root.getChildText("gridcode"));
			bean.setIcon(root.getChildText("icon"));
			bean.setId(root.getChildText("id"));
			bean.setImageid(root.getChildText("imageid"));
			bean.setLinkid(root.getChildText("linkid"));
			// memo stays null when the element is absent.
			Element memo = root.getChild("memo");
			bean.setMemo((memo == null) ? null : parse2Memo(memo));
			bean.setName(root.getChildText("name"));
			bean.setPguid(root.getChildText("pguid"));
			bean.setSrctype(root.getChildText("srctype"));
			bean.setTel(root.getChildText("tel"));
			bean.setTimestamp(root.getChildText("timestamp"));
			bean.setType(root.getChildText("type"));
			bean.setUrl(root.getChildText("url"));
			bean.setXml(root.getChildText("xml"));
			bean.setX(root.getChildText("x"));
			bean.setY(root.getChildText("y"));
			bean.setDn(root.getChildText("dn"));
			bean.setEn_address(root.getChildText("en_address"));
			bean.setEn_name(root.getChildText("en_name"));
			bean.setEn_type(root.getChildText("en_type"));
			bean.setRealpicture(root.getChildText("realpicture"));
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
		return bean;
	}

	/**
	 * Copies twelve text children across unchanged; root has to be non-null, and absent children
	 * give null fields.
	 */
	public static Memo parse2Memo(Element root) {
		Memo memo = new Memo();
		memo.setAuditcode(root.getChildText("auditcode"));
		memo.setEmail(root.getChildText("email"));
		memo.setIsdisplabel(root.getChildText("isdisplabel"));
		memo.setIsdisplineout(root.getChildText("isdisplineout"));
		memo.setLabelfontsize(root.getChildText("labelfontsize"));
		memo.setMaxdisscroll(root.getChildText("maxdisscroll"));
		memo.setState(root.getChildText("state"));
		memo.setTipinfo(root.getChildText("tipinfo"));
		memo.setTxtbgcolor(root.getChildText("txtbgcolor"));
		memo.setTxtforcolor(root.getChildText("txtforcolor"));
		memo.setTxtoutlinecolor(root.getChildText("txtoutlinecolor"));
		memo.setZoom(root.getChildText("zoom"));
		return memo;
	}

	/**
	 * Strips a surrounding CDATA marker pair, 9 characters from the front and 3 from the end, so
	 * "<![CDATA[abc]]>" gives "abc"; text lacking either marker is returned unchanged.
	 */
	private String cdatatotext(String cdata) {
		String text = cdata;
		int len = 0;
		if (cdata.startsWith("<![CDATA[") && cdata.endsWith("]]>")) {
			len = text.length();
			text = text.substring(9, len - 3);
		}
		return text;
	}

}
