/*
 * Turns XML reply text into SpatialBean objects or a single result string using JDOM.
 * xmlParse2SpatialBean builds the document, checks the root's type attribute, then hands each
 * child section to the element parsers below: province, city, district, the road and crossing
 * lists, and the poi list through PoiBeanParser. District polygons and road lines come from
 * Xml2GeoObject. XML text that fails to parse is printed and gives an empty bean or null instead
 * of an exception.
 */
package com.jalsavex.sosgps.util;

import com.jalsavex.sosgps.datamodel.bean.City;
import com.jalsavex.sosgps.datamodel.bean.District;
import com.jalsavex.sosgps.datamodel.bean.Province;
import com.jalsavex.sosgps.datamodel.bean.Road;
import com.jalsavex.sosgps.datamodel.bean.SpatialBean;
import com.jalsavex.sosgps.datamodel.spatial.geo.Crossing;
import com.jalsavex.sosgps.datamodel.spatial.geo.GeoObject;
import com.jalsavex.sosgps.datamodel.spatial.geo.Polygon;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class SpatialObjParser 
{	
	/**
	 * Returns an empty SpatialBean when the root type is not "SpatialBean" or the reply does not
	 * parse.
	 */
	public static SpatialBean xmlParse2SpatialBean(String xml)
	{
		SAXBuilder sb=new SAXBuilder();
		// do not resolve external entities
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SpatialBean spb=new SpatialBean();
		Document doc=null;
		try
		{
			doc=sb.build(new StringReader(xml));
		}catch(JDOMException ex)
		{
			System.out.println(ex.getMessage());
		}
		catch(IOException ex)
		{
			System.out.println(ex.getMessage());
		}
		// Both catch blocks leave doc null, so malformed XML returns the empty bean built above.
		if(doc==null)
			return spb;
		Element root=doc.getRootElement();
		// Only a root whose type attribute is exactly "SpatialBean" is read; the data sits under a
		// child element of the same name, which is dereferenced without a check.
		if((root.getAttribute("type")!=null)&&(root.getAttributeValue("type").equals("SpatialBean")))
		{
			Element spatialbean=root.getChild("SpatialBean");
			spb.setProvince(SpatialObjParser.elementParse2Province(spatialbean.getChild("Province")));
			spb.setCity(SpatialObjParser.elementParse2City(spatialbean.getChild("City")));
			spb.setDistrict(SpatialObjParser.elementPaser2District(spatialbean.getChild("District")));
			Element roadList=spatialbean.getChild("roadList");
			Element crossList=spatialbean.getChild("crossPoiList");
			List list=null;
			// A missing roadList still sets an empty road list, while a missing crossPoiList
			// leaves the crossing list as the bean created it.
			if(roadList!=null)
			{			
				// Only direct children named Road are taken, and each raw list entry is cast to
				// Element.
				list=roadList.getChildren("Road");
				@SuppressWarnings("rawtypes")
				ArrayList alr=new ArrayList();
				for(int i=0;i<list.size();i++)
				{
					alr.add(SpatialObjParser.elementPaser2Road((Element)list.get(i)));
				}
				spb.setRoads(alr);
			}
			else
			{
				spb.setRoads(new ArrayList<Road>());
			}
			
			if(crossList!=null)
			{
				list=crossList.getChildren("cross");
				@SuppressWarnings("rawtypes")
				ArrayList cal=new ArrayList();
				for(int i=0;i<list.size();i++)
				{
					cal.add(SpatialObjParser.elementPaser2Crossing((Element)list.get(i)));
				}
				spb.setCrossingList(cal);
			}
			spb.setPois(PoiBeanParser.Parse2PoiBeanList(spatialbean.getChild("poiList")));
		}
		return spb;
	}
	
	public static String xmlparse2Result(String xml)
	{
		String re=null;
		SAXBuilder sb=new SAXBuilder();
		// do not resolve external entities
		sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc=null;
		try
		{
			doc=sb.build(new StringReader(xml));
		}catch(JDOMException ex)
		{
			System.out.println(ex.getMessage());
		}
		catch(IOException ex)
		{
			System.out.println(ex.getMessage());
		}
		if(doc==null)
			return re;
		Element root=doc.getRootElement();
		// Gives the text of the Result child when the root type is "Result"; a parse error,
		// another type or an absent child gives null.
		if((root.getAttribute("type")!=null)&&(root.getAttribute("type").getValue().equals("Result")))
		{
			re=root.getChildText("Result");
		}
		return re;
	}
	
	/**
	 * Coordinates are kept as the raw child text strings; a missing child gives null for that
	 * field.
	 */
	public static Crossing elementPaser2Crossing(Element ele)
	{
		Crossing cor=new Crossing();
		cor.setName(ele.getChildText("name"));
		cor.setX(ele.getChildText("x"));
		cor.setY(ele.getChildText("y"));
		return cor;
	}
	
	/**
	 * A null element yields an empty Province, so an absent section still leaves a non-null bean.
	 */
	public static Province elementParse2Province(Element ele)
	{
		Province province=new Province();
		if(ele!=null)
		{
			province.setName(ele.getChildText("name"));
			province.setCode(ele.getChildText("code"));
		}
		return province;
	}
	
	public static City elementParse2City(Element ele)
	{
		City city=new City();
		if(ele!=null)
		{
			city.setName(ele.getChildText("name"));
			city.setCode(ele.getChildText("code"));
			city.setTelnum(ele.getChildText("telnum"));
		}
		return city;
	}
	
	public static District elementPaser2District(Element ele)
	{
		District district=new District();
		if(ele!=null)
		{
			district.setName(ele.getChildText("name"));
			district.setCode(ele.getChildText("code"));
			district.setDistance(ele.getChildText("distance"));
			Element spatialGeos=ele.getChild("spatial_geos");
			if(spatialGeos!=null)
			{
				GeoObject[] geos=Xml2GeoObject.converGeos(spatialGeos);
				if(geos!=null)
				{
					// The array always has one slot, filled only when exactly one geometry was
					// converted; for example two geometries give a one-element array holding null.
					Polygon[] ps=new Polygon[1];
					if(geos.length==1)
					{
						ps[0]=(Polygon)geos[0];
					}
					district.setPolygon(ps);
				}
			}
		}
		return district;
	}
	
	/**
	 * Every field is the child's text; a missing spatial_geo child gives a null line through
	 * ElementConver2Line.
	 */
	public static Road elementPaser2Road(Element ele)
	{
		Road road=new Road();
		road.setId(ele.getChildText("id"));
		road.setName(ele.getChildText("name"));
		road.setWidth(ele.getChildText("width"));
		road.setDistance(ele.getChildText("distance"));
		road.setLevel(ele.getChildText("level"));
		road.setDirection(ele.getChildText("direction"));
		road.setLine(Xml2GeoObject.ElementConver2Line(ele.getChild("spatial_geo")));
		return road;
	}
}
