/*
 * Exercises the Nvccf4 plug-in's two pages against small settings files written to a JUnit
 * temporary folder. The helpers build each page with a fresh plug-in and open a file through it,
 * so a test sees what a save put on disk by opening a new page on the same file. The tests cover
 * which page each index creates, saving and reopening each page, the modified flag after edits and
 * saves, how the exclude buttons enable the exclude options, and errors, which are read from a
 * redirected standard error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Nvccf4Test{

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File file(String text) throws Exception{
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	static Nvccf4.ScanningPage scanning(File f){
		Nvccf4.ScanningPage page = new Nvccf4.ScanningPage(new Nvccf4());
		page.openFile(f, null);
		return page;
	}

	static Nvccf4.CleaningPage cleaning(File f){
		Nvccf4.CleaningPage page = new Nvccf4.CleaningPage(new Nvccf4());
		page.openFile(f, null);
		return page;
	}

	static List<Boolean> optionsEnabled(Nvccf4.ScanningPage page){
		// The order is fixed: X files, remote, exclude list, as the expected lists below assume.
		return Arrays.asList(page.checkXFiles.isEnabled(), page.checkRemote.isEnabled(), page.checkExcludeList.isEnabled());
	}

	@Test
	public void createsBothPages(){
		Nvccf4 plugin = new Nvccf4();
		assertTrue(plugin.createPage(0) instanceof Nvccf4.ScanningPage);
		assertTrue(plugin.createPage(1) instanceof Nvccf4.CleaningPage);
		assertNull(plugin.createPage(2));
	}

	@Test
	public void scanningSavesAndReopens() throws Exception{
		// An empty file gives the defaults checked below, and the page counts as modified.
		File f = file("");
		Nvccf4.ScanningPage page = scanning(f);
		assertFalse(page.scanOnOpenCheck.getState());
		assertTrue(page.scanOnCloseCheck.getState());
		assertTrue(page.excludeDefaultSettings.getState());
		assertEquals(Arrays.asList(false, false, false), optionsEnabled(page));
		assertTrue(page.getModified());

		page.scanOnOpenCheck.setState(true);
		page.excludeSpecify.setState(true);
		page.checkRemote.setState(true);
		page.checkExcludeList.setState(false);
		page.saveFile(f, null);
		assertFalse(page.getModified());

		// A new page on the saved file must show every state set above and start unmodified.
		Nvccf4.ScanningPage again = scanning(f);
		assertTrue(again.scanOnOpenCheck.getState());
		assertTrue(again.scanOnCloseCheck.getState());
		assertTrue(again.excludeSpecify.getState());
		assertEquals(Arrays.asList(true, true, true), optionsEnabled(again));
		assertFalse(again.checkXFiles.getState());
		assertTrue(again.checkRemote.getState());
		assertFalse(again.checkExcludeList.getState());
		assertFalse(again.getModified());
		again.scanOnCloseCheck.setState(false);
		assertTrue(again.getModified());
	}

	@Test
	public void excludeButtonsEnableOptions(){
		Nvccf4.ScanningPage page = new Nvccf4.ScanningPage(new Nvccf4());
		select(page, page.excludeDefaultSettings, ItemEvent.SELECTED);
		assertEquals(Arrays.asList(false, false, false), optionsEnabled(page));
		// Deselecting the specify button leaves the options disabled; only selecting it enables
		// them.
		select(page, page.excludeSpecify, ItemEvent.DESELECTED);
		assertEquals(Arrays.asList(false, false, false), optionsEnabled(page));
		select(page, page.excludeSpecify, ItemEvent.SELECTED);
		assertEquals(Arrays.asList(true, true, true), optionsEnabled(page));
	}

	static void select(Nvccf4.ScanningPage page, Checkbox box, int state){
		// The event names the box as both source and item and goes straight to the listener, so no
		// window is needed and the box's own state is not changed.
		page.itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, state));
	}

	@Test
	public void cleaningSavesAndReopens() throws Exception{
		// The scanning block must still be in the file after the cleaning page saves.
		File f = file("Scanning|OA|S=1 7 0\n");
		Nvccf4.CleaningPage page = cleaning(f);
		page.denyAccess.setState(true);
		page.saveFile(f, null);
		Nvccf4.CleaningPage again = cleaning(f);
		assertTrue(again.denyAccess.getState());
		assertFalse(again.getModified());

		again.removeInfected.setState(true);
		assertTrue(again.getModified());
		again.saveFile(f, null);
		assertTrue(cleaning(f).removeInfected.getState());
		assertTrue(new String(Files.readAllBytes(f.toPath())).contains("Scanning|OA|S=1 7 0"));

		assertTrue(cleaning(file("Cleaning|OA|S=4 0 -1\n")).removeInfected.getState());
		// The same page reopened on an empty file, which has no cleaning block, shows
		// removeInfected checked.
		page.openFile(file(""), null);
		assertTrue(page.removeInfected.getState());
	}

	@Test
	public void errorsAreReportedAndLeaveThePageModified() throws Exception{
		// readBlock's Integer.parseInt fails on "x", so opening reports a NumberFormatException.
		File f = file("Scanning|OA|S=x\n");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream systemErr = System.err;
		// Standard error is captured with autoflush and restored in the finally block, so other
		// tests print normally.
		System.setErr(new PrintStream(err, true));
		try{
			Nvccf4.ScanningPage page = scanning(f);
			assertTrue(err.toString().startsWith("Scanning: openFile: java.lang.NumberFormatException"));
			assertTrue(page.getModified());

			page.saveFile(f, null);
			page.scanOnOpenCheck.setState(true);
			// The path lies under a plain file, so it can't be opened for writing; the failed save
			// must leave the page modified.
			page.saveFile(new File(f, "not a folder"), null);
			assertTrue(err.toString().contains("Scanning: saveFile: java.io.FileNotFoundException"));
			assertTrue(page.getModified());
		}
		finally{
			System.setErr(systemErr);
		}
	}
}
