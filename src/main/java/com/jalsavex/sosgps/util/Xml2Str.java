/*
 * Serializes a JDOM tree with pretty formatting into a byte buffer, then decodes those bytes with
 * the same charset, so the returned String carries the text as declared in the XML header. The
 * Element overloads wrap the root in a new Document and delegate to the matching Document form.
 */
package com.jalsavex.sosgps.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Renders JDOM trees as pretty-printed text labelled GB2312, or the coding given.
 */
public class Xml2Str
{
	public static String Xml2StrFormat(Document mydoc, String offset, boolean append)
	   {
	      Format format = Format.getPrettyFormat();
	      // The declared encoding here and the charset used to decode at the end must agree, or
	      // non-ASCII text comes back garbled.
	      format.setEncoding("GB2312");
	      XMLOutputter outputter = new XMLOutputter();
	      outputter.setFormat(format);
	      

	      ByteArrayOutputStream oos = new ByteArrayOutputStream();
	      try
	      {
	         outputter.output(mydoc, oos);
	      } catch(Exception e)
	      {
	         e.printStackTrace(System.out);
	      }

	      return new String(oos.toByteArray(), Charset.forName("GB2312"));
	   }
	   public static String Xml2StrFormat(Document mydoc,String offset,boolean append,String coding) {
	 	     Format format=Format.getPrettyFormat();
	 	     format.setEncoding(coding);
	 	     XMLOutputter outputter = new XMLOutputter();
	 	     outputter.setFormat(format);
	 	     ByteArrayOutputStream oos = new ByteArrayOutputStream();
	 	     try {
	 	         outputter.output(mydoc,oos);
	 	     } catch(Exception e) {
	 	         e.printStackTrace(System.out);
	 	     }
	 	     // Charset.forName throws for an unknown coding name, and only after output has
	 	     // already run.
	 	     return new String(oos.toByteArray(), Charset.forName(coding));
	 	  }
	   public static String Xml2StrFormat(Element root, String offset, boolean append)
	   {
	      // JDOM refuses to make an element the root of a new Document if it already has a parent.
	      Document mydoc = new Document(root);
	      return Xml2StrFormat(mydoc, offset, append);
	   }

	   public static String Xml2StrFormat(Element root, String offset, boolean append, String coding)
	   {
	      Document mydoc = new Document(root);
	      return Xml2StrFormat(mydoc, offset, append, coding);
	   }
}
