import java.io.IOException;

import norman.ndf.BlockNotFoundException;
import norman.ndf.NDFFile;

/**
 * A cleaning block of an NDF file: which settings it holds (validFlags), and whether infected files
 * are removed (cleanFlags) or only have access denied (dontCleanFlags).
 */
public class CleaningBlock{

	String name;

	int validFlags, cleanFlags, dontCleanFlags;

	public CleaningBlock(){
	}

	public CleaningBlock(NDFFile file, String name) throws BlockNotFoundException, IOException{
		int[] values = file.readBlock(name);
		this.name = name;
		validFlags = values[0];
		cleanFlags = values[1];
		dontCleanFlags = values[2];
	}

	// What size means isn't known; it is not used.
	public void writeToFile(NDFFile file, int size) throws IOException{
		file.writeBlock(name, new int[]{validFlags, cleanFlags, dontCleanFlags});
	}
}
