import java.io.IOException;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFFile;

/**
 * A scanning block of an NDF file: which settings it holds (validFlags), when files are scanned
 * (hookFlags) and which files are left out (excludeFlags).
 */
public class ScanningBlock{

	String name;

	int validFlags, hookFlags, excludeFlags;

	public ScanningBlock(){
	}

	public ScanningBlock(NDFFile file, String name) throws BlockNotFoundException, IOException{
		int[] values = file.readBlock(name);
		this.name = name;
		validFlags = values[0];
		hookFlags = values[1];
		excludeFlags = values[2];
	}

	// What size means isn't known; it is not used.
	public void writeToFile(NDFFile file, int size) throws IOException{
		file.writeBlock(name, new int[]{validFlags, hookFlags, excludeFlags});
	}
}
