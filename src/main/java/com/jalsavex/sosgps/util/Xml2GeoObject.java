/*
 * Converts JDOM geometry elements into GeoObject instances. converGeo reads the element's type
 * attribute and calls, by reflection, the public static method named ElementConver2 plus that type
 * on this class, so "Line" and "Polygon" reach the two converters here. converGeos does this for
 * every child of a spatial_geos element, in order.
 */
package com.jalsavex.sosgps.util;

import com.jalsavex.sosgps.datamodel.spatial.geo.GeoObject;
import com.jalsavex.sosgps.datamodel.spatial.geo.Line;
import com.jalsavex.sosgps.datamodel.spatial.geo.Polygon;

import java.lang.reflect.Method;
import java.util.List;

import org.jdom.Element;

public class Xml2GeoObject 
{
	public static GeoObject converGeo(Element element)
	{
		@SuppressWarnings("rawtypes")
		Class cl=element.getClass();
		// looks up ElementConver2<type> on this class by name
		StringBuffer sb=new StringBuffer("ElementConver2");
		sb.append(element.getAttributeValue("type"));
		Object o = null;
		@SuppressWarnings("rawtypes")
		Class[] partypes = new Class[1];
		// getMethod matches parameter types exactly, so the lookup uses the element's runtime
		// class as the single parameter type.
		partypes[0] = cl;
		try
		{
			@SuppressWarnings("unchecked")
			Method method=Xml2GeoObject.class.getMethod(sb.toString(), partypes);
			Object[] arglist=new Object[1];
			arglist[0]=element;
			// The target argument is ignored because the converters are static.
			o=method.invoke(Xml2GeoObject.class, arglist);
		} catch(Exception e)
	      {
	         e.printStackTrace(System.out);
	      }
	      return (GeoObject) o;
	}
	
	public static GeoObject[] converGeos(Element spatial_geos)
	{
		@SuppressWarnings("unchecked")
		List list=spatial_geos.getChildren();
		GeoObject[] geos=new GeoObject[list.size()];
		for(int i=0;i<list.size();i++)
		{
			geos[i]=Xml2GeoObject.converGeo((Element)list.get(i));
		}
		return geos;
	}
	
	public static Line ElementConver2Line(Element element)
	{
		if(element!=null)
		{
			String coor=element.getChildText("coor");
			// buffer stays 0 when the child is absent; non-numeric text throws
			// NumberFormatException.
			long buffer=0;
			if(element.getChildText("buffer")!=null)
			{buffer=Long.parseLong(element.getChildText("buffer"));}
			return new Line(coor,buffer);
		}
		else
			return null;
	}
	
	public static Polygon ElementConver2Polygon(Element element)
	{
		String coor=element.getChildText("coor");
		long buffer=0;
		if(element.getChildText("buffer")!=null)
		{buffer=Long.parseLong(element.getChildText("buffer"));}
		Polygon polygon=new Polygon(coor);
		polygon.setBuffer(buffer);
		return polygon;
	}
}
