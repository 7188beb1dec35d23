/*
 * Tests saving, loading and deleting database templates in admin/createDBTemplate.xml, both
 * through the wizard's dialogs and directly through TemplateXMLReader. The UI tests lay out a
 * fresh home and move between pages with next and back. They answer each dialog by its button
 * label, then check the combo lists, the page tables and the XML as a new reader sees it. The
 * reader tests check how the dbconfiger.language system property selects the name that lists a
 * template, and tearDown clears that property again.
 */
package com.fenvevo.dbconfiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.dom4j.Element;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Wizard wizard;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("dbconfiger.language");
        if (wizard != null) {
            wizard.dispose();
        }
    }

    /**
     * Counts an iterator's remaining elements by draining it, so each iterator from the reader can
     * be counted only once.
     */
    private static int count(Iterator<?> i) {
        int n = 0;
        for (; i.hasNext(); i.next()) {
            n++;
        }
        return n;
    }

    /**
     * The template file inside the home that the current test laid out.
     */
    private String xml() {
        return new File(tmp.getRoot(), "admin/createDBTemplate.xml").getPath();
    }

    @Test
    public void savesTheWizardsSettingsAsATemplateThatFillsThePagesAfterARestart() throws Exception {
        File home = Wizard.layOutHome(tmp.getRoot(), "");
        wizard = new Wizard(home);
        // One Next click leads from the selection page to the page with the name field, and four
        // more reach the page that shows the Add data file button.
        wizard.next(1);
        wizard.type("dbNameTextField", "shop");
        wizard.next(4);
        wizard.type("dataFileName", "more.dbf");
        wizard.type("dataFileSize", "30");
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Add data file"));
        wizard.next(1);

        wizard.click("saveToTemplateBtn");
        // Each row gives the two name fields in dialog order and a fragment of the refusal it must
        // bring. After OK on a refusal the name dialog has to come back, because the next fill
        // waits for it.
        String[][] refused = {
            {"", "", "The Chinese name cannot be empty."},
            {"Big*", "大", "The English name cannot contain:"},
            {"Default", "大", "The English name is taken by another template."},
        };
        for (String[] r : refused) {
            Wizard.fill("OK", r[0], r[1]);
            assertTrue(r[0], Wizard.answer("OK").contains(r[2]));
        }
        Wizard.fill("OK", "Big", "大");
        String saved = Wizard.answer("OK");
        assertTrue(saved, saved.contains("The template was saved.\nEnglish name: Big\nChinese name: 大"));
        assertEquals(Arrays.asList("Default", "Big"), wizard.items("dbTemplate"));
        TemplateXMLReader reader = new TemplateXMLReader(xml());
        assertEquals(Arrays.asList("Default", "Big"), reader.readTemplateNameList());
        // The saved template holds what the pages held: three log files, one temp file, one audit
        // file, two data files including the added one, and one undo file.
        assertEquals(3, count(reader.readLogFileSize("Big")));
        assertEquals(1, count(reader.readTempFileSize("Big")));
        assertEquals(1, count(reader.readAuditFileSize("Big")));
        assertEquals(2, count(reader.readDataFilePara("Big")));
        assertEquals(1, count(reader.readUndoFilePara("Big")));
        wizard.dispose();

        // A fresh Wizard on the same home reads the file again, which shows the template was
        // written to disk and not only kept in memory.
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", "shop");
        wizard.choose("dbTemplate", "Big");
        wizard.next(4);
        // The 30 typed as a size comes back as 30M after the default 100M. Column 2 stays set for
        // the first file and clear for the added one.
        assertEquals(Arrays.asList("100M", "30M"), wizard.column("dataFileTable", 1));
        assertEquals(Arrays.asList(Boolean.TRUE, Boolean.FALSE), wizard.column("dataFileTable", 2));
        assertEquals(Arrays.asList("20M"), wizard.column("auditFileTable", 1));
    }

    @Test
    public void aTemplateSavedFromTheDataPageTakesTheChosenTemplatesUndoFilesAndCreatesADatabase() throws Exception {
        File home = Wizard.layOutHome(tmp.getRoot(), "");
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", "shop");
        wizard.next(4);
        // The save happens before the undo page was ever opened, and the undo files of the chosen
        // template are still expected to be stored.
        wizard.click("saveToTemplateBtn");
        Wizard.fill("OK", "Small", "小");
        Wizard.answer("OK");

        // Four pages back is the page with the template combo, where the new template is picked.
        wizard.back(4);
        wizard.choose("dbTemplate", "Small");
        // Five Next clicks reach the undo page, which must show the 100M undo file kept in the
        // template.
        wizard.next(5);
        assertEquals(Arrays.asList("100M"), wizard.column("undoFileTable", 1));
        wizard.click("confirmBtn");
        assertTrue(Wizard.answer("Continue").contains("created"));
        // oscar.log holds each argument line passed to bin/oscar, so this line shows the create
        // command ran with an undo tablespace.
        assertTrue(Wizard.read(home, "oscar.log").contains(" UNDO tablespace UNDOTS01 datafile "));
    }

    @Test
    public void aTemplateSavedWithoutTempFilesOpensAnEmptyTempPageAndATemplateFileThatCannotBeWrittenIsReported() throws Exception {
        File home = Wizard.layOutHome(tmp.getRoot(), "");
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", "shop");
        wizard.next(2);
        // The test relies on this button leaving the temp page without files, so the template
        // NoTemp is saved with none.
        Wizard.press(Wizard.button(wizard.frame.getContentPane(), "Edit temp file"));
        wizard.next(2);
        wizard.click("saveToTemplateBtn");
        Wizard.fill("OK", "NoTemp", "无");
        Wizard.answer("OK");
        wizard.back(4);
        wizard.choose("dbTemplate", "NoTemp");
        wizard.next(2);
        assertEquals("Create Database - Temp Files", wizard.frame.getTitle());
        // An empty temp table is expected here, not a refusal to open the page.
        assertEquals(Arrays.asList(), wizard.column("tempFileTable", 0));

        File file = new File(xml());
        // Replacing the XML file with a directory of the same name makes both the save and the
        // delete fail at the file, and each must report its path.
        assertTrue(file.delete() && file.mkdir());
        wizard.next(2);
        wizard.click("saveToTemplateBtn");
        Wizard.fill("OK", "Other", "另");
        assertTrue(Wizard.answer("OK").contains("Cannot use the template file " + xml()));
        wizard.back(4);
        wizard.click("dbTemplateDelBtn");
        Wizard.answer("Yes");
        assertTrue(Wizard.answer("OK").contains("Cannot use the template file " + xml()));
        // After the failed delete, the combo must still list NoTemp.
        assertEquals(Arrays.asList("Default", "NoTemp"), wizard.items("dbTemplate"));
    }

    @Test
    public void aPageWhoseTemplateEntryLacksItsUnitRefusesToOpenEveryTimeAndTheNextTemplateFillsEveryPage() throws Exception {
        File home = Wizard.layOutHome(tmp.getRoot(), "");
        String xml = Wizard.read(home, "admin/createDBTemplate.xml");
        // The text of the first template element, up to the end of the list, is copied once for
        // each group.
        String template = xml.substring(xml.indexOf("  <template"), xml.indexOf("</templates>"));
        String[] groups = {"logfilegroup", "tempfilegroup", "auditfilegroup", "datafilegroup", "undofilegroup"};
        for (String group : groups) {
            // Each copy is named after one group and gets, inside that group only, an extra file
            // with a size but no unit. For example, the logfilegroup copy ends its log group with
            // a file of size 9, so only the log page of that template is broken.
            xml = xml.replace("</templates>", template.replace("\"Default\"", "\"" + group + "\"")
                    .replace("</" + group + ">", "<file size=\"9\"/></" + group + ">") + "</templates>");
        }
        Wizard.write(home, "admin/createDBTemplate.xml", xml);
        wizard = new Wizard(home);
        wizard.next(1);
        wizard.type("dbNameTextField", "shop");
        // Page i is the broken one for groups[i], so the groups must stay in page order.
        // next(page) stops one page before the broken page, and both clicks there must be refused
        // with a warning.
        for (int page = 0; page < groups.length; page++) {
            wizard.choose("dbTemplate", groups[page]);
            wizard.next(page);
            for (int i = 0; i < 2; i++) {
                wizard.click("nextStepBtn");
                String warning = Wizard.answer("OK");
                assertTrue(warning, warning.contains(" of the template "));
            }
            // Going back the same count returns to the template page so that the next copy can be
            // chosen.
            wizard.back(page);
        }
        wizard.choose("dbTemplate", "Default");
        wizard.next(5);
        for (String table : new String[] {"logFileTable", "tempFileTable", "auditFileTable", "dataFileTable", "undoFileTable"}) {
            // Default has three log files and one file in every other group, so each page was
            // filled despite the earlier refusals.
            assertEquals(table, table.equals("logFileTable") ? 3 : 1, wizard.column(table, 0).size());
        }
    }

    @Test
    public void deletesATemplateButNotTheDefaultOne() throws Exception {
        File home = Wizard.layOutHome(tmp.getRoot(), "");
        TemplateXMLReader reader = new TemplateXMLReader(xml());
        // Written straight through the reader before the wizard starts, so the wizard lists Big
        // from its first page.
        reader.writeTemplateName("Big", "大");
        reader.writeTempFilePara("Big", "50", "M");
        wizard = new Wizard(home);
        wizard.next(1);
        assertEquals(Arrays.asList("Default", "Big"), wizard.items("dbTemplate"));

        // Default is still selected at this point, so the delete must be refused.
        wizard.click("dbTemplateDelBtn");
        assertTrue(Wizard.answer("OK").contains("The default template cannot be deleted."));
        wizard.choose("dbTemplate", "Big");
        wizard.click("dbTemplateDelBtn");
        assertTrue(Wizard.answer("Yes").contains("Delete this template?\nTemplate: Big"));
        assertTrue(Wizard.answer("OK").contains("The template was deleted."));

        assertEquals(Arrays.asList("Default"), wizard.items("dbTemplate"));
        assertEquals(Arrays.asList("Default"), new TemplateXMLReader(xml()).readTemplateNameList());
    }

    @Test
    public void readerNamesTemplatesByLocaleAndFindsNoGroupsOfAMissingTemplate() throws Exception {
        Wizard.layOutHome(tmp.getRoot(), "");
        // Under zh_CN the reader lists and looks up templates by their Chinese name. The English
        // name Default then finds no log group, and the reader returns null rather than an empty
        // iterator.
        System.setProperty("dbconfiger.language", "zh_CN");
        TemplateXMLReader chinese = new TemplateXMLReader(xml());
        assertEquals(Arrays.asList("默认"), chinese.readTemplateNameList());
        assertEquals(3, count(chinese.readLogFileSize("默认")));
        assertNull(chinese.readLogFileSize("Default"));

        System.setProperty("dbconfiger.language", "en_US");
        TemplateXMLReader english = new TemplateXMLReader(xml());
        assertEquals(Arrays.asList("Default"), english.readTemplateNameList());
        assertNull(english.readTempFileSize("Nope"));
        assertNull(english.readUndoFilePara("Nope"));
        // Each existence check looks at one language whatever the property says, so the Chinese
        // name is found only among Chinese names.
        assertTrue(english.isExistTemplateNameZhCN("默认"));
        assertFalse(english.isExistTemplateNameEn("默认"));
    }

    @Test
    public void writerAddsGroupsOnFirstUseAndLeavesUnsetAttributesOut() throws Exception {
        Wizard.layOutHome(tmp.getRoot(), "");
        TemplateXMLReader writer = new TemplateXMLReader(xml());
        writer.writeTemplateName("Big", "大");
        // The four extend settings are passed as null, and the test expects those attributes to be
        // absent from the element, not empty.
        writer.writeLogFilePara("Big", "64", "M", "false", null, null, null, null);
        writer.writeLogFilePara("Big", "1", "G", "true", "10", "M", "2", "G");
        // Big has no undo group before this call, so the write must create one. Reading it back
        // gives an undofile element.
        writer.writeUndoFilePara("Big", "50", "M", "true", "", "", null, null);

        TemplateXMLReader reader = new TemplateXMLReader(xml());
        Iterator<?> logs = reader.readLogFileSize("Big");
        Element first = (Element) logs.next();
        // Joining the values lets one assertion check size 64, unit M and extends false together.
        assertEquals("64M false", first.attributeValue("size") + first.attributeValue("unit") + " " + first.attributeValue("extends"));
        assertNull(first.attributeValue("extendsize"));
        Element second = (Element) logs.next();
        assertEquals("2G", second.attributeValue("extendmaxsize") + second.attributeValue("extendmaxunit"));
        assertEquals("undofile", ((Element) reader.readUndoFilePara("Big").next()).getName());

        reader.deleteDbTemplate("Big");
        assertEquals(Arrays.asList("Default"), new TemplateXMLReader(xml()).readTemplateNameList());
    }
}
