/*
 * Loads an XML file of database-file templates into a dom4j tree, answers lookups on it, and saves
 * edits by rewriting the whole file. Each direct child of the root is one template, with a "name"
 * attribute and a "name_zh_CN" attribute, plus optional log, temp, audit, data and undo file
 * groups. Read and delete lookups match a display-name attribute, chosen from the login language
 * when a reader is built and shared by all readers. The write methods match the "name" attribute
 * instead. writeTemplateName changes only memory, so a new template reaches disk with the next
 * write or delete.
 */
package com.fenvevo.dbconfiger;

import com.fenvevo.anywhere.LoginConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class TemplateXMLReader {

	/**
	 * The path exactly as passed to the constructor, returned by getXmlfile.
	 */
	private String xmlfile = null;
	/**
	 * Parsed tree that every method reads and that every save serializes in full.
	 */
	private Document doc = null;
	/**
	 * Its direct children are the template entries that all lookups scan.
	 */
	private Element root;
	/**
	 * Read once at construction and overwritten by each save.
	 */
	private File file;
	/**
	 * Static, so shared by every instance: the last constructor to run decides it for all of them,
	 * e.g. building a reader after the language becomes zh_CN also switches earlier readers'
	 * lookups to name_zh_CN.
	 */
	private static String templateNamePara = null;
	
	/**
	 * Parses the whole file eagerly; a missing or malformed file makes read throw
	 * DocumentException, so no half-built reader exists.
	 */
	public TemplateXMLReader(String xmlfile) throws DocumentException {
		this.xmlfile = xmlfile;
		this.file = new File(xmlfile);
		SAXReader reader = new SAXReader();
		// 禁止解析外部实体
		try {
			// These SAX features turn off external general and parameter entities and external DTD
			// loading before the file is parsed.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Wrapped so the constructor declares only DocumentException.
			throw new DocumentException(e.getMessage(), e);
		}
		this.doc = reader.read(file);
		this.root = doc.getRootElement();
		// Only an equals match on zh_CN selects name_zh_CN; e.g. Locale.CHINESE (language zh, no
		// country) is not equal, so it falls back to "name".
		if(LoginConnection.getLanguage().equals(Locale.SIMPLIFIED_CHINESE)){
			TemplateXMLReader.templateNamePara = "name_zh_CN";
		}else{
			TemplateXMLReader.templateNamePara = "name";
		}
	}

	public String getXmlfile() {
		return xmlfile;
	}

	/**
	 * Live iterator over all root children, not only template elements; callers cast each to
	 * Element.
	 */
	public Iterator readTemplateName() {
		return root.elementIterator();
	}
	
	/**
	 * One entry per root child in document order; an entry is null when that child lacks the
	 * current display attribute, and duplicates are kept.
	 */
	public ArrayList<String> readTemplateNameList() {
		ArrayList<String> nameList = new ArrayList<String>();
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element templateName = (Element) i.next();
			nameList.add(templateName.attributeValue(TemplateXMLReader.templateNamePara));
		}
		return nameList;
	}
	
	/**
	 * 判断模板名称是否存在
	 */
	public Boolean isExistTemplateNameEn(String templateName) {
		// Always compares with "name" whatever the locale; stops at the first match, and a null
		// templateName throws NullPointerException because equals is called on it.
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			if(templateName.equals(template.attributeValue("name"))) return true;
		}
		return false;
	}
	
	/**
	 * 判断模板名称是否存在
	 */
	public Boolean isExistTemplateNameZhCN(String templateName) {
		// Same scan over "name_zh_CN"; together with the method above it lets a caller test both
		// names before writeTemplateName, which checks neither.
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			if(templateName.equals(template.attributeValue("name_zh_CN"))) return true;
		}
		return false;
	}
	
	/**
	 * Returns the children of the matching template's logfilegroup, none when it has no such
	 * group, or null when no template's display name equals templateName. The other read methods
	 * do the same for their groups.
	 */
	public Iterator readLogFileSize(String templateName) {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			// Uses the display attribute from construction, so one string can find a template
			// under one locale and miss it under the other; only the first match is read.
			if(templateName.equals(template.attributeValue(TemplateXMLReader.templateNamePara))) {
				Element logFileGroup = template.element("logfilegroup");
				// The empty iterator lets a caller tell an existing template with no entries from
				// the null of an unknown name.
				return logFileGroup == null ? Collections.emptyIterator() : logFileGroup.elementIterator();
			}
		}
		return null;
	}
	
	public Iterator readTempFileSize(String templateName) {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			if(templateName.equals(template.attributeValue(TemplateXMLReader.templateNamePara))) {
				Element tempFileGroup = template.element("tempfilegroup");
				// Entries here carry only size and unit, as writeTempFilePara writes them.
				return tempFileGroup == null ? Collections.emptyIterator() : tempFileGroup.elementIterator();
			}
		}
		return null;
	}
	
	public Iterator readAuditFileSize(String templateName) {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			if(templateName.equals(template.attributeValue(TemplateXMLReader.templateNamePara))) {
				Element auditFileGroup = template.element("auditfilegroup");
				return auditFileGroup == null ? Collections.emptyIterator() : auditFileGroup.elementIterator();
			}
		}
		return null;
	}
	
	public Iterator readDataFilePara(String templateName) {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			if(templateName.equals(template.attributeValue(TemplateXMLReader.templateNamePara))) {
				Element dataFileGroup = template.element("datafilegroup");
				return dataFileGroup == null ? Collections.emptyIterator() : dataFileGroup.elementIterator();
			}
		}
		return null;
	}
	
	public Iterator readUndoFilePara(String templateName) {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			if(templateName.equals(template.attributeValue(TemplateXMLReader.templateNamePara))) {
				Element undoFileGroup = template.element("undofilegroup");
				return undoFileGroup == null ? Collections.emptyIterator() : undoFileGroup.elementIterator();
			}
		}
		return null;
	}
	
	public void writeTemplateName(String templateNameEN_VALUE, String templateNameZHCN_VALUE) {
		// No duplicate check: calling twice with the same names adds two templates, and lookups
		// stop at the first.
		root.addElement("template").addAttribute("name", templateNameEN_VALUE).addAttribute("name_zh_CN", templateNameZHCN_VALUE);
	}
	
	public void writeLogFilePara(String templateName, String logFilePara, String logFileSizeUnit, String extendOn,  String extendPara, 
		String extendParaUnit, String extendParaMax, String extendParaUnitMax) throws IOException {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			// Matches "name", not the display attribute, so callers pass the English name in
			// either locale; the loop does not stop, so each matching template gets an entry and
			// its own save, and no match writes nothing.
			if(templateName.equals(template.attributeValue("name"))) {
				Element logFileGroup = template.element("logfilegroup");
				if(logFileGroup == null) {
					logFileGroup = template.addElement("logfilegroup");
				}
				// Always appends and never replaces: three calls for one template leave three
				// logfile children.
				logFileGroup.addElement("logfile").addAttribute("size", logFilePara).addAttribute("unit", logFileSizeUnit)
						.addAttribute("extends", extendOn).addAttribute("extendsize", extendPara).addAttribute("extendunit", extendParaUnit)
						.addAttribute("extendmaxsize", extendParaMax).addAttribute("extendmaxunit", extendParaUnitMax);
				// Overwrites the file with the whole in-memory document, so edits made to the file
				// by anything else since this reader loaded it are replaced.
				//以UTF-8编码写入，防止中文乱码
				try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {

					// 定义xml文件输出格式
					OutputFormat format = OutputFormat.createPrettyPrint();

					// Pretty printing re-indents the whole file on each save.
					XMLWriter xw = new XMLWriter(osw, format);
					xw.write(doc);
					// Flushes and closes the wrapped writer before try-with-resources closes it
					// again.
					xw.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The caller learns that the file was not saved; the stream is closed all the same.
					throw e;
				}
			}
		}
		
	}
	
	public void writeTempFilePara(String templateName, String tempFilePara, String tempFileSizeUnit) throws IOException {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			// Same matching as writeLogFilePara, on "name".
			if(templateName.equals(template.attributeValue("name"))) {
				Element tempFileGroup = template.element("tempfilegroup");
				if(tempFileGroup == null) {
					tempFileGroup = template.addElement("tempfilegroup");
				}
				// Only size and unit are stored, with no extend attributes.
				tempFileGroup.addElement("tempfile").addAttribute("size", tempFilePara).addAttribute("unit", tempFileSizeUnit);
				//以UTF-8编码写入，防止中文乱码
				try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {

					// 定义xml文件输出格式
					OutputFormat format = OutputFormat.createPrettyPrint();

					XMLWriter xw = new XMLWriter(osw, format);
					xw.write(doc);
					xw.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The caller learns that the file was not saved; the stream is closed all the same.
					throw e;
				}
			}
		}
		
	}
	
	public void writeAuditFilePara(String templateName, String auditFilePara, String auditFileSizeUnit, String extendOn,  String extendPara, 
			String extendParaUnit, String extendParaMax, String extendParaUnitMax) throws IOException {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			// Creates the group on first use, so a template starts with no auditfilegroup.
			if(templateName.equals(template.attributeValue("name"))) {
				Element auditFileGroup = template.element("auditfilegroup");
				if(auditFileGroup == null) {
					auditFileGroup = template.addElement("auditfilegroup");
				}
				auditFileGroup.addElement("auditfile").addAttribute("size", auditFilePara).addAttribute("unit", auditFileSizeUnit)
						.addAttribute("extends", extendOn).addAttribute("extendsize", extendPara).addAttribute("extendunit", extendParaUnit)
						.addAttribute("extendmaxsize", extendParaMax).addAttribute("extendmaxunit", extendParaUnitMax);
				//以UTF-8编码写入，防止中文乱码
				try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {

					// 定义xml文件输出格式
					OutputFormat format = OutputFormat.createPrettyPrint();

					XMLWriter xw = new XMLWriter(osw, format);
					xw.write(doc);
					xw.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The caller learns that the file was not saved; the stream is closed all the same.
					throw e;
				}
			}
		}
		
	}
	
	public void writeDataFilePara(String templateName, String dataFilePara, String dataFileSizeUnit, String extendOn,  String extendPara, 
			String extendParaUnit, String extendParaMax, String extendParaUnitMax) throws IOException {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			// Each call appends one more datafile entry and rewrites the file.
			if(templateName.equals(template.attributeValue("name"))) {
				Element dataFileGroup = template.element("datafilegroup");
				if(dataFileGroup == null) {
					dataFileGroup = template.addElement("datafilegroup");
				}
				dataFileGroup.addElement("datafile").addAttribute("size", dataFilePara).addAttribute("unit", dataFileSizeUnit)
						.addAttribute("extends", extendOn).addAttribute("extendsize", extendPara).addAttribute("extendunit", extendParaUnit)
						.addAttribute("extendmaxsize", extendParaMax).addAttribute("extendmaxunit", extendParaUnitMax);
				//以UTF-8编码写入，防止中文乱码
				try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {

					// 定义xml文件输出格式
					OutputFormat format = OutputFormat.createPrettyPrint();

					XMLWriter xw = new XMLWriter(osw, format);
					xw.write(doc);
					xw.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The caller learns that the file was not saved; the stream is closed all the same.
					throw e;
				}
			}
		}
		
	}
	
	public void writeUndoFilePara(String templateName, String undoFilePara, String undoFileSizeUnit, String extendOn,  String extendPara, 
			String extendParaUnit, String extendParaMax, String extendParaUnitMax) throws IOException {
		for (Iterator i = root.elementIterator(); i.hasNext();) {
			Element template = (Element) i.next();
			// Same append-then-save pattern as the other write methods, for undofilegroup.
			if(templateName.equals(template.attributeValue("name"))) {
				Element undoFileGroup = template.element("undofilegroup");
				if(undoFileGroup == null) {
					undoFileGroup = template.addElement("undofilegroup");
				}
				undoFileGroup.addElement("undofile").addAttribute("size", undoFilePara).addAttribute("unit", undoFileSizeUnit)
						.addAttribute("extends", extendOn).addAttribute("extendsize", extendPara).addAttribute("extendunit", extendParaUnit)
						.addAttribute("extendmaxsize", extendParaMax).addAttribute("extendmaxunit", extendParaUnitMax);
				//以UTF-8编码写入，防止中文乱码
				try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {

					// 定义xml文件输出格式
					OutputFormat format = OutputFormat.createPrettyPrint();

					XMLWriter xw = new XMLWriter(osw, format);
					xw.write(doc);
					xw.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The caller learns that the file was not saved; the stream is closed all the same.
					throw e;
				}
			}
		}
		
	}
	
	public void deleteDbTemplate(String templateName) throws IOException {
		// Explicit iterator so i.remove can drop the current child during traversal.
		Iterator i = root.elementIterator();
		while(i.hasNext()) {	
			Element template = (Element) i.next();
			// Matches the display attribute, unlike the write methods, and removes every match,
			// not just the first.
			if(templateName.equals(template.attributeValue(TemplateXMLReader.templateNamePara))) {
				i.remove();
			}
			//以UTF-8编码写入，防止中文乱码
			try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8")) {

				// 定义xml文件输出格式
				OutputFormat format = OutputFormat.createPrettyPrint();

				// The save sits inside the loop, so the file is rewritten once per root child
				// visited, e.g. five templates mean five rewrites, the last holding all removals;
				// with an empty root nothing is written.
				XMLWriter xw = new XMLWriter(osw, format);
				xw.write(doc);
				xw.close();
			} catch (Exception e) {
				e.printStackTrace();
				// The caller learns that the file was not saved; the stream is closed all the same.
				throw e;
			}
		}
		
	}

}
