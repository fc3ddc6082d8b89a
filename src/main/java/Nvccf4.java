/*
 * Provides two settings pages for an on-access scanner: one for scan strategy and exclusions, one
 * for how infected files are handled. Each page reads a named block from an NDF file into its
 * checkboxes in openFile, rebuilds a block from the checkbox states in getValues, compares that
 * with the last loaded or saved block in getModified, and writes it back in saveFile. In each
 * block, validFlags marks which parts hold values, and reset fills defaults for the parts that are
 * absent. myBlock stays null until a load or save succeeds, so getModified reports true until
 * then.
 */
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import norman.NSystem;
import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFFile;
import norman.nplg.NPage;
import norman.nplg.NPlugin;

public class Nvccf4 extends NPlugin{

	public Nvccf4() {
		super();
		setName("On-access\nscanner\n(non-interactive)");
		setIconFile("On_access.gif");
	}

	/**
	 * Page numbers 0 and 1 map to the two pages; any other number yields null, which matches
	 * getNumberOfPages returning 2.
	 */
	public NPage createPage(int pageNum){
		NPage page;
		switch (pageNum){
			case 0:
				page = new ScanningPage(this);
				break;
			case 1:
				page = new CleaningPage(this);
				break;
			default:
				page = null;
				break;
		}
		return page;
	}


	static class ScanningPage extends NPage implements ItemListener{

		private Nvccf4 plugin;

		ScanningBlock myBlock;

		CheckboxGroup excludeGroup;

		GroupBoxPanel strategyBox, excludeBox;

		Checkbox scanOnOpenCheck, scanOnCloseCheck;
		Checkbox excludeDefaultSettings, excludeSpecify;
		Checkbox checkXFiles, checkRemote, checkExcludeList;

		Panel leftSidePanel, flowPanel;

		public ScanningPage( Nvccf4 plugin ){
			super(new LeftSideLayout(0, 5, true));
			this.plugin = plugin;

			excludeGroup = new CheckboxGroup();

			strategyBox = new GroupBoxPanel("Strategy",new LeftSideLayout(0, 0, false));
			excludeBox = new GroupBoxPanel("Exclude from scan",new LeftSideLayout(0, 0, false));
			scanOnOpenCheck = new Checkbox("Scan files before they are used", false);
			scanOnCloseCheck = new Checkbox("Scan new or changed files", false);
			excludeDefaultSettings = new Checkbox("Use default values", true, excludeGroup);
			excludeSpecify = new Checkbox("Specify files to exclude from scan:", false, excludeGroup);
			checkXFiles = new Checkbox("Files of indeterminate format", true);
			checkRemote = new Checkbox("Files on network drives", false);
			checkExcludeList = new Checkbox("Files in exclude list", false);

			leftSidePanel = new Panel(new LeftSideLayout(0, 0, false));
			flowPanel = new Panel(new FlowLayout(FlowLayout.LEFT, 5, 5));

			strategyBox.add(scanOnOpenCheck);
			strategyBox.add(scanOnCloseCheck);

			leftSidePanel.add(checkXFiles);
			leftSidePanel.add(checkRemote);
			leftSidePanel.add(checkExcludeList);

			flowPanel.add(new Spacer(10,10));
			flowPanel.add(leftSidePanel);

			excludeBox.add(excludeDefaultSettings);
			excludeBox.add(excludeSpecify);
			excludeBox.add(flowPanel);

			add(strategyBox);
			add(excludeBox);

			setName("Scanning");

			excludeDefaultSettings.addItemListener(this);
			excludeSpecify.addItemListener(this);
		}

		/**
		 * Only SELECTED events act, so the deselect half of a radio switch is ignored; choosing
		 * "Specify" enables the three exclude options and choosing defaults disables them.
		 */
		public void itemStateChanged(ItemEvent e){
			Object src = e.getSource();
			if(src == excludeSpecify && (e.getStateChange() == ItemEvent.SELECTED)){
				checkXFiles.setEnabled(true);
				checkRemote.setEnabled(true);
				checkExcludeList.setEnabled(true);
			}
			else if(src == excludeDefaultSettings && (e.getStateChange() == ItemEvent.SELECTED)){
				checkXFiles.setEnabled(false);
				checkRemote.setEnabled(false);
				checkExcludeList.setEnabled(false);
			}
		}

		// bit 1: strategy settings, bit 4: exclude settings
		public void reset(int missingBlocks){
			// reset(-1) from a missing block passes both tests because -1 has every bit set, so
			// both parts get defaults.
			if((missingBlocks & 1)!=0){
				scanOnOpenCheck.setState(false);
				scanOnCloseCheck.setState(true);
			}
			if((missingBlocks & 4)!=0){
				// Setting a checkbox state in code fires no ItemEvent, so itemStateChanged never
				// runs here and the enabled states must be set by hand.
				excludeDefaultSettings.setState(true);
				checkXFiles.setState(false);
				checkXFiles.setEnabled(false);
				checkRemote.setState(false);
				checkRemote.setEnabled(false);
				checkExcludeList.setState(true);
				checkExcludeList.setEnabled(false);
			}
		}

		public void openFile(File file, InputStream fis){

			NDFFile myNdf = new NDFFile(0,file.getAbsolutePath());

			try{
				ScanningBlock s = new ScanningBlock(myNdf,"Scanning|OA|S");

				// Bit 1 of validFlags means the strategy part is stored; hookFlags bit 1 maps to
				// scan-on-open and bit 2 to scan-on-close.
				if((s.validFlags & 1) == 0)
					reset(1);
				else{
					scanOnOpenCheck.setState((s.hookFlags & 1) != 0);
					scanOnCloseCheck.setState((s.hookFlags & 2) != 0);
				}

				if((s.validFlags & 4) == 0)
					reset(4);
				else{
					// The listener does not fire on this setState, so the options are enabled
					// explicitly; excludeFlags bit 2 maps to indeterminate files, bit 1 to network
					// drives and bit 4 to the exclude list.
					excludeSpecify.setState(true);
					checkXFiles.setEnabled(true);
					checkRemote.setEnabled(true);
					checkExcludeList.setEnabled(true);
					checkXFiles.setState((s.excludeFlags & 2) != 0);
					checkRemote.setState((s.excludeFlags & 1) != 0);
					checkExcludeList.setState((s.excludeFlags & 4) != 0);
				}

				// The baseline is replaced only after every field was applied; on any exception
				// the previous myBlock stays.
				myBlock = s;
			}
			catch(BlockNotFoundException e){
				reset(-1);
			}
			catch(Exception e){
				NSystem.showError(plugin.myHost,this,"openFile",e);
			}
		}

		ScanningBlock getValues(){
			ScanningBlock s = new ScanningBlock();

			if(scanOnOpenCheck.getState())
				s.hookFlags |= 1;
			// Scan-on-close sets bits 2 and 4, so ticking both boxes gives hookFlags 1 | 6 = 7,
			// and openFile will see bit 2 set on reload.
			if(scanOnCloseCheck.getState())
				s.hookFlags |= 6;
			// The strategy part is always marked valid, while bit 4 is added only when "Specify"
			// is chosen, so default exclusions are saved with no excludeFlags.
			s.validFlags = 1;

			if(excludeSpecify.getState()){
				if(checkXFiles.getState())
					s.excludeFlags |= 2;
				if(checkRemote.getState())
					s.excludeFlags |= 1;
				if(checkExcludeList.getState())
					s.excludeFlags |= 4;
				s.validFlags |= 4;
			}

			return s;
		}

		public boolean getModified(){
			if(myBlock==null)
				return true;

			ScanningBlock s = getValues();

			// Flag fields are compared only for parts both blocks mark valid; for example, two
			// blocks with validFlags 1 ignore excludeFlags entirely.
			if(s.validFlags != myBlock.validFlags)
				return true;
			else if((s.validFlags & 1) != 0 && s.hookFlags != myBlock.hookFlags)
				return true;
			else if((s.validFlags & 4) != 0 && s.excludeFlags != myBlock.excludeFlags)
				return true;
			else
				return false;
		}

		public void saveFile(File file, OutputStream fos){
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			ScanningBlock s = getValues();

			try{
				s.name = "Scanning|OA|S";
				s.writeToFile(myNdf,4096);
				// The saved block becomes the new baseline, so getModified returns false until the
				// user changes something.
				myBlock = s;
			}
			catch(Exception e){
				NSystem.showError(plugin.myHost,this,"saveFile",e);
			}

		}
	}


	static class CleaningPage extends NPage{

		private Nvccf4 plugin;

		CleaningBlock myBlock;

		CheckboxGroup cleaningGroup;

		Checkbox denyAccess, removeInfected;

		GroupBoxPanel groupBox;

		public CleaningPage(Nvccf4 plugin){
			super(new LeftSideLayout(0, 5, true));
			this.plugin = plugin;

			cleaningGroup = new CheckboxGroup();

			denyAccess = new Checkbox("Deny access", false, cleaningGroup);
			removeInfected = new Checkbox("Remove", false, cleaningGroup);
			groupBox = new GroupBoxPanel("How to handle viruses, trojans, worms, etc.",new LeftSideLayout(0, 0, false));

			groupBox.add(denyAccess);
			groupBox.add(removeInfected);

			add(groupBox);

			setName("Cleaning");
		}

		public void reset(int missingBlocks){
			// bits 1 and 2: the cleaning settings; a missing block (-1) resets them too.
			if((missingBlocks & 3) != 0)
				removeInfected.setState(true);
		}

		public void openFile(File file, InputStream fis){

			NDFFile myNdf = new NDFFile(0,file.getAbsolutePath());

			try{
				CleaningBlock c = new CleaningBlock(myNdf,"Cleaning|OA|S");

				// The deny setting (dontCleanFlags -1) wins over remove; if neither field is -1,
				// no checkbox is changed, yet the block still becomes the baseline.
				if((c.validFlags & 3) == 0)
					reset(3);
				else if(c.dontCleanFlags == -1)
					denyAccess.setState(true);
				else if(c.cleanFlags == -1)
					removeInfected.setState(true);
				myBlock = c;
			}
			catch(BlockNotFoundException e){
				reset(-1);
			}
			catch(Exception e){
				NSystem.showError(plugin.myHost,this,"openFile",e);
			}
		}

		CleaningBlock getValues(){
			CleaningBlock c = new CleaningBlock();

			// getSelectedCheckbox returns null when no radio box is chosen, leaving both flag
			// fields as the new block has them.
			Checkbox selectedBox = cleaningGroup.getSelectedCheckbox();
			if(selectedBox == denyAccess)
				c.dontCleanFlags = -1;
			else if(selectedBox == removeInfected)
				c.cleanFlags = -1;
			// Adding 3 marks both cleaning bits valid when the new block starts with validFlags 0.
			c.validFlags += 3;

			return c;
		}

		public boolean getModified(){
			if(myBlock==null)
				return true;

			CleaningBlock c = getValues();

			// Unlike the scanning page, all fields are compared whatever validFlags holds.
			return (c.validFlags != myBlock.validFlags ||
					c.cleanFlags != myBlock.cleanFlags ||
					c.dontCleanFlags != myBlock.dontCleanFlags);
		}

		public void saveFile(File file, OutputStream fos){
			NDFFile myNdf = new NDFFile(0, file.getAbsolutePath());
			CleaningBlock c = getValues();

			try{
				c.name = "Cleaning|OA|S";
				c.writeToFile(myNdf,4096);
				myBlock = c;
			}
			catch(Exception e){
				NSystem.showError(plugin.myHost, this, "saveFile", e);
			}
		}
	}

	public int getPluginType() {
		return 2;
	}

	public int getLoadOrder() {
		return 1;
	}

	/**
	 * Must match the cases handled in createPage, which builds pages 0 and 1.
	 */
	public int getNumberOfPages() {
		return 2;
	}

}
